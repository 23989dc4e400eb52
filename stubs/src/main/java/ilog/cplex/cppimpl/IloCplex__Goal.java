// Stand-in for ilog.cplex.cppimpl.IloCplex__Goal (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__Goal {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__Goal(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__Goal(ilog.cplex.cppimpl.IloCplex__GoalI a0) { this(create1(a0), true); }
    private static native long create1(ilog.cplex.cppimpl.IloCplex__GoalI a0);
    public native void delete();
    public static native ilog.concert.IloConstraint reflects(ilog.concert.cppimpl.IloConstraint a0);
    public IloCplex__Goal(ilog.concert.cppimpl.IloConstraintArray a0) { this(create3(a0), true); }
    private static native long create3(ilog.concert.cppimpl.IloConstraintArray a0);
    public IloCplex__Goal(ilog.concert.IloConstraint a0) { this(create4(a0), true); }
    private static native long create4(ilog.concert.IloConstraint a0);
}
