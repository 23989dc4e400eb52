// Stand-in for ilog.concert.IloNumVarArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public class IloNumVarArray extends ilog.concert.cppimpl.IloNumVarArray {
    public IloNumVarArray(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
}
