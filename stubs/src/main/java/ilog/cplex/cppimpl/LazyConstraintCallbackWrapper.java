// Stand-in for ilog.cplex.cppimpl.LazyConstraintCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class LazyConstraintCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public LazyConstraintCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(LazyConstraintCallbackWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native boolean isUnboundedNode();
    public native ilog.concert.IloConstraint addLocal(long a0);
    public native ilog.concert.IloConstraint add(long a0);
    public LazyConstraintCallbackWrapper(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public LazyConstraintCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
    public native ilog.concert.IloConstraint addLocal(ilog.concert.IloConstraint a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloConstraint a0);
}
