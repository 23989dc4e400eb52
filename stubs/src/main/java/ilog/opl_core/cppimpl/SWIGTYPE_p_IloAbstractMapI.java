// Stand-in for ilog.opl_core.cppimpl.SWIGTYPE_p_IloAbstractMapI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class SWIGTYPE_p_IloAbstractMapI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public SWIGTYPE_p_IloAbstractMapI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
