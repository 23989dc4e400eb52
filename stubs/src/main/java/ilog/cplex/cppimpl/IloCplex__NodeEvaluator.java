// Stand-in for ilog.cplex.cppimpl.IloCplex__NodeEvaluator of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__NodeEvaluator {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__NodeEvaluator(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__NodeEvaluator obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloCplex__NodeEvaluator(ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI a0) { this(create1(a0), true); }
    private static native long create1(ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI a0);
}
