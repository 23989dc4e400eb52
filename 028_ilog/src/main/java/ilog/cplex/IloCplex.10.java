package ilog.cplex;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.cplex.cppimpl.DisjunctiveCutCallbackWrapper;
import ilog.cplex.cppimpl.DisjunctiveCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.FlowMIRCutCallbackWrapper;
import ilog.cplex.cppimpl.FlowMIRCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.FractionalCutCallbackWrapper;
import ilog.cplex.cppimpl.FractionalCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.IloCplex__CallbackI;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.LazyConstraintCallbackWrapper;
import ilog.cplex.cppimpl.ProbingCallbackWrapper;
import ilog.cplex.cppimpl.ProbingInfoCallbackWrapper;
import ilog.cplex.cppimpl.UserCutCallbackWrapper;

public class IloCplex extends IloModelerAdvImpl implements
        IloMPModeler, IloModelerAdv {

    private ilog.cplex.cppimpl.IloCplex _cplexImpl;

    /**
     * Returns the index the native layer assigns to the new start. That index can be passed later
     * to changeMIPStart, getMIPStartName or deleteMIPStarts.
     */
    public int addMIPStart(IloNumVar[] vars, double[] values, int vstart,
            int vnum, MIPStartEffort effort, String name) throws IloException {
        IloNumVarArray var = new IloNumVarArray(getEnvImpl(), 0);
        IloNumArray val = new IloNumArray(getEnvImpl(), 0);
        // Copies the slice [vstart, vstart + vnum) of both arrays, pairing vars[i] with values[i].
        // For example, vstart=2 and vnum=3 copies indices 2, 3 and 4. Both arrays must cover that
        // slice. vnum=0 gives an empty start.
        for (int i = vstart; i < vstart + vnum; i++) {
            var.add(IloConcertUtils.ToCppIloNumVar(vars[i]));
            val.add(values[i]);
        }
        return _cplexImpl.addMIPStart(var, val, effort._value, name);
    }

    public int addMIPStart(IloNumVar vars[], double[] values,
            MIPStartEffort effort, String name) throws IloException {
        // A null vars array counts as length 0, so values is never read and may also be null.
        return addMIPStart(vars, values, 0, (vars == null) ? 0 : vars.length,
                effort, name);
    }

    public int addMIPStart(MIPStartEffort effort, String name)
            throws IloException {
        // Adds a start that holds no variable values, only the effort level and the name.
        return addMIPStart(null, null, effort, name);
    }

    public int addMIPStart(IloNumVar vars[], double[] values,
            MIPStartEffort effort) throws IloException {
        return addMIPStart(vars, values, effort, null);
    }

    public int addMIPStart(IloNumVar vars[], double[] values)
            throws IloException {
        // If no effort is given, Auto is used. If no name is given, null is passed on.
        return addMIPStart(vars, values, MIPStartEffort.Auto, null);
    }

    public int addMIPStart(IloNumVar vars[], double[] values, String name)
            throws IloException {
        return addMIPStart(vars, values, MIPStartEffort.Auto, name);
    }

    public int addMIPStart(MIPStartEffort effort) throws IloException {
        return addMIPStart(null, null, effort, null);
    }

    public int addMIPStart(String name) throws IloException {
        return addMIPStart(null, null, MIPStartEffort.Auto, name);
    }

    public int addMIPStart() throws IloException {
        return addMIPStart(null, null, MIPStartEffort.Auto, null);
    }

    public void changeMIPStart(int mipstartindex, IloNumVar[] vars,
            double[] values, int vstart, int vnum, MIPStartEffort effort)
            throws IloException {
        IloNumVarArray var = new IloNumVarArray(getEnvImpl(), 0);
        IloNumArray val = new IloNumArray(getEnvImpl(), 0);
        for (int i = vstart; i < vstart + vnum; i++) {
            var.add(IloConcertUtils.ToCppIloNumVar(vars[i]));
            val.add(values[i]);
        }
        _cplexImpl.changeMIPStart(mipstartindex, var, val, effort._value);
    }

    public void changeMIPStart(int mipstartindex, IloNumVar vars[],
            double[] values, MIPStartEffort effort) throws IloException {
        IloNumVarArray var = new IloNumVarArray(getEnvImpl(), 0);
        IloNumArray val = new IloNumArray(getEnvImpl(), 0);
        // no variables given: only the effort level is changed
        int count = (vars == null) ? 0 : vars.length;
        for (int i = 0; i < count; ++i) {
            var.add(IloConcertUtils.ToCppIloNumVar(vars[i]));
            val.add(values[i]);
        }
        _cplexImpl.changeMIPStart(mipstartindex, var, val, effort._value);
    }

    /**
     * Removes num consecutive starts beginning at index first.
     */
    public void deleteMIPStarts(int first, int num) throws IloException {
        _cplexImpl.deleteMIPStarts(first, num);
    }

    public void deleteMIPStarts(int first) throws IloException {
        // Deletes exactly one start, the one at index first.
        _cplexImpl.deleteMIPStarts(first, 1);
    }

    public void changeMIPStart(int mipstartindex, MIPStartEffort effort)
            throws IloException {
        changeMIPStart(mipstartindex, null, null, effort);
    }

    public void changeMIPStart(int mipstartindex, IloNumVar vars[],
            double[] values) throws IloException {
        // Unlike the other changeMIPStart overloads, this one converts the whole arrays and passes
        // no effort level.
        _cplexImpl.changeMIPStart(mipstartindex, IloConcertUtils.ToCppIloNumVarArray(
                getEnvImpl(), vars), IloConcertUtils.ToCppIloNumArray(getEnvImpl(), values));
    }

    public int getNMIPStarts() throws IloException {
        return _cplexImpl.getNMIPStarts();
    }

    public String getMIPStartName(int mipstartindex) throws IloException {
        return _cplexImpl.getMIPStartName(mipstartindex);
    }

    /**
     * Looks up a start by the name it was given when added.
     */
    public int getMIPStartIndex(String name) throws IloException {
        return _cplexImpl.getMIPStartIndex(name);
    }

    public MIPStartEffort getMIPStart(int mipstartindex, IloNumVar[] vars,
            int begin, int num, double[] values, boolean[] isset)
            throws IloException {
        throw new IloException("not implemented");
    }

    public MIPStartEffort getMIPStart(int mipstartindex, IloNumVar[] vars,
            double[] values, boolean[] isset) throws IloException {
        return getMIPStart(mipstartindex, vars, 0, vars.length, values, isset);
    }

    public MIPStartEffort getMIPStart(int mipstartindex, IloNumVar[] vars,
            int begin, int num, double[] values) throws IloException {
        return getMIPStart(mipstartindex, vars, 0, vars.length, values, null);
    }

    public MIPStartEffort getMIPStart(int mipstartindex, IloNumVar[] vars,
            double[] values) throws IloException {
        return getMIPStart(mipstartindex, vars, 0, vars.length, values, null);
    }

    public MIPStartEffort getMIPStart(int mipstartindex) throws IloException {
        return getMIPStart(mipstartindex, null, null);
    }

    public static class IntegerFeasibilityStatus {
        IloCplex__ControlCallbackI.IntegerFeasibility _status;

        private IntegerFeasibilityStatus(
                IloCplex__ControlCallbackI.IntegerFeasibility status) {
            _status = status;
        }

        @Override
        public String toString() {
            return _status.toString();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares the native code, not identity. This lets a status built outside
            // getStatus match the shared constants.
            if (obj instanceof IntegerFeasibilityStatus)
                return _status.mySwigValue() == ((IntegerFeasibilityStatus) obj)._status
                        .mySwigValue();
            return false;
        }

        /**
         * Maps a native integer code to one of the three shared constants. Any other code throws a
         * RuntimeException rather than returning null.
         */
        static IntegerFeasibilityStatus getStatus(int value) {
            if (value == IloCplex__ControlCallbackI.IntegerFeasibility.Feasible
                    .mySwigValue())
                return Feasible;
            else if (value == IloCplex__ControlCallbackI.IntegerFeasibility.ImpliedFeasible
                    .mySwigValue())
                return Implied;
            else if (value == IloCplex__ControlCallbackI.IntegerFeasibility.Infeasible
                    .mySwigValue())
                return Infeasible;
            throw new RuntimeException("unknown IntegerFeasibilityStatus:"
                    + value);
        }

        /**
         * The Java names differ from the native ones only for Implied, which wraps
         * ImpliedFeasible.
         */
        public final static IntegerFeasibilityStatus Feasible = new IntegerFeasibilityStatus(
                IloCplex__ControlCallbackI.IntegerFeasibility.Feasible);
        public final static IntegerFeasibilityStatus Implied = new IntegerFeasibilityStatus(
                IloCplex__ControlCallbackI.IntegerFeasibility.ImpliedFeasible);
        public final static IntegerFeasibilityStatus Infeasible = new IntegerFeasibilityStatus(
                IloCplex__ControlCallbackI.IntegerFeasibility.Infeasible);
    };

    public abstract static class ControlCallback extends MIPCallback {

        protected Object getNodeData() throws IloException {
            MIPCallback.NodeData n = (MIPCallback.NodeData) getImpl().getNodeData();
            MIPCallback.IloMyNodeData dat = null;
            // Node data that was not stored through setNodeData is not an IloMyNodeData, so it
            // reads as null here, the same as no data at all.
            if (n instanceof MIPCallback.IloMyNodeData) {
                dat = (MIPCallback.IloMyNodeData) n;
            }
            if (dat != null)
                return dat.getObject();
            return null;
        }

        protected Object setNodeData(Object o) throws IloException {
            MIPCallback.IloMyNodeData dat = new MIPCallback.IloMyNodeData(o);

            // Any previous node data is expected to be an IloMyNodeData wrapper, since this method
            // is the only one shown that stores node data. The caller gets back the bare object it
            // stored before, or null if there was none.
            MIPCallback.IloMyNodeData x = (MIPCallback.IloMyNodeData) getImpl().setNodeData(dat);
            if (x != null) {
                return x.getObject();
            }
            return null;
        }

        /**
         * _callbackIImpl is the object created by createCppImpl. The cast only holds for the
         * subclasses whose wrapper implements ControlCallbackCppInterface.
         */
        private ControlCallbackCppInterface getImpl() {
            return (ControlCallbackCppInterface) _callbackIImpl;
        }

        protected double getLB(IloNumVar var) throws IloException {
            return getImpl().getLB(IloConcertUtils.ToCppIloNumVar(var));
        }

        protected double[] getLBs(IloNumVar[] var) throws IloException {
            return getLBs(var, 0, var.length);
        }

        /**
         * Reads the bounds of var[start .. start + num - 1]. The result has length num, with
         * ret[k] belonging to var[start + k].
         */
        protected double[] getLBs(IloNumVar[] var, int start, int num)
                throws IloException {
            // Sized to num so the native call can fill one slot per variable.
            IloNumArray vals = new IloNumArray(getEnvImpl(), num);
            IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start,
                    num);
            getImpl().getLBs(vals, vars);
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            // The Java copy must be taken before end() releases the native arrays; reading vals
            // after end() is not allowed.
            vals.end();
            vars.end();
            return ret;
        }

        protected double getUB(IloNumVar var) throws IloException {
            return getImpl().getUB(IloConcertUtils.ToCppIloNumVar(var));
        }

        protected double[] getUBs(IloNumVar[] var) throws IloException {
            return getUBs(var, 0, var.length);
        }

        protected double[] getUBs(IloNumVar[] var, int start, int num)
                throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), num);
            IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start,
                    num);
            getImpl().getUBs(vals, vars);
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            vars.end();
            return ret;
        }

        protected double getObjValue() throws IloException {
            return getImpl().getObjValue();
        }

        protected double getValue(IloNumVar var) throws IloException {
            return getImpl().getValue(IloConcertUtils.ToCppIloNumVar(var));
        }

        protected double[] getValues(IloNumVar[] var) throws IloException {
            return getValues(var, 0, var.length);
        }

        /**
         * Returns values for var[start .. start + num - 1], in order. For example, start=1 and
         * num=2 gives the values of var[1] and var[2].
         */
        protected double[] getValues(IloNumVar[] var, int start, int num)
                throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), num);
            IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start,
                    num);
            getImpl().getValues(vals, vars);
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            vars.end();
            return ret;
        }

        protected double getSlack(IloRange rng) throws IloException {
            // A single range goes through the array path as a one-element slice.
            IloRange tmp[] = { rng };
            return getSlacks(tmp, 0, 1)[0];
        }

        protected double[] getSlacks(IloRange[] rng) throws IloException {
            return getSlacks(rng, 0, rng.length);
        }

        protected double[] getSlacks(IloRange[] rng, int start, int num)
                throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), num);
            IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start,
                    num);
            getImpl().getSlacks(vals, rngs);
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            rngs.end();
            return ret;
        }

        protected double getValue(IloNumExpr expr) throws IloException {
            return getImpl().getValue(IloConcertUtils.ToCppIloNumExpr(expr));
        }

        /**
         * This is a package-level, non-overridable path to the protected getValue(IloNumExpr). An
         * override of getValue in a subclass still takes effect through it.
         */
        final double callGetValue(IloNumExpr expr) throws IloException {
            return getValue(expr);
        }

        protected double getDownPseudoCost(IloNumVar var) throws IloException {
            return getImpl()
                    .getDownPseudoCost(IloConcertUtils.ToCppIloNumVar(var));
        }

        protected double getUpPseudoCost(IloNumVar var) throws IloException {
            return getImpl()
                    .getUpPseudoCost(IloConcertUtils.ToCppIloNumVar(var));
        }

        protected IntegerFeasibilityStatus getFeasibility(IloNumVar var)
                throws IloException {
            // The native enum is turned into one of the shared IntegerFeasibilityStatus constants.
            return IloCplex.ToWrIntegerFeasibility(getImpl().getFeasibility(
                    IloConcertUtils.ToCppIloNumVar(var)));
        }

        protected IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] var)
                throws IloException {
            return getFeasibilities(var, 0, var.length);
        }

        protected IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] var,
                int start, int num) throws IloException {
            // One feasibility slot per requested variable, filled by the native call.
            IloCplex__ControlCallbackI__IntegerFeasibilityArray feas = new IloCplex__ControlCallbackI__IntegerFeasibilityArray(
                    getEnvImpl(), num);
            IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start,
                    num);
            getImpl().getFeasibilities(feas, vars);
            return IloCplex.ToWrIntegerFeasibilityArray(feas);
        }

        protected IntegerFeasibilityStatus getSOSFeasibility(IloSOS1 sos)
                throws IloException {
            // This returns a new instance rather than one of the shared constants, so compare it
            // with equals(), not ==.
            return new IntegerFeasibilityStatus(getImpl().getFeasibility(
                    IloConcertUtils.ToCppIloSOS1(sos)));
        }

        protected IntegerFeasibilityStatus getSOSFeasibility(IloSOS2 sos)
                throws IloException {
            return new IntegerFeasibilityStatus(getImpl().getFeasibility(
                    IloConcertUtils.ToCppIloSOS2(sos)));
        }
    }

    // callback for cutting plane modes.
    public abstract static class CutCallback extends ControlCallback {
    }

    public abstract static class LazyConstraintCallback extends
            ControlCallback {

        protected IloConstraint addLocal(IloConstraint cut) throws IloException {
            // getImpl() here is this class's own private method, which returns the object built by
            // createCppImpl. That object is a LazyConstraintCallbackWrapper, so the cast holds.
            return ((LazyConstraintCallbackWrapper) getImpl())
                    .addLocal(IloConcertUtils.ToCppIloConstraint(cut));
        }

        /**
         * add() and addLocal() both hand the constraint to the native wrapper and return what it
         * returns.
         */
        protected IloConstraint add(IloConstraint cut) throws IloException {
            return ((LazyConstraintCallbackWrapper) getImpl())
                    .add(IloConcertUtils.ToCppIloConstraint(cut));
        }

        protected LazyConstraintCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            // createCppImpl declares no IloException, so the environment is fetched with the
            // non-throwing accessor.
            return new LazyConstraintCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        LazyConstraintCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private LazyConstraintCallbackCppInterface getImpl() {
            return (LazyConstraintCallbackCppInterface) _callbackIImpl;
        }

        /**
         * This only queries the native wrapper. Nothing is changed.
         */
        protected boolean isUnboundedNode() {
            return ((LazyConstraintCallbackWrapper) getImpl())
                    .isUnboundedNode();
        }
    };

    public abstract static class UserCutCallback extends ControlCallback {

        protected IloConstraint add(IloConstraint cut) throws IloException {
            return ((UserCutCallbackWrapper) getImpl())
                    .add(IloConcertUtils.ToCppIloConstraint(cut));
        }

        protected IloConstraint addLocal(IloConstraint cut) throws IloException {
            return ((UserCutCallbackWrapper) getImpl())
                    .addLocal(IloConcertUtils.ToCppIloConstraint(cut));
        }

        protected UserCutCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new UserCutCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        UserCutCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private UserCutCallbackCppInterface getImpl() {
            return (UserCutCallbackCppInterface) _callbackIImpl;
        }

        /**
         * Only acts through the native wrapper. The Java side keeps no state of its own for the
         * cut loop.
         */
        protected void abortCutLoop() {
            ((UserCutCallbackWrapper) getImpl()).abortCutLoop();
        }

        protected boolean isAfterCutLoop() {
            return ((UserCutCallbackWrapper) getImpl()).isAfterCutLoop();
        }
    };

    public abstract static class ProbingCallback extends MIPCallback {

        protected ProbingCallback() {
        }

        /**
         * The probing, fractional-cut, flow-MIR and disjunctive callbacks all follow the same
         * pattern: a wrapper of the matching type whose callbackImpl runs main() and routes any
         * exception to exceptionInCallback.
         */
        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new ProbingCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        ProbingCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private ProbingCallbackCppInterface getImpl() {
            return (ProbingCallbackCppInterface) _callbackIImpl;
        }

        /**
         * Phase and progress are read from the native wrapper at the time of the call. They are
         * meaningful only while main() is running.
         */
        protected int getPhase() throws IloException {
            return getImpl().getPhase();
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class ProbingInfoCallback extends MIPInfoCallback {

        protected ProbingInfoCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new ProbingInfoCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        ProbingInfoCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private ProbingInfoCallbackCppInterface getImpl() {
            return (ProbingInfoCallbackCppInterface) _callbackIImpl;
        }

        protected int getPhase() throws IloException {
            return getImpl().getPhase();
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class FractionalCutCallback extends MIPCallback {

        protected FractionalCutCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new FractionalCutCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        FractionalCutCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private FractionalCutCallbackCppInterface getImpl() {
            return (FractionalCutCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class FractionalCutInfoCallback extends
            MIPInfoCallback {

        protected FractionalCutInfoCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new FractionalCutInfoCallbackWrapper(
                    cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        FractionalCutInfoCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private FractionalCutInfoCallbackCppInterface getImpl() {
            return (FractionalCutInfoCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class FlowMIRCutCallback extends MIPCallback {

        protected FlowMIRCutCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new FlowMIRCutCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        FlowMIRCutCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private FlowMIRCutCallbackCppInterface getImpl() {
            return (FlowMIRCutCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class FlowMIRCutInfoCallback extends MIPInfoCallback {

        protected FlowMIRCutInfoCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new FlowMIRCutInfoCallbackWrapper(
                    cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        FlowMIRCutInfoCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private FlowMIRCutInfoCallbackCppInterface getImpl() {
            return (FlowMIRCutInfoCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class DisjunctiveCutCallback extends MIPCallback {

        protected DisjunctiveCutCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new DisjunctiveCutCallbackWrapper(cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        DisjunctiveCutCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private DisjunctiveCutCallbackCppInterface getImpl() {
            return (DisjunctiveCutCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    };

    public abstract static class DisjunctiveCutInfoCallback extends
            MIPInfoCallback {

        protected DisjunctiveCutInfoCallback() {
        }

        @Override
        IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
            return new DisjunctiveCutInfoCallbackWrapper(
                    cplex.getEnvImplNoThrow()) {
                @Override
                public void callbackImpl() {
                    try {
                        DisjunctiveCutInfoCallback.this.main();
                    } catch (Exception ex) {
                        cplex.exceptionInCallback(ex);
                    }
                }
            };
        }

        private DisjunctiveCutInfoCallbackCppInterface getImpl() {
            return (DisjunctiveCutInfoCallbackCppInterface) _callbackIImpl;
        }

        protected double getProgress() throws IloException {
            return getImpl().getProgress();
        }
    }
}
