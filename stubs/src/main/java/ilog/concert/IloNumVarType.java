// Stand-in for ilog.concert.IloNumVarType (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public enum IloNumVarType {
    Float;
    public int swigValue() { return ordinal(); }
    public int mySwigValue() { return ordinal(); }
    public static IloNumVarType swigToEnum(int value) { return values()[value]; }
}
