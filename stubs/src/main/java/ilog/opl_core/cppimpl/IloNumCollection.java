// Stand-in for ilog.opl_core.cppimpl.IloNumCollection (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloNumCollection {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumCollection(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumCollection obj) { return obj == null ? 0 : obj.swigCPtr; }
}
