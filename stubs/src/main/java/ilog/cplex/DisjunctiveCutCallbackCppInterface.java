// Stand-in for ilog.cplex.DisjunctiveCutCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface DisjunctiveCutCallbackCppInterface {
    double getProgress();
}
