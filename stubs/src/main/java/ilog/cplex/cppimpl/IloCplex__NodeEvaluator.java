// Stand-in for ilog.cplex.cppimpl.IloCplex__NodeEvaluator (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__NodeEvaluator {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__NodeEvaluator(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__NodeEvaluator(ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI a0) { this(create1(a0), true); }
    private static native long create1(ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI a0);
}
