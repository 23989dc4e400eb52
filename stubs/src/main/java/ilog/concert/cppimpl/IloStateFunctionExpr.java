// Stand-in for ilog.concert.cppimpl.IloStateFunctionExpr of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloStateFunctionExpr implements ilog.concert.IloStateFunctionExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloStateFunctionExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloStateFunctionExpr obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native String getName();
}
