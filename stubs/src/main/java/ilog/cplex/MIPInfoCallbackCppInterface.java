// Stand-in for ilog.cplex.MIPInfoCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface MIPInfoCallbackCppInterface {
    /**
     * In this stub getMIPRelativeGap has a default body that throws UnsupportedOperationException,
     * whereas the engine's MIP info callbacks return the relative gap of the search.
     */
    default double getMIPRelativeGap() { throw new UnsupportedOperationException("getMIPRelativeGap: native callback absent"); }
    int getNremainingNodes();
    void getIncumbentValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getIncumbentValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    double getIncumbentObjValue();
    int getMyThreadNum();
    boolean hasIncumbent();
    ilog.cplex.cppimpl.IloCplex.BranchDirection getDirection(ilog.concert.cppimpl.IloNumVar a0);
    ilog.cplex.cppimpl.IloCplex.BranchDirection getDirection(ilog.concert.cppimpl.IloIntVar a0);
    double getIncumbentValue(ilog.concert.cppimpl.IloNumVar a0);
    double getIncumbentValue(ilog.concert.cppimpl.IloIntVar a0);
    double getIncumbentValue(ilog.concert.cppimpl.IloNumExprArg a0);
    int getNiterations();
    double getPriority(ilog.concert.cppimpl.IloNumVar a0);
    double getPriority(ilog.concert.cppimpl.IloIntVar a0);
    double getCutoff();
    double getBestObjValue();
    int getNnodes();
}
