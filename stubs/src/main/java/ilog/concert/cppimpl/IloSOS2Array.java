// Stand-in for ilog.concert.cppimpl.IloSOS2Array (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSOS2Array {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSOS2Array(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloSOS2Array obj) { return obj == null ? 0 : obj.swigCPtr; }
}
