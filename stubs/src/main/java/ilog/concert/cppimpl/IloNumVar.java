// Stand-in for ilog.concert.cppimpl.IloNumVar of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert.cppimpl;

/** A numeric variable; a handle of 0 marks an object made on the Java side only. */
public class IloNumVar implements ilog.concert.IloNumVar {
    protected long swigCPtr;

    public IloNumVar() { this(0L, true); }

    public IloNumVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; }

    public static long getCPtr(IloNumVar obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloNumVar(long a0, double a1, double a2, long a3, String a4) { this(create1(a0, a1, a2, a3, a4), true); }
    private static native long create1(long a0, double a1, double a2, long a3, String a4);
    public native Object getCppImpl();
    public native void operator_sum_equal(long a0);
}
