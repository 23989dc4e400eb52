// Stand-in for ilog.cplex.cppimpl.IloCplex__GoalI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__GoalI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__GoalI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native double getBestObjValue();
    public native double getCutoff();
    public native double getIncumbentObjValue();
    public native boolean isIntegerFeasible();
    public native boolean hasIncumbent();
    public native int getNnodes();
    public native int getNremainingNodes();
    public native int getNiterations();
    public native int getNcliques();
    public native int getNcovers();
    public native int getNflowCovers();
    public native int getNflowPaths();
    public native int getNGUBcovers();
    public native int getNfractionalCuts();
    public native int getNdisjunctiveCuts();
    public native int getNMIRs();
    public native int getNimpliedBounds();
    public native double getObjValue();
    public native int getNbranches();
    public native ilog.cplex.cppimpl.IloCplex__BranchCallbackI.BranchType getBranchType();
    public native double getBranch(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a2, int a3);
    public static native ilog.cplex.cppimpl.IloCplex__Goal AndGoal(ilog.cplex.cppimpl.IloCplex__Goal a0, ilog.cplex.cppimpl.IloCplex__Goal a1);
    public static native ilog.cplex.cppimpl.IloCplex__Goal OrGoal(ilog.cplex.cppimpl.IloCplex__Goal a0, ilog.cplex.cppimpl.IloCplex__Goal a1);
    public native void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native long getIncumbentValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getLBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getUBs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native double getValue(ilog.concert.IloNumExpr a0);
    public native void getObjCoefs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getObjCoefs(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getFeasibilities(ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getFeasibilities(ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public static native ilog.cplex.cppimpl.IloCplex__Goal GlobalCutGoal(ilog.concert.cppimpl.IloConstraintArray a0);
    public static native ilog.cplex.cppimpl.IloCplex__Goal SolutionGoal(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native double getValue(ilog.concert.cppimpl.IloNumExpr a0);
    public static native ilog.cplex.cppimpl.IloCplex__Goal BranchAsCplexGoal(ilog.concert.cppimpl.IloEnv a0);
    public static native ilog.cplex.cppimpl.IloCplex__Goal FailGoal(ilog.concert.cppimpl.IloEnv a0);
    public native long getIncumbentValue(ilog.concert.IloNumVar a0);
    public native int getPriority(ilog.concert.IloNumVar a0);
    public native double getLB(ilog.concert.IloNumVar a0);
    public native double getUB(ilog.concert.IloNumVar a0);
    public native double getObjCoef(ilog.concert.IloNumVar a0);
    public native double getDownPseudoCost(ilog.concert.IloNumVar a0);
    public native double getUpPseudoCost(ilog.concert.IloNumVar a0);
    public native ilog.cplex.cppimpl.IloCplex__GoalI.IntegerFeasibility getFeasibility(ilog.concert.IloNumVar a0);
    public native ilog.cplex.cppimpl.IloCplex__GoalI.IntegerFeasibility getFeasibility(ilog.concert.IloSOS1 a0);
    public native ilog.cplex.cppimpl.IloCplex__GoalI.IntegerFeasibility getFeasibility(ilog.concert.IloSOS2 a0);
    public static native ilog.cplex.cppimpl.IloCplex__Goal GlobalCutGoal(ilog.concert.IloConstraint a0);
    public static enum IntegerFeasibility {
        Feasible, ImpliedFeasible, Infeasible;
        public int mySwigValue() { return ordinal(); }
    }
}
