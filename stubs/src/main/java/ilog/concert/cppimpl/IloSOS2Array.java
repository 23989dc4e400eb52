// Stand-in for ilog.concert.cppimpl.IloSOS2Array (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSOS2Array {
}
