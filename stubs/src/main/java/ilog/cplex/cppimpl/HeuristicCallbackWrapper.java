// Stand-in for ilog.cplex.cppimpl.HeuristicCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class HeuristicCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public HeuristicCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public HeuristicCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
}
