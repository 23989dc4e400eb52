// Stand-in for ilog.cplex.PresolveCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface PresolveCallbackCppInterface {
    int getNremovedRows() throws ilog.concert.IloException;
    int getNremovedCols() throws ilog.concert.IloException;
    int getNaggregations() throws ilog.concert.IloException;
    int getNmodifiedCoeffs() throws ilog.concert.IloException;
}
