// Stand-in for ilog.cplex.SolveCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface SolveCallbackCppInterface {
    ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus();
    boolean isDualFeasible();
    boolean isPrimalFeasible();
    void useSolution();
    void setStart(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloRangeArray a3);
    void setStart(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloRangeArray a3);
    boolean solve(ilog.cplex.cppimpl.IloCplex.Algorithm a0);
}
