// Stand-in for ilog.concert.IloModel of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public interface IloModel {
    ilog.concert.IloAddable remove(long a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloModel a0) throws ilog.concert.IloException;
    ilog.concert.IloAddable remove(ilog.concert.IloAddable a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloSOS1 a0) throws ilog.concert.IloException;
    ilog.concert.IloConstraint add(ilog.concert.IloSOS2 a0) throws ilog.concert.IloException;
}
