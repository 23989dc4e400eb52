// Stand-in for ilog.concert.IloNumVarType (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public enum IloNumVarType {
    Float;
}
