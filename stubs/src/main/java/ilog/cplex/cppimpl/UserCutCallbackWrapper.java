// Stand-in for ilog.cplex.cppimpl.UserCutCallbackWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class UserCutCallbackWrapper extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public UserCutCallbackWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public native void abortCutLoop();
    public native boolean isAfterCutLoop();
    public UserCutCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
    public native ilog.concert.IloConstraint add(ilog.concert.IloConstraint a0);
    public native ilog.concert.IloConstraint addLocal(ilog.concert.IloConstraint a0);
}
