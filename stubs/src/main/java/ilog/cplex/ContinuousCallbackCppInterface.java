// Stand-in for ilog.cplex.ContinuousCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface ContinuousCallbackCppInterface {
    double getObjValue();
    double getInfeasibility();
    double getDualInfeasibility();
    boolean isFeasible();
    boolean isDualFeasible();
    int getNiterations();
}
