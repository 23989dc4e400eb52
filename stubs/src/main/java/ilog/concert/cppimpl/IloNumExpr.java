// Stand-in for ilog.concert.cppimpl.IloNumExpr of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloNumExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumExpr obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloNumExpr(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public native void operator_sum_equal(ilog.concert.IloNumExpr a0);
    public IloNumExpr(ilog.concert.IloNumExpr a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.IloNumExpr a0);
}
