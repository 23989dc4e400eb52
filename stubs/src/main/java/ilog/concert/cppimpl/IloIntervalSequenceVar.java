// Stand-in for ilog.concert.cppimpl.IloIntervalSequenceVar of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloIntervalSequenceVar implements ilog.concert.IloIntervalSequenceVar {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntervalSequenceVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloIntervalSequenceVar obj) { return obj == null ? 0 : obj.swigCPtr; }
}
