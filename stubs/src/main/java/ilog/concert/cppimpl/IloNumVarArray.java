// Stand-in for ilog.concert.cppimpl.IloNumVarArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumVarArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumVarArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumVarArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloNumVarArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native void end();
    public native ilog.concert.cppimpl.IloNumVar operator_get_IloNumVarArray(int a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloNumVar a0);
}
