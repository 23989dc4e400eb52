// Stand-in for ilog.concert.IloObjectiveSense of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public class IloObjectiveSense {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloObjectiveSense(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloObjectiveSense obj) { return obj == null ? 0 : obj.swigCPtr; }
}
