// Stand-in for ilog.cplex.cppimpl.UserCutCallbackWrapper of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class UserCutCallbackWrapper {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public UserCutCallbackWrapper(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(UserCutCallbackWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void abortCutLoop();
    public native boolean isAfterCutLoop();
    public native ilog.concert.IloConstraint add(long a0);
    public native ilog.concert.IloConstraint addLocal(long a0);
    public UserCutCallbackWrapper(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public UserCutCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
