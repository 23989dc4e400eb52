// Stand-in for ilog.cplex.cppimpl.BarrierCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class BarrierCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public BarrierCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(BarrierCallbackWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public BarrierCallbackWrapper(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public BarrierCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
