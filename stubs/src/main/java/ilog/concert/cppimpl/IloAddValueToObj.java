// Stand-in for ilog.concert.cppimpl.IloAddValueToObj (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloAddValueToObj implements ilog.concert.IloColumn {
}
