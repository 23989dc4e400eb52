// Stand-in for ilog.cplex.CrossoverCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface CrossoverCallbackCppInterface {
    int getNprimalPushes() throws ilog.concert.IloException;
    int getNprimalExchanges() throws ilog.concert.IloException;
    int getNdualPushes() throws ilog.concert.IloException;
    int getNdualExchanges() throws ilog.concert.IloException;
    int getNsuperbasics() throws ilog.concert.IloException;
}
