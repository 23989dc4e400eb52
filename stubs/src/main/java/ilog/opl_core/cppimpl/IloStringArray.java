// Stand-in for ilog.opl_core.cppimpl.IloStringArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloStringArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloStringArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloStringArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
