// Stand-in for ilog.cplex.CallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface CallbackCppInterface {
    long abort() throws ilog.concert.IloException;
    double getCplexTime() throws ilog.concert.IloException;
    double getDetTime() throws ilog.concert.IloException;
    double getStartTime() throws ilog.concert.IloException;
    double getStartDetTime() throws ilog.concert.IloException;
    double getEndTime() throws ilog.concert.IloException;
    double getEndDetTime() throws ilog.concert.IloException;
    int getNrows() throws ilog.concert.IloException;
    int getNQCs() throws ilog.concert.IloException;
    int getNcols() throws ilog.concert.IloException;
}
