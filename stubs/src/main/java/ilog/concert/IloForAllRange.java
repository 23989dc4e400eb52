// Stand-in for ilog.concert.IloForAllRange of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public interface IloForAllRange {
    void setLinearCoef(long a0, double a1) throws ilog.concert.IloException;
    long setLinearCoefs(long a0, long a1) throws ilog.concert.IloException;
    long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1) throws ilog.concert.IloException;
}
