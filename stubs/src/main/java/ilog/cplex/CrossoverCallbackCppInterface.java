// Stand-in for ilog.cplex.CrossoverCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface CrossoverCallbackCppInterface {
    int getNprimalExchanges();
    int getNdualPushes();
    int getNprimalPushes();
    int getNsuperbasics();
    int getNdualExchanges();
}
