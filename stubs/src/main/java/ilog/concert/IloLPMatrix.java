// Stand-in for ilog.concert.IloLPMatrix of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public interface IloLPMatrix {
    long getNcols() throws ilog.concert.IloException;
    ilog.concert.IloNumVar[] getNumVars() throws ilog.concert.IloException;
    long getNrows() throws ilog.concert.IloException;
    ilog.concert.IloRange[] getRanges() throws ilog.concert.IloException;
}
