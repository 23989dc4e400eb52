// Stand-in for ilog.cplex.cppimpl.SolveCallbackWrapper of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class SolveCallbackWrapper {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public SolveCallbackWrapper(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(SolveCallbackWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public SolveCallbackWrapper(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public SolveCallbackWrapper(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native void callbackImpl();
}
