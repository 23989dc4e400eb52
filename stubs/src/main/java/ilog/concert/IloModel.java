// Stand-in for ilog.concert.IloModel (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public interface IloModel {
    ilog.concert.IloAddable remove(long a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloModel a0) throws ilog.concert.IloException;
    ilog.concert.IloAddable remove(ilog.concert.IloAddable a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloSOS1 a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloSOS2 a0) throws ilog.concert.IloException;
}
