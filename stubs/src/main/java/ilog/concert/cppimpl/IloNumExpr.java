// Stand-in for ilog.concert.cppimpl.IloNumExpr (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void operator_sum_equal(ilog.concert.IloNumExpr a0);
    public IloNumExpr(ilog.concert.IloNumExpr a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.IloNumExpr a0);
}
