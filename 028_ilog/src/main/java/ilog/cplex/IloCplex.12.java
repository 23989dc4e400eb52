package ilog.cplex;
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
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.cplex.cppimpl.GoalWrapper;
import ilog.cplex.cppimpl.IloCplex__BranchCallbackI;
import ilog.cplex.cppimpl.IloCplex__BranchDirectionArray;
import ilog.cplex.cppimpl.IloCplex__Goal;
import ilog.cplex.cppimpl.IloCplex__GoalI;
import ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.IloCplex__NodeEvaluator;
import ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI;
import ilog.cplex.cppimpl.NodeEvaluatorWrapper;
import java.util.Collection;
import java.util.Iterator;

public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {

    public static class NodeId {
        ilog.cplex.cppimpl.NodeId _cppNodeId;

        NodeId(ilog.cplex.cppimpl.NodeId cppNodeId) {
            _cppNodeId = cppNodeId;
        }
        public boolean equals(Object obj) {
            if (obj instanceof NodeId)
                return _cppNodeId.operator_eq(((NodeId) obj)._cppNodeId) != 0;
            return false;
        }
        public String toString() {
            // With id 7 this yields "Node7".
            return "Node" + _cppNodeId.getId();
        }
    }

    public static class BranchType {
        IloCplex__BranchCallbackI.BranchType _type;

        BranchType(IloCplex__BranchCallbackI.BranchType type) {
            _type = type;
        }
        public boolean equals(Object obj) {
            if (obj instanceof BranchType)
                return _type.mySwigValue() == ((BranchType) obj)._type.mySwigValue();
            return false;
        }

        public static final BranchType BranchOnVariable = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnVariable);
        public static final BranchType BranchOnAny = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnAny);
        public static final BranchType BranchOnSOS1 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS1);
        public static final BranchType BranchOnSOS2 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS2);

        public String toString() {
            return _type.toString();
        }
    }
    
    /**
     * Goals whose native handles deleteGoals frees.
     */
    private Collection _goalsToDelete;

    
    // Internal use only - Goal for Wrapped User Callback
    static class CppGoal extends GoalWrapper {
        private final Goal _owner;
    
        CppGoal(IloCplex cplex, Goal owner) {
            _owner = owner;
            setEnv(cplex.getEnvImplNoThrow());
            // Registering the owner lets deleteGoals free its native handle. Each CppGoal
            // construction, including one made for a clone, adds an entry.
            cplex.registerGoalToDelete(_owner);
        }
        public IloCplex__Goal duplicateGoal() {
            // The native side asks for a copy of this goal. The clone gets its own CppGoal, bound
            // to the owner's IloCplex and registered for deletion like any other.
            Goal clone = (Goal)_owner.clone();
            return clone.getCppHandle(_owner._cplex);
        }
        public IloCplex__Goal execute() {
            try {
                Goal res = _owner.execute(_owner._cplex);
                // A null result from the user's execute is passed back as a handle over a null
                // native goal, which is how an empty goal is returned to the search.
                IloCplex__Goal resCpp
                    = (res == null) ? new IloCplex__Goal((IloCplex__GoalI)null) 
                                    : res.getCppHandle(_owner._cplex);
                return resCpp;
            } catch (Exception ex) {
                _owner._cplex.exceptionInCallback(ex);
                return new IloCplex__Goal((IloCplex__GoalI) null);
            }
        }
    }
    // Some Predefined goals

    private static class PredefinedGoal extends Goal {
        PredefinedGoal(IloCplex cplex, IloCplex__Goal goalHandleImpl) {
            _goalHandle = goalHandleImpl;
            // A predefined goal owns a native handle as well, so it is registered for deletion
            // too.
            cplex.registerGoalToDelete(this);
        }
        /**
         * The argument is ignored. The handle was built at construction, so no CppGoal ever wraps
         * a predefined goal.
         */
        IloCplex__Goal getCppHandle(IloCplex cplex) {
            return _goalHandle;
        }
        public Goal execute(IloCplex cplex) throws IloException {
            // Predefined goals run natively through their stored handle. Since getCppHandle never
            // wraps them, this execute is not expected to run.
            throw new RuntimeException("never called");
        }
    }
    //---------------------------------------------------------------
    //  Callback Exception handling
    //---------------------------------------------------------------
    
    static class CallbackRethrowException extends RuntimeException {

        /**
         * Holds the original exception so rethrowException can restore its type.
         */
        private final Exception _exception;
        
        CallbackRethrowException(Exception e) {
            _exception = e;
        }
        /**
         * IloException and RuntimeException are rethrown as they are. Any other checked exception
         * becomes an IloException with the "NON_CONCERT: " prefix, because this method only
         * declares IloException.
         */
        void rethrowException() throws IloException {
            if(_exception instanceof IloException)
                throw (IloException) _exception;
            else if(_exception instanceof RuntimeException)
                throw (RuntimeException) _exception;
            else
                throw new IloException("NON_CONCERT: " + _exception.toString());
        }
    }
    
    //---------------------------------------------------------------
    //  GOALS
    //---------------------------------------------------------------
    
    public static abstract class Goal implements Cloneable {
        
        private IloCplex__GoalI _goalImpl;
        protected IloCplex__Goal _goalHandle;
        private IloCplex _cplex;
        
        /**
         * The wrapper is created lazily. _cplex must already be set, which getCppHandle does, so
         * every protected getter below requires the goal to have passed through getCppHandle
         * first.
         */
        private IloCplex__GoalI getCppImpl() {
            if(_goalImpl == null) {
                CppGoal cppGoal = new CppGoal(_cplex, this);
                _goalImpl = cppGoal;
                _goalHandle = new IloCplex__Goal(_goalImpl);
            }
            return _goalImpl;
        }
        
        private void deleteCppImpl() {
            // Requires a handle to exist, meaning getCppImpl ran or this is a predefined goal.
            _goalHandle.delete();
        }
        
        IloCplex__Goal getCppHandle(IloCplex cplex) {
            // _cplex is overwritten on every call. A wrapper that already exists is kept, so a
            // goal later used with a second IloCplex keeps the wrapper made for the first.
            _cplex = cplex;
            getCppImpl();
            return _goalHandle;
        }
        
        IloEnv getEnvImpl() {
            return _cplex.getEnvImplNoThrow();
        }
        
        public Object clone() {
            try {
                Goal clone = (Goal) super.clone();
                // The copy drops the wrapper reference so that its first getCppImpl builds a new
                // CppGoal and handle rather than sharing the original's. _goalHandle and _cplex
                // stay shared until then.
                clone._goalImpl = null;
                return clone;
            } catch (CloneNotSupportedException ex) {
                throw new RuntimeException(ex.toString());
            }
        }
        
        public abstract Goal execute(IloCplex cplex) throws IloException;
        
        protected double getBestObjValue() throws IloException {
            return getCppImpl().getBestObjValue();
        }
        protected final double getCutoff() throws IloException {
            return getCppImpl().getCutoff();
        }
        protected final double getIncumbentObjValue() throws IloException {
            return getCppImpl().getIncumbentObjValue();
        }
        protected final double getIncumbentValue(IloNumVar var) throws IloException {
            return getCppImpl().getIncumbentValue(
                IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double[] getIncumbentValues(IloNumVar[] vars)
                                                    throws IloException {
            // The whole-array form passes start 0 and num equal to vars.length.
            return getIncumbentValues(vars, 0, vars.length);
        }
        protected final double[] getIncumbentValues(IloNumVar[] vars, int start, int num)  
                                                    throws IloException {
            // The native array starts empty and is filled by the call. It is copied into a Java
            // array before end() frees it, so the copy must come first.
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            getCppImpl().getIncumbentValues(vals
                        , IloConcertUtils.ToCppIloNumVarArray(getEnvImpl()
                            , vars, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected final boolean isIntegerFeasible() throws IloException {
            return getCppImpl().isIntegerFeasible();
        }
        protected final boolean hasIncumbent() throws IloException {
            return getCppImpl().hasIncumbent();
        }
        protected final int getNnodes() throws IloException {
            return getCppImpl().getNnodes();
        }
        protected final int getNremainingNodes() throws IloException {
            return getCppImpl().getNremainingNodes();
        }
        protected final int getNiterations() throws IloException {
            return getCppImpl().getNiterations();
        }
        protected final int getNcliques() throws IloException {
            return getCppImpl().getNcliques();
        }
        protected final int getNcovers() throws IloException {
            return getCppImpl().getNcovers();
        }
        protected final int getNflowCovers() throws IloException {
            return getCppImpl().getNflowCovers();
        }
        protected final int getNflowPaths() throws IloException {
            return getCppImpl().getNflowPaths();
        }
        protected final int getNGUBcovers() throws IloException {
            return getCppImpl().getNGUBcovers();
        }
        protected final int getNfractionalCuts() throws IloException {
            return getCppImpl().getNfractionalCuts();
        }
        protected final int getNdisjunctiveCuts() throws IloException {
            return getCppImpl().getNdisjunctiveCuts();
        }
        protected final int getNMIRs() throws IloException {
            return getCppImpl().getNMIRs();
        }
        protected final int getNimpliedBounds() throws IloException {
            return getCppImpl().getNimpliedBounds();
        }
        protected final BranchDirection getDirection(IloNumVar var) throws IloException {
            throw new RuntimeException("not implemented");
        }
        protected final int getPriority(IloNumVar var) throws IloException {
            return (int)getCppImpl().getPriority(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double getLB(IloNumVar var) throws IloException {
            return getCppImpl().getLB(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double[] getLBs(IloNumVar[] var) throws IloException {
            return getLBs(var, 0, var.length);
        }
        protected final double[] getLBs(IloNumVar[] var, int start, int num)   
                                            throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            getCppImpl().getLBs(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected final double getUB(IloNumVar var) throws IloException {
            return getCppImpl().getUB(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double[] getUBs(IloNumVar[] var) throws IloException {
            return getUBs(var, 0, var.length);
        }
        protected final double[] getUBs(IloNumVar[] var, int start, int num)   
                                                    throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            getCppImpl().getUBs(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected final double getObjValue() throws IloException {
            return getCppImpl().getObjValue();
        }
        protected final double getValue(IloNumVar var) throws IloException {
            return getCppImpl().getValue(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double[] getValues(IloNumVar[] var) throws IloException {
            return getValues(var, 0, var.length);
        }
        protected final double[] getValues(IloNumVar[] var, int start, int num)   
                                            throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            // The native overload is chosen by the kind of array, so integer variable arrays go
            // through the int-var conversion.
            if(IloConcertUtils.isIntVarArray(var)) 
                getCppImpl().getValues(vals, IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, start, num));
            else
                getCppImpl().getValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected final double getSlack(IloRange rng) throws IloException {
            // A single range goes through the array path as a one-element array, and the result is
            // element 0.
            IloRange[] tmp = {rng};
            return getSlacks(tmp, 0, 1)[0];
        }
        protected final double[] getSlacks(IloRange[] rng) throws IloException {
            return getSlacks(rng, 0, rng.length);
        }
        protected final double[] getSlacks(IloRange[] rng, int start, int num) 
                                    throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            getCppImpl().getSlacks(vals, IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected final double getValue(IloNumExpr expr) throws IloException {
            return getCppImpl().getValue(new ilog.concert.cppimpl.IloNumExpr(IloConcertUtils.ToCppIloNumExpr(expr)));
        }
        protected final double getObjCoef(IloNumVar var) throws IloException {
            return getCppImpl().getObjCoef(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final double[] getObjCoefs(IloNumVar[] vars) throws IloException {
            return getObjCoefs(vars, 0, vars.length);
        }
        protected final double[] getObjCoefs(IloNumVar[] var, int start, int num)   
                                            throws IloException {
            IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
            if(IloConcertUtils.isIntVarArray(var)) 
                getCppImpl().getObjCoefs(vals, IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, start, num));
            else
                getCppImpl().getObjCoefs(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
            double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
            vals.end();
            return ret;
        }
        protected  final double getDownPseudoCost(IloNumVar var)
            throws IloException {
            return getCppImpl().getDownPseudoCost(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected  final double getUpPseudoCost(IloNumVar var)
            throws IloException {
            return getCppImpl().getUpPseudoCost(IloConcertUtils.ToCppIloNumVar(var));
        }
        protected final IntegerFeasibilityStatus getFeasibility(IloNumVar var) throws IloException{
            return IloCplex.ToWrIntegerFeasibility(getCppImpl().getFeasibility(IloConcertUtils.ToCppIloNumVar(var)));
        }    
        protected final IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] var) throws IloException {
            return getFeasibilities(var, 0, var.length);
        }
        protected final IntegerFeasibilityStatus[] getFeasibilities(IloNumVar[] var, int start, int num)   
                                                                    throws IloException {
            IloCplex__GoalI__IntegerFeasibilityArray vals = new IloCplex__GoalI__IntegerFeasibilityArray(getEnvImpl(), 0);
            if(IloConcertUtils.isIntVarArray(var))
                getCppImpl().getFeasibilities(vals, IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, start, num));
            else
                getCppImpl().getFeasibilities(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
            return IloCplex.ToWrIntegerFeasibilityArray(vals);
        }
        
        protected final IntegerFeasibilityStatus getSOSFeasibility(IloSOS1 sos)
                            throws IloException {
            return IloCplex.ToWrIntegerFeasibility(getCppImpl().getFeasibility
                               (IloConcertUtils.ToCppIloSOS1(sos)));
        }    
        protected final IntegerFeasibilityStatus getSOSFeasibility(IloSOS2 sos)
                            throws IloException {
            return IloCplex.ToWrIntegerFeasibility(getCppImpl().getFeasibility
                                (IloConcertUtils.ToCppIloSOS2(sos)));
        }    
        protected final NodeId getNodeId() throws IloException {
            throw new UnsupportedOperationException("not implemented");
        }
        protected final int getNbranches() throws IloException {
            return getCppImpl().getNbranches();
        }
        protected final BranchType getBranchType() throws IloException {
            return IloCplex.ToWrBranchType(getCppImpl().getBranchType().mySwigValue());
        }
        protected double[] getBranches(IloNumVar[][] vars
                                      , double[][] bounds
                                      , BranchDirection[][] dirs) 
                                    throws IloException {
            // Each of vars, bounds and dirs must have at least getNbranches() rows, and each row
            // is replaced. With 2 branches, rows 0 and 1 are filled and the result holds 2 values
            // from getBranch. The native temporaries are freed on every iteration, after their
            // contents are copied.
            final int nBranches = getNbranches();
            final double[] res = new double[nBranches];
            for(int i = 0; i < nBranches; ++i) {
                IloNumVarArray varsc = new IloNumVarArray(getEnvImpl(), 0);
                IloNumArray boundsc = new IloNumArray(getEnvImpl(), 0);
                IloCplex__BranchDirectionArray dirsc = new IloCplex__BranchDirectionArray(getEnvImpl(), 0);
                double val = getCppImpl().getBranch(varsc, boundsc, dirsc, i);
                vars[i] = IloConcertUtils.ToWrIloNumVarArray(varsc);
                bounds[i] = IloConcertUtils.ToWrIloNumArray(boundsc);
                dirs[i] = IloCplex.ToWrBranchDirectionArray(dirsc);
                res[i] = val;
                varsc.end();
                boundsc.end();
                dirsc.end();
            }
            return res;
        }
        protected double[] getBranches(IloRange[][] cuts) 
                                    throws IloException {
            throw new RuntimeException("internal, not implemented");
        }
    }
    
    public final Goal and(Goal goal1, Goal goal2) {
        IloCplex__Goal cppGoal = IloCplex__GoalI
                     .AndGoal(goal1.getCppHandle(this), goal2.getCppHandle(this));
        return new PredefinedGoal(this, cppGoal);
    }
    public final Goal and(Goal goal1, Goal goal2, Goal goal3) {
        // Nesting is to the left: and(a,b,c) is and(and(a,b),c). Each intermediate is a registered
        // PredefinedGoal, so four goals produce three registered goals.
        return and(and(goal1,goal2), goal3);
    }
    public final Goal and(Goal goal1, Goal goal2, Goal goal3, Goal goal4) {
        return and(and(and(goal1,goal2), goal3), goal4);
    }
    public final Goal and(Goal goal1, Goal goal2, Goal goal3, Goal goal4, Goal goal5) {
        return and(and(and(and(goal1, goal2), goal3), goal4), goal5);
    }
    public final Goal and(Goal goal1, Goal goal2, Goal goal3, Goal goal4, Goal goal5, Goal goal6) {
        return and(and(and(and(and(goal1, goal2), goal3), goal4), goal5), goal6);
    }
    
    public final Goal or(Goal goal1, Goal goal2) {
        IloCplex__Goal cppGoal = IloCplex__GoalI
                     .OrGoal(goal1.getCppHandle(this), goal2.getCppHandle(this));
        return new PredefinedGoal(this, cppGoal);
    }
    public final Goal or(Goal goal1, Goal goal2, Goal goal3) {
        // Nesting is to the right: or(a,b,c) is or(a, or(b,c)), which keeps the alternatives in
        // the order a, b, c.
        return or(goal1, or(goal2, goal3));
    }
    public final Goal or(Goal goal1, Goal goal2, Goal goal3, Goal goal4) {
        return or(goal1, or(goal2, goal3, goal4));
    }
    public final Goal or(Goal goal1, Goal goal2, Goal goal3, Goal goal4, Goal goal5) {
        return or(goal1, or(goal2, goal3, goal4, goal5));
    }
    public final Goal or(Goal goal1, Goal goal2, Goal goal3, Goal goal4, Goal goal5, Goal goal6) {
        return or(goal1, or(goal2, goal3, goal4, goal5, goal6));
    }
    
    public final Goal branchAsCplex() {
        IloCplex__Goal cppGoal = IloCplex__GoalI.BranchAsCplexGoal(getEnvImplNoThrow());
        return new PredefinedGoal(this, cppGoal);
    }
    
    
    public static abstract class NodeEvaluator implements Cloneable {
    
        // Forwards the native evaluator callbacks to the Java evaluator
        private static class NodeEvaluatorWrapperImpl extends NodeEvaluatorWrapper {
            
            NodeEvaluator _javaEvaluator;

            NodeEvaluatorWrapperImpl(NodeEvaluator javaEvaluator) {
                _javaEvaluator = javaEvaluator;
            }
                    
            public double evaluate() {
                return _javaEvaluator.callJavaEvaluate();
            }

            public void init() {
                _javaEvaluator.init();
            }

            public boolean subsume(double evalNode, double evalCurrent) {
                return _javaEvaluator.subsume(evalNode, evalCurrent);
            }
            
            /**
             * The copy and its new wrapper are linked both ways, so the copy's getters read its
             * own native state.
             */
            public IloCplex__NodeEvaluatorI duplicateEvaluator() {
                NodeEvaluator dup = _javaEvaluator.makeClone();
                NodeEvaluatorWrapperImpl dupCpp = new NodeEvaluatorWrapperImpl(dup);
                dup._cppImpl = dupCpp;
                return dupCpp;
            }
        };
        
        private NodeEvaluatorWrapperImpl _cppImpl;
        private IloCplex _cplex;
        
        protected NodeEvaluator() {}
        
        /**
         * The IloCplex is recorded only on the first call. Later calls return the existing wrapper
         * and keep the first _cplex.
         */
        IloCplex__NodeEvaluatorI getCppImpl(IloCplex cplex) {
            if (_cppImpl == null) {
                _cplex = cplex;
                _cppImpl = new NodeEvaluatorWrapperImpl(this);
            }
            return _cppImpl;
        }
        
        /**
         * An exception from evaluate is handed to exceptionInCallback, and -1 is returned as the
         * node's value.
         */
        private double callJavaEvaluate() {
            try {
                return evaluate();
            }
            catch(Exception ex) {
                _cplex.exceptionInCallback(ex);
                return -1;
            }
        }        
        
        final NodeEvaluator makeClone() {
            try {
                NodeEvaluator nEval = (NodeEvaluator) clone();
                // The clone starts without a wrapper so that duplicateEvaluator can attach a new
                // one. _cplex is still shared. Returns null if cloning throws.
                nEval._cppImpl = null;
                return nEval;
            } catch (Throwable th) {
                return null;
            }
        }
        
        protected abstract double evaluate() throws IloException ;
        
        protected boolean subsume(double evalNode, double evalCurrent) {
            // Returns true only when evalCurrent is strictly greater. With evalNode 3.0 and
            // evalCurrent 5.0 it returns true, and equal values give false.
            return evalCurrent > evalNode;
        }

        protected void init() {
        }

        protected final NodeId getNodeId() throws IloException {
            throw new RuntimeException("not implemented");
        }

        /**
         * These getters require the wrapper to exist, which is set up when the evaluator is passed
         * to apply.
         */
        protected final double getObjValue() throws IloException {
            return _cppImpl.getObjValue();
        }

        protected final double getEstimatedObjValue() throws IloException {
            return _cppImpl.getEstimatedObjValue();
        }

        protected final int getDepth() throws IloException {
            return (int)_cppImpl.getDepth();
        }

        protected final double getInfeasibilitySum() throws IloException {
            return _cppImpl.getInfeasibilitySum();
        }

        protected final int getNinfeasibilities() throws IloException {
            return _cppImpl.getNinfeasibilities();
        }

        protected final IloNumVar getBranchVar() throws IloException {
            return _cppImpl.getBranchVar();
        }

        protected final int getLeftDepth() {
            throw new UnsupportedOperationException("not implemented");
        }

        protected final int getRightDepth() {
            throw new UnsupportedOperationException("not implemented");
        }

    }
        
    public final Goal apply(Goal goal, NodeEvaluator evaluator) {
        IloCplex__Goal goalc = goal.getCppHandle(this);
        // The result is registered as a predefined goal, so its native handle is freed by
        // deleteGoals.
        IloCplex__NodeEvaluator evaluatorc = new IloCplex__NodeEvaluator(evaluator.getCppImpl(this));
        return new PredefinedGoal(this, 
               ilog.cplex.cppimpl.IloCplex.Apply(getCplexImpl(), goalc, evaluatorc));
    }
    
    public static abstract class SearchLimit implements Cloneable {
        
        /**
         * A shallow copy via clone. Returns null if cloning throws.
         */
        final SearchLimit makeClone() {
            try {
                SearchLimit limit = (SearchLimit) clone();
                return limit;
            } catch (Throwable th) {
                return null;
            }
        }

        public abstract boolean check() ;
        
        public void init() {
        }

        public final int getDepth() {
            throw new RuntimeException("not implemented");
        }

        public final int getLeftDepth() {
            throw new RuntimeException("not implemented");
        }

        public final int getRightDepth() {
            throw new RuntimeException("not implemented");
        }

    }
        
    public final Goal limitSearch(Goal goal, SearchLimit limit) {
        throw new RuntimeException("not implemented");
    }
        
    public final boolean solve(Goal goal) throws IloException {
        boolean ok = false;
        try {
            getExtractedCplexImpl().solve(goal.getCppHandle(this));
        } catch (CallbackRethrowException e) {
            // A CallbackRethrowException escaping the native solve is unwrapped here, so the
            // caller sees the original exception type instead of the wrapper.
            e.rethrowException(); 
        }
        return ok;
    }
    private void deleteGoals() {
        if(_goalsToDelete == null)
            return;
        // Every registered goal's native handle is freed, and then the collection is cleared, so a
        // second call does nothing. A null collection means nothing was ever registered.
        for(Iterator it = _goalsToDelete.iterator(); it.hasNext(); ) {
            Goal g = (Goal) it.next();
            g.deleteCppImpl();
        }
        _goalsToDelete.clear();
    }
}
