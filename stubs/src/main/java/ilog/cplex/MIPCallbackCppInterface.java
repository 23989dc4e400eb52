// Stand-in for ilog.cplex.MIPCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface MIPCallbackCppInterface {
    int getNflowPaths();
    int getNfractionalCuts();
    void getObjCoefs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getObjCoefs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    int getNcovers();
    int getNdisjunctiveCuts();
    int getNflowCovers();
    int getNcliques();
    double getObjCoef(ilog.concert.cppimpl.IloNumVar a0);
    double getObjCoef(ilog.concert.cppimpl.IloIntVar a0);
    int getNGUBcovers();
    int getUserThreads();
    int getNMIRs();
    int getNimpliedBounds();
}
