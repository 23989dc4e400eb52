// Stand-in for ilog.concert.cppimpl.IloColumn (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloColumn {
}
