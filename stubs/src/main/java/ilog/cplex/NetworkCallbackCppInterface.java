// Stand-in for ilog.cplex.NetworkCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface NetworkCallbackCppInterface {
    double getObjValue() throws ilog.concert.IloException;
    double getInfeasibility() throws ilog.concert.IloException;
    boolean isFeasible() throws ilog.concert.IloException;
    int getNiterations() throws ilog.concert.IloException;
}
