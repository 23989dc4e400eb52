// Stand-in for ilog.concert.IloObjectiveSense (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public class IloObjectiveSense {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloObjectiveSense(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloObjectiveSense obj) { return obj == null ? 0 : obj.swigCPtr; }
}
