// Stand-in for ilog.concert.cppimpl.IloObjective of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloObjective {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloObjective(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloObjective obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.cppimpl.IloNumExprArg getCppExpr();
    public native void setLinearCoef(long a0, double a1);
    public native ilog.concert.cppimpl.IloAddValueToObj operator_func(double a0);
}
