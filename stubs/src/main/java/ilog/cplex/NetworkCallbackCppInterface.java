// Stand-in for ilog.cplex.NetworkCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface NetworkCallbackCppInterface {
    double getObjValue();
    double getInfeasibility();
    boolean isFeasible();
    int getNiterations();
}
