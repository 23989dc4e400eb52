// Stand-in for ilog.cplex.CallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface CallbackCppInterface {
    long abort();
    double getCplexTime();
    double getDetTime();
    double getStartTime();
    double getStartDetTime();
    double getEndTime();
    double getEndDetTime();
    int getNrows();
    int getNQCs();
    int getNcols();
}
