// Stand-in for ilog.concert.IloRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public interface IloRange extends ilog.concert.IloConstraint {
    ilog.concert.IloColumn operator_func(double a0) throws ilog.concert.IloException;
    long setLinearCoefs(long a0, long a1) throws ilog.concert.IloException;
    ilog.concert.cppimpl.IloNumExprArg getCppExpr() throws ilog.concert.IloException;
    void setLinearCoef(long a0, double a1) throws ilog.concert.IloException;
    long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1) throws ilog.concert.IloException;
}
