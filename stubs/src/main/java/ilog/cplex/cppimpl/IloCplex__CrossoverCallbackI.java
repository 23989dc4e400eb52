// Stand-in for ilog.cplex.cppimpl.IloCplex__CrossoverCallbackI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__CrossoverCallbackI extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public IloCplex__CrossoverCallbackI(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public native void delete();
}
