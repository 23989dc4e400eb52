// Stand-in for ilog.cplex.NodeCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface NodeCallbackCppInterface {
    ilog.cplex.cppimpl.NodeId getNodeId(int a0) throws ilog.concert.IloException;
    double getObjValue(int a0) throws ilog.concert.IloException;
    double getEstimatedObjValue(int a0) throws ilog.concert.IloException;
    int getDepth(int a0) throws ilog.concert.IloException;
    double getInfeasibilitySum(int a0) throws ilog.concert.IloException;
    int getNinfeasibilities(int a0) throws ilog.concert.IloException;
    void selectNode(int a0) throws ilog.concert.IloException;
    ilog.concert.IloNumVar getBranchVar(int a0) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData(int a0) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(long a0, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a1) throws ilog.concert.IloException;
    int getNodeNumber(ilog.cplex.NodeId a0) throws ilog.concert.IloException;
    int getNodeNumber(ilog.cplex.cppimpl.NodeId a0) throws ilog.concert.IloException;
}
