// Stand-in for ilog.cplex.BranchCallbackCppInterface (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public interface BranchCallbackCppInterface {
    void prune();
    double getBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, int a3);
    double getBranch(ilog.concert.cppimpl.IloRangeArray a0, int a1);
    ilog.cplex.cppimpl.NodeId getNodeId();
    int getNbranches();
    boolean isIntegerFeasible();
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a4);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloIntVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a4);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloIntVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, double a3);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloNumVar a0, double a1, ilog.cplex.cppimpl.IloCplex.BranchDirection a2, double a3, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a4);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloNumVar a0, double a1, ilog.cplex.cppimpl.IloCplex.BranchDirection a2, double a3);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloIntVar a0, double a1, ilog.cplex.cppimpl.IloCplex.BranchDirection a2, double a3, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a4);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloIntVar a0, double a1, ilog.cplex.cppimpl.IloCplex.BranchDirection a2, double a3);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, double a1, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a2);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, double a1);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraint a0, double a1, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a2);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraint a0, double a1);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a3, double a4, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a5);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a3, double a4);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloIntVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a3, double a4, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a5);
    ilog.cplex.cppimpl.NodeId makeBranch(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloIntVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a3, double a4);
    ilog.cplex.cppimpl.NodeId makeBranch(int a0, ilog.cplex.cppimpl.SWIGTYPE_p_NodeData a1);
    ilog.cplex.cppimpl.IloCplex__BranchCallbackI.BranchType getBranchType();
}
