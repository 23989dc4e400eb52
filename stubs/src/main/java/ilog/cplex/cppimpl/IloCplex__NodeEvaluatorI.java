// Stand-in for ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__NodeEvaluatorI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__NodeEvaluatorI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__NodeEvaluatorI obj) { return obj == null ? 0 : obj.swigCPtr; }
}
