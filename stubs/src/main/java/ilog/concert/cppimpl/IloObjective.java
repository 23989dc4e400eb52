// Stand-in for ilog.concert.cppimpl.IloObjective (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloObjective extends ilog.concert.cppimpl.IloExtractable {
    public IloObjective(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public native ilog.concert.cppimpl.IloNumExprArg getCppExpr();
    public native void setLinearCoef(long a0, double a1);
    public native ilog.concert.cppimpl.IloAddValueToObj operator_func(double a0);
}
