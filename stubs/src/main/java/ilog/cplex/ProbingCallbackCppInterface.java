// Stand-in for ilog.cplex.ProbingCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface ProbingCallbackCppInterface {
    int getPhase();
    double getProgress();
}
