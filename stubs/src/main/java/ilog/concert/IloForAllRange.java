// Stand-in for ilog.concert.IloForAllRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public interface IloForAllRange {
    void setLinearCoef(long a0, double a1) throws ilog.concert.IloException;
    long setLinearCoefs(long a0, long a1) throws ilog.concert.IloException;
    long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1) throws ilog.concert.IloException;
    void setLinearCoef(ilog.concert.IloNumVar a0, double a1) throws ilog.concert.IloException;
    void setLinearCoef(ilog.concert.cppimpl.IloNumVar a0, double a1) throws ilog.concert.IloException;
}
