// Stand-in for ilog.cplex.cppimpl.IloCplex__BranchDirectionArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__BranchDirectionArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__BranchDirectionArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__BranchDirectionArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloCplex__BranchDirectionArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native void end();
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.BranchDirection operator_get_BranchDirectionArray(int a0);
    public native long add_BranchDirectionArray(ilog.cplex.cppimpl.IloCplex.BranchDirection a0);
}
