// Stand-in for ilog.cplex.cppimpl.GoalWrapper of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class GoalWrapper {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public GoalWrapper(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(GoalWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public GoalWrapper() { this(create1(), true); }
    private static native long create1();
}
