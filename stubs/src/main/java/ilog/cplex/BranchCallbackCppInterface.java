// Stand-in for ilog.cplex.BranchCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface BranchCallbackCppInterface {
    ilog.cplex.cppimpl.NodeId getNodeId() throws ilog.concert.IloException;
    int getNbranches() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.IloCplex__BranchCallbackI.BranchType getBranchType() throws ilog.concert.IloException;
    double getBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, int a3) throws ilog.concert.IloException;
    boolean isIntegerFeasible() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(int a0, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a1) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, double a1, Object a2) throws ilog.concert.IloException;
    void prune() throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(long a0, long a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3, Object a4) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(long a0, double a1, ilog.cplex.BranchDirection a2, double a3, Object a4) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(long a0, double a1, Object a2) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3, Object a4) throws ilog.concert.IloException;
    ilog.cplex.cppimpl.NodeId makeBranch(long a0, double a1, ilog.cplex.cppimpl.IloCplex.BranchDirection a2, double a3, Object a4) throws ilog.concert.IloException;
}
