// Stand-in for ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__GoalI__IntegerFeasibilityArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__GoalI__IntegerFeasibilityArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__GoalI__IntegerFeasibilityArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex__GoalI.IntegerFeasibility operator_get_IntegerFeasibility(int a0);
}
