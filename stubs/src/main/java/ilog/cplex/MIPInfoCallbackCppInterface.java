// Stand-in for ilog.cplex.MIPInfoCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface MIPInfoCallbackCppInterface {
    double getBestObjValue() throws ilog.concert.IloException;
    double getCutoff() throws ilog.concert.IloException;
    double getIncumbentObjValue() throws ilog.concert.IloException;
    double getMIPRelativeGap() throws ilog.concert.IloException;
    int getMyThreadNum() throws ilog.concert.IloException;
    int getNiterations() throws ilog.concert.IloException;
    int getNnodes() throws ilog.concert.IloException;
    int getNremainingNodes() throws ilog.concert.IloException;
    boolean hasIncumbent() throws ilog.concert.IloException;
    double getIncumbentValue(long a0) throws ilog.concert.IloException;
    long getDirection(long a0) throws ilog.concert.IloException;
    int getPriority(long a0) throws ilog.concert.IloException;
    void getIncumbentValues(ilog.concert.cppimpl.IloNumArray a0, long a1) throws ilog.concert.IloException;
    void getIncumbentValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
}
