// Stand-in for ilog.cplex.HeuristicCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface HeuristicCallbackCppInterface {
    void setBounds(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2);
    ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus();
    boolean isDualFeasible();
    boolean isPrimalFeasible();
    long setSolution(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, double a2);
    boolean solve(ilog.cplex.cppimpl.IloCplex.Algorithm a0);
    void setBounds(ilog.concert.IloNumVar a0, double a1, double a2);
}
