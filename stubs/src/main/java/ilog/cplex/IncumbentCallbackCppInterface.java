// Stand-in for ilog.cplex.IncumbentCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface IncumbentCallbackCppInterface {
    double getObjValue();
    void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    double getValue(ilog.concert.IloNumExpr a0);
    void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    ilog.cplex.cppimpl.NodeId getNodeId();
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData();
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a0);
    void reject();
}
