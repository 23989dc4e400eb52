// Stand-in for ilog.concert.cppimpl.IloAnd of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloAnd implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloAnd(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloAnd obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void isTypeOr();
    public native void end();
}
