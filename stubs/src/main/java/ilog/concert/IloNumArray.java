// Stand-in for ilog.concert.IloNumArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public class IloNumArray extends ilog.concert.cppimpl.IloNumArray {
    public IloNumArray(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
}
