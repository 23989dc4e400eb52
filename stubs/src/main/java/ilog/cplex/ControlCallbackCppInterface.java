// Stand-in for ilog.cplex.ControlCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface ControlCallbackCppInterface {
    double getValue(ilog.concert.cppimpl.IloNumExprArg a0);
    double getValue(ilog.concert.cppimpl.IloNumVar a0);
    double getValue(ilog.concert.cppimpl.IloIntVar a0);
    void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    ilog.cplex.cppimpl.IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(ilog.concert.cppimpl.IloSOS1 a0);
    ilog.cplex.cppimpl.IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(ilog.concert.cppimpl.IloSOS2 a0);
    ilog.cplex.cppimpl.IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(ilog.concert.cppimpl.IloNumVar a0);
    ilog.cplex.cppimpl.IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(ilog.concert.cppimpl.IloIntVar a0);
    double getObjValue();
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData getNodeData();
    void getFeasibilities(ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getFeasibilities(ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    void getUBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getUBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    double getUpPseudoCost(ilog.concert.cppimpl.IloNumVar a0);
    double getUpPseudoCost(ilog.concert.cppimpl.IloIntVar a0);
    ilog.cplex.cppimpl.SWIGTYPE_p_NodeData setNodeData(ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a0);
    double getLB(ilog.concert.cppimpl.IloNumVar a0);
    double getLB(ilog.concert.cppimpl.IloIntVar a0);
    void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    double getDownPseudoCost(ilog.concert.cppimpl.IloNumVar a0);
    double getDownPseudoCost(ilog.concert.cppimpl.IloIntVar a0);
    void getLBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    void getLBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    double getUB(ilog.concert.cppimpl.IloNumVar a0);
    double getUB(ilog.concert.cppimpl.IloIntVar a0);
}
