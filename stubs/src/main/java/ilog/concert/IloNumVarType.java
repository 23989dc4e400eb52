// Stand-in for ilog.concert.IloNumVarType of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public enum IloNumVarType {
    Float;
    public int swigValue() { return ordinal(); }
    public int mySwigValue() { return ordinal(); }
    public static IloNumVarType swigToEnum(int value) { return values()[value]; }
}
