// Stand-in for ilog.concert.IloNumVarArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public class IloNumVarArray extends ilog.concert.cppimpl.IloNumVarArray {
    public IloNumVarArray(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(IloNumVarArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
