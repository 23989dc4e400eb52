// Stand-in for ilog.cplex.cppimpl.PresolveCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class PresolveCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public PresolveCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public PresolveCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
