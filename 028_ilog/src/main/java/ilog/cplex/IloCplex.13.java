package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloForAllRange;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarBound;
import ilog.concert.IloRange;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloForAllRangeArray;
import ilog.concert.cppimpl.IloNumArray;
import ilog.cplex.cppimpl.GoalWrapper;
import ilog.cplex.cppimpl.IloBound;
import ilog.cplex.cppimpl.IloCplex__BasisStatusArray;
import ilog.cplex.cppimpl.IloCplex__BranchCallbackI;
import ilog.cplex.cppimpl.IloCplex__BranchDirectionArray;
import ilog.cplex.cppimpl.IloCplex__ConflictStatusArray;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.IloCplex__Goal;
import ilog.cplex.cppimpl.IloCplex__GoalI;
import ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.IloCplex__IISStatusArray;
import ilog.cplex.cppimpl.IloCplex__ParameterSet;
import ilog.opl_core.cppimpl.IloOplCoreUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class IloCplex
    extends IloModelerAdvImpl
    implements IloMPModeler,
               IloModelerAdv {
    private ilog.cplex.cppimpl.IloCplex _cplexImpl;
    /**
     * Equality compares only _stat. Instances created by ToWrBasisStatusArray therefore equal the
     * constants below even though they are different objects.
     */
    public static class BasisStatus {
        int _stat;
        BasisStatus(int stat) {_stat = stat;}
        
        public final static BasisStatus NotABasicStatus = new BasisStatus(-1);
        public final static BasisStatus AtLower = new BasisStatus(0);
        public final static BasisStatus Basic = new BasisStatus(1);
        public final static BasisStatus AtUpper = new BasisStatus(2);
        public final static BasisStatus FreeOrSuperbasic = new BasisStatus(3);
        
        /**
         * Any code outside 0 to 3, including -1, prints as NotABasicStatus.
         */
        public String toString() {
            switch(_stat) {
                case 0: return "AtLower";
                case 1: return "Basic";
                case 2: return "AtUpper";
                case 3: return "FreeOrSuperbasic";
                default: return "NotABasicStatus";
            }
        }
        
        public boolean equals(Object obj) {
            if(!(obj instanceof BasisStatus))
                return false;
            BasisStatus stat = (BasisStatus)obj;
            return stat._stat == _stat;
        }
    }
    
    /**
     * Equality is decided by operator_eq on the cppimpl node ids, where a nonzero result means
     * equal.
     */
    public static class NodeId {
        ilog.cplex.cppimpl.NodeId _cppNodeId;
        
        NodeId(ilog.cplex.cppimpl.NodeId cppNodeId){
            _cppNodeId = cppNodeId;
        }
        
        public boolean equals(Object obj) {           
            if(obj instanceof NodeId)
                return _cppNodeId.operator_eq(((NodeId)obj)._cppNodeId) != 0;
            else
                return false;
        }
        
        public String toString()
        {
            return "Node" + _cppNodeId.getId();
        }
    }
    
    public static class BranchType {
        IloCplex__BranchCallbackI.BranchType _type;
        
        BranchType(IloCplex__BranchCallbackI.BranchType type) {_type = type;}
        
        /**
         * Compares the mySwigValue codes, not the wrapper objects.
         */
        public boolean equals(Object obj) {           
            if(obj instanceof BranchType)
                return _type.mySwigValue() == ((BranchType)obj)._type.mySwigValue();
            else
                return false;
        }
        
        public final static BranchType BranchOnVariable = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnVariable);
        public final static BranchType BranchOnAny = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnAny);
        public final static BranchType BranchOnSOS1 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS1);
        public final static BranchType BranchOnSOS2 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS2);
        
        public String toString()
        {
            return _type.toString();
        }
    }    
    
    /**
     * Raised by getEnvImpl once the environment is gone.
     */
    public static class CplexEndedException extends IloException {
        CplexEndedException() {super("illegal method invocation after IloCplex.end()");}
    } 
    /**
     * Created lazily on the first registration. It stays null if no goal is ever built through
     * this object.
     */
    private Collection _goalsToDelete;
    
    private void registerGoalToDelete(Goal goal) {
        if(_goalsToDelete == null)
            _goalsToDelete = new ArrayList();
        _goalsToDelete.add(goal);
    }
    
    
    // GOAL generation
    
    public final Goal failGoal() {
        // Uses getEnvImplNoThrow rather than getEnvImpl, so this does not raise
        // CplexEndedException.
        return new PredefinedGoal(this, IloCplex__GoalI.FailGoal(getEnvImplNoThrow()));
    }
    
    public final Goal constraintGoal(IloConstraint ct) throws IloException {
        // The goal is built from what reflects returns, not from ct. The xxGoal helpers below end
        // their temporary constraint right after this call.
        IloConstraint copy = IloCplex__Goal.reflects((ilog.concert.cppimpl.IloConstraint)ct);
        return new PredefinedGoal(this, 
                                  new IloCplex__Goal(IloConcertUtils.ToCppIloConstraint(copy)));
    }
    
    public final Goal constraintGoal(IloConstraint[] cut) throws IloException {
        // Each element passes through reflects, and the resulting array is handed over whole, from
        // 0 to length. An empty cut gives an empty constraint array.
        IloConstraint[] myCt = new IloConstraint[cut.length];
        for(int i = 0 ; i < cut.length ; ++i)
            myCt[i] = IloCplex__Goal.reflects((ilog.concert.cppimpl.IloConstraint)cut[i]);
        IloCplex__Goal cppH = new IloCplex__Goal(IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), myCt, 0, myCt.length));
        return new PredefinedGoal(this, cppH);
    }

    public  final Goal globalCutGoal(IloConstraint cut) throws IloException {
        IloConstraint copy = IloCplex__Goal.reflects((ilog.concert.cppimpl.IloConstraint)cut);
        return new PredefinedGoal(this, IloCplex__GoalI.GlobalCutGoal(IloConcertUtils.ToCppIloConstraint(copy)));
    }
    
    public final Goal globalCutGoal(IloConstraint[] cut) throws IloException {
        IloConstraint[] myCt = new IloConstraint[cut.length];
        for(int i = 0 ; i < cut.length ; ++i)
            myCt[i] = IloCplex__Goal.reflects((ilog.concert.cppimpl.IloConstraint)cut[i]);
        return new PredefinedGoal(this, IloCplex__GoalI.GlobalCutGoal(IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), myCt, 0, myCt.length)));
    }
    
    public final Goal solutionGoal(IloNumVar[] vars, double[] vals) throws IloException {
        return new PredefinedGoal(this, IloCplex__GoalI.SolutionGoal(
            IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars),
            IloConcertUtils.ToCppIloNumArray(getEnvImpl(), vals)));
    }
    
    public Goal   eqGoal(IloNumExpr expr, double rhs) throws IloException {
        // ct only exists to build the goal and is ended once constraintGoal returns. The same
        // pattern applies to every eq, ge and le goal helper.
        IloConstraint ct = eq(expr, rhs);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   eqGoal(IloNumExpr expr1, IloNumExpr expr2) throws IloException {
        IloConstraint ct = eq(expr1, expr2);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   eqGoal(double lhs, IloNumExpr expr) throws IloException {
        IloConstraint ct = eq(lhs, expr);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   geGoal(IloNumExpr expr, double rhs) throws IloException {
        IloConstraint ct = ge(expr, rhs);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   geGoal(IloNumExpr expr1, IloNumExpr expr2) throws IloException {
        IloConstraint ct = ge(expr1, expr2);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   geGoal(double lhs, IloNumExpr expr) throws IloException {
        IloConstraint ct = ge(lhs, expr);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   leGoal(IloNumExpr expr, double rhs) throws IloException {
        IloConstraint ct = le(expr, rhs);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   leGoal(IloNumExpr expr1, IloNumExpr expr2) throws IloException {
        IloConstraint ct = le(expr1, expr2);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    public Goal   leGoal(double lhs, IloNumExpr expr) throws IloException {
        IloConstraint ct = le(lhs, expr);
        Goal goal = constraintGoal(ct);
        ((ilog.concert.cppimpl.IloConstraint)ct).end();
        return goal;
    }
    
    static class CppGoal extends GoalWrapper {
        private final Goal _owner;
        /**
         * Every wrapper registers its owning goal with the IloCplex. This keeps the Java goal
         * referenced for as long as that IloCplex holds it.
         */
        CppGoal(IloCplex cplex, Goal owner) {
            _owner = owner;
            // Uses the no-throw accessor, so building a wrapper does not raise CplexEndedException
            // itself.
            setEnv(cplex.getEnvImplNoThrow());
            cplex.registerGoalToDelete(_owner);
        }
        /**
         * Clones the Java goal and returns the clone's handle for the same IloCplex as the
         * original.
         */
        public IloCplex__Goal duplicateGoal() {
            Goal clone = (Goal)_owner.clone();
            return clone.getCppHandle(_owner._cplex);
        }
        
        /**
         * A null result from the Java goal maps to a handle holding a null goal, not to a null
         * handle.
         */
        public IloCplex__Goal execute() {
            try { 
                Goal res = _owner.execute(_owner._cplex);
                IloCplex__Goal resCpp = res == null ? 
                      new IloCplex__Goal((IloCplex__GoalI)null) 
                        : res.getCppHandle(_owner._cplex);
                return resCpp;
            }
            catch (Exception  ex) {
                // exceptionInCallback never returns normally, so the return below it only
                // satisfies the compiler.
                _owner._cplex.exceptionInCallback(ex);
            }
            return new IloCplex__Goal((IloCplex__GoalI)null);
        }
    }
    
    /**
     * Wraps a handle that already exists. getCppHandle returns it directly and the execute below
     * is not expected to run, so it throws if called.
     */
    private static class PredefinedGoal extends Goal {
        PredefinedGoal(IloCplex cplex, IloCplex__Goal goalHandleImpl) 
            { 
                _goalHandle = goalHandleImpl; 
                cplex.registerGoalToDelete(this);
            }
        IloCplex__Goal getCppHandle(IloCplex cplex) 
            { return _goalHandle; }  
        public Goal execute(IloCplex cplex) throws IloException
        {
            throw new RuntimeException("never called");
        }
    }
    
    
    public ilog.cplex.cppimpl.IloCplex getCplexImpl() {return _cplexImpl;}
    
    /**
     * A null environment in the superclass means end() has been called. Every method that goes
     * through this accessor then fails with CplexEndedException instead of using a null
     * environment.
     */
    public IloEnv getEnvImpl() throws IloException {
        if(super.getEnvImpl() == null)
            throw new CplexEndedException();
        return super.getEnvImpl();
    }
    /**
     * Extracts only when the model is not yet extracted, so repeated queries reuse the extraction.
     */
    private void extract() {
        if(!_cplexImpl.isExtracted(getModelImpl())) 
            _cplexImpl.extract(getModelImpl());
    }
    
    private ilog.cplex.cppimpl.IloCplex getExtractedCplexImpl() {
        extract();
        return _cplexImpl;
    }
    
    
    /**
     * The Java status array always has the same length as the source array, even when that length
     * is zero. Each element is rebuilt from its mySwigValue code.
     */
    private static IIS.Status[] ToWrIISStatusArray(IloCplex__IISStatusArray vi){
        IIS.Status[] vo = new IIS.Status[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= new IIS.Status(vi.operator_get_IISStatusArray (i).mySwigValue());
        }
        return vo;
    }
    
    
    private static IntegerFeasibilityStatus[] ToWrIntegerFeasibilityArray(IloCplex__ControlCallbackI__IntegerFeasibilityArray vi){
        IntegerFeasibilityStatus[] vo = new IntegerFeasibilityStatus[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= ToWrIntegerFeasibility(vi.operator_get_IntegerFeasibility (i));
        }
        return vo;
    }
    
    private static BranchDirection[] ToWrBranchDirectionArray(IloCplex__BranchDirectionArray vi){
        BranchDirection[] vo = new BranchDirection[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= ToWrBranchDirection(vi.operator_get_BranchDirectionArray(i));
        }
        return vo;
    }
    
    private static BranchDirection ToWrBranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection vi){
        return BranchDirection.getDirection(vi.mySwigValue());
    }
    
    private static IntegerFeasibilityStatus ToWrIntegerFeasibility(IloCplex__ControlCallbackI.IntegerFeasibility vi){
        return IntegerFeasibilityStatus.getStatus(vi.mySwigValue());
    }
    
    private static IntegerFeasibilityStatus ToWrIntegerFeasibility(IloCplex__GoalI.IntegerFeasibility vi){
        return IntegerFeasibilityStatus.getStatus(vi.mySwigValue());
    }
    
    private static IntegerFeasibilityStatus[] ToWrIntegerFeasibilityArray(IloCplex__GoalI__IntegerFeasibilityArray vi){
        IntegerFeasibilityStatus[] vo = new IntegerFeasibilityStatus[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= ToWrIntegerFeasibility(vi.operator_get_IntegerFeasibility(i));
        }
        return vo;
    }
    private static BasisStatus[] ToWrBasisStatusArray(IloCplex__BasisStatusArray vi){
        BasisStatus[] vo = new BasisStatus[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= new BasisStatus(vi.operator_get_BasisStatusArray (i).mySwigValue());
        }
        return vo;
    }
    private static ConflictStatus[] ToWrConflictStatusArray(IloCplex__ConflictStatusArray vi){
        ConflictStatus[] vo = new ConflictStatus[vi.getSize()];
        for (int i=0; i<vi.getSize(); ++i) {
            vo[i]= new ConflictStatus(vi.operator_get_ConflictStatusArray (i).mySwigValue());
        }
        return vo;
    }
    private static ilog.cplex.cppimpl.IloCplex.BranchDirection ToCppBranchDirection(BranchDirection vi){
        return vi._dir;
    }
    /**
     * Copies vi[start] to vi[start+num-1] into a new empty array. Example: start=2, num=3 copies
     * indexes 2, 3 and 4. start+num beyond vi.length throws ArrayIndexOutOfBoundsException.
     */
    private static IloCplex__BranchDirectionArray ToCppBranchDirectionArray(IloEnv env, BranchDirection[] vi, int start, int num){
        IloCplex__BranchDirectionArray vo= new IloCplex__BranchDirectionArray(env, 0);
        for(int i = start ; i < start + num ; ++i) {
            vo.add_BranchDirectionArray
                (ToCppBranchDirection(vi[i]));
        }
        return vo;
    }
    private static ilog.cplex.cppimpl.IloCplex.BasisStatus ToCppBasisStatus(BasisStatus vi){
        return ilog.cplex.cppimpl.IloCplex.BasisStatus.swigToEnum(vi._stat);
    }
    /**
     * Matches v against the four cppimpl branch types. Any other value throws a RuntimeException
     * rather than returning null.
     */
    private static BranchType ToWrBranchType(int v) {
        if(v == IloCplex__BranchCallbackI.BranchType.BranchOnAny.mySwigValue())
            return BranchType.BranchOnAny;
        if(v == IloCplex__BranchCallbackI.BranchType.BranchOnSOS1.mySwigValue())
            return BranchType.BranchOnSOS1;
        if(v == IloCplex__BranchCallbackI.BranchType.BranchOnSOS2.mySwigValue())
            return BranchType.BranchOnSOS2;
        if(v == IloCplex__BranchCallbackI.BranchType.BranchOnVariable.mySwigValue())
            return BranchType.BranchOnVariable;
        throw new RuntimeException("unknown BranchType");
    }
    /**
     * Same window rule as ToCppBranchDirectionArray. Each _stat code is turned back into the
     * cppimpl enum through swigToEnum.
     */
    private static IloCplex__BasisStatusArray ToCppBasisStatusArray(IloEnv env, BasisStatus[] vi, int start, int num){
        IloCplex__BasisStatusArray vo= new IloCplex__BasisStatusArray(env, 0);
        for(int i = start ; i < start + num ; ++i) {
            vo.add_BasisStatusArray
                (ToCppBasisStatus(vi[i]));
        }
        return vo;
    }
    
    private static NodeId ToWrNodeId( ilog.cplex.cppimpl.NodeId vi){
        return new NodeId(vi);
    }
    
    private static ilog.cplex.cppimpl.NodeId ToCppNodeId(NodeId vi){
        return vi._cppNodeId;
    }
    
    public static ParameterSet ToWrParameterSet( IloCplex__ParameterSet vi){
        return new ParameterSet(vi);
    }
    
    public static IloCplex__ParameterSet ToCppParameterSet(ParameterSet vi){
        return vi._cppParameterSet;
    }

    
    
    /**
     * Carries an exception out of a goal callback. rethrowException restores its type.
     * IloException and RuntimeException are rethrown unchanged, and anything else becomes an
     * IloException whose message starts with "NON_CONCERT: ".
     */
    static class CallbackRethrowException extends RuntimeException {
        final private Exception _exception;
        CallbackRethrowException(Exception e) {_exception=e;}
        void rethrowException() throws IloException {
            if(_exception instanceof IloException)
                throw (IloException)_exception;
            if(_exception instanceof RuntimeException) 
                throw (RuntimeException)_exception;
            throw new IloException("NON_CONCERT: "+_exception.toString());
        }
    }

    /**
     * Always throws. Wrapping the exception in an unchecked CallbackRethrowException lets a
     * failure inside Goal.execute leave CppGoal.execute, which declares no checked exceptions.
     */
    private void exceptionInCallback(Exception ex) {
        throw new CallbackRethrowException(ex);
    }
    
    public double getSlack(IloForAllRange range){
        return _cplexImpl.getSlack (IloConcertUtils.ToCppIloForAllRange(range));
    }
    public double getDual(IloForAllRange v){
        return _cplexImpl.getDual (IloConcertUtils.ToCppIloForAllRange(v));
    }
    public double getLB(IloForAllRange v){
        return _cplexImpl.getLB (IloConcertUtils.ToCppIloForAllRange(v));
    }
    public double getUB(IloForAllRange v){
        return _cplexImpl.getUB (IloConcertUtils.ToCppIloForAllRange(v));
    }
    public double getAX(IloForAllRange v){
        return _cplexImpl.getAX (IloConcertUtils.ToCppIloForAllRange(v));
    }
    /**
     * vals is sized to rngs.length and ended once its contents are copied into a Java array. The
     * returned array does not depend on it.
     */
    public double[] getAX( IloForAllRange[] rngs) throws IloException{
        IloNumArray vals= new IloNumArray(getEnvImpl(), rngs.length);
        IloForAllRangeArray cppRngs = IloOplCoreUtils.ToCppIloForAllRangeArray(getEnvImpl(), rngs, 0, rngs.length);
        _cplexImpl.getAX (vals, cppRngs);
        double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
        vals.end();
        return ret;
    }
    
    /**
     * Returns the lower bound of var as an IloBound of type Lower. upperBound is the same with
     * Upper.
     */
    public IloNumVarBound lowerBound(IloNumVar var) {
        IloBound cppB = new IloBound(IloConcertUtils.ToCppIloNumVar(var), IloBound.Type_cpp.Lower);
        return cppB;
    }
    
    public IloNumVarBound upperBound(IloNumVar var) {
        IloBound cppB = new IloBound(IloConcertUtils.ToCppIloNumVar(var), IloBound.Type_cpp.Upper);
        return cppB;
    }
    
    //----------------------------------------------------------- Refiner
    
    public static class ConflictStatus implements Serializable {
        private final int _stat;
        ConflictStatus(int stat) {_stat = stat;}
        
        public final static ConflictStatus Excluded = new ConflictStatus(ilog.cplex.cppimpl.IloCplex.ConflictStatus.ConflictExcluded.mySwigValue());
        public final static ConflictStatus PossibleMember = new ConflictStatus(ilog.cplex.cppimpl.IloCplex.ConflictStatus.ConflictPossibleMember.mySwigValue());
        public final static ConflictStatus Member = new ConflictStatus(ilog.cplex.cppimpl.IloCplex.ConflictStatus.ConflictMember.mySwigValue());
        
        public String toString() {
            if(_stat == PossibleMember._stat)
                return "PossibleMember";
            if(_stat == Member._stat)
                return "Member";
            return "Excluded";
        }

        /**
         * Compares codes, so arrays from getConflict can be tested against the constants with
         * equals.
         */
        public boolean equals(Object obj) {
            if(obj instanceof ConflictStatus)
                return _stat == ((ConflictStatus)obj)._stat;
            else
                return false;
        }        
    }
    
    public boolean refineConflict(IloConstraint[] cons, double[] prefs) throws IloException {
        return refineConflict(cons, prefs, 0, cons.length);
    }
    
    /**
     * prefs is read over the same start and num window as cts, so prefs[i] goes with cts[i]. Both
     * arrays must cover start+num elements.
     */
    public boolean refineConflict(IloConstraint[] cts, double[] prefs, int start, int num) throws IloException {
        IloConstraintArray cppCts = IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(),cts,start,num);
        IloNumArray cppPrefs = IloConcertUtils.ToCppIloNumArray(getEnvImpl(),prefs,start,num);
        return  getCplexImpl().refineConflict(cppCts, cppPrefs);
    }
    
    public ConflictStatus[] getConflict( IloConstraint[] cts) throws IloException {
        return getConflict(cts,0,cts.length);
    }
    
    /**
     * Wraps the single constraint in a one-element array and returns element 0 of the result.
     */
    public ConflictStatus getConflict( IloConstraint ct) throws IloException {
        IloConstraint[] c = {ct};
        return getConflict(c,0,1)[0];
    }
    
    /**
     * Extracts the model first, then converts cts[start] to cts[start+num-1]. Example: start=1,
     * num=2 asks about cts[1] and cts[2].
     */
    public ConflictStatus[] getConflict( IloConstraint[] cts, int start, int num) throws IloException {
        IloCplex__ConflictStatusArray vo = getExtractedCplexImpl().getConflict
            (IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(),cts,start,num));
        return ToWrConflictStatusArray(vo);
    }
    
    //----------------------------------------------------------- Refiner
    public IloConstraint and(IloRange[] cts) throws IloException {
        // Uses the whole array, from 0 to cts.length, and passes null as the last argument.
        return and(cts, 0, cts.length, null);
    }
    
    /**
     * Starts from an empty array that getForAllRanges fills, then converts it to Java.
     */
    public IloForAllRange[] getForAllRanges(IloConstraint forAllCt) throws IloException {
        IloForAllRangeArray v = new IloForAllRangeArray(getEnvImpl(), 0);
        _cplexImpl.getForAllRanges(v, IloConcertUtils.ToCppIloConstraint(forAllCt));
        return IloOplCoreUtils.ToWrIloForAllRangeArray(v);          
    }
    
    public static void  registerLicense ( 
       String ilm_CPLEX_license,
       int ilm_CPLEX_license_signature) throws IloException {
    }
    
    /**
     * Integer codes 0 to 5, in this order.
     */
    public static class Relaxation {
        public final static int MinSum = 0;
        public final static int OptSum = 1;
        public final static int MinInf = 2;
        public final static int OptInf = 3;
        public final static int MinQuad = 4;
        public final static int OptQuad = 5;
    }
    
}
