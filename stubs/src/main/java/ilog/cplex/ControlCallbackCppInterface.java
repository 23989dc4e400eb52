// Stand-in for ilog.cplex.ControlCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface ControlCallbackCppInterface {
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a0) throws ilog.concert.IloException;
    void getLBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    void getUBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    double getObjValue() throws ilog.concert.IloException;
    void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1) throws ilog.concert.IloException;
    void getFeasibilities(ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray a0, ilog.concert.cppimpl.IloNumVarArray a1) throws ilog.concert.IloException;
    double getLB(long a0) throws ilog.concert.IloException;
    double getUB(long a0) throws ilog.concert.IloException;
    double getValue(long a0) throws ilog.concert.IloException;
    double getDownPseudoCost(long a0) throws ilog.concert.IloException;
    double getUpPseudoCost(long a0) throws ilog.concert.IloException;
    long getFeasibility(long a0) throws ilog.concert.IloException;
    double getValue(ilog.concert.IloNumExpr a0) throws ilog.concert.IloException;
}
