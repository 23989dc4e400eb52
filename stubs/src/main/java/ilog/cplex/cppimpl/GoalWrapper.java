// Stand-in for ilog.cplex.cppimpl.GoalWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class GoalWrapper extends ilog.cplex.cppimpl.IloCplex__GoalI {
    public GoalWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public GoalWrapper() { this(create1(), true); }
    private static native long create1();
    public native void setEnv(ilog.concert.cppimpl.IloEnv a0);
}
