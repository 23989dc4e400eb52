// Stand-in for ilog.concert.IloForAllRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public interface IloForAllRange {
}
