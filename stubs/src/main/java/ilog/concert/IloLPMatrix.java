// Stand-in for ilog.concert.IloLPMatrix (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public interface IloLPMatrix {
    int getNcols() throws ilog.concert.IloException;
    ilog.concert.IloNumVar[] getNumVars() throws ilog.concert.IloException;
    int getNrows() throws ilog.concert.IloException;
    ilog.concert.IloRange[] getRanges() throws ilog.concert.IloException;
}
