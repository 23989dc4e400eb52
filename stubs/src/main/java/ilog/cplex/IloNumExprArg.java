// Stand-in for ilog.cplex.IloNumExprArg of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class IloNumExprArg implements ilog.concert.IloNumExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumExprArg(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumExprArg obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native long operator_sum_equal(ilog.concert.IloNumExpr a0);
}
