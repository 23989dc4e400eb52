// Stand-in for ilog.cp.Expr of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cp;

public class Expr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public Expr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(Expr obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void operator_sum_equal(long a0);
    public native long addTerm(long a0, long a1);
}
