// Stand-in for ilog.cplex.HeuristicCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface HeuristicCallbackCppInterface {
    void setBounds(long a0, double a1, double a2) throws ilog.concert.IloException;
    void setBounds(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2) throws ilog.concert.IloException;
    boolean solve(ilog.cplex.LongParam a0) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus() throws ilog.concert.IloException;
    boolean isDualFeasible() throws ilog.concert.IloException;
    boolean isPrimalFeasible() throws ilog.concert.IloException;
    long setSolution(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, double a2) throws ilog.concert.IloException;
}
