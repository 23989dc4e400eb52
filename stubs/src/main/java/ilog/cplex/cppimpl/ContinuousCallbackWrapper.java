// Stand-in for ilog.cplex.cppimpl.ContinuousCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class ContinuousCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public ContinuousCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public ContinuousCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
