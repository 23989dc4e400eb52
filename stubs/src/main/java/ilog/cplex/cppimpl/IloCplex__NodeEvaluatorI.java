// Stand-in for ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__NodeEvaluatorI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__NodeEvaluatorI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
