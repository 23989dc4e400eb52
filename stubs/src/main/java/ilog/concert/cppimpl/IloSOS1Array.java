// Stand-in for ilog.concert.cppimpl.IloSOS1Array (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSOS1Array {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSOS1Array(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloSOS1Array obj) { return obj == null ? 0 : obj.swigCPtr; }
}
