// Stand-in for ilog.cplex.LongParam of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class LongParam extends ilog.cplex.cppimpl.IloCplex.LongParam {
    public LongParam(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(LongParam obj) { return obj == null ? 0 : obj.swigCPtr; }
    public LongParam() { this(create1(), true); }
    private static native long create1();
}
