// Stand-in for ilog.concert.cppimpl.IloIntVar of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert.cppimpl;

/** An integer variable; a handle of 0 marks an object made on the Java side only. */
public class IloIntVar extends IloNumVar implements ilog.concert.IloIntVar {
    public IloIntVar() { this(0L, true); }

    public IloIntVar(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }

    public static long getCPtr(IloIntVar obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloIntVar(long a0, int a1, int a2, String a3) { this(create1(a0, a1, a2, a3), true); }
    private static native long create1(long a0, int a1, int a2, String a3);
    public native Object getCppImpl();
    public native void operator_sum_equal(long a0);
}
