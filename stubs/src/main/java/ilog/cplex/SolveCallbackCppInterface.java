// Stand-in for ilog.cplex.SolveCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface SolveCallbackCppInterface {
    boolean solve(ilog.cplex.LongParam a0) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus() throws ilog.concert.IloException;
    boolean isDualFeasible() throws ilog.concert.IloException;
    boolean isPrimalFeasible() throws ilog.concert.IloException;
    void useSolution() throws ilog.concert.IloException;
    void setStart(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloRangeArray a3) throws ilog.concert.IloException;
    void setStart(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloRangeArray a3) throws ilog.concert.IloException;
}
