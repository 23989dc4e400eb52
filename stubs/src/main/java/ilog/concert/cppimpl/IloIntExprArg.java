// Stand-in for ilog.concert.cppimpl.IloIntExprArg of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloIntExprArg implements ilog.concert.IloIntExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntExprArg(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloIntExprArg obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void operator_sum_equal(long a0);
}
