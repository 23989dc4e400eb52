// Stand-in for ilog.cplex.MIPCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface MIPCallbackCppInterface {
    int getUserThreads() throws ilog.concert.IloException;
    int getNcliques() throws ilog.concert.IloException;
    int getNcovers() throws ilog.concert.IloException;
    int getNflowCovers() throws ilog.concert.IloException;
    int getNflowPaths() throws ilog.concert.IloException;
    int getNGUBcovers() throws ilog.concert.IloException;
    int getNfractionalCuts() throws ilog.concert.IloException;
    int getNdisjunctiveCuts() throws ilog.concert.IloException;
    int getNMIRs() throws ilog.concert.IloException;
    int getNimpliedBounds() throws ilog.concert.IloException;
    void getObjCoefs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    double getObjCoef(long a0) throws ilog.concert.IloException;
}
