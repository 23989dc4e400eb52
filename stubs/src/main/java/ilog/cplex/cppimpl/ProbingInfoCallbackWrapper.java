// Stand-in for ilog.cplex.cppimpl.ProbingInfoCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class ProbingInfoCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public ProbingInfoCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(ProbingInfoCallbackWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public ProbingInfoCallbackWrapper(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public ProbingInfoCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
