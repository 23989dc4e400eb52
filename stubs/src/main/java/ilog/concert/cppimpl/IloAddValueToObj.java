// Stand-in for ilog.concert.cppimpl.IloAddValueToObj (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloAddValueToObj implements ilog.concert.IloColumn {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloAddValueToObj(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloAddValueToObj obj) { return obj == null ? 0 : obj.swigCPtr; }
}
