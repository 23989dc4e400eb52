// Stand-in for ilog.cplex.cppimpl.IloCplex of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloCplex(ilog.concert.cppimpl.IloEnv a0) { this(create1(a0), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0);
    public static native long Apply(ilog.cplex.IloCplex a0, ilog.cplex.cppimpl.IloCplex__Goal a1, ilog.cplex.cppimpl.IloCplex__NodeEvaluator a2);
    public static native long Apply(ilog.cplex.cppimpl.IloCplex a0, ilog.cplex.cppimpl.IloCplex__Goal a1, ilog.cplex.cppimpl.IloCplex__NodeEvaluator a2);
    public native void _readVMConfig(String a0);
    public native boolean hasVMConfig();
    public native void delVMConfig();
    public native double getMIPRelativeGap();
    public native void _copyVMConfig(String a0);
    public native void clearModel();
    public native void use(ilog.cplex.IloCplex__Aborter a0);
    public native void setLongParam(ilog.cplex.LongParam a0, int a1);
    public native void setIntParam(ilog.cplex.LongParam a0, int a1);
    public native long getLongParam(ilog.cplex.LongParam a0);
    public native int getIntParam(ilog.cplex.LongParam a0);
    public native long getMinLongParam(ilog.cplex.LongParam a0);
    public native int getMinIntParam(ilog.cplex.LongParam a0);
    public native long getMaxLongParam(ilog.cplex.LongParam a0);
    public native int getMaxIntParam(ilog.cplex.LongParam a0);
    public native long getDefaultLongParam(ilog.cplex.LongParam a0);
    public native int getDefaultIntParam(ilog.cplex.LongParam a0);
    public native void setBoolParam(ilog.cplex.LongParam a0, boolean a1);
    public native boolean getBoolParam(ilog.cplex.LongParam a0);
    public native boolean getDefaultBoolParam(ilog.cplex.LongParam a0);
    public native void setNumParam(ilog.cplex.LongParam a0, double a1);
    public native double getNumParam(ilog.cplex.LongParam a0);
    public native double getMinNumParam(ilog.cplex.LongParam a0);
    public native double getMaxNumParam(ilog.cplex.LongParam a0);
    public native double getDefaultNumParam(ilog.cplex.LongParam a0);
    public native void setStringParam(ilog.cplex.LongParam a0, String a1);
    public native String getStringParam(ilog.cplex.LongParam a0);
    public native String getDefaultStringParam(ilog.cplex.LongParam a0);
    public native String getVersion();
    public native ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexStatus();
    public native ilog.cplex.cppimpl.IloCplex.CplexStatus getCplexSubStatus();
    public native ilog.cplex.cppimpl.IloCplex.Algorithm getAlgorithm();
    public native double getObjValue();
    public native double getObjValue(int a0);
    public native double getBestObjValue();
    public native double getCutoff();
    public native double getValue(long a0);
    public native double getValue(long a0, int a1);
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getValues(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1, int a2);
    public native double getDual(ilog.concert.IloRange a0);
    public native void getDuals(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native void getSlacks(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1, int a2);
    public native double getValue(ilog.concert.IloNumExpr a0);
    public native double getValue(ilog.concert.IloNumExpr a0, int a1);
    public native void getAX(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloRangeArray a1);
    public native ilog.cplex.cppimpl.IloCplex.BasisStatus getBasisStatus(long a0);
    public native double getQuality(ilog.cplex.LongParam a0, ilog.concert.IloNumVar a1, ilog.concert.IloConstraint a2);
    public native double getQuality(ilog.cplex.LongParam a0, int a1, ilog.concert.IloNumVar a2, ilog.concert.IloConstraint a3);
    public native long getEnv();
    public native long out_stream();
    public native long warning();
    public native long error();
    public native int tuneParam();
    public native int tuneParam(ilog.cplex.cppimpl.IloCplex__ParameterSet a0);
    public native int tuneParam(ilog.opl_core.cppimpl.IloStringArray a0);
    public native int tuneParam(ilog.opl_core.cppimpl.IloStringArray a0, ilog.cplex.cppimpl.IloCplex__ParameterSet a1);
    public native void setPriority(long a0, int a1);
    public native void getPriorities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native long writeOrder(String a0);
    public native long writeConflict(String a0);
    public native long writeSolution(String a0);
    public native long writeSolution(String a0, int a1);
    public native long writeSolutions(String a0);
    public native long writeMIPStart(String a0);
    public native long writeMIPStart(String a0, int a1);
    public native long writeMIPStarts(String a0);
    public native ilog.cplex.BranchDirection[] getCplexTime();
    public native ilog.cplex.BranchDirection[] getDetTime();
    public native long readParam(String a0);
    public native long readSolution(String a0);
    public native long readMIPStart(String a0);
    public native long use(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native long add(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native long remove(ilog.cplex.cppimpl.IloCplex__Callback a0);
    public native int addMIPStart(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1, ilog.cplex.IloCplex.MIPStartEffort a2, String a3);
    public native void changeMIPStart(int a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, ilog.cplex.IloCplex.MIPStartEffort a3);
    public native void deleteMIPStarts(int a0, int a1);
    public native long changeMIPStart(int a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2);
    public native int getNMIPStarts();
    public native String getMIPStartName(int a0);
    public native int getMIPStartIndex(String a0);
    public native void end();
    public native double getSlack(ilog.concert.IloForAllRange a0);
    public native double getDual(ilog.concert.IloForAllRange a0);
    public native double getLB(ilog.concert.IloForAllRange a0);
    public native double getUB(ilog.concert.IloForAllRange a0);
    public native double getAX(ilog.concert.IloForAllRange a0);
    public native void getAX(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloForAllRangeArray a1);
    public native void getForAllRanges(ilog.concert.cppimpl.IloForAllRangeArray a0, long a1);
    public native boolean populate();
    public native double getSolnPoolMeanObjValue();
    public native int getSolnPoolNsolns();
    public native int getSolnPoolNreplaced();
    public native void delSolnPoolSoln(int a0);
    public native void delSolnPoolSolns(int a0, int a1);
    public native boolean isExtracted(long a0);
    public native void extract(long a0);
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
    public native boolean isPrimalFeasible();
    public native boolean isDualFeasible();
    public native long getAborter();
    public native void setDefaults();
    public native void setDeleteMode(ilog.cplex.IloCplex.DeleteMode a0);
    public native long getSubAlgorithm();
    public native double getReducedCost(long a0);
    public native void getReducedCosts(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloIntVarArray a1);
    public native void getReducedCosts(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native void getInfeasibilities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloConstraintArray a1);
    public native void getInfeasibilities(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native double getInfeasibility(long a0);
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
    public native void setDirection(long a0, ilog.cplex.BranchDirection a1);
    public native void setDirections(ilog.concert.cppimpl.IloNumVarArray a0, ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a1);
    public native int getPriority(long a0);
    public native long getDirection(long a0);
    public native void getDirections(ilog.cplex.cppimpl.IloCplex__BranchDirectionArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native long writeParam(String a0);
    public native long writeBasis(String a0);
    public native long readOrder(String a0);
    public native long readBasis(String a0);
    public native void getRay(ilog.concert.cppimpl.IloNumArray a0, ilog.concert.cppimpl.IloNumVarArray a1);
    public native ilog.concert.IloCopyable getDiverging();
    public native long dualFarkas(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void qpIndefCertificate(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void solve(ilog.cplex.cppimpl.IloCplex__Goal a0);
    public native boolean refineConflict(ilog.concert.cppimpl.IloConstraintArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native long getConflict(ilog.concert.cppimpl.IloConstraintArray a0);
    public native long getParameterSet();
    public native void setParameterSet(ilog.cplex.cppimpl.IloCplex__ParameterSet a0);
    public static class Algorithm {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public Algorithm(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(Algorithm obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
        public static class AutoAlg {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public AutoAlg(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(AutoAlg obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Barrier {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Barrier(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Barrier obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Concurrent {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Concurrent(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Concurrent obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Dual {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Dual(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Dual obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class FeasOpt {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public FeasOpt(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(FeasOpt obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class MIP {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public MIP(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(MIP obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Network {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Network(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Network obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class NoAlg {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public NoAlg(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(NoAlg obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Primal {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Primal(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Primal obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Sifting {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Sifting(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Sifting obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static class BasisStatus {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public BasisStatus(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(BasisStatus obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.cppimpl.IloCplex.BasisStatus swigToEnum(int a0);
    }
    public static class BoolParam {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public BoolParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(BoolParam obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static enum BranchDirection {
        BranchUp, BranchDown, BranchGlobal;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static BranchDirection swigToEnum(int value) { return values()[value]; }
    }
    public static class ConflictStatus {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public ConflictStatus(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(ConflictStatus obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class ConflictExcluded {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public ConflictExcluded(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(ConflictExcluded obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class ConflictMember {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public ConflictMember(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(ConflictMember obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class ConflictPossibleMember {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public ConflictPossibleMember(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(ConflictPossibleMember obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static enum CplexStatus {
        Unknown;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static CplexStatus swigToEnum(int value) { return values()[value]; }
    }
    public static class CutManagement {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public CutManagement(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(CutManagement obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class UseCutFilter {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public UseCutFilter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(UseCutFilter obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class UseCutForce {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public UseCutForce(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(UseCutForce obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class UseCutPurge {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public UseCutPurge(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(UseCutPurge obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static class CutType {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public CutType(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(CutType obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class CutClique {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutClique(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutClique obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutCover {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutCover(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutCover obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutDisj {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutDisj(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutDisj obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutFlowCover {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutFlowCover(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutFlowCover obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutFlowPath {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutFlowPath(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutFlowPath obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutFrac {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutFrac(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutFrac obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutGubCover {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutGubCover(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutGubCover obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutImplBd {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutImplBd(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutImplBd obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native ilog.cplex.IntParam mySwigValue();
        }
        public static class CutLocalCover {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutLocalCover(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutLocalCover obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutMCF {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutMCF(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutMCF obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutMir {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutMir(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutMir obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutObjDisj {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutObjDisj(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutObjDisj obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutSolnPool {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutSolnPool(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutSolnPool obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutTable {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutTable(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutTable obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutTighten {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutTighten(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutTighten obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutUser {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutUser(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutUser obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class CutZeroHalf {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public CutZeroHalf(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(CutZeroHalf obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static enum DeleteMode {
        LeaveBasis, FixBasis;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static DeleteMode swigToEnum(int value) { return values()[value]; }
    }
    public static enum IISStatus {
        IISUnknown;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static IISStatus swigToEnum(int value) { return values()[value]; }
    }
    public static class IntParam {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public IntParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(IntParam obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static class LongParam {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public LongParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(LongParam obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static enum MIPStartEffort {
        MIPStartAuto, MIPStartCheckFeas, MIPStartSolveFixed, MIPStartSolveMIP, MIPStartRepair;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static MIPStartEffort swigToEnum(int value) { return values()[value]; }
    }
    public static class MIPsearch {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public MIPsearch(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(MIPsearch obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class AutoSearch {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public AutoSearch(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(AutoSearch obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Dynamic {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Dynamic(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Dynamic obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Traditional {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Traditional(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Traditional obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static class NumParam {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public NumParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(NumParam obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static class Parallel_Mode {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public Parallel_Mode(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(Parallel_Mode obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class AutoParallel {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public AutoParallel(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(AutoParallel obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Deterministic {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Deterministic(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Deterministic obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Opportunistic {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Opportunistic(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Opportunistic obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static class Quality {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public Quality(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(Quality obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static class StringParam {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public StringParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(StringParam obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static native ilog.cplex.LongParam swigToEnum(int a0);
    }
    public static class TuningStatus {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public TuningStatus(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(TuningStatus obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class TuningAbort {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public TuningAbort(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(TuningAbort obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class TuningComplete {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public TuningComplete(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(TuningComplete obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class TuningDetTimeLim {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public TuningDetTimeLim(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(TuningDetTimeLim obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class TuningTimeLim {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public TuningTimeLim(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(TuningTimeLim obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
    public static class WriteLevelType {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public WriteLevelType(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public static long getCPtr(WriteLevelType obj) { return obj == null ? 0 : obj.swigCPtr; }
        public static class AllVars {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public AllVars(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(AllVars obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class Auto {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public Auto(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(Auto obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class DiscreteVars {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public DiscreteVars(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(DiscreteVars obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class NonZeroDiscreteVars {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public NonZeroDiscreteVars(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(NonZeroDiscreteVars obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class NonzeroVars {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public NonzeroVars(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(NonzeroVars obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
}
