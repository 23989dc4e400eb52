// Stand-in for ilog.cplex.cppimpl.NodeEvaluatorWrapper (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class NodeEvaluatorWrapper extends ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI {
    public NodeEvaluatorWrapper(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public NodeEvaluatorWrapper() { this(create1(), true); }
    private static native long create1();
    public native double getObjValue();
    public native double getEstimatedObjValue();
    public native long getDepth();
    public native double getInfeasibilitySum();
    public native int getNinfeasibilities();
    public native ilog.concert.cppimpl.IloNumVar getBranchVar();
}
