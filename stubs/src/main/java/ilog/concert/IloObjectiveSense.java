// Stand-in for ilog.concert.IloObjectiveSense (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public class IloObjectiveSense {
}
