// Stand-in for ilog.cplex.ProbingCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface ProbingCallbackCppInterface {
    int getPhase() throws ilog.concert.IloException;
    double getProgress() throws ilog.concert.IloException;
}
