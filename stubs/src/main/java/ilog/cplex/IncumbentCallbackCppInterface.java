// Stand-in for ilog.cplex.IncumbentCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface IncumbentCallbackCppInterface {
    double getObjValue() throws ilog.concert.IloException;
    double getValue(long a0) throws ilog.concert.IloException;
    void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    double getValue(ilog.concert.IloNumExpr a0) throws ilog.concert.IloException;
    void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId getNodeId() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a0) throws ilog.concert.IloException;
    void reject() throws ilog.concert.IloException;
}
