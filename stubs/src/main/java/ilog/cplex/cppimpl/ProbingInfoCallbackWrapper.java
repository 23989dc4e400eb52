// Stand-in for ilog.cplex.cppimpl.ProbingInfoCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class ProbingInfoCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public ProbingInfoCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public ProbingInfoCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
