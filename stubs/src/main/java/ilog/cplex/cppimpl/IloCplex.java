// Stand-in for ilog.cplex.cppimpl.IloCplex (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

/** The solver: with no engine here it is created, takes its parameters and output streams, extracts the model, finds no solution (solve() is false) and reports a status code of -1, which 028 maps to Status.Error. */
public class IloCplex {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    /**
     * The environment is ignored and the wrapper gets a zero native pointer. The engine's
     * constructor builds a native solver for that environment, so here no solver stands behind
     * this object.
     */
    public IloCplex(ilog.concert.cppimpl.IloEnv a0) { this(0L, true); }
    public static native ilog.cplex.cppimpl.IloCplex__Goal Apply(ilog.cplex.cppimpl.IloCplex a0, ilog.cplex.cppimpl.IloCplex__Goal a1, ilog.cplex.cppimpl.IloCplex__NodeEvaluator a2);
    public native void _readVMConfig(String a0);
    public native boolean hasVMConfig();
    public native void delVMConfig();
    public native double getMIPRelativeGap();
    public native void _copyVMConfig(String a0);
    public native void clearModel();
    public native void use(ilog.cplex.cppimpl.IloCplex__Aborter a0);
    public native void setLongParam(ilog.cplex.cppimpl.IloCplex.LongParam a0, int a1);
    public native void setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0, int a1);
    public native long getLongParam(ilog.cplex.cppimpl.IloCplex.LongParam a0);
    public native int getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0);
    public native long getMinLongParam(ilog.cplex.cppimpl.IloCplex.LongParam a0);
    public native int getMinIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0);
    public native long getMaxLongParam(ilog.cplex.cppimpl.IloCplex.LongParam a0);
    public native int getMaxIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0);
    public native long getDefaultLongParam(ilog.cplex.cppimpl.IloCplex.LongParam a0);
    public native int getDefaultIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0);
    public native void setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam a0, boolean a1);
    public native boolean getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam a0);
    public native boolean getDefaultBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam a0);
    /**
     * Both the parameter and the value are discarded. The engine stores the number for later
     * solves. In this stub the only effect of the call is that it returns without error.
     */
    public void setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0, double a1) { }
    public native double getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0);
    public native double getMinNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0);
    public native double getMaxNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0);
    public native double getDefaultNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0);
    public native void setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam a0, String a1);
    public native String getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam a0);
    public native String getDefaultStringParam(ilog.cplex.cppimpl.IloCplex.StringParam a0);
    public native String getVersion();
    /**
     * A new CplexStatus object is built on each call, so two results are never the same reference.
     * The engine instead reports the status left by the last solve.
     */
    public ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus() { return CplexStatus.swigToEnum(-1); }
    public native ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexSubStatus();
    public native ilog.cplex.cppimpl.IloCplex.Algorithm getAlgorithm();
    public native double getObjValue();
    public native double getObjValue(int a0);
    public native double getBestObjValue();
    public native double getCutoff();
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1, int a2);
    public native void getDuals(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1, int a2);
    public native double getValue(ilog.concert.IloNumExpr a0);
    public native double getValue(ilog.concert.IloNumExpr a0, int a1);
    public native void getAX(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native double getQuality(ilog.cplex.cppimpl.IloCplex.LongParam a0, ilog.concert.IloNumVar a1, ilog.concert.IloConstraint a2);
    public native double getQuality(ilog.cplex.cppimpl.IloCplex.LongParam a0, int a1, ilog.concert.IloNumVar a2, ilog.concert.IloConstraint a3);
    public native long getEnv();
    public native long out_stream();
    public native long warning();
    public native long error();
    public native int tuneParam();
    public native int tuneParam(ilog.cplex.cppimpl.IloCplex__ParameterSet a0);
    public native int tuneParam(ilog.opl_core.cppimpl.IloStringArray a0);
    public native int tuneParam(ilog.opl_core.cppimpl.IloStringArray a0, ilog.cplex.cppimpl.IloCplex__ParameterSet a1);
    public native void getPriorities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native long writeOrder(String a0);
    public native long writeConflict(String a0);
    public native long writeSolution(String a0);
    public native long writeSolution(String a0, int a1);
    public native long writeSolutions(String a0);
    public native long writeMIPStart(String a0);
    public native long writeMIPStart(String a0, int a1);
    public native long writeMIPStarts(String a0);
    public native double getCplexTime();
    public native double getDetTime();
    public native long readParam(String a0);
    public native long readSolution(String a0);
    public native long readMIPStart(String a0);
    public native long use(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native long add(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native long remove(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native int addMIPStart(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.cppimpl.IloCplex.MIPStartEffort a2, String a3);
    public native void changeMIPStart(int a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.cppimpl.IloCplex.MIPStartEffort a3);
    public native void deleteMIPStarts(int a0, int a1);
    public native long changeMIPStart(int a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2);
    public native int getNMIPStarts();
    public native String getMIPStartName(int a0);
    public native int getMIPStartIndex(String a0);
    /**
     * Only the recorded model is forgotten; after this, isExtracted gives false for any non-null
     * model. The engine's end releases the native solver and its memory.
     */
    public void end() { extracted = null; }
    public native double getSlack(ilog.concert.cppimpl.IloForAllRange a0);
    public native double getDual(ilog.concert.cppimpl.IloForAllRange a0);
    public native double getLB(ilog.concert.cppimpl.IloForAllRange a0);
    public native double getUB(ilog.concert.cppimpl.IloForAllRange a0);
    public native double getAX(ilog.concert.cppimpl.IloForAllRange a0);
    public native void getAX(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloForAllRangeArray a1);
    public native boolean populate();
    public native double getSolnPoolMeanObjValue();
    public native int getSolnPoolNsolns();
    public native int getSolnPoolNreplaced();
    public native void delSolnPoolSoln(int a0);
    public native void delSolnPoolSolns(int a0, int a1);
    /**
     * This compares Java references with the last model passed to extract. A different wrapper
     * object for the same model therefore gives false, whereas the engine asks the native solver
     * about the extracted model.
     */
    public boolean isExtracted(ilog.concert.cppimpl.IloModel a0) { return extracted == a0; }
    /**
     * The model is only recorded: nothing is turned into a solver problem, and a later call
     * replaces the earlier record. The engine extracts the model's variables and constraints into
     * the native solver.
     */
    public void extract(ilog.concert.cppimpl.IloModel a0) { extracted = a0; }
    public native long addUserCuts(ilog.concert.cppimpl.IloConstraintArray a0);
    public native void clearUserCuts();
    public native long addLazyConstraints(ilog.concert.cppimpl.IloConstraintArray a0);
    public native void clearLazyConstraints();
    public native void exportModel(String a0);
    public native int getNcols();
    public native int getNrows();
    public native int getNQCs();
    public native int getNSOSs();
    public native int getNNZs();
    public native long getNNZs64();
    public native int getNintVars();
    public native int getNbinVars();
    public native int getNsemiContVars();
    public native int getNsemiIntVars();
    public native boolean isMIP();
    public native boolean isQO();
    public native boolean isQC();
    /**
     * This is false whatever was solved. The engine reports whether the current solution is primal
     * feasible.
     */
    public boolean isPrimalFeasible() { return false; }
    /**
     * This is false in every case, unlike the engine, which reports dual feasibility of the
     * current solution.
     */
    public boolean isDualFeasible() { return false; }
    public native ilog.cplex.cppimpl.IloCplex__Aborter getAborter();
    public native void setDefaults();
    public native void setDeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode a0);
    public native ilog.cplex.cppimpl.IloCplex.Algorithm getSubAlgorithm();
    public native void getReducedCosts(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getReducedCosts(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getInfeasibilities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloConstraintArray a1);
    public native void getInfeasibilities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getBasisStatuses(ilog.cplex.cppimpl.IloCplex__BasisStatusArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getBasisStatuses(ilog.cplex.cppimpl.IloCplex__BasisStatusArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getBasisStatuses(ilog.cplex.cppimpl.IloCplex__BasisStatusArray a0, ilog.concert.cppimpl.IloConstraintArray a1);
    public native void setBasisStatuses(ilog.cplex.cppimpl.IloCplex__BasisStatusArray a0, ilog.concert.cppimpl.IloIntVarArray a1, ilog.cplex.cppimpl.IloCplex__BasisStatusArray a2, ilog.concert.cppimpl.IloConstraintArray a3);
    public native void setBasisStatuses(ilog.cplex.cppimpl.IloCplex__BasisStatusArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.cplex.cppimpl.IloCplex__BasisStatusArray a2, ilog.concert.cppimpl.IloConstraintArray a3);
    public native long setVectors(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumVarArray a2, ilog.concert.cppimpl.IloNumArray a3, ilog.concert.cppimpl.IloNumArray a4, ilog.concert.cppimpl.IloRangeArray a5);
    public native boolean feasOpt(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native boolean feasOpt(ilog.concert.cppimpl.IloRangeArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloNumVarArray a3, ilog.concert.cppimpl.IloNumArray a4, ilog.concert.cppimpl.IloNumArray a5);
    public native boolean feasOpt(ilog.concert.cppimpl.IloRangeArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloForAllRangeArray a3, ilog.concert.cppimpl.IloNumArray a4, ilog.concert.cppimpl.IloNumArray a5, ilog.concert.cppimpl.IloNumVarArray a6, ilog.concert.cppimpl.IloNumArray a7, ilog.concert.cppimpl.IloNumArray a8);
    public native void getIIS(ilog.cplex.cppimpl.IloCplex__IISStatusArray a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.cplex.cppimpl.IloCplex__IISStatusArray a2, ilog.concert.cppimpl.IloConstraintArray a3);
    public native void getBoundSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloNumArray a3, ilog.concert.cppimpl.IloIntVarArray a4);
    public native void getBoundSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloNumArray a3, ilog.concert.cppimpl.IloNumVarArray a4);
    public native void getObjSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloIntVarArray a2);
    public native void getObjSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumVarArray a2);
    public native void getRangeSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloNumArray a3, ilog.concert.cppimpl.IloRangeArray a4);
    public native void getRHSSA(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloRangeArray a2);
    public native int getNiterations();
    public native long getNiterations64();
    public native int getNphaseOneIterations();
    public native long getNphaseOneIterations64();
    public native int getNbarrierIterations();
    public native long getNbarrierIterations64();
    public native int getNsiftingIterations();
    public native long getNsiftingIterations64();
    public native int getNsiftingPhaseOneIterations();
    public native long getNsiftingPhaseOneIterations64();
    public native int getNcrossDExch();
    public native long getNcrossDExch64();
    public native int getNcrossDPush();
    public native long getNcrossDPush64();
    public native int getNcrossPExch();
    public native long getNcrossPExch64();
    public native int getNcrossPPush();
    public native long getNcrossPPush64();
    public native int getNdualSuperbasics();
    public native int getNprimalSuperbasics();
    public native int getNnodes();
    public native long getNnodes64();
    public native int getNnodesLeft();
    public native long getNnodesLeft64();
    public native int getIncumbentNode();
    public native long getIncumbentNode64();
    public native void setPriorities(ilog.concert.cppimpl.IloIntVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void setPriorities(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void setDirections(ilog.concert.cppimpl.IloNumVarArray a0, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a1);
    public native void getDirections(ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native long writeParam(String a0);
    public native long writeBasis(String a0);
    public native long readOrder(String a0);
    public native long readBasis(String a0);
    public native void getRay(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native ilog.concert.IloCopyable getDiverging();
    public native long dualFarkas(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void qpIndefCertificate(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native boolean solve(ilog.cplex.cppimpl.IloCplex__Goal a0);
    public native boolean refineConflict(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native ilog.cplex.cppimpl.IloCplex__ConflictStatusArray getConflict(ilog.concert.cppimpl.IloConstraintArray a0);
    public native ilog.cplex.cppimpl.IloCplex__ParameterSet getParameterSet();
    public native void setParameterSet(ilog.cplex.cppimpl.IloCplex__ParameterSet a0);
    /**
     * setOut, setWarning and setError ignore the adapter. The engine sends its log, warnings and
     * errors to these streams, so with this stub nothing is written to the Java side.
     */
    public void setOut(ilog.concert.cppimpl.JavaToCppOutputStreamAdapter a0) { }
    public void setWarning(ilog.concert.cppimpl.JavaToCppOutputStreamAdapter a0) { }
    public void setError(ilog.concert.cppimpl.JavaToCppOutputStreamAdapter a0) { }
    /**
     * This returns false without reading the model or any parameter. The engine runs the
     * optimisation and returns true when it finds a feasible solution.
     */
    public boolean solve() { return false; }
    public native boolean solveFixed();
    public native boolean solveFixed(int a0);
    public native void importModel(ilog.concert.cppimpl.IloModel a0, String a1, ilog.concert.cppimpl.IloObjective a2, ilog.concert.cppimpl.IloNumVarArray a3, ilog.concert.cppimpl.IloRangeArray a4, ilog.concert.cppimpl.IloSOS1Array a5, ilog.concert.cppimpl.IloSOS2Array a6, ilog.concert.cppimpl.IloConstraintArray a7, ilog.concert.cppimpl.IloConstraintArray a8);
    public native double getDual(ilog.concert.cppimpl.IloRange a0);
    public native double getReducedCost(ilog.concert.cppimpl.IloIntVar a0);
    public native double getReducedCost(ilog.concert.cppimpl.IloNumVar a0);
    public native double getInfeasibility(ilog.concert.cppimpl.IloNumVar a0);
    public native ilog.cplex.cppimpl.IloCplex.BasisStatus getBasisStatus(ilog.concert.cppimpl.IloNumVar a0);
    public native void setPriority(ilog.concert.cppimpl.IloNumVar a0, int a1);
    public native void setDirection(ilog.concert.cppimpl.IloNumVar a0, ilog.cplex.cppimpl.IloCplex.BranchDirection a1);
    public native int getPriority(ilog.concert.cppimpl.IloNumVar a0);
    public native ilog.cplex.cppimpl.IloCplex.BranchDirection getDirection(ilog.concert.cppimpl.IloNumVar a0);
    public native double getInfeasibility(ilog.concert.cppimpl.IloConstraint a0);
    public native ilog.cplex.cppimpl.IloCplex.BasisStatus getBasisStatus(ilog.concert.cppimpl.IloConstraint a0);
    public native void getForAllRanges(ilog.concert.cppimpl.IloForAllRangeArray a0, ilog.concert.cppimpl.IloConstraint a1);
    /**
     * This is the only Java-side state: it is null until extract is called and again after end.
     */
    private ilog.concert.cppimpl.IloModel extracted;
    public static enum Algorithm {
        NoAlg, AutoAlg, Primal, Dual, Network, Barrier, Sifting, Concurrent, FeasOpt, MIP;
        public int mySwigValue() { return ordinal(); }
        public static Algorithm swigToEnum(int value) { return values()[value]; }
    }
    public static enum BasisStatus {
        Basic;
        public int mySwigValue() { return ordinal(); }
        public static BasisStatus swigToEnum(int value) { return values()[value]; }
    }
    public static final class BoolParam {
        private final int value;
        private BoolParam(int value) { this.value = value; }
        public static BoolParam swigToEnum(int value) { return new BoolParam(value); }
    }
    public static enum BranchDirection {
        BranchUp, BranchDown, BranchGlobal;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static BranchDirection swigToEnum(int value) { return values()[value]; }
    }
    public static enum ConflictStatus {
        ConflictExcluded, ConflictPossibleMember, ConflictMember;
        public int mySwigValue() { return ordinal(); }
    }
    public static final class CplexStatus {
        private final int value;
        private CplexStatus(int value) { this.value = value; }
        public int mySwigValue() { return value; }
        public static CplexStatus swigToEnum(int value) { return new CplexStatus(value); }
    }
    public static enum CutManagement {
        UseCutForce, UseCutPurge, UseCutFilter;
        public int mySwigValue() { return ordinal(); }
    }
    public static enum CutType {
        CutCover, CutGubCover, CutFlowCover, CutClique, CutFrac, CutMCF, CutMir, CutFlowPath, CutDisj, CutImplBd, CutZeroHalf, CutLocalCover, CutTighten, CutObjDisj, CutUser, CutTable, CutSolnPool;
        public int mySwigValue() { return ordinal(); }
    }
    public static enum DeleteMode {
        LeaveBasis, FixBasis;
    }
    public static enum IISStatus {
        IISUnknown;
        public int mySwigValue() { return ordinal(); }
    }
    public static final class IntParam {
        private final int value;
        private IntParam(int value) { this.value = value; }
        public static IntParam swigToEnum(int value) { return new IntParam(value); }
    }
    public static final class LongParam {
        private final int value;
        private LongParam(int value) { this.value = value; }
        public static LongParam swigToEnum(int value) { return new LongParam(value); }
    }
    public static enum MIPStartEffort {
        MIPStartAuto, MIPStartCheckFeas, MIPStartSolveFixed, MIPStartSolveMIP, MIPStartRepair;
        public int swigValue() { return ordinal(); }
    }
    public static enum MIPsearch {
        AutoSearch, Traditional, Dynamic;
        public int mySwigValue() { return ordinal(); }
    }
    public static final class NumParam {
        private final int value;
        private NumParam(int value) { this.value = value; }
        public static NumParam swigToEnum(int value) { return new NumParam(value); }
    }
    public static enum Parallel_Mode {
        AutoParallel, Deterministic, Opportunistic;
        public int mySwigValue() { return ordinal(); }
    }
    public static class Quality {
        public static native ilog.cplex.cppimpl.IloCplex.LongParam swigToEnum(int a0);
    }
    public static final class StringParam {
        private final int value;
        private StringParam(int value) { this.value = value; }
        public static StringParam swigToEnum(int value) { return new StringParam(value); }
    }
    public static enum TuningStatus {
        TuningComplete, TuningAbort, TuningTimeLim, TuningDetTimeLim;
        public int mySwigValue() { return ordinal(); }
    }
    public static enum WriteLevelType {
        Auto, AllVars, NonzeroVars, DiscreteVars, NonZeroDiscreteVars;
        public int mySwigValue() { return ordinal(); }
    }
}
