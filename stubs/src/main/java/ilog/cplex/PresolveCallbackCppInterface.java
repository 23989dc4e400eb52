// Stand-in for ilog.cplex.PresolveCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface PresolveCallbackCppInterface {
    int getNremovedRows();
    int getNremovedCols();
    int getNaggregations();
    int getNmodifiedCoeffs();
}
