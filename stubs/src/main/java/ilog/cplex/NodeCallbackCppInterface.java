// Stand-in for ilog.cplex.NodeCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface NodeCallbackCppInterface {
    ilog.cplex.cppimpl.NodeId getNodeId(int a0);
    double getObjValue(int a0);
    double getEstimatedObjValue(int a0);
    int getDepth(int a0);
    double getInfeasibilitySum(int a0);
    int getNinfeasibilities(int a0);
    void selectNode(int a0);
    ilog.concert.IloNumVar getBranchVar(int a0);
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData(int a0);
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(long a0, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a1);
    int getNodeNumber(ilog.cplex.cppimpl.NodeId a0);
}
