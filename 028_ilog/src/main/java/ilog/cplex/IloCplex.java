package ilog.cplex;

import ilog.concert.IloAddable;
import ilog.concert.IloColumn;
import ilog.concert.IloColumnArray;
import ilog.concert.IloConstraint;
import ilog.concert.IloConversion;
import ilog.concert.IloException;
import ilog.concert.IloForAllRange;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModel;
import ilog.concert.IloModelImpl;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;
import ilog.concert.IloObjective;
import ilog.concert.IloObjectiveSense;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSemiContVar;
import ilog.concert.cppimpl.JavaToCppOutputStreamAdapter;
import ilog.concert.cppimpl.concert_wrap;
import java.util.ArrayList;
import java.util.Iterator;
import ilog.concert.IloCopyable;
import ilog.concert.IloSOS2;
import ilog.concert.cppimpl.IloAddValueToObj;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloExtractable;
import ilog.concert.cppimpl.IloModel_Iterator;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloForAllRangeArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.cplex.cppimpl.IloCplex__BasisStatusArray;
import ilog.opl_core.cppimpl.IloOplCoreUtils;
import ilog.concert.cppimpl.IloIntVarArray;
import ilog.cplex.cppimpl.IloCplex__IISStatusArray;
import ilog.concert.cppimpl.CppStreamOutputStream;
import ilog.concert.cppimpl.IloEnv;
import ilog.cplex.cppimpl.IloCplex__BranchDirectionArray;
import ilog.cplex.cppimpl.IloCplex__Callback;
import ilog.cplex.cppimpl.IloCplex__CallbackI;
import ilog.opl_core.cppimpl.IloStringArray;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import ilog.cplex.cppimpl.BarrierCallbackWrapper;
import ilog.cplex.cppimpl.ContinuousCallbackWrapper;
import ilog.cplex.cppimpl.CrossoverCallbackWrapper;
import ilog.cplex.cppimpl.IncumbentCallbackWrapper;
import ilog.cplex.cppimpl.MIPCallbackWrapper;
import ilog.cplex.cppimpl.MIPInfoCallbackWrapper;
import ilog.cplex.cppimpl.NetworkCallbackWrapper;
import ilog.cplex.cppimpl.PresolveCallbackWrapper;
import ilog.cplex.cppimpl.SWIGTYPE_p_NodeData;
import ilog.cplex.cppimpl.SimplexCallbackWrapper;
import ilog.cplex.cppimpl.SolveCallbackWrapper;
import ilog.cplex.cppimpl.DisjunctiveCutCallbackWrapper;
import ilog.cplex.cppimpl.DisjunctiveCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.FlowMIRCutCallbackWrapper;
import ilog.cplex.cppimpl.FlowMIRCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.FractionalCutCallbackWrapper;
import ilog.cplex.cppimpl.FractionalCutInfoCallbackWrapper;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI;
import ilog.cplex.cppimpl.IloCplex__ControlCallbackI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.LazyConstraintCallbackWrapper;
import ilog.cplex.cppimpl.ProbingCallbackWrapper;
import ilog.cplex.cppimpl.ProbingInfoCallbackWrapper;
import ilog.cplex.cppimpl.UserCutCallbackWrapper;
import ilog.concert.IloLinearNumExpr;
import ilog.cplex.cppimpl.BranchCallbackWrapper;
import ilog.cplex.cppimpl.HeuristicCallbackWrapper;
import ilog.cplex.cppimpl.IloCplex__BranchCallbackI;
import ilog.cplex.cppimpl.NodeCallbackWrapper;
import java.util.Collection;
import ilog.cplex.cppimpl.GoalWrapper;
import ilog.cplex.cppimpl.IloCplex__Goal;
import ilog.cplex.cppimpl.IloCplex__GoalI;
import ilog.cplex.cppimpl.IloCplex__GoalI__IntegerFeasibilityArray;
import ilog.cplex.cppimpl.IloCplex__NodeEvaluator;
import ilog.cplex.cppimpl.IloCplex__NodeEvaluatorI;
import ilog.cplex.cppimpl.NodeEvaluatorWrapper;
import ilog.concert.IloNumVarBound;
import ilog.cplex.cppimpl.IloBound;
import ilog.cplex.cppimpl.IloCplex__ConflictStatusArray;
import ilog.cplex.cppimpl.IloCplex__ParameterSet;
import java.io.Serializable;

/**
 * The <tt>IloCplex</tt> class is the modeling and solving interface to ILOG CPLEX.
 * <p>
 * This reference manual documents how to use ILOG CPLEX within your
 * existing Java application with the Concert Technology library.
 * To use this library you should <tt>import</tt> the appropriate package.
 * <p>
 * For mathematical concepts related to CPLEX, please consult the
 * <i>ILOG CPLEX Getting Started</i> manual.

 * <p>
 * <h4>Packages</h4>
 * <p>
 * The Concert Technology Java API is contained in two packages:
 * <ul>
 * <li><tt> ilog.concert</tt>: contains all classes common to modeling with any linear, integer, or Mixed
 * Integer Programming solver</li>
 * <li><tt> ilog.cplex</tt>: contains the CPLEX-specific APIs</li>
 * </ul>
 *
 */
/** The control and access of CPLEX algorithms. */
/**
 * Sensitivity results come back through caller-supplied arrays rather than return values. Every
 * such method converts the arrays to native copies, calls the native layer, and then copies the
 * results back into the non-null arrays.
 */
/**
 * <code>IloCplex</code> offers methods to solve models and query solution information.
 *
 * <p>An instance of the <code>IloCplex</code> class is
 * internally linked to a native CPLEX object.
 */
public class IloCplex extends IloModelerAdvImpl implements IloMPModeler,IloModelerAdv{



    //
    // ----- Delete mode
    //     



    /**
     * This class is similar to a typesafe enum feature.
     * <p>
     * It creates indexes that represent restoration modes of the basis after
     * removing a range of rows or columns from a linear program.  
     * 
     */
    public static class DeleteMode 
    {
	/**
	 * Leaves the current basis as is.
	 */
	public static final DeleteMode LeaveBasis = new
	    DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.LeaveBasis);
	/**
	 * Resets the basis to the default advanced start basis.
	 */
	public static final DeleteMode FixBasis   = new
	    DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.FixBasis);
	/**
	 * This is the native enum value that setDeleteMode passes to the native object.
	 */
	ilog.cplex.cppimpl.IloCplex.DeleteMode _v;
	/**
	 * The constructor is private, so LeaveBasis and FixBasis are the only instances. Comparing
	 * them with == is therefore enough.
	 */
	private DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode v) { _v = v;}
    }
        
    private ilog.cplex.cppimpl.IloCplex _cplexImpl = null;
    private ArrayList _LPMatrixList = new ArrayList();
    /**
     * LeaveBasis is the default until changed.
     */
    private DeleteMode _deleteMode = DeleteMode.LeaveBasis;

    private JavaToCppOutputStreamAdapter _outputStream;
    private JavaToCppOutputStreamAdapter _warningStream;
    private JavaToCppOutputStreamAdapter _errorStream;

    private static final int CPX_EXPLAIN_AUTO = 0;
    private static final int CPX_EXPLAIN_PROPAGATE = 1;
    private static final int CPX_EXPLAIN_PRESOLVE = 2;
    private static final int CPX_EXPLAIN_IIS = 3;
    private static final int CPX_EXPLAIN_SOLVE = 4;

    /**
     * Creates a matrix, adds it and returns it
     */
    public IloLPMatrix addLPMatrix() throws IloException{
        // A null name creates an unnamed matrix.
        return addLPMatrix(null);
    }

    public void readVMConfig(String file) throws IloException{
        _cplexImpl._readVMConfig(file);
    }
    public boolean hasVMConfig() throws IloException{
        return _cplexImpl.hasVMConfig();
    }
    public void delVMConfig() throws IloException{
        _cplexImpl.delVMConfig();
    }
    public double getMIPRelativeGap(){
        return _cplexImpl.getMIPRelativeGap();
    }

    public void copyVMConfig(String xmlString) throws IloException{
        _cplexImpl._copyVMConfig(xmlString);
    }

    public IloAddable remove(IloAddable object) throws IloException{
        // A null object is ignored, and null is returned without touching the model or the matrix.
        if (object==null) return null;
        // Removing a matrix only detaches it through setMatrix(null). super.remove is never called
        // for it, and the object is returned as given.
        if (object instanceof IloLPMatrix){
            setMatrix(null);
            return object;
        }
        // While a matrix is attached, the object is first removed from the matrix's own model,
        // then from this model. This keeps the two from disagreeing.
        if (hasMatrix())
            getMatrix().getModelImpl().remove(ilog.concert.cppimpl.IloConcertUtils.ToCppIloExtractable(object));
        return super.remove(object);
    }

    /**
     * The modeler is itself the model, so the same object is returned.
     */
    public IloModel getModel() throws IloException{
        return this;
    }

    // setModel on a mpmodeler is not supported.
    public void setModel(IloModel model) throws IloException{
        throw new UnsupportedOperationException();
    }

    // comparisons are expressed as ranges on the difference e1 - e2
    public IloConstraint le(IloNumExpr e1, IloNumExpr e2, String name) throws IloException{
        // For le(x, 5) this yields -infinity <= x - 5 <= 0, which is x <= 5.
        return range(Double.NEGATIVE_INFINITY,diff(e1,e2),0.0,name);
    }
    public IloConstraint ge(IloNumExpr e1, IloNumExpr e2, String name) throws IloException{
        // For ge(x, 5) this yields 0 <= x - 5 <= +infinity, which is x >= 5.
        return range(0.0,diff(e1,e2),Double.POSITIVE_INFINITY,name);
    }
    public IloConstraint eq(IloNumExpr e1, IloNumExpr e2, String name) throws IloException{
        // Both bounds are 0, so e1 - e2 must equal 0 exactly.
        return range(0.0,diff(e1,e2),0.0,name);
    }

    /**
     * Yields every item of _it1, then every item of _it2. Once both are drained, next() throws
     * whatever _it2.next() throws.
     */
    private static class ConcatenateIterator implements java.util.Iterator{
        ConcatenateIterator(Iterator it1, Iterator it2){
            _it1=it1;_it2=it2;
        }
        public Object next(){
            // _it1 is checked on each call, so the order is strict: no _it2 item appears before
            // _it1 is exhausted.
            return (_it1.hasNext() ? _it1.next() : _it2.next());
        }
        public boolean hasNext(){
            return _it1.hasNext() || _it2.hasNext();
        }
        public void remove(){
            throw new UnsupportedOperationException();
        }
        private final Iterator _it1,_it2;
    }
    abstract static class FilterIterator implements Iterator{
        /**
         * Decides which items of the wrapped iterator are visible. Items for which it returns
         * false are skipped by both hasNext() and next().
         */
        protected abstract boolean isIncluded(Object object);
        public FilterIterator(Iterator it){
            _it = it;
        }
        public boolean hasNext(){
            // Returns true at once while an included item is cached, so repeated hasNext() calls
            // never advance the underlying iterator. Otherwise it pulls items until one passes
            // isIncluded and caches it for next().
            if (_lastItem!=null) return true;

            while(_it.hasNext()){
                _lastItem=_it.next();
                if (isIncluded(_lastItem)) return true;
            }
            // needed to know if things really did go off the end.
            _lastItem = null;
            return false;
        }
        public Object next(){
            Object res;
            // Hands out the item cached by hasNext(), then clears the cache so the following call
            // moves on.
            if (_lastItem!=null){
                res = _lastItem;
                _lastItem = null;
            }else{
                // Without a prior hasNext(), excluded items are skipped here. Once the source is
                // exhausted, the underlying next() throws.
                do{
                    res = _it.next();
                }while(!isIncluded(res));
            }
            return res;
        }
        /**
         * Delegates to the underlying iterator, which removes whatever it returned last. After a
         * hasNext() that item is the cached one.
         */
        public void remove(){
            _it.remove();
        }

        /**
         * Holds the item found by hasNext() but not yet handed out by next(). Null means nothing
         * is cached, so a null element cannot be told apart from an empty cache.
         */
        private Object _lastItem;
        private final Iterator _it;
    }


    /**
     * With a matrix attached, iteration covers the model's own elements first, then those reached
     * through LPMatrixIterator(). Without one, only the model's elements are visited.
     */
    public Iterator iterator(){
        if (hasMatrix())
            return new ConcatenateIterator(new IloModelImpl.ModelIterator(getModelImpl()),LPMatrixIterator());
        else
            return new IloModelImpl.ModelIterator(getModelImpl());
    }

    //-------------------------------------------------------------------------
    // LP/MIP.
    public IloNumVar numVar(ilog.concert.IloColumn column, double lb, double ub, ilog.concert.IloNumVarType type, String name) throws IloException{
        // The column says where the new variable enters existing objects. Bounds and type are
        // applied at creation.
        return new ilog.concert.cppimpl.IloNumVar(ilog.concert.cppimpl.IloConcertUtils.ToCppIloAddNumVar(column),lb,ub,ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarType(type),name);
    }
    public IloNumVar numVar(IloColumn column, double lb, double ub, IloNumVarType type) throws IloException{
        return numVar(column,lb,ub,type,null);
    }
    public IloNumVar numVar(IloColumn column, double lb, double ub, String name) throws IloException{
        // Defaults the type to IloNumVarType.Float.
        return numVar(column,lb,ub,IloNumVarType.Float,name);
    }
    public IloNumVar numVar(IloColumn column, double lb, double ub) throws IloException{
        return numVar(column,lb,ub,(String)null);
    }


    /**
     * No IloColumnArray overload is supported. Variables tied to columns have to be made one at a
     * time through numVar(IloColumn, ...).
     */
    public IloNumVar[] numVarArray(IloColumnArray cols, double lb, double ub, IloNumVarType type) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloNumVar[] numVarArray(IloColumnArray cols, double lb, double ub, IloNumVarType type, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloNumVar[] numVarArray(IloColumnArray cols, double[] lb, double[] ub, IloNumVarType[] type) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloNumVar[] numVarArray(IloColumnArray cols, double[] lb, double[] ub, IloNumVarType[] type, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloNumVar[] numVarArray(IloColumnArray cols, double lb, double ub) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloNumVar[] numVarArray(IloColumnArray cols, double[] lb, double[] ub) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloNumVar[] numVarArray(IloColumnArray cols, double lb, double ub, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloNumVar[] numVarArray(IloColumnArray cols, double[] lb, double[] ub, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }



    public IloIntVar intVar(IloColumn column, int lb, int ub) throws IloException{
        return intVar(column,lb,ub,null);
    }
    public IloIntVar intVar(IloColumn column, int lb, int ub, String name) throws IloException{
        // Integer bounds are given as int. The variable enters objects as described by the column.
        return new ilog.concert.cppimpl.IloIntVar(ilog.concert.cppimpl.IloConcertUtils.ToCppIloAddNumVar(column),lb,ub,name);
    }
    public IloIntVar[] intVarArray(IloColumnArray cols, int lb, int ub, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloIntVar[] intVarArray(IloColumnArray cols, int[] lb, int[] ub, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloIntVar[] intVarArray(IloColumnArray cols, int lb, int ub) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloIntVar[] intVarArray(IloColumnArray cols, int[] lb, int[] ub) throws IloException{
        throw new UnsupportedOperationException();
    }

    public IloIntVar boolVar(IloColumn column,String name) throws IloException{
        // No bounds are given here. The column alone decides where the variable appears.
        return new ilog.concert.cppimpl.IloBoolVar(ilog.concert.cppimpl.IloConcertUtils.ToCppIloAddNumVar(column),name);
    }
    public IloIntVar boolVar(IloColumn column) throws IloException{
        return boolVar(column,null);
    }
    public IloIntVar[] boolVarArray(IloColumnArray cols) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloIntVar[] boolVarArray(IloColumnArray cols,String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }

    //-------------------------------------------------------------------------

    // Cplex extensions
    public IloNumExpr piecewiseLinear(IloNumExpr expr, double[] points, double[] slopes, double a, double fa) throws IloException{
        // Uses the whole points array from index 0, and the slopes array from index 0.
        return piecewiseLinear(expr,points,0,points.length,slopes,0,a,fa);
    }
    /**
     * Only points[startPoints .. startPoints+num-1] are passed on. a and fa are passed through
     * unchanged.
     */
    public IloNumExpr piecewiseLinear(IloNumExpr expr, double[] points, int startPoints, int num, double[] slopes, int startSlopes, double a, double fa) throws IloException{
        return concert_wrap.IloPiecewiseLinear(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumExpr(expr),
                                               ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),points,startPoints,num),
                                               ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),slopes,startSlopes,num+1),a,fa);
    }

    /**
     * Passes the whole points and values arrays. firstSlope and lastSlope are handed on as given.
     */
    public IloNumExpr piecewiseLinear(IloNumExpr node, double firstSlope, double[] points,
                                      double[] values, double lastSlope)throws IloException{
        return concert_wrap.IloPiecewiseLinear(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumExpr(node),firstSlope,
                                               ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),points),
                                               ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),values),lastSlope);
    }
    public void addToExpr(IloObjective obj, IloNumExpr expr) throws IloException{
        ilog.concert.cppimpl.IloObjective o=ilog.concert.cppimpl.IloConcertUtils.ToCppIloObjective(obj);
	// The objective's expression is changed in place with +=, so the objective object itself is
	// kept and only its expression grows.
	ilog.concert.cppimpl.IloNumExpr oexpr = o.getCppExpr();
	oexpr.operator_sum_equal(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumExpr(expr));
    }
    public void setLinearCoef(IloForAllRange ct, IloNumVar var, double val) throws IloException{
        ilog.concert.cppimpl.IloForAllRange r = ilog.concert.cppimpl.IloConcertUtils.ToCppIloForAllRange(ct);
        r.setLinearCoef(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVar(var),val);        
    }

    public void setLinearCoef(IloForAllRange ct, double val, IloNumVar var) throws IloException{
        setLinearCoef(ct,var,val);
    }
    public void setLinearCoefs(IloForAllRange ct, double[] val, IloNumVar[] var) throws IloException{
        // Uses var.length as the count, so val must be at least as long as var.
        setLinearCoefs(ct,var,val,0,var.length);
    }
    public void setLinearCoefs(IloForAllRange ct, IloNumVar[] var, double[] val) throws IloException{
        setLinearCoefs(ct,var,val,0,var.length);
    }
    public void setLinearCoefs(IloForAllRange ct, double[] val, IloNumVar[] var, int start, int num) throws IloException{
        setLinearCoefs(ct,var,val,start,num);
    }
    /**
     * The same start and num slice both arrays, so var[i] pairs with val[i]. With start=2, num=3,
     * var[2..4] get val[2..4]. Both arrays must hold at least start+num entries.
     */
    public void setLinearCoefs(IloForAllRange ct, IloNumVar[] var, double[] val, int start, int num) throws IloException{
        ilog.concert.cppimpl.IloForAllRange r = ilog.concert.cppimpl.IloConcertUtils.ToCppIloForAllRange(ct);
        r.setLinearCoefs(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num),
                         ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),val,start,num));        
    }


    public void setLinearCoef(IloObjective obj, double val, IloNumVar var) throws IloException{
        ilog.concert.cppimpl.IloObjective o=ilog.concert.cppimpl.IloConcertUtils.ToCppIloObjective(obj);
        o.setLinearCoef(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVar(var),val);        
    }

    public void setLinearCoef(IloObjective obj, IloNumVar var, double val) throws IloException{
        setLinearCoef(obj,val,var);
    }
    public void setLinearCoefs(IloObjective obj, double[] val, IloNumVar[] var) throws IloException{
        setLinearCoefs(obj,var,val,0,var.length);
    }
    public void setLinearCoefs(IloObjective obj, IloNumVar[] var, double[] val) throws IloException{
        setLinearCoefs(obj,var,val,0,var.length);
    }
    public void setLinearCoefs(IloObjective obj, double[] val, IloNumVar[] var, int start, int num) throws IloException{
        setLinearCoefs(obj,var,val,start,num);
    }
    /**
     * Same slicing rule as the range overload: var and val are read over the same index window.
     */
    public void setLinearCoefs(IloObjective obj, IloNumVar[] var, double[] val, int start, int num) throws IloException{
        ilog.concert.cppimpl.IloObjective r = ilog.concert.cppimpl.IloConcertUtils.ToCppIloObjective(obj);
        r.setLinearCoefs(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num),
                         ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),val,start,num));        
    }

    public IloSemiContVar semiContVar(double lb, double ub, IloNumVarType type, String name) throws IloException{
        // Made without a column, so the variable enters no object yet.
        return new ilog.concert.cppimpl.IloSemiContVar(getEnvImpl(),lb,ub,ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarType(type),name);
    }

    public IloSemiContVar semiContVar(double lb, double ub, IloNumVarType type) throws IloException{
        return semiContVar(lb,ub,type,null);
    }
    public IloSemiContVar semiContVar(IloColumn column, double lb, double ub, IloNumVarType type, String name) throws IloException{
        return new ilog.concert.cppimpl.IloSemiContVar(ilog.concert.cppimpl.IloConcertUtils.ToCppIloAddNumVar(column),lb,ub,ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarType(type),name);
    }

    public IloSemiContVar semiContVar(IloColumn column, double lb, double ub, IloNumVarType type) throws IloException{
        return semiContVar(column,lb,ub,type,null);
    }
    /**
     * n fixes the length: n=0 gives an empty array, and a negative n throws
     * NegativeArraySizeException. Each entry is a separate variable with the same bounds and type.
     */
    public IloSemiContVar[] semiContVarArray(int n,double lb, double ub, IloNumVarType type) throws IloException{
        IloSemiContVar[] var = new IloSemiContVar[n];
        for(int i=0;i<n;i++)
            var[i] = semiContVar(lb,ub,type);
        return var;
    }
    /**
     * lb, ub and type are read at indices 0..n-1, so each needs at least n entries or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public IloSemiContVar[] semiContVarArray(int n,double[] lb, double[] ub, IloNumVarType[] type) throws IloException{
        IloSemiContVar[] var = new IloSemiContVar[n];
        for(int i=0;i<n;i++)
            var[i] = semiContVar(lb[i],ub[i],type[i]);
        return var;
    }
    /**
     * name is indexed 0..n-1 and needs at least n entries.
     */
    public IloSemiContVar[] semiContVarArray(int n,double lb, double ub, IloNumVarType type, String[] name) throws IloException{
        IloSemiContVar[] var = new IloSemiContVar[n];
        for(int i=0;i<n;i++)
            var[i] = semiContVar(lb,ub,type,name[i]);
        return var;
    }
    /**
     * All four arrays are indexed 0..n-1 and need at least n entries.
     */
    public IloSemiContVar[] semiContVarArray(int n,double[] lb, double[] ub, IloNumVarType[] type, String[] name) throws IloException{
        IloSemiContVar[] var = new IloSemiContVar[n];
        for(int i=0;i<n;i++)
            var[i] = semiContVar(lb[i],ub[i],type[i],name[i]);
        return var;
    }

    public IloSemiContVar[] semiContVarArray(IloColumnArray cols, double lb, double ub, IloNumVarType type) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloSemiContVar[] semiContVarArray(IloColumnArray cols, double[] lb, double[] ub, IloNumVarType[] type) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloSemiContVar[] semiContVarArray(IloColumnArray cols, double lb, double ub, IloNumVarType type, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloSemiContVar[] semiContVarArray(IloColumnArray cols, double[] lb, double[] ub, IloNumVarType[] type, String[] name) throws IloException{
        throw new UnsupportedOperationException();
    }

    /**
     * Null expression and null name, so the objective starts empty and unnamed.
     */
    public IloObjective minimize() throws IloException{
        return minimize(null,null);
    }
    public IloObjective maximize() throws IloException{
        return maximize(null,null);
    }
    public IloObjective minimize(String name) throws IloException{
        return minimize(null,name);
    }
    public IloObjective maximize(String name) throws IloException{
        return maximize(null,name);
    }
    public IloObjective objective(IloObjectiveSense sense) throws IloException{
        return objective(sense,null,null);
    }
    public IloObjective objective(IloObjectiveSense sense, String name) throws IloException{
        return objective(sense,null,name);
    }
    /**
     * Same as minimize(), but the objective is also added to the model.
     */
    public IloObjective addMinimize() throws IloException{
        return addMinimize(null,null);
    }
    public IloObjective addMaximize() throws IloException{
        return addMaximize(null,null);
    }
    public IloObjective addObjective(IloObjectiveSense sense) throws IloException{
        return addObjective(sense,null,null);
    }
    public IloObjective addMinimize(String name) throws IloException{
        return addMinimize(null,name);
    }
    public IloObjective addMaximize(String name) throws IloException{
        return addMaximize(null,name);
    }
    public IloObjective addObjective(IloObjectiveSense sense, String name) throws IloException{
        return addObjective(sense,null,name);
    }

    public IloConversion conversion(IloNumVar var, IloNumVarType type, String name) throws IloException{
        // A single type is applied to one variable, or to every variable in the array form at 424.
        return new ilog.concert.cppimpl.IloConversion(getEnvImpl(),ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVar(var),
                                                              ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarType(type),name);
    }

    public IloConversion conversion(IloNumVar var, IloNumVarType type) throws IloException{
        return conversion(var,type,null);
    }

    public IloConversion conversion(IloNumVar[] var, IloNumVarType type, String name) throws IloException{
        return new ilog.concert.cppimpl.IloConversion(getEnvImpl(),ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var),
                                                      ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarType(type),name);
    }

    public IloConversion conversion(IloNumVar[] ilovar, IloNumVarType type) throws IloException{
        return conversion(ilovar,type,null);
    }

    /**
     * Per-variable types are not supported. All variables in one conversion share a single type.
     */
    public IloConversion conversion(IloNumVar[] var, IloNumVarType[] type, String name) throws IloException{
        throw new UnsupportedOperationException();
    }
    public IloConversion conversion(IloNumVar[] ilovar, IloNumVarType[] type) throws IloException{
        throw new UnsupportedOperationException();
    }


    /**
     * Attaches a new matrix to this model and returns that new matrix.
     */
    public IloLPMatrix addLPMatrix(String name) throws IloException{
        IloLPMatrixImpl matrix = new IloLPMatrixImpl(this, name);
        setMatrix(matrix);
        return matrix;
    }

    /**
     * Builds a matrix bound to this modeler but does not attach it. Only addLPMatrix installs one.
     */
    public IloLPMatrix LPMatrix(String name) throws IloException{
        return new IloLPMatrixImpl(this, name);
    }

    public IloLPMatrix LPMatrix() throws IloException{
        return LPMatrix(null); 
    }

    public IloRange addRange(double lb, double ub, String name) throws IloException{
        // The range is created with no expression. Its terms are meant to be filled in later, for
        // example through setLinearCoef or addToExpr.
        return addRange(lb,null,ub,name);
    }
    public IloRange addRange(double lb, double ub) throws IloException{
        return addRange(lb,null,ub,null);
    }

    /**
     * Like addRange, but the range is only built and not added.
     */
    public IloRange range(double lb, double ub, String name) throws IloException{
        return range(lb,null,ub,name);
    }
    public IloRange range(double lb, double ub) throws IloException{
        return range(lb,null,ub,null);
    }



    //----------------------------------------------------------
    public void addToExpr(IloRange rng, IloNumExpr expr) throws IloException{
        // The range's expression is extended in place. Its bounds are left as they were.
        ilog.concert.cppimpl.IloConcertUtils.ToCppIloRange(rng).getCppExpr().operator_sum_equal(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumExpr(expr));
    }

    public void setLinearCoef(IloRange rng, double val, IloNumVar var) throws IloException{
        setLinearCoef(rng,var,val);
    }
    public void setLinearCoef(IloRange rng, IloNumVar var, double val) throws IloException{
        ilog.concert.cppimpl.IloConcertUtils.ToCppIloRange(rng).setLinearCoef(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVar(var),val);
    }
    public void setLinearCoefs(IloRange rng, double[] val, IloNumVar[] var) throws IloException{
        setLinearCoefs(rng,val,var,0,var.length);
    }
    public void setLinearCoefs(IloRange rng, IloNumVar[] var, double[] val) throws IloException{
        // The value-first overload at 486 does the actual work. The others only reorder arguments.
        setLinearCoefs(rng,val,var,0,var.length);
    }
    /**
     * Same slicing rule as above: var[start..start+num-1] pairs with val[start..start+num-1].
     */
    public void setLinearCoefs(IloRange rng, double[] val, IloNumVar[] var, int start, int num) throws IloException{
        ilog.concert.cppimpl.IloRange r = ilog.concert.cppimpl.IloConcertUtils.ToCppIloRange(rng);
        r.setLinearCoefs(ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num),
                         ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),val,start,num));
    }

    public void setLinearCoefs(IloRange rng, IloNumVar[] var, double[] val, int start, int num) throws IloException{
        setLinearCoefs(rng,val,var,start,num);
    }


    public IloSOS1 addSOS1(IloNumVar[] var, double[] val) throws IloException{
        return addSOS1(var,val,0,var.length,null);
    }
    public IloSOS1 addSOS1(IloNumVar[] var, double[] val, int start, int num) throws IloException{
        return addSOS1(var,val,start,num,null);
    }
    public IloSOS1 addSOS1(IloNumVar[] var, double[] val, String name) throws IloException{
        return addSOS1(var,val,0,var.length,name);
    }
    public IloSOS1 addSOS1(IloNumVar[] var, double[] val, int start, int num, String name) throws IloException{
        // Builds the SOS1 through SOS1(...) and then adds it. The cast relies on add returning the
        // object it was given.
        return (IloSOS1)add(SOS1(var,val,start,num,name));    
    }
    public IloSOS1 SOS1(IloNumVar[] var, double[] val) throws IloException{
        return SOS1(var,val,0,var.length,null);
    }
    /**
     * The same start and num window is applied to var and val.
     */
    public IloSOS1 SOS1(IloNumVar[] var, double[] val, int start, int num) throws IloException{
        return SOS1(var,val,start,num,null);
    }
    public IloSOS1 SOS1(IloNumVar[] var, double[] val, String name) throws IloException{
        return SOS1(var,val,0,var.length,name);
    }  
 
  /** Returns a new <code>{@link ilog.concert.IloSOS1}</code> which
   * is initialized with the array of variables <code>var</code>
   and the array of weights <code>val</code>. As only variables
   <code>var[i]</code> with <code>start &lt;= i and i &lt; start+num</code>
   and their respective weights <code>val[i]</code> are used, be aware that
   <code>var</code> and <code>val</code> may have a different size.*/
  public IloSOS1 SOS1(IloNumVar[] var,
		      double[] val,
		      int start, int num,
		      String name) throws IloException {
    // Only var[start .. start+num-1] and val[start .. start+num-1] are copied. For example,
    // start=2, num=3 uses indices 2, 3 and 4.
    ilog.concert.cppimpl.IloSOS1 sos =
      new ilog.concert.cppimpl.IloSOS1(getEnvImpl(),
	      IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num),
	      IloConcertUtils.ToCppIloNumArray(getEnvImpl(), val, start, num),
	      name);
    return sos;
  }

  /**
   * The overloads without start/num use the whole var array, so val must be at least var.length
   * long. Those without a name pass null.
   */
  public IloSOS2 addSOS2(IloNumVar[] var, double[] val) throws IloException {
    return addSOS2(var, val, 0, var.length, null);
  }

  public IloSOS2 addSOS2(IloNumVar[] var, double[] val,
			 int start, int num) throws IloException {
    return addSOS2(var, val, start, num, null);
  }

  public IloSOS2 addSOS2(IloNumVar[] var, double[] val,
			 String name) throws IloException {
    return addSOS2(var, val, 0, var.length, name);
  }

  public IloSOS2 addSOS2(IloNumVar[] var, double[] val,
			 int start, int num,
			 String name) throws IloException{
    // Builds the SOS2 and adds it to this model in one step; the cast relies on add returning its
    // argument.
    return (IloSOS2) add(SOS2(var, val, start, num, name));
  }


  public IloSOS2 SOS2(IloNumVar[] var,
		      double[] val) throws IloException{
    return SOS2(var, val, 0, var.length, null);
  }

  public IloSOS2 SOS2(IloNumVar[] var,
		      double[] val,
		      int start, int num) throws IloException{
    return SOS2(var, val, start, num, null);
  }

  public IloSOS2 SOS2(IloNumVar[] var,
		      double[] val,
		      String name) throws IloException{
    return SOS2(var, val, 0, var.length, name);
  }
  
  /** Returns a new <code>IloSOS2</code> which
   * is initialized with the array of variables <code>var</code>
   and the array of weights <code>val</code>. As only variables
   <code>var[i]</code> with <code>start &lt;= i and i &lt; start+num</code>
   and their respective weights <code>val[i]</code> are used, be aware that
   <code>var</code> and <code>val</code> may have a different size.*/
  public IloSOS2 SOS2(IloNumVar[]var,
		      double[]val,
		      int start, int num,
		      String name) throws IloException {
    // Only var[start .. start+num-1] and val[start .. start+num-1] are copied, so both arrays need
    // at least start+num entries.
    ilog.concert.cppimpl.IloSOS2 sos =
      new ilog.concert.cppimpl.IloSOS2(getEnvImpl(),
	      IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num),
	      IloConcertUtils.ToCppIloNumArray(getEnvImpl(), val, start, num),
	      name);
    return sos;
  }

  public IloColumn column(IloRange rng, double val) throws IloException {
    ilog.concert.cppimpl.IloRange r = IloConcertUtils.ToCppIloRange(rng);
    return r.operator_func(val);
  }

  public IloColumnArray columnArray(IloRange rng, double[] val) 
    throws IloException {
    throw new UnsupportedOperationException();
  }
  
  public IloColumnArray columnArray(IloRange rng,
				    double[] val,
				    int start, int num) throws IloException {
    throw new UnsupportedOperationException();
  }

  public IloColumn column(IloObjective obj, double val) throws IloException {
    ilog.concert.cppimpl.IloObjective o = IloConcertUtils.ToCppIloObjective(obj);
    // The column adds val as the coefficient in obj.
    IloAddValueToObj av = o.operator_func(val);
    return av;
  }
  public IloColumnArray columnArray(IloObjective obj, double[] val) 
    throws IloException {
    throw new UnsupportedOperationException();
  }
  public IloColumnArray columnArray(IloObjective obj,
				    double[] val,
				    int start, int num) throws IloException {
    throw new UnsupportedOperationException();
  }
  public IloColumn column(IloLPMatrix lp) throws IloException {
    throw new UnsupportedOperationException();
  }
  public IloColumn column(IloLPMatrix lp,
			  int[] ind, double[] val)throws IloException {
    throw new UnsupportedOperationException();
  }
  public IloColumn column(IloLPMatrix lp,
			  int[] ind, double[] val,
			  int start, int num)throws IloException {
    throw new UnsupportedOperationException();
  }
  public IloColumnArray columnArray(IloLPMatrix lp,
				    int num,
				    int[][] ind,
				    double[][] val)throws IloException  {
    throw new UnsupportedOperationException();
  }
  public IloColumnArray columnArray(IloLPMatrix lp,
				    int num)throws IloException {
    throw new UnsupportedOperationException();
  }

  public void delete(IloCopyable obj) throws IloException {
    // Wraps the single object so it goes through the same per-kind handling as the array form.
    IloCopyable[] array = { obj };
    delete(array, 0, 1);
  }
  public void delete(IloCopyable[] obj) throws IloException {
    delete(obj, 0, obj.length);
  }
  /**
   * Each entry in objs[beg .. beg+num-1] is handled by its kind. An LP matrix is ended directly;
   * anything else must be an IloExtractable, or the cast fails.
   */
  public void delete(IloCopyable objs[], int beg, int num)
    throws IloException{
    for (int i = beg; i < beg + num; i++) {
      if(objs[i] instanceof IloLPMatrixImpl) {
	((IloLPMatrixImpl)objs[i]).end();
      }
      else {
	IloExtractable e = (IloExtractable)objs[i];
	
	// A range that sits in the registered matrix loses its row first. This lookup needs the range,
	// so it has to come before e.end() below.
	if (hasMatrix() &&
	    (e instanceof ilog.concert.cppimpl.IloRange)) {
	  int rIndex = getMatrix().getIndex(
			       (ilog.concert.cppimpl.IloRange)e);
	  // An index of -1 means the range is not a row of the matrix, so there is nothing to remove.
	  if (rIndex != -1)
	    getMatrix().removeRow(rIndex);
	}
	e.end();
      }
    }
  }
  /**
   * The constraint must be an IloRange; any other type fails the cast before anything is added.
   */
  public IloConstraint addUserCut(IloConstraint cut) throws IloException {
    IloRange[] rngarray = { (IloRange) cut };
    addUserCuts(rngarray, 0, 1);
    return cut;
  }

  public IloConstraint[] addUserCuts(IloConstraint[] cuts) throws IloException{
    return addUserCuts(cuts, 0, cuts.length);
  }
  public IloConstraint[] addUserCuts(IloConstraint[] cuts, int start, int num)
    throws IloException {
    return IloConcertUtils.ToWrIloConstraintArray(
      getExtractedCplexImpl().addUserCuts(
      IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), cuts, start, num)));
  }
  
  public void clearUserCuts() throws IloException{
    getExtractedCplexImpl().clearUserCuts();
  }

  public IloConstraint addLazyConstraint(IloConstraint cut) throws
    IloException {
    IloConstraint[] rngarray = { cut };
    addLazyConstraints(rngarray, 0, 1);
    return cut;
  }
  public IloConstraint[] addLazyConstraints(IloConstraint[] cut)
    throws IloException {
    return addLazyConstraints(cut, 0, cut.length);
  }
  public IloConstraint[] addLazyConstraints(IloConstraint[] cut, int start, int num)
    throws IloException{
    return IloConcertUtils.ToWrIloConstraintArray(
      getExtractedCplexImpl().addLazyConstraints(
      IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), cut, start, num)));
  }
  public void clearLazyConstraints() throws IloException
  {
    getExtractedCplexImpl().clearLazyConstraints();
  }
  /**
   * Cuts added through this family go in as lazy constraints, and clearCuts() clears those same
   * lazy constraints.
   */
  public IloConstraint addCut(IloConstraint cut) throws IloException {
    return addLazyConstraint(cut);
  }
  public IloConstraint[] addCuts(IloConstraint[] cut) throws IloException
  {
    return addLazyConstraints(cut, 0, cut.length);
  }
  public IloConstraint[] addCuts(IloConstraint[] cut,
				       int start, int num) throws IloException{
    return addLazyConstraints(cut, start, num);
  }
  /**
   * Clears lazy constraints, including any added with addUserCut or addLazyConstraint through the
   * lazy path.
   */
  public void clearCuts() throws IloException {
    clearLazyConstraints();
  }

  public void exportModel(String name) throws IloException {
    getExtractedCplexImpl().exportModel(name);
  }

  /**
   * The order matters here. The native import fills the new matrix's submodel and imported arrays.
   * The matrix is then registered and its submodel added to this model. After that the objective
   * is moved out of the submodel into this model directly. extract() runs last so the solver sees
   * the combined model.
   */
  public void importModel(String name) throws IloException {
    IloLPMatrixImpl matrix = new IloLPMatrixImpl(this);
    ilog.concert.cppimpl.IloModel matrixModel = matrix.getModelImpl();
    _cplexImpl.importModel(matrixModel, name,
			   matrix._importedObjective,
			   matrix._importedVars,
			   matrix._importedRanges,
			   matrix._importedSOS1,
			   matrix._importedSOS2,
			   matrix._importedLazy,
			   matrix._importedCuts);
    setMatrix(matrix);
    getModelImpl().add(matrixModel);
    matrixModel.remove(matrix._importedObjective);
    getModelImpl().add(matrix._importedObjective);

    extract();
  }

  /**
   * True only when at least one matrix has been registered through setMatrix. A null matrix is
   * never registered.
   */
  private boolean  hasMatrix () {
    return (_LPMatrixList != null && _LPMatrixList.size() > 0);
  }
  private void setMatrix(IloLPMatrixImpl m) {
    if (m != null)
      _LPMatrixList.add(m);
  }

  /**
   * Only the first registered matrix is ever returned. With none registered, this throws the
   * RuntimeException from assertTrue.
   */
  public IloLPMatrixImpl getMatrix () {
    assertTrue(hasMatrix());
    return (IloLPMatrixImpl) _LPMatrixList.get(0);
  }
      
  private void assertTrue(boolean cond) {
    if (!cond)
      throw new RuntimeException(
	"assert fault: internal error, please report bug to ILOG");
  }
  
  private void checkParameters(boolean cond,
			       String msg) throws IloException
  {
    if (!cond)
      throw new IloException("Bad parameters in function call:" + msg);
  }

  
  /**
   * Clears the native model first, then ends only the first matrix and empties the list before the
   * superclass clears its own state.
   */
  public void clearModel() throws IloException {
    _cplexImpl.clearModel();
    if (_LPMatrixList != null && _LPMatrixList.size() > 0) {
      ((IloLPMatrixImpl)_LPMatrixList.get(0)).end();
      _LPMatrixList.clear();
    }

    super.clearModel();
  }
  
  public int getNcols() {
    return getExtractedCplexImpl().getNcols();
  }
  public int getNrows() {
    return getExtractedCplexImpl().getNrows();
  }
  public int getNQCs() {
    return getExtractedCplexImpl().getNQCs();
  }
  /**
   * Goes through getMatrix(), so it throws when no model has been imported. getNSOSs() asks the
   * extracted solver instead.
   */
  public int getNSOS1() {
    return getMatrix().getNSOS1();
  }
  public int getNSOS2() {
    return getMatrix().getNSOS2();
  }
  public int getNSOSs() {
    return getExtractedCplexImpl().getNSOSs();
  }
  public int getNNZs() {
    return getExtractedCplexImpl().getNNZs();
  }
  /**
   * A long version of getNNZs for nonzero counts that do not fit in an int.
   */
  public long getNNZs64() {
    return getExtractedCplexImpl().getNNZs64();
  }
  public int getNintVars() {
    return getExtractedCplexImpl().getNintVars();
  }
  public int getNbinVars() {
    return getExtractedCplexImpl().getNbinVars();
  }
  public int getNsemiContVars() {
    return getExtractedCplexImpl().getNsemiContVars();
  }
  public int getNsemiIntVars()  {
    return getExtractedCplexImpl().getNsemiIntVars();
  }
  public boolean isMIP()    {
    return getExtractedCplexImpl().isMIP();
  }
  /**
   * isQuadratic and isQP are final aliases of isQO, so only isQO can be overridden.
   */
  public final boolean isQuadratic() {
    return isQO();
  }
  public final boolean isQP()  {
    return isQO();
  }
  public boolean isQO()  {
    return getExtractedCplexImpl().isQO();
  }
  public boolean isQC()  {
    return getExtractedCplexImpl().isQC();
  }

  public Iterator LPMatrixIterator() {
    return _LPMatrixList.iterator();
  }
  /**
   * Yields only the IloRange items among the model's members, skipping everything else.
   */
  public Iterator rangeIterator() {
    Iterator it = new IloRangeFilterIterator(
      new IloModelImpl.ModelIterator(getModelImpl()));
    return it;
  }
  private static class IloRangeFilterIterator extends FilterIterator
  {
    IloRangeFilterIterator(Iterator it) { super(it); }
    public boolean isIncluded(Object obj) { return (obj instanceof IloRange); }
  };

  /**
   * Yields only the IloConversion items among the model's members, skipping everything else.
   */
  public Iterator conversionIterator() {
    Iterator it = new IloConversionFilterIterator(
      new IloModelImpl.ModelIterator(getModelImpl()));
    return it;
  }
  private static class IloConversionFilterIterator extends FilterIterator
  {
    IloConversionFilterIterator(Iterator it) { super(it); }
    public boolean isIncluded(Object obj) { return (obj instanceof IloConversion); }
  };

  /**
   * SOS1 constraints held directly in the model come first, followed by those of the registered
   * matrix, if there is one.
   */
  public Iterator SOS1iterator() {
    Iterator it = new IloSOS1FilterIterator(
      new IloModelImpl.ModelIterator(getModelImpl()));
    if(hasMatrix())
      return new ConcatenateIterator(it, getMatrix().SOS1iterator());
    else
      return it;
  }
  private static class IloSOS1FilterIterator extends FilterIterator
  {
    IloSOS1FilterIterator(Iterator it) { super(it); }
    public boolean isIncluded(Object obj) { return (obj instanceof IloSOS1); }
  };
  /**
   * SOS2 constraints held directly in the model come first, followed by those of the registered
   * matrix, if there is one.
   */
  public Iterator SOS2iterator() {
    Iterator it = new IloSOS2FilterIterator(
      new IloModelImpl.ModelIterator(getModelImpl()));
    if(hasMatrix())
      return new ConcatenateIterator(it, getMatrix().SOS2iterator());
    else
      return it;
  }
  private static class IloSOS2FilterIterator extends FilterIterator
  {
    IloSOS2FilterIterator(Iterator it) { super(it); }
    public boolean isIncluded(Object obj) { return (obj instanceof IloSOS2); }
  };

  /**
   * Returns the first objective met while walking the model, or null when the model has none.
   */
  public IloObjective getObjective() {
    ilog.concert.cppimpl.IloObjective cppObj =  null;
    IloModel_Iterator it = new IloModel_Iterator(getModelImpl());
    while (it.ok()) {
      IloExtractable e = it.operator_current();
      if (e instanceof ilog.concert.cppimpl.IloObjective) {
	cppObj = (ilog.concert.cppimpl.IloObjective) e;
	break;
      }
      it.operator_next();
    }
    return (cppObj == null) ? null : IloConcertUtils.ToCppIloObjective(cppObj);
  }    

    public static class Status {
       int _status;
       Status(int status) {
          _status = status;
       }
       public final static Status Error 	 = new Status(-1);
       public final static Status Unknown 	= new Status(0);
       public final static Status Feasible 	 = new Status(0x01);
       public final static Status Bounded 	 = new Status(0x02);
       public final static Status Optimal 	 = new Status(0x03);
       public final static Status Infeasible	= new Status(0x04);
       public final static Status Unbounded 	= new Status(0x08);
       /**
        * Status values are bit flags. Optimal is Feasible|Bounded (1|2 = 3), and
        * InfeasibleOrUnbounded is Infeasible|Unbounded (4|8 = 12).
        */
       public final static Status InfeasibleOrUnbounded = new Status(Infeasible._status
                                                                   | Unbounded._status);
       /**
        * Only the seven named codes have names. Error (-1) and any other combination of bits print
        * as "Error".
        */
       public String toString() {
          switch (_status) {
          case 0 : return "Unknown";
          case 1 : return "Feasible";
          case 2 : return "Bounded";
          case 3 : return "Optimal";
          case 4 : return "Infeasible";
          case 8 : return "Unbounded";
          case 12 : return "InfeasibleOrUnbounded";
          }
          return "Error";
       }
    };

  // Maps a native CPLEX solution status code to a Status
  static Status makeStatus(int status, boolean pfeas, boolean dfeas) {

    switch (status) {
      case 0:
	return Status.Unknown;
      case 1:
      case 5:
      case 102:
      case 129:
      case 130:
	return Status.Optimal;
      case 2:
	return Status.Unbounded;
      case 3:
      case 15:
      case 17:
      case 19:
	return Status.Infeasible;
      case 4:
	return Status.InfeasibleOrUnbounded;
      case 6:
      case 14:
      case 16:
      case 18:
	return Status.Unknown;
      case 10:
      case 11:
      case 13:
      case 21:
      case 22:
      case 25:
      case 106:
      case 110:
      case 112:
      case 117:
      case 126:
	// Both flags give Optimal, primal only gives Feasible, dual only gives Bounded, and neither
	// gives Unknown.
	if (pfeas && dfeas) return Status.Optimal;
	else if (pfeas)     return Status.Feasible;
	else if (dfeas)     return Status.Bounded;
	else                return Status.Unknown;
      case 23:
      case 104:
      case 105:
      case 109:
      case 111:
      case 116:
      case 128:
	// In this group pfeas is ignored, so a code here never yields Unknown or Bounded.
	if (dfeas) return Status.Optimal;
	else       return Status.Feasible;
	
      case 24:
	if (pfeas) return Status.Feasible;
	else       return Status.Unknown;
      default: return Status.Error;
    }
  }
  /**
   * Both feasibility flags are queried on every call, even for codes whose mapping ignores them.
   */
  public Status getStatus() throws IloException {
    return makeStatus(getCplexIntStatus(),
		      isPrimalFeasible(), isDualFeasible());
  }

  public boolean isPrimalFeasible() throws IloException {
    return getExtractedCplexImpl().isPrimalFeasible();
  }
  public boolean isDualFeasible() throws IloException {
    return getExtractedCplexImpl().isDualFeasible();
  }

  private static Aborter ToWrAborter(ilog.cplex.cppimpl.IloCplex__Aborter a) {
    return new Aborter(a);
  }

  private static ilog.cplex.cppimpl.IloCplex__Aborter ToCppAborter(Aborter a) {
    return a._cppAborter;
  }
  
  /**
   * register() replaces the wrapped native aborter with a new one bound to this environment. That
   * must happen before getImpl() is handed to the solver, and any earlier abort state on the old
   * object is dropped.
   */
  public void use(Aborter aborter) throws IloException {
    aborter.register(this);
    _cplexImpl.use(aborter.getImpl());
  }

  /**
   * Wraps the native aborter in a new Aborter on every call, so two calls never return the same
   * Java object.
   */
  public Aborter getAborter() throws IloException {
    return ToWrAborter(getCplexImpl().getAborter());
  }
  
  public static class Aborter {
    ilog.cplex.cppimpl.IloCplex__Aborter _cppAborter;

    private ilog.cplex.cppimpl.IloCplex__Aborter getImpl() {
      return _cppAborter;
    }
    public Aborter() {
      _cppAborter = new ilog.cplex.cppimpl.IloCplex__Aborter();
    }

    private Aborter(ilog.cplex.cppimpl.IloCplex__Aborter cppAborter) {
      _cppAborter = cppAborter;
    }
    private void register(IloCplex cplex) throws IloException {
      _cppAborter = new ilog.cplex.cppimpl.IloCplex__Aborter(cplex.getEnvImpl());
    }
    public void abort() {_cppAborter.abort(); }
    public boolean isAborted() { return _cppAborter.isAborted(); }
    public void clear() { _cppAborter.clear(); }
    public void end() { _cppAborter.end(); }
    
  }
  public static class Algorithm {
    /**
     * Each value is read from the native Algorithm enum when this class loads.
     */
    public final static int None = ilog.cplex.cppimpl.IloCplex.Algorithm.NoAlg.mySwigValue();
    public final static int Auto = ilog.cplex.cppimpl.IloCplex.Algorithm.AutoAlg.mySwigValue();
    public final static int Primal = ilog.cplex.cppimpl.IloCplex.Algorithm.Primal.mySwigValue();
    public final static int Dual   = ilog.cplex.cppimpl.IloCplex.Algorithm.Dual.mySwigValue();
    public final static int Network = ilog.cplex.cppimpl.IloCplex.Algorithm.Network.mySwigValue();
    public final static int Barrier = ilog.cplex.cppimpl.IloCplex.Algorithm.Barrier.mySwigValue();
    public final static int Sifting = ilog.cplex.cppimpl.IloCplex.Algorithm.Sifting.mySwigValue();
    public final static int Concurrent = ilog.cplex.cppimpl.IloCplex.Algorithm.Concurrent.mySwigValue();
    public final static int FeasOpt = ilog.cplex.cppimpl.IloCplex.Algorithm.FeasOpt.mySwigValue();
    public final static int MIP = ilog.cplex.cppimpl.IloCplex.Algorithm.MIP.mySwigValue();
  }

  
  /**
   * Each constant is an instance of its own private subclass. toString gives the constant's name
   * and getValue the integer identifier it reports.
   */
  public static abstract class BooleanParam
  {
    public abstract int getValue();
    public static final BooleanParam CloneLog =  new _CloneLog();
    public static final BooleanParam PreInd =  new _PreInd();
    public static final BooleanParam ReverseInd =  new _ReverseInd();
    public static final BooleanParam XXXInd =  new _XXXInd();
    public static final BooleanParam MIPOrdInd =  new _MIPOrdInd();
    public static final BooleanParam MPSLongNum =  new _MPSLongNum();
    public static final BooleanParam LBHeur =  new _LBHeur(); 
    public static final BooleanParam PerInd =  new _PerInd();
    public static final BooleanParam PreLinear =  new _PreLinear();
    public static final BooleanParam DataCheck =  new _DataCheck(); 
    public static final BooleanParam QPmakePSDInd =  new _QPmakePSDInd();
    public static final BooleanParam MemoryEmphasis =  new _MemoryEmphasis();
    public static final BooleanParam NumericalEmphasis =  new _NumericalEmphasis();
    
    private static class _CloneLog extends BooleanParam  {
      public String toString() { return "CloneLog"; }
      public int getValue() { return 1132; }
    }
    private static class _PreInd extends BooleanParam  {
      public String toString() { return "PreInd"; }
      public int getValue() { return 1030; }
    }
    private static class _ReverseInd extends BooleanParam  {
      public String toString() { return "ReverseInd"; }
      public int getValue() { return 1032; }
    }

    private static class _XXXInd extends BooleanParam  {
      public String toString() { return "XXXInd"; }
      public int getValue() { return 1041; }
    }

    private static class _MIPOrdInd extends BooleanParam  {
      public String toString() { return "MIPOrdInd"; }
      public int getValue() { return 2020; }
    }

    private static class _MPSLongNum extends BooleanParam  {
      public String toString() { return "MPSLongNum"; }
      public int getValue() { return 1081; }
    }
    private static class _LBHeur extends BooleanParam  {
      public String toString() { return "LBHeur"; }
      public int getValue() { return 2063; }
    }
    
    private static class _PerInd extends BooleanParam  {
      public String toString() { return "PerInd"; }
      public int getValue() { return 1027; }
    }
    private static class _PreLinear extends BooleanParam  {
      public String toString() { return "PreLinear"; }
      public int getValue() { return 1058; }
    }

    private static class _DataCheck extends BooleanParam  {
      public String toString() { return "DataCheck"; }
      public int getValue() { return 1056; }
    }

    private static class _QPmakePSDInd extends BooleanParam  {
      public String toString() { return "QPmakePSDInd"; }
      public int getValue() { return 4010; }
    }
    private static class _MemoryEmphasis extends BooleanParam  {
      public String toString() { return "MemoryEmphasis"; }
      public int getValue() { return 1082; }
    }
    private static class _NumericalEmphasis extends BooleanParam  {
      public String toString() { return "NumericalEmphasis"; }
      public int getValue() { return 1083; }

    }
  

  }

    // Each named integer parameter is a singleton subclass that reports
    // its name and numeric code.
    public abstract static class IntParam {
        /**
         * Numeric code of the parameter. Codes are not unique: Deterministic and ParallelMode both
         * return 1109, so anything keyed on getValue() alone treats them as one parameter, and
         * only toString() tells them apart.
         */
        public abstract int getValue();
        /**
         * Defaults to false. Of the constants declared here, only AggFill, NzReadLim, QPNzReadLim,
         * BasInterval, ItLim, SiftItLim, BarItLim and BarMaxCor override it to return true. A new
         * parameter keeps false unless it overrides this too.
         */
        public boolean alsoLong() { return false; }


        /**
         * Every parameter follows this pattern: a private subclass fixes the name and code, and
         * one public static final field holds its only instance created here. That makes the
         * fields the sole way in from outside IntParam, and lets the declared constants be
         * compared with == among themselves.
         */
        private static class _AdvInd extends IntParam {
            /**
             * toString() is the only name a parameter carries. For every constant here it equals
             * the field name exactly, and nothing checks that, so a rename must change both.
             */
            public String  toString()  { return "AdvInd";  }
            public int     getValue()  { return 1001; }
        }
        /**
         * The static final fields are initialised in declaration order when IntParam is first
         * initialised. Adding a parameter needs a new subclass and a new field, with name and code
         * kept in step by hand.
         */
        public static final IntParam AdvInd = new _AdvInd();

        private static class _RootAlg extends IntParam {
            public String  toString()  { return "RootAlg";  }
            public int     getValue()  { return 1062; }
        }
        public static final IntParam RootAlg = new _RootAlg();
        
        private static class _NodeAlg extends IntParam {
            public String  toString()  { return "NodeAlg";  }
            public int     getValue()  { return 2026; }
        }
        public static final IntParam NodeAlg = new _NodeAlg();
        
        private static class _MIPEmphasis extends IntParam {
            public String  toString()  { return "MIPEmphasis";  }
            public int     getValue()  { return 2058; }
        }
        public static final IntParam MIPEmphasis = new _MIPEmphasis();
        
        private static class _AggInd extends IntParam {
            public String  toString()  { return "AggInd";  }
            public int     getValue()  { return 1003; }
        }
        public static final IntParam AggInd = new _AggInd();

        private static class _SolnPoolCapacity extends IntParam {
            public String  toString()  { return "SolnPoolCapacity";  }
            public int     getValue()  { return 2103; }
        }
        public static final IntParam SolnPoolCapacity =
            new _SolnPoolCapacity();

        private static class _SolnPoolReplace extends IntParam {
            public String  toString()  { return "SolnPoolReplace";  }
            public int     getValue()  { return 2104;  }
        }
        public static final IntParam SolnPoolReplace =
            new _SolnPoolReplace();

        private static class _SolnPoolIntensity extends IntParam {
            public String  toString()  { return "SolnPoolIntensity";  }
            public int     getValue()  { return 2107; }
        }
        public static final IntParam SolnPoolIntensity =
            new _SolnPoolIntensity();

        private static class _PopulateLim extends IntParam {
            public String  toString()  { return "PopulateLim";  }
            public int     getValue()  { return 2108; }
        }
        public static final IntParam PopulateLim = new _PopulateLim();

        private static class _ClockType extends IntParam {
            public String  toString()  { return "ClockType";  }
            public int     getValue()  { return 1006; }
        }
        public static final IntParam ClockType = new _ClockType();

        private static class _CraInd extends IntParam {
            public String  toString()  { return "CraInd";  }
            public int     getValue()  { return 1007; }
        }
        public static final IntParam CraInd = new _CraInd();

        private static class _DepInd extends IntParam {
            public String  toString()  { return "DepInd";  }
            public int     getValue()  { return 1008; }
        }
        public static final IntParam DepInd = new _DepInd();

        private static class _PreDual extends IntParam {
            public String  toString()  { return "PreDual";  }
            public int     getValue()  { return 1044;  }
        }
        public static final IntParam PreDual = new _PreDual();

        private static class _PrePass extends IntParam {
            public String  toString()  { return "PrePass";  }
            public int     getValue()  { return 1052; }
        }
        public static final IntParam PrePass = new _PrePass();

        private static class _RelaxPreInd extends IntParam {
            public String  toString()  { return "RelaxPreInd";  }
            public int     getValue()  { return 2034; }
        }
        public static final IntParam RelaxPreInd = new _RelaxPreInd();

        private static class _RepeatPresolve extends IntParam {
            public String  toString()  { return "RepeatPresolve";  }
            public int     getValue()  { return 2064; }
        }
        public static final IntParam RepeatPresolve = new _RepeatPresolve();

        private static class _Symmetry extends IntParam {
            public String  toString()  { return "Symmetry";  }
            public int     getValue()  { return 2059;  }
        }
        public static final IntParam Symmetry = new _Symmetry();

        private static class _DPriInd extends IntParam {
            public String  toString()  { return "DPriInd";  }
            public int     getValue()  { return 1009;  }
        }
        public static final IntParam DPriInd = new _DPriInd();

        private static class _PriceLim extends IntParam {
            public String   toString()  { return "PriceLim";  }
            public int      getValue()  { return 1010;}
        }
        public static final IntParam PriceLim =  new _PriceLim();

        private static class _SimDisplay extends IntParam {
            public String  toString()  { return "SimDisplay";  }
            public int     getValue()  { return 1019;}
        }
        public static final IntParam SimDisplay = new _SimDisplay();

        private static class _NetFind extends IntParam {
            public String  toString()  { return "NetFind";  }
            public int     getValue()  { return 1022;  }

        }
        public static final IntParam NetFind = new _NetFind();

        private static class _PerLim extends IntParam {
            public String  toString()  { return "PerLim";  }
            public int     getValue()  { return 1028; }
        }
        public static final IntParam PerLim = new _PerLim();

        private static class _PPriInd extends IntParam {
            public String  toString()  { return "PPriInd";  }
            public int     getValue()  { return 1029; }
        }
        public static final IntParam PPriInd = new _PPriInd();

        private static class _ReInv extends IntParam {
            public String  toString()  { return "ReInv";  }
            public int     getValue()  { return 1031; }
        }
        public static final IntParam ReInv = new _ReInv();

        private static class _ScaInd extends IntParam {
            public String  toString()  { return "ScaInd";  }
            public int     getValue()  { return 1034;}
        }
        public static final IntParam ScaInd = new _ScaInd();

        private static class _Threads extends IntParam {
            public String  toString()  { return "Threads";  }
            public int     getValue()  { return 1067; }
        }
        public static final IntParam Threads = new _Threads();

        private static class _AuxRootThreads extends IntParam {
            public String  toString()  { return "AuxRootThreads";  }
            public int     getValue()  { return 2139; }
        }
        public static final IntParam AuxRootThreads = new _AuxRootThreads();

        /**
         * Shares code 1109 with ParallelMode below. A map from code to parameter built over these
         * constants keeps only one of the two.
         */
        private static class _Deterministic extends IntParam {
            public String  toString()  { return "Deterministic";  }
            public int     getValue()  { return 1109; }
        }
        public static final IntParam Deterministic = new _Deterministic();

        private static class _SingLim extends IntParam {
            public String  toString()  { return "SingLim";  }
            public int     getValue()  { return 1037; }
        }
        public static final IntParam SingLim = new _SingLim();

        private static class _Reduce extends IntParam {
            public String  toString()  { return "Reduce";  }
            public int     getValue()  { return 1057;}
        }
        public static final IntParam Reduce =  new _Reduce();

        /**
         * Declaration order does not follow the codes. ColReadLim (1023) comes before RowReadLim
         * (1021), so no code can be inferred from a constant's position.
         */
        private static class _ColReadLim extends IntParam {
            public String  toString()  { return "ColReadLim"; }
            public int     getValue()  { return 1023; }
        }
        public static final IntParam ColReadLim = new _ColReadLim();

        private static class _RowReadLim extends IntParam {
            public String  toString()  { return "RowReadLim"; }
            public int     getValue()  { return 1021;}
        }
        public static final IntParam RowReadLim =  new _RowReadLim();

        private static class _SiftDisplay extends IntParam {
            public String  toString()  { return "SiftDisplay"; }
            public int     getValue()  { return 1076;}
        }
        public static final IntParam SiftDisplay = new _SiftDisplay();

        private static class _SiftAlg extends IntParam {
            public String  toString()  { return "SiftAlg";  }
            public int     getValue()  { return 1077; }
        }
        public static final IntParam SiftAlg = new _SiftAlg();

        private static class _BrDir extends IntParam {
            public String  toString()  { return "BrDir"; }
            public int     getValue()  { return 2001; }
        }
        public static final IntParam BrDir = new _BrDir();

        private static class _Cliques extends IntParam {
            public String  toString()  { return "Cliques"; }
            public int     getValue()  { return 2003; }
        }
        public static final IntParam Cliques = new _Cliques();

        private static class _CoeRedInd extends IntParam {
            public String  toString()  { return "CoeRedInd"; }
            public int     getValue()  { return 2004; }
        }
        public static final IntParam CoeRedInd = new _CoeRedInd();

        private static class _Covers extends IntParam {
            public String  toString()  { return "Covers"; }
            public int     getValue()  { return 2005; }
        }
        public static final IntParam Covers = new _Covers();

        private static class _MIPDisplay extends IntParam {
            public String  toString()  { return "MIPDisplay"; }
            public int     getValue()  { return 2012; }
        }
        public static final IntParam MIPDisplay = new _MIPDisplay();

        private static class _MIPThreads extends IntParam {
            public String  toString()  { return "MIPThreads"; }
            public int     getValue()  { return 2014; }
        }
        public static final IntParam MIPThreads = new _MIPThreads();

        private static class _NodeFileInd extends IntParam {
            public String  toString()  { return "NodeFileInd"; }
            public int     getValue()  { return 2016; }
        }
        public static final IntParam NodeFileInd = new _NodeFileInd();

        private static class _NodeSel extends IntParam {
            public String  toString()  { return "NodeSel"; }
            public int     getValue()  { return 2018; }
        }
        public static final IntParam NodeSel = new _NodeSel();

        private static class _VarSel extends IntParam {
            public String  toString()  { return "VarSel"; }
            public int     getValue()  { return 2028; }
        }
        public static final IntParam VarSel = new _VarSel();

        private static class _BndStrenInd extends IntParam {
            public String  toString()  { return "BndStrenInd";  }
            public int     getValue()  { return 2029; }
        }
        public static final IntParam BndStrenInd = new _BndStrenInd();

        private static class _MIPOrdType extends IntParam {
            public String  toString()  { return "MIPOrdType";  }
            public int     getValue()  { return 2032; }
        }
        public static final IntParam MIPOrdType = new _MIPOrdType();

        private static class _FlowCovers extends IntParam {
            public String  toString()  { return "FlowCovers";  }
            public int     getValue()  { return 2040; }
        }
        public static final IntParam FlowCovers = new _FlowCovers();

        private static class _ImplBd extends IntParam {
            public String  toString()  { return "ImplBd"; }
            public int     getValue()  { return 2041; }
        }
        public static final IntParam ImplBd = new _ImplBd();

        private static class _Probe extends IntParam {
            public String  toString()  { return "Probe"; }
            public int     getValue()  { return 2042; }
        }
        public static final IntParam Probe = new _Probe();

        private static class _GUBCovers extends IntParam {
            public String  toString()  { return "GUBCovers"; }
            public int     getValue()  { return 2044; }
        }
        public static final IntParam GUBCovers = new _GUBCovers();

        private static class _StrongCandLim extends IntParam {
            public String  toString()  { return "StrongCandLim"; }
            public int     getValue()  { return 2045; }
        }
        public static final IntParam StrongCandLim = new _StrongCandLim();

        private static class _StrongThreadLim extends IntParam {
            public String  toString()  { return "StrongThreadLim"; }
            public int     getValue()  { return 2047; }
        }
        public static final IntParam StrongThreadLim =new _StrongThreadLim();

        private static class _FracCand extends IntParam {
            public String  toString()  { return "FracCand"; }
            public int     getValue()  { return 2048; }
        }
        public static final IntParam FracCand = new _FracCand();

        private static class _FracCuts extends IntParam {
            public String  toString()  { return "FracCuts"; }
            public int     getValue()  { return 2049; }
        }
        public static final IntParam FracCuts = new _FracCuts();

        private static class _PreslvNd extends IntParam {
            public String  toString()  { return "PreslvNd"; }
            public int     getValue()  { return 2037; }
        }
        public static final IntParam PreslvNd = new _PreslvNd();

        private static class _FlowPaths extends IntParam {
            public String  toString()  { return "FlowPaths"; }
            public int     getValue()  { return 2051; }
        }
        public static final IntParam FlowPaths = new _FlowPaths();

        private static class _MIRCuts extends IntParam {
            public String  toString()  { return "MIRCuts"; }
            public int     getValue()  { return 2052; }
        }
        public static final IntParam MIRCuts = new _MIRCuts();

        private static class _DisjCuts extends IntParam {
            public String  toString()  { return "DisjCuts"; }
            public int     getValue()  { return 2053; }
        }
        public static final IntParam DisjCuts = new _DisjCuts();

        private static class _AggCutLim extends IntParam {
            public String  toString()  { return "AggCutLim"; }
            public int     getValue()  { return 2054; }
        }
        public static final IntParam AggCutLim = new _AggCutLim();

        private static class _DiveType extends IntParam {
            public String  toString()  { return "DiveType";  }
            public int     getValue()  { return 2060; }
        }
        public static final IntParam DiveType = new _DiveType();

        private static class _BarAlg extends IntParam {
            public String  toString()  { return  "BarAlg"; }
            public int     getValue()  { return 3007; }
        }
        public static final IntParam BarAlg = new _BarAlg();

        private static class _BarColNz extends IntParam {
            public String  toString()  { return "BarColNz"; }
            public int     getValue()  { return 3009; }
        }
        public static final IntParam BarColNz =  new _BarColNz();

        private static class _BarDisplay extends IntParam {
            public String  toString()  { return "BarDisplay"; }
            public int     getValue()  { return 3010; }
        }
        public static final IntParam BarDisplay =new _BarDisplay();

        private static class _BarOrder extends IntParam {
            public String  toString()  { return "BarOrder"; }
            public int     getValue()  { return 3014; }
        }
        public static final IntParam BarOrder = new _BarOrder();

        private static class _BarThreads extends IntParam {
            public String  toString()  { return "BarThreads"; }
            public int     getValue()  { return 3016; }
        }
        public static final IntParam BarThreads = new _BarThreads();

        private static class _BarCrossAlg extends IntParam {
            public String  toString()  { return "BarCrossAlg"; }
            public int     getValue()  { return 3018; }
        }
        public static final IntParam BarCrossAlg = new _BarCrossAlg();

        /**
         * BarStartAlg (3017) is declared after BarCrossAlg (3018). Codes must be read from
         * getValue(), not from neighbouring entries.
         */
        private static class _BarStartAlg extends IntParam {
            public String  toString()  { return "BarStartAlg"; }
            public int     getValue()  { return 3017; }
        }
        public static final IntParam BarStartAlg = new _BarStartAlg();

        private static class _NetPPriInd extends IntParam {
            public String  toString()  { return "NetPPriInd"; }
            public int     getValue()  { return 5004; }
        }
        public static final IntParam NetPPriInd = new _NetPPriInd();

        private static class _NetDisplay extends IntParam {
            public String  toString()  { return "NetDisplay"; }
            public int     getValue()  { return 5005; }
        }
        public static final IntParam NetDisplay = new _NetDisplay();

        private static class _ConflictDisplay extends IntParam {
            public String  toString()  { return "ConflictDisplay"; }
            public int     getValue()  { return 1074; }
        }
        public static final IntParam ConflictDisplay = new _ConflictDisplay();

        private static class _FeasOptMode extends IntParam {
            public String  toString()  { return "FeasOptMode"; }
            public int     getValue()  { return 1084; }
        }
        public static final IntParam FeasOptMode = new _FeasOptMode();

        private static class _ZeroHalfCuts extends IntParam {
            public String  toString()  { return "ZeroHalfCuts"; }
            public int     getValue()  { return 2111; }
        }
        public static final IntParam ZeroHalfCuts = new _ZeroHalfCuts();

        /**
         * Same code as Deterministic (1109). Only the name "ParallelMode" distinguishes this
         * constant.
         */
        private static class _ParallelMode extends IntParam {
            public String  toString()  { return "ParallelMode"; }
            public int     getValue()  { return 1109; }
        }
        public static final IntParam ParallelMode = new _ParallelMode();

        private static class _WriteLevel extends IntParam {
            public String  toString()  { return "WriteLevel"; }
            public int     getValue()  { return 1114; }
        }
        public static final IntParam WriteLevel = new _WriteLevel();

        private static class _FPHeur extends IntParam {
            public String  toString()  { return "FPHeur"; }
            public int     getValue()  { return 2098; }
        }
        public static final IntParam FPHeur = new _FPHeur();

        private static class _MCFCuts extends IntParam {
            public String  toString()  { return "MCFCuts"; }
            public int     getValue()  { return 2134;  }
        }
        public static final IntParam MCFCuts = new _MCFCuts();
        
        private static class _EachCutLim extends IntParam {
            public String  toString()  { return "EachCutLim"; }
            public int     getValue()  { return 2102;  }
        }
        public static final IntParam EachCutLim = new _EachCutLim();
        
        private static class _MIPSearch extends IntParam {
            public String  toString()  { return "MIPSearch"; }
            public int     getValue()  { return 2109; }
        }
        public static final IntParam MIPSearch = new _MIPSearch();

        private static class _MIQCPStrat extends IntParam {
            public String  toString()  { return "MIQCPStrat"; }
            public int     getValue()  { return 2110; }
        }
        public static final IntParam MIQCPStrat = new _MIQCPStrat();
        
        private static class _TuningMeasure extends IntParam {
            public String  toString()  { return "TuningMeasure"; }
            public int     getValue()  { return 1110; }
        }
        public static final IntParam TuningMeasure = new _TuningMeasure();
        
        private static class _TuningRepeat extends IntParam {
            public String  toString()  { return "TuningRepeat"; }
            public int     getValue()  { return 1111; }
        }
        public static final IntParam TuningRepeat = new _TuningRepeat();

        private static class _TuningDisplay extends IntParam {
            public String  toString()  { return "TuningDisplay"; }
            public int     getValue()  { return 1113; }
        }
        public static final IntParam TuningDisplay = new _TuningDisplay();
        
        private static class _MIPKappaStats extends IntParam {
            public String  toString()  { return "MIPKappaStats"; }
            public int     getValue()  { return 2137; }
        }
        public static final IntParam MIPKappaStats = new _MIPKappaStats();
        
        private static class _SolutionTarget extends IntParam {
            public String  toString()  { return "SolutionTarget"; }
            public int     getValue()  { return 1132; }
        }
        public static final IntParam SolutionTarget = new _SolutionTarget();
        
        private static class _RampupDuration extends IntParam {
            public String  toString()  { return "RampupDuration"; }
            public int     getValue()  { return 2163; }
        }
        public static final IntParam RampupDuration = new _RampupDuration();

        /**
         * From here on every parameter overrides alsoLong() to return true; the parameters above
         * keep the default false. The explicit constructors take no arguments and do nothing, so
         * these instances are built the same way as the others.
         */
        private static class _AggFill extends IntParam {
            public _AggFill() {}
            public String  toString()  { return "AggFill";  }
            public int     getValue()  { return 1002; }
            /**
             * Marks AggFill as one of the parameters for which alsoLong() is true.
             */
            public boolean alsoLong()  { return true;    }
        }
        public static final IntParam AggFill = new _AggFill();

        private static class _NzReadLim extends IntParam {
            public _NzReadLim() {}
            public String  toString()  { return "NzReadLim"; }
            public int     getValue()  { return 1024;}
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;}
        }
        public static final IntParam NzReadLim =  new _NzReadLim();

        private static class _QPNzReadLim extends IntParam {
            public _QPNzReadLim() {}
            public String  toString()  { return "QPNzReadLim"; }
            public int     getValue()  { return 4001; }
            /**
             * Same override as AggFill; code 4001 is the only one in the 4000s here.
             */
            public boolean alsoLong()  { return true; }
        }
        public static final IntParam QPNzReadLim = new _QPNzReadLim();

        private static class _BasInterval extends IntParam {
            public _BasInterval() {}
            public String  toString()  { return "BasInterval";  }
            public int     getValue()  { return  1004;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;            }
        }
        public static final IntParam BasInterval = new _BasInterval();

        private static class _ItLim extends IntParam {
            public _ItLim() {}
            public String  toString()  { return "ItLim"; }
            public int     getValue()  { return 1020;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;     }
        }
        public static final IntParam ItLim = new _ItLim();

        private static class _SiftItLim extends IntParam {
            public _SiftItLim() {}
            public String  toString()  { return "SiftItLim"; }
            public int     getValue()  { return 1078;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;            }
        }
        public static final IntParam SiftItLim = new _SiftItLim();

        private static class _BarItLim extends IntParam {
            public _BarItLim() {}
            public String  toString()  {return "BarItLim"; }
            public int     getValue()  { return 3012; }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;                     }
        }
        public static final IntParam BarItLim = new _BarItLim();

        private static class _BarMaxCor extends IntParam {
            public _BarMaxCor() {}
            public String  toString()  { return "BarMaxCor"; }
            public int     getValue()  { return 3013; }
            /**
             * Last parameter with alsoLong() true; the full set is the eight subclasses from
             * AggFill to here.
             */
            public boolean alsoLong()  { return true; }
        }
        public static final IntParam BarMaxCor = new _BarMaxCor();


		/**
		 * Each parameter is a private subclass with a single shared instance. toString gives the
		 * parameter name, getValue the numeric id handed to the native enum lookup, and alsoLong
		 * picks the entry point used by setParam, getParam, getMin and getMax.
		 */
		private static class _BBInterval extends IntParam {
			public _BBInterval() {}

			public String toString() { return "BBInterval"; }
			/**
			 * The same id is returned by LongParam.BBInterval. Because alsoLong is true, this id
			 * is looked up in the long enum, so the two ids must stay equal or the int view
			 * reaches a different parameter.
			 */
			public int    getValue() { return 2039; }
            /**
             * True here and in every IntParam below, so each one is actually read and written as a
             * long parameter and narrowed to int on the way out.
             */
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the BBInterval parameter.
		 */
		public static final IntParam BBInterval = new _BBInterval();

		private static class _CutPass extends IntParam {
			public _CutPass() {}

			public String toString() { return "CutPass"; }
			public int    getValue() { return 2056; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the CutPass parameter.
		 */
		public static final IntParam CutPass = new _CutPass();

		private static class _FracPass extends IntParam {
			public _FracPass() {}

			public String toString() { return "FracPass"; }
			public int    getValue() { return 2050; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the FracPass parameter.
		 */
		public static final IntParam FracPass = new _FracPass();

		private static class _HeurFreq extends IntParam {
			public _HeurFreq() {}

			public String toString() { return "HeurFreq"; }
			public int    getValue() { return 2031; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the HeurFreq parameter.
		 */
		public static final IntParam HeurFreq = new _HeurFreq();

		private static class _MIPInterval extends IntParam {
			public _MIPInterval() {}

			public String toString() { return "MIPInterval"; }
			public int    getValue() { return 2013; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the MIPInterval parameter.
		 */
		public static final IntParam MIPInterval = new _MIPInterval();

		private static class _NodeLim extends IntParam {
			public _NodeLim() {}

			public String toString() { return "NodeLim"; }
			public int    getValue() { return 2017; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the NodeLim parameter.
		 */
		public static final IntParam NodeLim = new _NodeLim();

		private static class _IntSolLim extends IntParam {
			public _IntSolLim() {}

			public String toString() { return "IntSolLim"; }
			public int    getValue() { return 2015; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the IntSolLim parameter.
		 */
		public static final IntParam IntSolLim = new _IntSolLim();

		private static class _StrongItLim extends IntParam {
			public _StrongItLim() {}

			public String toString() { return "StrongItLim"; }
			public int    getValue() { return 2046; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the StrongItLim parameter.
		 */
		public static final IntParam StrongItLim = new _StrongItLim();

		private static class _RINSHeur extends IntParam {
			public _RINSHeur() {}

			public String toString() { return "RINSHeur"; }
			public int    getValue() { return 2061; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the RINSHeur parameter.
		 */
		public static final IntParam RINSHeur = new _RINSHeur();

		private static class _SubMIPNodeLim extends IntParam {
			public _SubMIPNodeLim() {}

			public String toString() { return "SubMIPNodeLim"; }
			public int    getValue() { return 2062; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the SubMIPNodeLim parameter.
		 */
		public static final IntParam SubMIPNodeLim = new _SubMIPNodeLim();

		private static class _RepairTries extends IntParam {
			public _RepairTries() {}

			public String toString() { return "RepairTries"; }
			public int    getValue() { return 2067; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the RepairTries parameter.
		 */
		public static final IntParam RepairTries = new _RepairTries();

		private static class _PolishAfterNode extends IntParam {
			public _PolishAfterNode() {}

			public String toString() { return "PolishAfterNode"; }
			public int    getValue() { return 2128; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the PolishAfterNode parameter.
		 */
		public static final IntParam PolishAfterNode = new _PolishAfterNode();

		private static class _PolishAfterIntSol extends IntParam {
			public _PolishAfterIntSol() {}

			public String toString() { return "PolishAfterIntSol"; }
			public int    getValue() { return 2129; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the PolishAfterIntSol parameter.
		 */
		public static final IntParam PolishAfterIntSol = new _PolishAfterIntSol();

		/**
		 * The id is the same as LongParam.NetItLim, as with every IntParam in this class. Keep
		 * each IntParam's id and name in step with its LongParam twin.
		 */
		private static class _NetItLim extends IntParam {
			public _NetItLim() {}

			public String toString() { return "NetItLim"; }
			public int    getValue() { return 5001; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the NetItLim parameter.
		 */
		public static final IntParam NetItLim = new _NetItLim();
    }

	/**
	 * Class representing long parameters.
	 */
	public static abstract class LongParam {

		/**
		 * Each LongParam id below has either a matching IntParam with the same name and id, or
		 * none at all. Those without a twin, such as AggFill or ItLim, have no int view.
		 */
		private static class _AggFill extends LongParam {
			public String toString() { return "AggFill"; }
			/**
			 * The id is returned as an int even for long parameters; only the parameter's value is
			 * long.
			 */
			public int    getValue() { return 1002;}
		}

		/**
		 * Object representing the AggFill parameter.
		 */
		public static final LongParam AggFill = new _AggFill();

		private static class _NzReadLim extends LongParam {
			public String toString() { return "NzReadLim"; }
			public int    getValue() { return 1024;}
		}

		/**
		 * Object representing the NzReadLim parameter.
		 */
		public static final LongParam NzReadLim = new _NzReadLim();

		private static class _QPNzReadLim extends LongParam {
			public String toString() { return "QPNzReadLim"; }
			public int    getValue() { return 4001;}
		}

		/**
		 * Object representing the QPNzReadLim parameter.
		 */
		public static final LongParam QPNzReadLim = new _QPNzReadLim();

		private static class _BasInterval extends LongParam {
			public String toString() { return "BasInterval"; }
			public int    getValue() { return 1004;}
		}

		/**
		 * Object representing the BasInterval parameter.
		 */
		public static final LongParam BasInterval = new _BasInterval();

		private static class _ItLim extends LongParam {
			public String toString() { return "ItLim"; }
			public int    getValue() { return 1020; }
		}

		/**
		 * Object representing the ItLim parameter.
		 */
		public static final LongParam ItLim = new _ItLim();

		private static class _SiftItLim extends LongParam {
			public String toString() { return "SiftItLim"; }
			public int    getValue() { return 1078;}
		}

		/**
		 * Object representing the SiftItLim parameter.
		 */
		public static final LongParam SiftItLim = new _SiftItLim();

		private static class _BarItLim extends LongParam {
			public String toString() { return "BarItLim"; }
			public int    getValue() { return 3012;}
		}

		/**
		 * Object representing the BarItLim parameter.
		 */
		public static final LongParam BarItLim = new _BarItLim();

		private static class _BarMaxCor extends LongParam {
			public String toString() { return "BarMaxCor"; }
			public int    getValue() { return 3013;}
		}

		/**
		 * Object representing the BarMaxCor parameter.
		 */
		public static final LongParam BarMaxCor = new _BarMaxCor();

		/**
		 * Twin of IntParam.BBInterval. Changing either id alone splits what the int and long views
		 * refer to.
		 */
		private static class _BBInterval extends LongParam {
			public String toString() { return "BBInterval"; }
			public int    getValue() { return 2039; }
		}

		/**
		 * Object representing the BBInterval parameter.
		 */
		public static final LongParam BBInterval = new _BBInterval();

		private static class _CutPass extends LongParam {
			public String toString() { return "CutPass"; }
			public int    getValue() { return 2056; }
		}

		/**
		 * Object representing the CutPass parameter.
		 */
		public static final LongParam CutPass = new _CutPass();

		private static class _FracPass extends LongParam {
			public String toString() { return "FracPass"; }
			public int    getValue() { return 2050; }
		}

		/**
		 * Object representing the FracPass parameter.
		 */
		public static final LongParam FracPass = new _FracPass();

		private static class _HeurFreq extends LongParam {
			public String toString() { return "HeurFreq"; }
			public int    getValue() { return 2031; }
		}

		/**
		 * Object representing the HeurFreq parameter.
		 */
		public static final LongParam HeurFreq = new _HeurFreq();

		private static class _MIPInterval extends LongParam {
			public String toString() { return "MIPInterval"; }
			public int    getValue() { return 2013; }
		}

		/**
		 * Object representing the MIPInterval parameter.
		 */
		public static final LongParam MIPInterval = new _MIPInterval();

		private static class _NodeLim extends LongParam {
			public String toString() { return "NodeLim"; }
			public int    getValue() { return 2017; }
		}

		/**
		 * Object representing the NodeLim parameter.
		 */
		public static final LongParam NodeLim = new _NodeLim();

		private static class _IntSolLim extends LongParam {
			public String toString() { return "IntSolLim"; }
			public int    getValue() { return 2015; }
		}

		/**
		 * Object representing the IntSolLim parameter.
		 */
		public static final LongParam IntSolLim = new _IntSolLim();

		private static class _StrongItLim extends LongParam {
			public String toString() { return "StrongItLim"; }
			public int    getValue() { return 2046; }
		}

		/**
		 * Object representing the StrongItLim parameter.
		 */
		public static final LongParam StrongItLim = new _StrongItLim();

		private static class _RINSHeur extends LongParam {
			public String toString() { return "RINSHeur"; }
			public int    getValue() { return 2061; }
		}

		/**
		 * Object representing the RINSHeur parameter.
		 */
		public static final LongParam RINSHeur = new _RINSHeur();

		private static class _SubMIPNodeLim extends LongParam {
			public String toString() { return "SubMIPNodeLim"; }
			public int    getValue() { return 2062; }
		}

		/**
		 * Object representing the SubMIPNodeLim parameter.
		 */
		public static final LongParam SubMIPNodeLim = new _SubMIPNodeLim();

		private static class _RepairTries extends LongParam {
			public String toString() { return "RepairTries"; }
			public int    getValue() { return 2067; }
		}

		/**
		 * Object representing the RepairTries parameter.
		 */
		public static final LongParam RepairTries = new _RepairTries();

		private static class _NetItLim extends LongParam {
			public String toString() { return "NetItLim"; }
			public int    getValue() { return 5001; }
		}

		/**
		 * Object representing the NetItLim parameter.
		 */
		public static final LongParam NetItLim = new _NetItLim();

		private static class _PolishAfterNode extends LongParam {
			public String toString() { return "PolishAfterNode"; }
			public int    getValue() { return 2128; }
		}

		/**
		 * Object representing the PolishAfterNode parameter.
		 */
		public static final LongParam PolishAfterNode = new _PolishAfterNode();

		private static class _PolishAfterIntSol extends LongParam {
			public String toString() { return "PolishAfterIntSol"; }
			public int    getValue() { return 2129; }
		}

		/**
		 * Object representing the PolishAfterIntSol parameter.
		 */
		public static final LongParam PolishAfterIntSol = new _PolishAfterIntSol();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Class representing double parameters.
	 */
	public static abstract class DoubleParam {

		/**
		 * Same pattern as the integer and long classes: a private subclass per parameter and one
		 * public shared instance. The ids must match the native parameter numbering.
		 */
		private static class _EpMrk extends DoubleParam {
			public String toString() { return "EpMrk"; }
			public int    getValue() { return 1013;}
		}

		/**
		 * Object representing the EpMrk parameter.
		 */
		public static final DoubleParam EpMrk = new _EpMrk();

		private static class _EpOpt extends DoubleParam {
			public String toString() { return "EpOpt"; }
			public int    getValue() { return 1014;}
		}

		/**
		 * Object representing the EpOpt parameter.
		 */
		public static final DoubleParam EpOpt = new _EpOpt();

		private static class _EpPer extends DoubleParam {
			public String toString() { return "EpPer"; }
			public int    getValue() { return 1015;}
		}

		/**
		 * Object representing the EpPer parameter.
		 */
		public static final DoubleParam EpPer = new _EpPer();

		private static class _EpRHS extends DoubleParam {
			public String toString() { return "EpRHS"; }
			public int    getValue() { return 1016;}
		}

		/**
		 * Object representing the EpRHS parameter.
		 */
		public static final DoubleParam EpRHS = new _EpRHS();

		private static class _NetEpOpt extends DoubleParam {
			public String toString() { return "NetEpOpt"; }
			public int    getValue() { return 5002;}
		}

		/**
		 * Object representing the NetEpOpt parameter.
		 */
		public static final DoubleParam NetEpOpt = new _NetEpOpt();

		private static class _NetEpRHS extends DoubleParam {
			public String toString() { return "NetEpRHS"; }
			public int    getValue() { return 5003;}
		}

		/**
		 * Object representing the NetEpRHS parameter.
		 */
		public static final DoubleParam NetEpRHS = new _NetEpRHS();

		private static class _TiLim extends DoubleParam {
			public String toString() { return "TiLim"; }
			public int    getValue() { return 1039; }
		}

		/**
		 * Object representing the TiLim parameter.
		 */
		public static final DoubleParam TiLim = new _TiLim();

		private static class _DetTiLim extends DoubleParam {
			public String toString() { return "DetTiLim"; }
			public int    getValue() { return 1127; }
		}

		/**
		 * Object representing the DetTiLim parameter.
		 */
		public static final DoubleParam DetTiLim = new _DetTiLim();

		private static class _BtTol extends DoubleParam {
			public String toString() { return "BtTol"; }
			public int    getValue() { return 2002; }
		}

		/**
		 * Object representing the BtTol parameter.
		 */
		public static final DoubleParam BtTol = new _BtTol();

		private static class _CutLo extends DoubleParam {
			public String toString() { return "CutLo"; }
			public int    getValue() { return 2006; }
		}

		/**
		 * Object representing the CutLo parameter.
		 */
		public static final DoubleParam CutLo = new _CutLo();

		private static class _CutUp extends DoubleParam {
			public String toString() { return "CutUp"; }
			public int    getValue() { return 2007; }
		}

		/**
		 * Object representing the CutUp parameter.
		 */
		public static final DoubleParam CutUp = new _CutUp();

		private static class _EpGap extends DoubleParam {
			public String toString() { return "EpGap"; }
			public int    getValue() { return 2009; }
		}

		/**
		 * Object representing the EpGap parameter.
		 */
		public static final DoubleParam EpGap = new _EpGap();

		private static class _EpInt extends DoubleParam {
			public String toString() { return "EpInt"; }
			public int    getValue() { return 2010; }
		}

		/**
		 * Object representing the EpInt parameter.
		 */
		public static final DoubleParam EpInt = new _EpInt();

		private static class _EpAGap extends DoubleParam {
			public String toString() { return "EpAGap"; }
			public int    getValue() { return 2008; }
		}

		/**
		 * Object representing the EpAGap parameter.
		 */
		public static final DoubleParam EpAGap = new _EpAGap();

		private static class _EpRelax extends DoubleParam {
			public String toString() { return "EpRelax"; }
			public int    getValue() { return 2073; }
		}

		/**
		 * Object representing the EpRelax parameter.
		 */
		public static final DoubleParam EpRelax = new _EpRelax();

		private static class _ObjDif extends DoubleParam {
			public String toString() { return "ObjDif"; }
			public int    getValue() { return 2019; }
		}

		/**
		 * Object representing the ObjDif parameter.
		 */
		public static final DoubleParam ObjDif = new _ObjDif();

		private static class _ObjLLim extends DoubleParam {
			public String toString() { return "ObjLLim"; }
			public int    getValue() { return 1025; }
		}

		/**
		 * Object representing the ObjLLim parameter.
		 */
		public static final DoubleParam ObjLLim = new _ObjLLim();

		private static class _ObjULim extends DoubleParam {
			public String toString() { return "ObjULim"; }
			public int    getValue() { return 1026; }
		}

		/**
		 * Object representing the ObjULim parameter.
		 */
		public static final DoubleParam ObjULim = new _ObjULim();

		private static class _PolishTime extends DoubleParam {
			public String toString() { return "PolishTime"; }
			public int    getValue() { return 2066; }
		}

		/**
		 * Object representing the PolishTime parameter.
		 */
		public static final DoubleParam PolishTime = new _PolishTime();

		private static class _ProbeTime extends DoubleParam {
			public String toString() { return "ProbeTime"; }
			public int    getValue() { return 2065; }
		}

		/**
		 * Object representing the ProbeTime parameter.
		 */
		public static final DoubleParam ProbeTime = new _ProbeTime();

		private static class _RelObjDif extends DoubleParam {
			public String toString() { return "RelObjDif"; }
			public int    getValue() { return 2022; }
		}

		/**
		 * Object representing the RelObjDif parameter.
		 */
		public static final DoubleParam RelObjDif = new _RelObjDif();

		private static class _CutsFactor extends DoubleParam {
			public String toString() { return "CutsFactor"; }
			public int    getValue() { return 2033; }
		}

		/**
		 * Object representing the CutsFactor parameter.
		 */
		public static final DoubleParam CutsFactor = new _CutsFactor();

		private static class _TreLim extends DoubleParam {
			public String toString() { return "TreLim"; }
			public int    getValue() { return 2027; }
		}

		/**
		 * Object representing the TreLim parameter.
		 */
		public static final DoubleParam TreLim = new _TreLim();

		private static class _WorkMem extends DoubleParam {
			public String toString() { return "WorkMem"; }
			public int    getValue() { return 1065; }
		}

		/**
		 * Object representing the WorkMem parameter.
		 */
		public static final DoubleParam WorkMem = new _WorkMem();

		private static class _BarEpComp extends DoubleParam {
			public String toString() { return "BarEpComp"; }
			public int    getValue() { return 3002;}
		}

		/**
		 * Object representing the BarEpComp parameter.
		 */
		public static final DoubleParam BarEpComp = new _BarEpComp();

		private static class _BarQCPEpComp extends DoubleParam {
			public String toString() { return "BarQCPEpComp"; }
			public int    getValue() { return 3020;}
		}

		/**
		 * Object representing the BarQCPEpComp parameter.
		 */
		public static final DoubleParam BarQCPEpComp = new _BarQCPEpComp();

		private static class _BarGrowth extends DoubleParam {
			public String toString() { return "BarGrowth"; }
			public int    getValue() { return 3003;}
		}

		/**
		 * Object representing the BarGrowth parameter.
		 */
		public static final DoubleParam BarGrowth = new _BarGrowth();

		private static class _BarObjRng extends DoubleParam {
			public String toString() { return "BarObjRng"; }
			public int    getValue() { return 3004;}
		}

		/**
		 * Object representing the BarObjRng parameter.
		 */
		public static final DoubleParam BarObjRng = new _BarObjRng();

		private static class _EpLin extends DoubleParam {
			public String toString() { return "EpLin"; }
			public int    getValue() { return 2068;}
		}

		/**
		 * Object representing the EpLin parameter.
		 */
		public static final DoubleParam EpLin = new _EpLin();

		private static class _RampupDettimeLim extends DoubleParam {
			public String toString() { return "RampupDettimeLim"; }
			public int    getValue() { return 2164; }
		}

		/**
		 * Object representing the RampupDettimeLim parameter.
		 */
		public static final DoubleParam RampupDettimeLim = new _RampupDettimeLim();

		private static class _RampupWalltimeLim extends DoubleParam {
			public String toString() { return "RampupWalltimeLim"; }
			public int    getValue() { return 2165; }
		}

		/**
		 * Object representing the RampupWalltimeLim parameter.
		 */
		public static final DoubleParam RampupWalltimeLim = new _RampupWalltimeLim();

		private static class _TuningTiLim extends DoubleParam {
			public String toString() { return "TuningTiLim"; }
			public int    getValue() { return 1112;}
		}

		/**
		 * Object representing the TuningTiLim parameter.
		 */
		public static final DoubleParam TuningTiLim = new _TuningTiLim();

		private static class _PolishAfterEpAGap extends DoubleParam {
			public String toString() { return "PolishAfterEpAGap"; }
			public int    getValue() { return 2126;}
		}

		/**
		 * Object representing the PolishAfterEpAGap parameter.
		 */
		public static final DoubleParam PolishAfterEpAGap = new _PolishAfterEpAGap();

		private static class _PolishAfterEpGap extends DoubleParam {
			public String toString() { return "PolishAfterEpGap"; }
			public int    getValue() { return 2127;}
		}

		/**
		 * Object representing the PolishAfterEpGap parameter.
		 */
		public static final DoubleParam PolishAfterEpGap = new _PolishAfterEpGap();

		private static class _PolishAfterTime extends DoubleParam {
			public String toString() { return "PolishAfterTime"; }
			public int    getValue() { return 2130;}
		}

		/**
		 * Object representing the PolishAfterTime parameter.
		 */
		public static final DoubleParam PolishAfterTime = new _PolishAfterTime();

		private static class _SolnPoolGap extends DoubleParam {
			public String toString() { return "SolnPoolGap"; }
			public int    getValue() { return 2105;}
		}

		/**
		 * Object representing the SolnPoolGap parameter.
		 */
		public static final DoubleParam SolnPoolGap = new _SolnPoolGap();

		private static class _SolnPoolAGap extends DoubleParam {
			public String toString() { return "SolnPoolAGap"; }
			public int    getValue() { return 2106;}
		}

		/**
		 * Object representing the SolnPoolAGap parameter.
		 */
		public static final DoubleParam SolnPoolAGap = new _SolnPoolAGap();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Class representing string parameters.
	 */
	public static abstract class StringParam {

		/**
		 * Same single-instance pattern for string-valued parameters.
		 */
		private static class _WorkDir extends StringParam {
			public String toString() { return "WorkDir"; }
			public int    getValue() { return 1064; }
		}

		/**
		 * Object representing the WorkDir parameter.
		 */
		public static final StringParam WorkDir = new _WorkDir();

		private static class _FileEncoding extends StringParam {
			public String toString() { return "FileEncoding"; }
			public int    getValue() { return 1129; }
		}

		/**
		 * Object representing the FileEncoding parameter.
		 */
		public static final StringParam FileEncoding = new _FileEncoding();

		private static class _APIEncoding extends StringParam {
			public String toString() { return "APIEncoding"; }
			public int    getValue() { return 1130; }
		}

		/**
		 * Object representing the APIEncoding parameter.
		 */
		public static final StringParam APIEncoding = new _APIEncoding();

		private static class _TerminalEncoding extends StringParam {
			public String toString() { return "TerminalEncoding"; }
			public int    getValue() { return 1131; }
		}

		/**
		 * Object representing the TerminalEncoding parameter.
		 */
		public static final StringParam TerminalEncoding = new _TerminalEncoding();

		private static class _IntSolFilePrefix extends StringParam {
			public String toString() { return "IntSolFilePrefix"; }
			public int    getValue() { return 2143; }
		}

		/**
		 * Object representing the IntSolFilePrefix parameter.
		 */
		public static final StringParam IntSolFilePrefix = new _IntSolFilePrefix();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Sets an integer parameter. Parameters that are also long are set
	 * through the long parameter interface.
	 *
	 * @param  which  The integer parameter to be set.
	 * @param  val    The new value of that parameter.
	 */
	public void setParam(final IntParam which, int val) throws IloException {
		// Every IntParam here returns true, so this branch is the one taken. The int value is
		// handed to the long setter, and because widening int to long is exact, no value is lost
		// on the way in.
		if (which.alsoLong() )
			_cplexImpl.setLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue()), val);
		else
			_cplexImpl.setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()), val);
	}

	/**
	 * Reduce a long value to fit in an integer without
	 * overflowing.
	 */
	static int truncateLong(long l) {
		// Clamps instead of casting. A plain (int) cast keeps only the low 32 bits, so
		// 3,000,000,000 would become -1,294,967,296. Here it becomes 2,147,483,647.
		if (l > Integer.MAX_VALUE)
			return Integer.MAX_VALUE;
		// The first branch already returns, so this only sees values at or below
		// Integer.MAX_VALUE. For example, -3,000,000,000 becomes -2,147,483,648. Values inside the
		// int range, such as 5 or -7, come back unchanged.
		if (l < Integer.MIN_VALUE)
			return Integer.MIN_VALUE;
		else
			return (int) l;
	}

	/**
	 * Function to get an integer parameter value. Parameters that are also
	 * long are read as long values and clamped to the int range.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The value of that parameter
	 */
	public int getParam(final IntParam which) throws IloException {
		// The id is read once and reused for the lookup in the long branch.
		int val = which.getValue();
		// Matches the routing in setParam, so a value written through an IntParam is read back
		// from the same native parameter.
		if (which.alsoLong() ) {
			final ilog.cplex.cppimpl.IloCplex.LongParam param = ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(val);
			// A long value outside the int range reads back clamped rather than wrapped. For
			// example, a native value of 5,000,000,000 is returned as 2,147,483,647, so the int
			// view does not round-trip such values.
			return truncateLong(_cplexImpl.getLongParam(param));
		}
		else {
			// The id is looked up once here without using the result.
			ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(val);
			// Int-only path. It is taken only when alsoLong returns false, and returns the native
			// int with no clamping needed.
			return _cplexImpl.getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
		}
	}

	/**
	 * Report minimum value for a parameter.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The minimum value that parameter can take.
	 */
	public int getMin(final IntParam which) throws IloException {
		// The native long minimum is clamped into int range. If it lies below Integer.MIN_VALUE,
		// this reports Integer.MIN_VALUE, which is the lowest value setParam(int) can pass anyway.
		if (which.alsoLong() )
			return truncateLong(_cplexImpl.getMinLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
		else
			return _cplexImpl.getMinIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
	}

	/**
	 * Report maximum value for a parameter.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The maximum value that parameter can take.
	 */
	public int getMax(final IntParam which) throws IloException {
		// Clamped in the same way as getMin. A long maximum above 2,147,483,647 is reported as
		// 2,147,483,647, so any value between the reported min and max fits in the int that
		// setParam accepts.
		if (which.alsoLong() )
			return truncateLong(_cplexImpl.getMaxLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
		else
			return _cplexImpl.getMaxIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
	}

    
    /**
     * This class defines the exception that is thrown when an unknown CPLEX object is used.
     */
    public static class UnknownObjectException extends CpxException {
        Object _obj;

        public UnknownObjectException(Object obj) {
            // The fixed code -2 identifies this error. The unknown object is kept for getObject,
            // whatever it is, including null.
            super(-2, "CPLEX Error: object is unknown to IloCplex");
            _obj = obj;
        }

        public Object getObject() {
            return _obj;
        }
    }


    /**
     * This method returns the default value of the int parameter <tt>which</tt>.
     * <p>
     * @param which The int parameter.
     * @return default value of the parameter.
     */
    public int getDefault(IntParam which) throws IloException {
        // Some int parameters also have a long form. For those, the default comes from the native
        // long table and is narrowed by truncateLong. The native int-default query is never made
        // for such keys.
        if ( which.alsoLong() )
            return truncateLong(_cplexImpl.getDefaultLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
        else
            return _cplexImpl.getDefaultIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
    }
    /**
     * This method changes the value of the boolean parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The boolean parameter.
     * @param val The new value.
     */
    public void setParam(BooleanParam which, boolean val) throws IloException {
    	// Disable private param
    	if (which.getValue() == 2070)
    		throw new RuntimeException("private bool param not available");
        // This is reached only for ids other than 2070. That id is rejected with an unchecked
        // RuntimeException, not IloException, so a caller that catches only IloException will not
        // catch it.
        _cplexImpl.setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the boolean parameter <tt>which</tt>.
     * <p>
     * @param which The boolean parameter.
     */
    public boolean getParam(BooleanParam which) throws IloException {
        // The Java parameter's integer id is converted to the native enum by value, so both sides
        // must number their parameters the same way. The same holds for every swigToEnum call in
        // this class.
        return _cplexImpl.getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
    }

    /**
     * This method returns the default value of the boolean parameter <tt>which</tt>.
     * <p>
     * @param which The boolean parameter.
     */
    public boolean getDefault(BooleanParam which) throws IloException {
        return _cplexImpl.getDefaultBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
    }

    /**
     * This method changes the value of the parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The double parameter .
     * @param val The new value.
     */
    public void setParam(DoubleParam which, double val) throws IloException {
        _cplexImpl.setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the parameter <tt>which</tt>.
     * <p>
     * @param which The double parameter.
     */
    public double getParam(DoubleParam which) throws IloException {
        return _cplexImpl.getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue())); 
    }

    /**
    * This method returns the lower bound for the double parameter <tt>which</tt>.
    * <p>
    * @param which The double parameter.
    */
    public double getMin(DoubleParam which) throws IloException {
        return _cplexImpl.getMinNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }

    /**
    * This method returns the upper bound for the double parameter <tt>which</tt>.
     * <p>
      * @param which The double parameter.
    */
    public double getMax(DoubleParam which) throws IloException {
        return _cplexImpl.getMaxNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }

    /**
     * This method returns the default value of the parameter <tt>which</tt>.
     * <p>
     * @param which The double parameter.
     */
    public double getDefault(DoubleParam which) throws IloException {
        return _cplexImpl.getDefaultNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }


    /**
     * This method changes the value of the string parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The string parameter .
     * @param val The new value.
     */
    public void setParam(StringParam which, String val) throws IloException {
        _cplexImpl.setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the string parameter <tt>which</tt>.
     * <p>
     * @param which The string parameter.
     */
    public String getParam(StringParam which) throws IloException {
        return  _cplexImpl.getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue())); 
    }

    /**
     * This method returns the default value of the string parameter <tt>which</tt>.
     * <p>
     * @param which The string parameter.
     */
    public String getDefault(StringParam which) throws IloException {
        return _cplexImpl.getDefaultStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()));
    }

    /**
     * This method resets all parameters to their default value.
     */
    public void setDefaults() throws IloException {
        getCplexImpl().setDefaults();
    }


    /**
     * This parameter determines the emphasis of mixed-integer programming (MIP) optimization.
     */
    public static class MIPEmphasis {
        /**
	 * Suggests a balance between finding new feasible solutions and improving on the
	 * current best remaining bound
	 */
	public static final int Balanced = 0;
	/**
	 * Finds feasible solutions
	 */
	public static final int Feasibility = 1;
	/**
	 * Proves optimality
	 */
	public static final int Optimality = 2;
	public static final int BestBound = 3;
	/**
	 * Finds hidden feasible solutions
	 */
	public static final int HiddenFeas = 4;
       }

    /**
     * This method returns the version of the ILOG CPLEX library currently in use.
     */
    public String getVersion() throws IloException {
        return _cplexImpl.getVersion();
    } 

    /**
     * This value determines how CPLEX makes the decision on what variable to branch.
     */
    public static class VariableSelect {

        /**
         * Branches on variable with minimum integer infeasibility.
         */
        public static final int MinInfeas      = -1;
        /**
         * Dynamically determines variable selection strategy.
         */
	public static final int DefaultVarSel  = 0;
        /**
         * Branches on variable with largest integer infeasibility.
         */
	public static final int MaxInfeas     =  1;
        /**
         * Branches on variable with the best estimate from pseudo cost
         * values.  Can only be set when the problem is of the MIP type.
	 */
	public static final int Pseudo        =  2;
        /**
         * Branches on variable with the best strong branching bound
         * provided variable is not essentially continuous.
         * Can only be set when the problem is of the MIP type.
         */
	public static final int Strong        =  3;
	/**
         * Branches on variable using best estimate on a reduced matrix.
         * Can only be set when the problem is of the MIP type.
	 */
	public static final int PseudoReduced =  4;
    }

    /**
     * The node selection parameter.
     */
    public static class NodeSelect {
        /**
         * Selects the deepest active node.  If there are multiple deepest
         * active nodes to choose from, the one with the best objective value for
         * its parent is selected.
         */
        public static final int DFS        = 0;
        /**
         * Selects the node having the best objective function value for its
         * continuous relaxation (for linear models: the node with the best remaining
         * bound overall).
         */
        public static final int BestBound  = 1;
        /**
         * Based on both the objective function value of a node's continuous relaxation
         * and also on estimates of the integer infeasibilities. Chooses the node with
         * the lowest node estimate.
         */
        public static final int BestEst    = 2;
        /**
	 * An alternative method for BestEst; selects the node that has the lowest
	 * alternative node estimate.
	 */
        public static final int BestEstAlt = 3;
    }

    /**
     * This parameter determines the duration of distributed ramp-up phase.
     */
    public static class DistMIPRampupDuration {

        /**
	 * Disables the ramp-up procedure.
	 */
	public static final int RampupDisabled = -1;
	public static final int RampupAuto = 0;
	/**
	 * Let CPLEX turn on ramp-up when hard subproblems are encountered.
	 */
	public static final int RampupDynamic = 1;
	/**
	 * Always turn on ramp-up.
	 */
	public static final int RampupInfinite = 2;
       }

    /**
     * This parameter determines the partial pricing setting for a primal simplex
     * optimizer.
     */
    public static class PrimalPricing {

        /**
         * Partial pricing search.
         */
	public static final int Partial     = -1;
        /**
         * Default setting, i.e., CPLEX makes the decision.
         */
	public static final int Auto        =  0;
        /**
         * Devex pricing.
	 */
	public static final int Devex       =  1;
        /**
         * Steepest edge pricing with slack initial norms.
         */
	public static final int Steep       =  2;
        /**
         * Quick-start steepest edge pricing.
         */
	public static final int SteepQStart =  3;
        /**
         * Full pricing search.
         */
	public static final int Full        =  4;
    }

    /**
     * This parameter determines the pricing setting for a dual simplex
     * optimizer.
     */
    public static class DualPricing {
        /**
         * Default setting, i.e., CPLEX makes the decision.
         */
	public static final int Auto      = 0;
        /**
         * Full pricing search.
         */
	public static final int Full      = 1;
        /**
         * Steepest edge pricing with slack initial norms.
         */
	public static final int Steep     = 2;
        /**
         * Full steepest edge pricing with dynamic initial norms.
         */
	public static final int FullSteep = 3;
        /**
         * Quick-start steepest edge pricing.
         */
	public static final int SteepQStart = 4;
        /**
         * Devex pricing.
         */
	public static final int Devex     = 5;
    }

    /**
     * This parameter specifies which parallel optimizer  to use.
     */
    public static class ParallelMode {
        /**
         * Default setting which lets CPLEX choose the optimizer.
	 */
	public static final int Auto          = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.AutoParallel.mySwigValue();
        /**
         * Deterministic parallel optimizer.
         */
	public static final int Deterministic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Deterministic.mySwigValue();
        /**
         * Opportunistic parallel optimizer.
	 */
	public static final int Opportunistic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Opportunistic.mySwigValue();
    }

    /**
     * The parameter sets the strategy CPLEX uses to solve a MIP problem.
     */
    public static class MIPSearch {
        /**
	 * Default setting, i.e., CPLEX makes the decision.
	 */
	public static final int Auto        = ilog.cplex.cppimpl.IloCplex.MIPsearch.AutoSearch.mySwigValue();
        /**
	 * Traditional search that disables features that are incompatible with traditional
	 * branch and cut method.
	 */
	public static final int Traditional = ilog.cplex.cppimpl.IloCplex.MIPsearch.Traditional.mySwigValue();
        /**
         * Dynamic search.
	 */
	public static final int Dynamic     = ilog.cplex.cppimpl.IloCplex.MIPsearch.Dynamic.mySwigValue();
    }



    //
    // ----- Static classes for parameter values
    //     

    /**
     * This class is the abstract base for the definition of parameters.
     */
    public static abstract class Parameter {
        /**
         * Each Parameter subclass reports exactly one of these codes from getType. The values must
         * stay distinct so that callers can switch on them.
         */
        public static final int IntType     = 0;
        public static final int DoubleType  = 1;
        public static final int BooleanType = 2;
        public static final int StringType  = 3;
        public static final int LongType    = 4;
        public static final int UnknownType = 5;

    /**
     * This method returns the type.
     */
        public abstract int getType();
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class IntParameter extends Parameter {
        /**
         * This holds a key and value pair with no validation. Nothing checks the value against the
         * parameter's range here.
         */
        private IntParam _key;
        private int _value;

    /**
     * This constructor calls a new <tt>IntParameter</tt> from <tt>IntParam, key</tt>.
     * @param key An <tt>IntParam</tt>.
     * @param value An integer.
     */
        public IntParameter(IntParam key, int value) {
            // The key and value are set once here and only read afterwards, so the pair cannot
            // change after construction.
            _key   = key;
            _value = value;
        }

        public int getType() { return IntType; }

    /**
     * This method returns the IntParam key.
     */
        public IntParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public int getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class LongParameter extends Parameter {
        /**
         * The value is kept as a long, so unlike the int getter no narrowing happens in this
         * holder.
         */
        private LongParam _key;
        private long _value;

    /**
     * This constructor calls a new <tt>LongParameter</tt> from <tt>LongParam, key</tt>.
     * @param key A <tt>LongParam</tt>.
     * @param value A long.
     */
        public LongParameter(LongParam key, long value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return LongType; }

    /**
     * This method returns the LongParam key.
     */
        public LongParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public long getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class DoubleParameter extends Parameter {
        private DoubleParam _key;
        private double _value;

    /**
     * This constructor calls a new <tt>DoubleParameter</tt> from <tt>DoubleParam key</tt>.
     * @param key A <tt>DoubleParam</tt>.
     * @param value A double.
     */
        public DoubleParameter(DoubleParam key, double value) { 
            _key   = key;
            _value = value;
        }

        public int getType() { return DoubleType; }

    /**
     * This method returns the DoubleParam key.
     */
        public DoubleParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public double getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class BooleanParameter extends Parameter {
        private BooleanParam _key;
        private boolean _value;

    /**
     * This constructor calls a new <tt>BooleanParameter</tt> from <tt>BooleanParam key</tt>.
     * @param key A <tt>BooleanParam</tt>.
     * @param value A boolean.
     */
        public BooleanParameter(BooleanParam key, boolean value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return BooleanType; }

    /**
     * This method returns the BooleanParam key.
     */
        public BooleanParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public boolean getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class StringParameter extends Parameter {
        private StringParam _key;
        /**
         * The string is stored as given, including null. Nothing is checked when the object is
         * built.
         */
        private String _value;

    /**
     * This constructor calls a new <tt>StringParameter</tt> from <tt>StringParam key</tt>.
     * @param key A <tt>StringParam</tt>.
     * @param value A string.
     */
        public StringParameter(StringParam key, String value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return StringType; }

    /**
     * This method returns the StringParam key.
     */
        public StringParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public String getValue() { return _value; }
    }

    /**
     * This method is used to set a behavior for restoring
     * the basis after deleting a range of rows or columns.
     *
     * @param mode The basis restoration mode.
     */
    public void setDeleteMode(DeleteMode mode) {
        // getDeleteMode returns this field and never asks the native side. The field and the
        // native setting are kept in step only by this method assigning both.
        _deleteMode=mode; 
	// This runs after the field is updated, so the Java copy already holds the new mode when the
	// native call is made.
	getCplexImpl().setDeleteMode(mode._v);
    }

    /**
     * This method returns the basis restoration mode.
     */
    public DeleteMode getDeleteMode() { 
        return _deleteMode;
    }


    //
    // ----- Status
    //     

    /**
     * This class is similar to a typesafe enum feature.
     * <p>
     * It creates indexes that represent states of an optimization problem solved
     * by Cplex.  These states can be queried using the methods
     * <tt>getCplexStatus()</tt> 
     * and 
     * <tt>getCplexSubStatus()</tt>.
     * 
     */
    public static class CplexStatus {
        /**
         * The constructor is package-private, so only the predefined constants in this class are
         * created from outside code.
         */
        CplexStatus(int status,String name) {
            _status=status;
            _name=name;
        }

        public static final CplexStatus Unknown                   = new CplexStatus(0,"Unknown");
        /**
         * The int copies exist because switch case labels must be compile-time constants, and
         * CplexStatus objects cannot be used there. Each *_Status value must stay equal to the
         * number passed to its object's constructor, or getStatus returns the wrong object.
         */
        static final int Unknown_Status = 0;

        public static final CplexStatus Optimal                   = new CplexStatus(1,"Optimal");
        static final int Optimal_Status = 1;
            
        public static final CplexStatus Unbounded                 = new CplexStatus(2,"Unbounded");
        static final int Unbounded_Status = 2;

        public static final CplexStatus Infeasible                = new CplexStatus(3,"Infeasible");
        static final int Infeasible_Status = 3;

        public static final CplexStatus InfOrUnbd                 = new CplexStatus(4,"InfOrUnbd");
        static final int InfOrUnbd_Status = 4;

        public static final CplexStatus OptimalInfeas             = new CplexStatus(5,"OptimalInfeas");
        static final int OptimalInfeas_Status = 5;

        public static final CplexStatus NumBest                   = new CplexStatus(6,"NumBest");
        static final int NumBest_Status = 6;

        public static final CplexStatus FeasibleRelaxedSum        = new CplexStatus(14,"FeasibleRelaxedSum");
        static final int FeasibleRelaxedSum_Status = 14;
            
        public static final CplexStatus OptimalRelaxedSum         = new CplexStatus(15,"OptimalRelaxedSum");
        static final int OptimalRelaxedSum_Status = 15;

        public static final CplexStatus FeasibleRelaxedInf        = new CplexStatus(16,"FeasibleRelaxedInf");
        static final int FeasibleRelaxedInf_Status = 16;

        public static final CplexStatus OptimalRelaxedInf         = new CplexStatus(17,"OptimalRelaxedInf");
        static final int OptimalRelaxedInf_Status = 17;

        public static final CplexStatus FeasibleRelaxedQuad       = new CplexStatus(18,"FeasibleRelaxedQuad");
        static final int FeasibleRelaxedQuad_Status = 18;

        public static final CplexStatus OptimalRelaxedQuad        = new CplexStatus(19,"OptimalRelaxedQuad");
        static final int OptimalRelaxedQuad_Status = 19;

        public static final CplexStatus AbortRelaxed              = new CplexStatus(126,"AbortRelaxed");
        static final int AbortRelaxed_Status = 126;

        public static final CplexStatus AbortObjLim               = new CplexStatus(12,"AbortObjLim");
        static final int AbortObjLim_Status = 12;

        public static final CplexStatus AbortPrimObjLim           = new CplexStatus(21,"AbortPrimObjLim");
        static final int AbortPrimObjLim_Status = 21;

        public static final CplexStatus AbortDualObjLim           = new CplexStatus(22,"AbortDualObjLim");
        static final int AbortDualObjLim_Status = 22;

        public static final CplexStatus AbortItLim                = new CplexStatus(10,"AbortItLim");
        static final int AbortItLim_Status = 10;

        public static final CplexStatus AbortTimeLim              = new CplexStatus(11,"AbortTimeLim");
        static final int AbortTimeLim_Status = 11;

        public static final CplexStatus AbortDetTimeLim           = new CplexStatus(25,"AbortDetTimeLim");
        static final int AbortDetTimeLim_Status = 25;

        public static final CplexStatus AbortUser                 = new CplexStatus(13,"AbortUser");
        static final int AbortUser_Status = 13;

        public static final CplexStatus OptimalFaceUnbounded      = new CplexStatus(20,"OptimalFaceUnbounded");
        static final int OptimalFaceUnbounded_Status = 20;

        public static final CplexStatus OptimalTol                = new CplexStatus(102,"OptimalTol");
        static final int OptimalTol_Status = 102;
            
        public static final CplexStatus SolLim                    = new CplexStatus(104,"SolLim");
        static final int SolLim_Status = 104;

        /**
         * This status prints as "SolLim", the same text as SolLim (104), but its value is 128.
         * Only getValue and equals tell the two apart, not toString.
         */
        public static final CplexStatus PopulateSolLim            = new CplexStatus(128,"SolLim");
        static final int PopulateSolLim_Status = 128;

        public static final CplexStatus OptimalPopulated          = new CplexStatus(129,"OptimalPopulated");
        static final int OptimalPopulated_Status = 129;

        public static final CplexStatus OptimalPopulatedTol       = new CplexStatus(130,"OptimalPopulatedTol");
        static final int OptimalPopulatedTol_Status = 130;

        public static final CplexStatus NodeLimFeas               = new CplexStatus(105,"NodeLimFeas");
        static final int NodeLimFeas_Status = 105;
            
        public static final CplexStatus NodeLimInfeas             = new CplexStatus(106,"NodeLimInfeas");
        static final int NodeLimInfeas_Status = 106;

        public static final CplexStatus FailFeas                  = new CplexStatus(109,"FailFeas");
        static final int FailFeas_Status = 109;
            
        public static final CplexStatus FailInfeas                = new CplexStatus(110,"FailInfeas");
        static final int FailInfeas_Status = 110;

        public static final CplexStatus MemLimFeas                = new CplexStatus(111,"MemLimFeas");
        static final int MemLimFeas_Status = 111;

        public static final CplexStatus MemLimInfeas              = new CplexStatus(112,"MemLimInfeas");
        static final int MemLimInfeas_Status = 112;

        public static final CplexStatus FailFeasNoTree            = new CplexStatus(116,"FailFeasNoTree");
        static final int FailFeasNoTree_Status = 116;

        public static final CplexStatus FailInfeasNoTree          = new CplexStatus(117,"FailInfeasNoTree");
        static final int FailInfeasNoTree_Status = 117;

        public static final CplexStatus ConflictFeasible          = new CplexStatus(30,"ConflictFeasible");
        static final int ConflictFeasible_Status = 30;

        public static final CplexStatus ConflictMinimal           = new CplexStatus(31,"ConflictMinimal");
        static final int ConflictMinimal_Status = 31;

        public static final CplexStatus ConflictAbortContradiction= new CplexStatus(32,"ConflictAbortContradiction");
        static final int ConflictAbortContradiction_Status = 32;

        public static final CplexStatus ConflictAbortTimeLim      = new CplexStatus(33,"ConflictAbortTimeLim");
        static final int ConflictAbortTimeLim_Status = 33;

        public static final CplexStatus ConflictAbortDetTimeLim   = new CplexStatus(39,"ConflictAbortDetTimeLim");
        static final int ConflictAbortDetTimeLim_Status = 39;

        public static final CplexStatus ConflictAbortItLim        = new CplexStatus(34,"ConflictAbortItLim");
        static final int ConflictAbortItLim_Status = 34;

        public static final CplexStatus ConflictAbortNodeLim      = new CplexStatus(35,"ConflictAbortNodeLim");
        static final int ConflictAbortNodeLim_Status = 35;

        public static final CplexStatus ConflictAbortObjLim       = new CplexStatus(36,"ConflictAbortObjLim");
        static final int ConflictAbortObjLim_Status = 36;

        public static final CplexStatus ConflictAbortMemLim       = new CplexStatus(37,"ConflictAbortMemLim");
        static final int ConflictAbortMemLim_Status = 37;

        public static final CplexStatus ConflictAbortUser         = new CplexStatus(38,"ConflictAbortUser");
        static final int ConflictAbortUser_Status = 38;

        public static final CplexStatus Feasible                  = new CplexStatus(23,"Feasible");
        static final int Feasible_Status = 23;

        public static final CplexStatus FirstOrder                = new CplexStatus(24,"FirstOrder");
        static final int FirstOrder_Status = 24;

        public static final CplexStatus RelaxationUnbounded = new CplexStatus(133,
				"RelaxationUnbounded");

        static final int RelaxationUnbounded_Status = 133;

        /**
         * This is the numeric code used by equals and by the mapping in getStatus.
         */
        final int getValue() { return _status; }
        static CplexStatus getStatus(int status) {
            switch (status) {

            case Unknown_Status: 
                return Unknown;
            case Optimal_Status: 
                return Optimal;
            case Unbounded_Status: 
                return Unbounded;
            case Infeasible_Status: 
                return Infeasible;
            case InfOrUnbd_Status: 
                return InfOrUnbd;
            case OptimalInfeas_Status: 
                return OptimalInfeas;
            case NumBest_Status: 
                return NumBest;
            case FeasibleRelaxedSum_Status: 
                return FeasibleRelaxedSum;
            case OptimalRelaxedSum_Status:
                return OptimalRelaxedSum;
            case FeasibleRelaxedInf_Status: 
                return FeasibleRelaxedInf;
            case OptimalRelaxedInf_Status: 
                return OptimalRelaxedInf;
            case FeasibleRelaxedQuad_Status: 
                return FeasibleRelaxedQuad;
            case OptimalRelaxedQuad_Status: 
                return OptimalRelaxedQuad;
            case AbortRelaxed_Status: 
                return AbortRelaxed;
            case AbortObjLim_Status: 
                return AbortObjLim;
            case AbortPrimObjLim_Status: 
                return AbortPrimObjLim;
            case AbortDualObjLim_Status: 
                return AbortDualObjLim;
            case AbortItLim_Status: 
                return AbortItLim;
            case AbortTimeLim_Status: 
                return AbortTimeLim;
            case AbortDetTimeLim_Status:
                return AbortDetTimeLim;
            case AbortUser_Status: 
                return AbortUser;
            case OptimalFaceUnbounded_Status: 
                return OptimalFaceUnbounded;
            case OptimalTol_Status: 
                return OptimalTol;
            case SolLim_Status: 
                return SolLim;
            case PopulateSolLim_Status: 
                return PopulateSolLim;
            case OptimalPopulated_Status: 
                return OptimalPopulated;
            case OptimalPopulatedTol_Status:
                return OptimalPopulatedTol;
            case NodeLimFeas_Status: 
                return NodeLimFeas;
            case NodeLimInfeas_Status: 
                return NodeLimInfeas;
            case FailFeas_Status: 
                return FailFeas;
            case FailInfeas_Status: 
                return FailInfeas;
            case MemLimFeas_Status: 
                return MemLimFeas;
            case MemLimInfeas_Status: 
                return MemLimInfeas;
            case FailFeasNoTree_Status: 
                return FailFeasNoTree;
            case FailInfeasNoTree_Status: 
                return FailInfeasNoTree;
            case ConflictFeasible_Status: 
                return ConflictFeasible;
            case ConflictMinimal_Status: 
                return ConflictMinimal;
            case ConflictAbortContradiction_Status: 
                return ConflictAbortContradiction;
            case ConflictAbortTimeLim_Status: 
                return ConflictAbortTimeLim;
            case ConflictAbortDetTimeLim_Status: 
                return ConflictAbortDetTimeLim;
            case ConflictAbortItLim_Status: 
                return ConflictAbortItLim;
            case ConflictAbortNodeLim_Status: 
                return ConflictAbortNodeLim;
            case ConflictAbortObjLim_Status: 
                return ConflictAbortObjLim;
            case ConflictAbortMemLim_Status: 
                return ConflictAbortMemLim;
            case ConflictAbortUser_Status: 
                return ConflictAbortUser;
            case Feasible_Status: 
                return Feasible;
            case FirstOrder_Status: 
                return FirstOrder;
            case RelaxationUnbounded_Status: 
				return RelaxationUnbounded;
            // Further native codes that map onto one of the statuses above
            case 101:
                return Optimal;
            case 103:
                return Infeasible;
            case 107:
                return AbortTimeLim;
            case 108:
                return AbortTimeLim;
            case 113:
                return AbortUser;
            case 114:
                return AbortUser;
            case 115:
                return OptimalInfeas;
            case 118:
                return Unbounded;
            case 119:
                return InfOrUnbd;
            case 131:
                return AbortDetTimeLim;
            case 132:
                return AbortDetTimeLim;
            // Any code not listed, such as 7, becomes Unknown. The result then cannot be told
            // apart from a real status of 0.
            default:
                return Unknown;   
            }
        }

        public String toString() {
            return  _name;
        }

        /**
         * Equality compares only the numeric code and ignores the name. Two objects with the same
         * code are equal even if they were built separately.
         */
        public boolean equals(Object obj) {
            if (obj instanceof CplexStatus) {
                return ((CplexStatus)obj).getValue()==getValue();
            }
            
            return false;
        }
        

        /**
         * The code and name are set only in the constructor. equals depends on _status not
         * changing.
         */
        int _status;
        String _name;
    }

    /**
     * This method returns the general status of the optimization as an index into an object
     * of type <tt>CplexStatus</tt>.
     */
    public CplexStatus getCplexStatus() throws IloException {
        // The result comes from getStatus, so it may stand for several native codes. See
        // getCplexIntStatus for the exact number.
        return CplexStatus.getStatus(getCplexIntStatus()); 
    }

    /**
     * Returns the raw native status code without the folding done in getStatus. For example, 101
     * stays 101 here.
     */
    final int getCplexIntStatus() throws IloException {
        int status;
        // mySwigValue yields the native enum's integer. Everything else in this class keys on that
        // number.
        status = _cplexImpl.getCplexStatus().mySwigValue();
        return status;
    }

    /**
     * This method returns the sub-status of an optimization as an index into an object
     * of type <tt>CplexStatus</tt>.
     */
    public CplexStatus getCplexSubStatus() throws IloException {
        // The sub-status goes through the same mapping as the main status, so the same folding of
        // native codes into shared statuses applies.
        int status = _cplexImpl.getCplexSubStatus().mySwigValue();
        return CplexStatus.getStatus(status);
    }

    /**
     * This method returns the algorithm CPLEX used to solve the problem as an integral index.
     */
    public int getAlgorithm() throws IloException {
        // Returned as the raw native integer, with no mapping to a Java type.
        return _cplexImpl.getAlgorithm().mySwigValue();
    }

    /**
     * This method returns the sub-algorithm corresponding to solving
     * the problem as an integral index.
     */
    public int getSubAlgorithm() throws IloException {
        // Returned as the raw native integer, like getAlgorithm.
        return getCplexImpl().getSubAlgorithm().mySwigValue();
    }

    //
    // ----- Solution queries
    //  

    /** 
     * This method returns the value of the objective function at the current solution.
     */
    public double getObjValue() throws IloException {
        return _cplexImpl.getObjValue(); }

    public double getObjValue(int soln) throws IloException {
        return _cplexImpl.getObjValue(soln); }

    public double getBestObjValue() throws IloException {
        return _cplexImpl.getBestObjValue(); }

    public double getCutoff() throws IloException {
        return _cplexImpl.getCutoff();
    }

    /** 
     * This method returns the current solution values of no more than
     * <tt>count</tt> consecutive variables starting from <tt>first</tt>
     * in instance <tt>obj</tt>. 
     * <p>
     * If the first and last positions are out of range
     * or if the current solution is not defined an exception is thrown.
     * @param obj The LP matrix.
     */
    public double[] getValues(IloLPMatrix obj) throws IloException, UnknownObjectException {
        // Covers every column of the matrix, from 0 to getNcols(), so the result length equals the
        // column count.
        return getValues(obj, 0, obj.getNcols()); }

    public double[] getValues(IloLPMatrix obj, int soln) throws IloException, UnknownObjectException {
        return getValues(obj, 0, obj.getNcols(), soln); }

    public double[] getValues(IloLPMatrix obj, int first, int count) throws IloException, UnknownObjectException {
        // The matrix columns are read through its variable array, so first and count index into
        // getNumVars().
        return getValues(obj.getNumVars(), first, count);
    }

    public double[] getValues(IloLPMatrix obj, int first, int count, int soln)
        throws IloException, UnknownObjectException {
        // The same column slicing applies as in the overload without soln, here for the chosen
        // solution.
        return getValues(obj.getNumVars(), first, count, soln);
    }

    /** 
     * This method returns the current solution value of the variable <tt>var</tt> when a solution
     * exists. In case of a non-ranged instance, <tt>IloCplex</tt> throws an exception.
     */
    public double getValue(IloNumVar var) throws IloException, UnknownObjectException {
        // Integer variables must be converted through the int-variable path to reach the native
        // object. Their value still comes back as a double.
        if (var instanceof IloIntVar)
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloIntVar(var));
	else 
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumVar(var));
	}

    public double getValue(IloNumVar var, 
                           int soln) throws IloException, UnknownObjectException {
        // The int/num split works the same as in the single-argument getValue, with soln forwarded
        // unchanged.
        if (var instanceof IloIntVar)
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloIntVar(var), soln);
	else 
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumVar(var), soln);
    }

    /** 
     * This method returns <tt>var.size()</tt> consecutive values of the solution of the CPLEX instance
     * starting from <tt>first</tt>. If either the first or last positions are out of range,
     * or if the current solution is not defined, an exception is thrown.
     */
    public double[] getValues(IloNumVar[] var) 
        throws IloException, UnknownObjectException {
        // The whole array is queried from index 0. A null array fails on var.length before any
        // native call is made.
        return getValues(var, 0, var.length); }
    public double[]getValues(IloNumVar[] var, int soln) 
        throws IloException, UnknownObjectException {
        // This covers the whole array, with soln forwarded unchanged.
        return getValues(var, 0, var.length, soln); }

    public double[] getValues(IloNumVar[] var, int first, int count) throws IloException, UnknownObjectException {
        // The native result array is sized to count, one slot per requested variable. For example,
        // count 0 asks for an empty result.
        IloNumArray vals = new IloNumArray(getEnvImpl(),count);
        // Only the slice var[first] up to var[first+count-1] is converted and queried. For
        // example, first 2 and count 3 reads var[2], var[3] and var[4].
        _cplexImpl.getValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, first, count));
        // The values are copied into a Java array before end() is called, because the native array
        // must not be read after it is released.
        double [] ret = IloConcertUtils.ToWrIloNumArray(vals);
        vals.end();
        return ret;
    }

    public double[] getValues(IloNumVar[] var, int first, int count, int soln) throws IloException, UnknownObjectException {
        IloNumArray vals = new IloNumArray(getEnvImpl(),count);
        // This works like the overload without soln, with soln passed straight through to the
        // native query to pick the solution that is read.
        _cplexImpl.getValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, first, count), soln);
        double [] ret = IloConcertUtils.ToWrIloNumArray(vals);
        vals.end();
        return ret;
    }
//--------------------------------------------------------------------------

  //--------------------------------------------------------------------------
  /** Retrieves the reduced costs of the variables contained in the linear part of `matrix`. */
  public double[] getReducedCosts(IloLPMatrix matrix) throws UnknownObjectException, IloException {
    return getReducedCosts(matrix,0,matrix.getNcols());
  }
  /** Retrieves a subset of the reduced costs of the variables contained in the linear part of `matrix`. */
  public double[] getReducedCosts(IloLPMatrix matrix, int start, int num) throws UnknownObjectException, IloException {
    return getReducedCosts(matrix.getNumVars(),start,num);
  }
  /** Retrieves the reduced cost of `ivar`. */
  public double getReducedCost(IloNumVar ivar) throws UnknownObjectException, IloException {
    // Integer variables take a different native conversion than numeric ones, so the type is
    // tested first.
    if (ivar instanceof IloIntVar)
      return getCplexImpl().getReducedCost(IloConcertUtils.ToCppIloIntVar(ivar));
    else
      return getCplexImpl().getReducedCost(IloConcertUtils.ToCppIloNumVar(ivar));
  }

  /** Retrieves the reduced costs of the variables in `var`. */
  public double[] getReducedCosts(IloNumVar[] var) throws UnknownObjectException, IloException {
    return getReducedCosts(var,0,var.length);
  }

  /** Retrieves a subset of the reduced costs of the variables in `var`. */
  public double[] getReducedCosts(IloNumVar[] var, int start, int num) throws UnknownObjectException, IloException {
    // The native array starts empty and is filled by the solver call.
    IloNumArray vals = new IloNumArray(getEnvImpl(),0);
    if (IloConcertUtils.isIntVarArray(var))
      getCplexImpl().getReducedCosts(vals, IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(),var,start,num));
    else
      getCplexImpl().getReducedCosts(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num));
    // The values are copied into a Java array before the native array is released by end(), so
    // this order must be kept.
    double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
    // Releases the native array; the returned Java array does not depend on it.
    vals.end();
    return ret;
  }
  /** Retrieves the dual variables of the ranges in the linear part of `matrix`. */
  public double[] getDuals(IloLPMatrix matrix) throws UnknownObjectException, IloException{
    return getDuals(matrix,0,matrix.getNrows());
  }

  /** Retrieves a subset the dual variables of the ranges in the linear part of `matrix`. */
  public double[] getDuals(IloLPMatrix matrix, int start, int num) throws UnknownObjectException, IloException {
    return getDuals(matrix.getRanges(),start,num);
  }

  /** Retrieves the dual variable of `rng`. */
  public double getDual(IloRange rng) throws UnknownObjectException, IloException {
    return _cplexImpl.getDual(IloConcertUtils.ToCppIloRange(rng));
  }
    
  /** Retrieves the dual variables of the ranges in `rng`. */
  public double[] getDuals(IloRange[] rng) throws UnknownObjectException, IloException {
    return getDuals(rng,0,rng.length);
  }
  /** Retrieves a subset the dual variables of the ranges in `rng`. */
  public double[] getDuals(IloRange[] rng, int start, int num) throws UnknownObjectException, IloException {
    // Both native arrays are released with end() after their values are copied out.
    IloNumArray vals = new IloNumArray(getEnvImpl(),num);
    IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(),rng,start,num);
    _cplexImpl.getDuals(vals, rngs);
    double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
    vals.end();
    rngs.end();
    return ret;
  }
  /** Retrieves the array of slack values for the ranges in the linear part of `matrix` in the current solution. */
  public double[] getSlacks(IloLPMatrix matrix) throws UnknownObjectException, IloException {
    return getSlacks(matrix,0,matrix.getNrows());
  }


  /** Retrieves the array of slack values for the ranges in the linear part of `matrix` from the indicated solution. */
  public double[] getSlacks(IloLPMatrix matrix, int soln) throws UnknownObjectException, IloException {
    return getSlacks(matrix,0,matrix.getNrows(),soln);
  }


  /** Retrieves a subset of the slack values for the ranges in the linear part of `matrix` in the current solution. */
  public double[] getSlacks(IloLPMatrix matrix, int start, int num) throws UnknownObjectException, IloException {
    return getSlacks(matrix.getRanges(),start,num);
  }

  /** Retrieves a subset of the slack values for the ranges in the linear part of `matrix` from the indicated solution. */
  public double[] getSlacks(IloLPMatrix matrix, int start, int num, int soln) throws UnknownObjectException,
    IloException {
    return getSlacks(matrix.getRanges(),start,num,soln);
  }


  /** Retrieves the slack value for `rng` in the current solution. */
  public double getSlack(IloRange rng) throws UnknownObjectException, IloException {
    // A single range is wrapped in a one-element array and the first entry of the batch result is
    // returned.
    IloRange[] rngarray = {rng};
    return getSlacks(rngarray,0,1)[0];
  }


  /** Retrieves the slack value for `rng` from the indicated solution. */
  public double getSlack(IloRange rng, int soln) throws UnknownObjectException, IloException {
    // Same as the current-solution form, with soln passed on to select which stored solution is
    // read.
    IloRange[] rngarray = {rng};
    return getSlacks(rngarray,0,1, soln)[0];
  }

  /** Retrieves the array of slack values for the ranges in `rng` in the current solution. */
  public double[] getSlacks(IloRange[] rng) throws UnknownObjectException, IloException {
    return getSlacks(rng,0,rng.length);
  }

  /** Retrieves the array of slack values for the ranges in `rng` from the indicated solution. */
  public double[] getSlacks(IloRange[] rng, int soln) throws UnknownObjectException, IloException {
    return getSlacks(rng,0,rng.length,soln);
  }

  /** Retrieves a subset of the slack values for the ranges in `rng` in the current solution. */
  public double[] getSlacks(IloRange[] rng, int start, int num)
    throws UnknownObjectException, IloException {
    IloNumArray vals = new IloNumArray(getEnvImpl(),num);
    IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(),rng,start,num);
    _cplexImpl.getSlacks(vals, rngs);
    double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
    vals.end();
    rngs.end();
    return ret;
  }
  /** Retrieves a subset of the slack values for the ranges in `rng` from the indicated solution. */
  public double[] getSlacks(IloRange[] rng, int start, int num, int soln)
    throws UnknownObjectException, IloException {
    IloNumArray vals = new IloNumArray(getEnvImpl(),num);
    IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(),rng,start,num);
    // soln is passed to the native call and selects which stored solution the slacks come from.
    _cplexImpl.getSlacks(vals, rngs, soln);
    double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
    vals.end();
    rngs.end();
    return ret;
  }

  /** Retrieves the infeasibilities for a subset of the constraints in `con`. */
  public double[] getInfeasibilities(IloConstraint[] con, int start, int num)
    throws UnknownObjectException, IloException {
    // A count of zero or less returns null rather than an empty array, so callers must check for
    // null before reading the result.
    if ( num <= 0 )
      return null;

    IloNumArray result = new IloNumArray(getEnvImpl());
    getCplexImpl().getInfeasibilities(result,IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(),con,start,num));
    double[] ret = IloConcertUtils.ToWrIloNumArray(result);
    result.end();
    return ret;
  }

  /** Retrieves the infeasibilities for the variables in `var`. */
  public double[] getInfeasibilities(IloNumVar[] var)
    throws UnknownObjectException, IloException {
    return getInfeasibilities(var,0,var.length);
  }

  /** Retrieves the infeasibilities for a subset of the variables in `var`. */
  public double[] getInfeasibilities(IloNumVar[] var, int start, int num)
    throws UnknownObjectException, IloException {
    // A count of zero or less returns null rather than an empty array, so callers must check for
    // null before reading the result.
    if ( num <= 0 )
      return null;

    IloNumArray result = new IloNumArray(getEnvImpl());
    getCplexImpl().getInfeasibilities(result,IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num));
    double[] ret = IloConcertUtils.ToWrIloNumArray(result);
    result.end();
    return ret;
  }


  /** Retrieves the infeasibility of constraint `con` for the current solution. */
  public double getInfeasibility(IloConstraint con)
    throws UnknownObjectException, IloException {
     return getCplexImpl().getInfeasibility(IloConcertUtils.ToCppIloConstraint(con));
  }

  /** Retrieves the infeasibility of `ivar` for the current solution. */
  public double getInfeasibility(IloNumVar ivar)
    throws UnknownObjectException, IloException {
     return getCplexImpl().getInfeasibility(IloConcertUtils.ToCppIloNumVar(ivar));
  }

  /** Retrieves the value of the expression `expr` in the current solution. */
  public double getValue(IloNumExpr expr) throws IloException {
    return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumExpr(expr));
  }

  /** Retrieves the value of expression `expr` in the indicated solution. */
  public double getValue(IloNumExpr expr, int soln) throws IloException {
    return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumExpr(expr), soln);
  }

  /** Retrieves the array of left-side values, &lpar;Ax&rpar;, for all the ranges contained in the linear part
	   of `matrix`. */
  public double[] getAX(IloLPMatrix matrix) throws UnknownObjectException, IloException {
    return getAX(matrix,0,matrix.getNrows());
  }

  /** Retrieves a subset of the array of left-side values, &lpar;Ax&rpar;, for the ranges contained in the linear part
	   of `matrix`. */
  public double[] getAX(IloLPMatrix matrix, int start, int num) throws UnknownObjectException, IloException {
    return getAX(matrix.getRanges(),start,num);
  }

  /** Retrieves the left-side value, &lpar;Ax&rpar;, for `rng`. */
  public double getAX(IloRange rng) throws UnknownObjectException, IloException {
    // A single range is wrapped in a one-element array and the first entry of the batch result is
    // returned.
    IloRange[] rngarray = {rng};
    return getAX(rngarray, 0, 1)[0];
  }

  /** Retrieves the array of left-side values, &lpar;Ax&rpar;, for the ranges in `rng`. */
  public double[] getAX(IloRange[] rng) throws UnknownObjectException, IloException {
    return getAX(rng,0,rng.length);
  }

  /** Retrieves a subset of the array of left-side values, &lpar;Ax&rpar;, for the ranges in `rng`. */
  public double[] getAX(IloRange[] rng, int start, int num) throws UnknownObjectException, IloException {
    IloNumArray vals = new IloNumArray(getEnvImpl(),num);
    IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(),rng,start,num);
    _cplexImpl.getAX(vals, rngs);
    double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
    vals.end();
    rngs.end();
    return ret;
  }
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
//--------------------------------------------------------------------------

  /** Retrieves the current basis status for `var`. */
  public BasisStatus getBasisStatus(IloNumVar var) throws IloException {
    // Each call wraps the code in a new BasisStatus, so callers must compare results with equals
    // against the constants, not with ==.
    return new BasisStatus(_cplexImpl.getBasisStatus(IloConcertUtils.ToCppIloNumVar(var)).mySwigValue());
  }


	/** Retrieves the current basis status for the array of variables `var`. */
  public BasisStatus[] getBasisStatuses(IloNumVar[] var) throws IloException {
    return getBasisStatuses(var,0,var.length);
  }

  /** Retrieves the current basis status for a subset of the array of variables `var`. */
  public BasisStatus[] getBasisStatuses(IloNumVar[] var, int start, int num) throws IloException {
    // The native status array starts empty and is filled by the solver, then converted to Java
    // BasisStatus objects.
    IloCplex__BasisStatusArray vo = new IloCplex__BasisStatusArray(getEnvImpl(),0);
    if (IloConcertUtils.isIntVarArray(var))
      getExtractedCplexImpl().getBasisStatuses(vo,IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(),var,start,num));
    else
      getExtractedCplexImpl().getBasisStatuses(vo,IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,start,num));
    return ToWrBasisStatusArray(vo);
  }

  /** Retrieves the current basis status for the constraint `con`. */
  public BasisStatus getBasisStatus(IloConstraint con) throws IloException {
    return new BasisStatus(_cplexImpl.getBasisStatus(IloConcertUtils.ToCppIloConstraint(con)).mySwigValue());
  }

  /** Retrieves the current basis status for the array of constraints `con`. */
  public BasisStatus[] getBasisStatuses(IloConstraint[] con) throws IloException {
    return getBasisStatuses(con,0,con.length);
  }

	/** Retrieves the current basis status for a subset of the array of constraints `con`. */
  public BasisStatus[] getBasisStatuses(IloConstraint[] con, int start, int num) throws IloException {
    // The native status array starts empty and is filled by the solver, then converted to Java
    // BasisStatus objects.
    IloCplex__BasisStatusArray vo = new IloCplex__BasisStatusArray(getEnvImpl(),0);
    getExtractedCplexImpl().getBasisStatuses(vo,IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(),con,start,num));
    return ToWrBasisStatusArray(vo);
  }

  /** Retrieves the infeasibilities for the constraints in `con`. */
  public double[] getInfeasibilities(IloConstraint[] con) throws UnknownObjectException, IloException {
    return getInfeasibilities(con,0,con.length);
  }

  /** Retrieves the infeasibilities for the linear part of `matrix`. */
  public double[] getInfeasibilities(IloLPMatrix matrix) throws UnknownObjectException, IloException {
    return getInfeasibilities(matrix,0, matrix.getNrows());
  }

  /** Retrieves the infeasibilities for a subset of the linear part of `matrix`. */
  public double[] getInfeasibilities(IloLPMatrix matrix, int start, int num)
    throws UnknownObjectException, IloException {
    throw new UnsupportedOperationException();
  }

  /** Sets the basis statuses for the constraints and variables of the problem. */
  public void setBasisStatuses(IloNumVar[] var, BasisStatus[] cstat,
                               IloRange[] con, BasisStatus[] rstat) throws IloException {
    // Whole arrays are used, so cstat must be at least as long as var and rstat at least as long
    // as con; var and con must not be null.
    setBasisStatuses(var,cstat,0, var.length,con,rstat, 0, con.length);
  }

  /** Sets the basis statuses for a subset of the constraints and variables of the problem. */
  public void setBasisStatuses(IloNumVar[] var, BasisStatus[] cstat, int cstart, int cnum,
                               IloConstraint[] con, BasisStatus[] rstat, int rstart, int rnum)
    throws IloException {
    // Statuses and objects are sliced with the same offsets: cstat and var both use cstart and
    // cnum, and rstat and con both use rstart and rnum. For example, cstart 2 and cnum 3 pair
    // var[2..4] with cstat[2..4].
    IloCplex__BasisStatusArray cstatc = ToCppBasisStatusArray(getEnvImpl(),cstat,cstart,cnum);
    IloCplex__BasisStatusArray rstatc = ToCppBasisStatusArray(getEnvImpl(),rstat,rstart,rnum);
    IloConstraintArray conc = IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(),con,rstart,rnum);
    // Integer and numeric variables need different native array conversions, so the array is
    // tested before the call.
    if (IloConcertUtils.isIntVarArray(var))
      getExtractedCplexImpl().setBasisStatuses(cstatc, IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(),var,cstart,cnum),rstatc,conc);
    else
      getExtractedCplexImpl().setBasisStatuses(cstatc, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,cstart,cnum),rstatc,conc);
  }


  /** Sets the primal and dual vectors for the constraints and variables of the problem.  Please use
      setStart(double *, double *, IloNumVar *, double *, double *, IloRange *) instead.
  */
  public void setVectors(double[] x, double[] dj, IloNumVar[] var,
                         double[] slack, double[] pi, IloRange[] rng)
    throws IloException {
    // Kept as a thin alias; all work is done by setStart.
    setStart(x,dj,var, slack, pi, rng);
  }

  /** Sets the primal and dual vectors for a subset of the constraints and variables of the problem. Please use
      setStart(double *, double *, IloNumVar *, int, int, double *, double *, IloRange *, int, int)
      instead.
  */
  public void setVectors(double[] x, double[] dj, IloNumVar[] var, int vstart, int vnum,
                         double[] slack, double[] pi, IloRange[] rng, int rstart, int rnum)
    throws IloException {
    setStart(x,dj,var,vstart,vnum,slack,pi,rng,rstart,rnum);
  }

	/** Sets the primal and dual vectors for the constraints and variables of the problem. */
  public void setStart(double[] x, double[] dj, IloNumVar[] var,
                         double[] slack, double[] pi, IloRange[] rng)
    throws IloException {
    // A null var or rng array counts as zero entries, so that side is passed with count 0. For
    // example, var null and rng of length 5 gives cols 0 and rows 5.
    int cols = var != null ? var.length : 0;
	  int rows = rng != null ? rng.length : 0;
    setStart(x,dj,var,0,cols,slack,pi,rng,0,rows);
  }

  /** Sets the primal and dual vectors for a subset of the constraints and variables of the problem. */
  public void setStart(double[] x, double[] dj, IloNumVar[] var, int vstart, int vnum,
                         double[] slack, double[] pi, IloRange[] rng, int rstart, int rnum)
    throws IloException {
    // x, dj and var share vstart and vnum, while slack, pi and rng share rstart and rnum, so each
    // group must line up index by index.
    getExtractedCplexImpl().setVectors(IloConcertUtils.ToCppIloNumArray(getEnvImpl(),x,vstart,vnum),
                           IloConcertUtils.ToCppIloNumArray(getEnvImpl(),dj,vstart,vnum),
                           IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(),var,vstart,vnum),
                           IloConcertUtils.ToCppIloNumArray(getEnvImpl(),slack,rstart,rnum),
                           IloConcertUtils.ToCppIloNumArray(getEnvImpl(),pi,rstart,rnum),
                           IloConcertUtils.ToCppIloRangeArray(getEnvImpl(),rng,rstart,rnum));
  }


  /**
   * Convenience method attempting to elastically relax the model defined by the given
   * vectors of objects and their preferences.
   *
   * The arrays 'cts' and 'prefs' must be of the same size.
   */
  public boolean feasOpt(IloConstraint[] cts, double[] prefs) throws IloException {
    // cts.length is read directly, so cts must not be null here.
    IloConstraintArray cppCts = IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), cts, 0, cts.length);
    IloNumArray cppPrefs = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), prefs);
    boolean res = getExtractedCplexImpl().feasOpt(cppCts, cppPrefs);
    // The suggested relaxation is copied back into the caller's prefs array, overwriting it in
    // place; a null prefs skips the copy.
    if (prefs != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppPrefs, prefs);
    return res;
  }


  /**
   * Convenience method attempting to elastically relax the model defined by the given
   * vectors of ranges and variables and their bounds.
   *
   * The 1st triad of 'rngs','rnglb' and 'rngub' must be of the same size.
   * The 2nd triad of 'vars','varlb' and 'varub' must be of the same size.
   *   
   */
  public boolean feasOpt(IloRange[] rngs, double[] rnglb, double[] rngub,
    IloNumVar[] vars, double[] varlb, double[] varub) throws IloException {
    IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rngs);
    IloNumArray cppRngLb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), rnglb);
    IloNumArray cppRngUb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), rngub);
    IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars);
    IloNumArray cppVarLb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), varlb);
    IloNumArray cppVarUb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), varub);
    boolean res = getExtractedCplexImpl().feasOpt(cppRngs, cppRngLb, cppRngUb,
                                                 cppVars, cppVarLb, cppVarUb);
    // Each bound array the caller passed is overwritten with the suggested relaxation; null arrays
    // are skipped so the shorter overloads can pass null for a group they leave out.
    if (rnglb != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppRngLb, rnglb);
    if (rngub != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppRngUb, rngub);
    if (varlb != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppVarLb, varlb);
    if (varub != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppVarUb, varub);
    return res;
  }

 
  /**
   * Convenience method attempting to elastically relax the model defined by the given
   * vector of variables and its bounds.
   *
   * The arrays 'vars','varlb' and 'varub' must be of the same size.
   */
  public boolean feasOpt(IloNumVar[] vars, double[] varlb, double[] varub) throws IloException {
    return feasOpt(null,null,null,vars,varlb,varub);
  }


  /**
   * Convenience method attempting to elastically relax the model defined by the given
   * vector of ranges and its bounds.
   *
   * The arrays 'rngs','rnglb' and 'rngub' must be of the same size.
   */
  public boolean feasOpt(IloRange[] rngs, double[] rnglb, double[] rngub) throws IloException {
    return feasOpt(rngs,rnglb,rngub,null,null,null);
  }
  
  /**
     Attempts to elastically relax the model defined by the given ranges,
     IloForAllRange objects and variables and their bounds.
     
     On return, the bound arrays that were passed in are overwritten with
     the suggested relaxation.
  */
  public boolean feasOpt(IloRange[] rngs, double[] rnglb, double[] rngub,
    IloForAllRange[] farngs, double[] falb, double[] faub,
    IloNumVar[] vars, double[] varlb, double[] varub) throws IloException {
    IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rngs);
    IloNumArray cppRngLb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), rnglb);
    IloNumArray cppRngUb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), rngub);
    // farngs.length is read directly, so farngs must not be null, while the other arrays may be
    // null and are then skipped on copy-back.
    IloForAllRangeArray cppFARngs = IloOplCoreUtils.ToCppIloForAllRangeArray(getEnvImpl(), farngs, 0, farngs.length);
    IloNumArray cppFALb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), falb);
    IloNumArray cppFAUb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), faub);
    IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars);
    IloNumArray cppVarLb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), varlb);
    IloNumArray cppVarUb = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), varub);
    boolean res = getExtractedCplexImpl().feasOpt(cppRngs, cppRngLb, cppRngUb,
      								cppFARngs, cppFALb, cppFAUb,
								cppVars, cppVarLb, cppVarUb);
    // Copy-back happens only after the native call returns, so an exception from feasOpt leaves
    // the caller's arrays unchanged.
    if (rnglb != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppRngLb, rnglb);
    if (rngub != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppRngUb, rngub);
    if (falb != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppFALb, falb);
    if (faub != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppFAUb, faub);
    if (varlb != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppVarLb, varlb);
    if (varub != null)
      IloConcertUtils.CopyFromCppIloNumArray(cppVarUb, varub);
    return res;
  }

//---------------------------------------------------------------------------

public static class IIS {
  public static class Status {
  	 int _stat;
  	 Status(int stat)
  	 {_stat = stat;}
  	 /**
  	  * Code 1 means Fixed here, unlike BasisStatus where 1 means Basic, so codes must not be mixed
  	  * between the two classes.
  	  */
  	 public static final Status AtLower = new Status(0);
  	 public static final Status Fixed = new Status(1);
  	 public static final Status AtUpper = new Status(2);
  	 /** Converts the status to a string */
  	 public String toString()
  	 {
  		  // Any code other than 0, 1 or 2 prints as "NotAnIISStatus".
  		  switch(_stat){
  		case 0:
  			return "AtLower";
  		case 1:
  			return "Fixed";
  		case 2:
  			return "AtUpper";
  		default:
  			return "NotAnIISStatus";
  		}
    }
  	 public boolean equals(Object obj)
  	 {
  		  // The cast means only an IIS.Status may be passed; any other type, or null, throws
  		  // instead of returning false.
  		  Status stat = (Status)obj;
  		  return (stat._stat == _stat);
  	 }
  }

  /**
   * _cstat is parallel to _var and _rstat is parallel to _rng, index by index.
   */
  Status[] _cstat;
  IloNumVar[] _var;
  Status[] _rstat;
  IloConstraint[] _rng;

  /**
   * The getters return the stored arrays themselves, so changes made by a caller are seen by every
   * other holder.
   */
  public  IloNumVar[] getNumVars() { return _var; }
  public  Status[] getNumVarStatuses() { return _cstat; }
  public  IloConstraint[] getConstraints() { return _rng; }
  public  Status[] getConstraintStatuses() { return _rstat; }

  /**
   * Arguments come status first, then objects; the arrays are stored as given, without copying.
   */
  IIS(Status[] cstat, IloNumVar[] var, Status[] rstat,
      IloConstraint[] cnstr)
  {
      _cstat = cstat;
      _rstat = rstat;
      _var   = var;
      _rng   = cnstr;
  }
};

    /**
     *  Returns an infeasible subsystem for an infeasibility proof of the current model.
     */
    public IIS getIIS() throws IloException {
        // Get the vector from CPLEX
        IloCplex__IISStatusArray cstat = new IloCplex__IISStatusArray(getEnvImpl(), 0);
        // The four arrays start with size zero and serve only as output containers for the native
        // getIIS call. cstat is filled together with vars, and rstat together with rng.
        IloNumVarArray vars =  new IloNumVarArray(getEnvImpl(), 0);
        IloCplex__IISStatusArray rstat = new IloCplex__IISStatusArray(getEnvImpl(), 0);
        IloConstraintArray rng =  new IloConstraintArray(getEnvImpl(), 0);

        // This call fills all four arrays at once. The conversions below must read them only after
        // it returns, or the IIS would be built from empty arrays.
        getCplexImpl().getIIS( cstat, vars, rstat, rng);

        //Convert the java vector to an array of jni enums
        IIS iis = new IIS(ToWrIISStatusArray(cstat),
                 IloConcertUtils.ToWrIloNumVarArray(vars),
                 ToWrIISStatusArray(rstat),
                 IloConcertUtils.ToWrIloConstraintArray(rng));

        return iis;
    }

    /**
     * Determines how CPLEX explains an infeasible or unbounded parameter setting.
     */
    public static class ExplainAlgorithm {
        /**
         * Let CPLEX choose which algorithm to use.
         */
        public static final int Auto=0;

        /**
         * Use only propagation to render explanation.
         */
        public static final int Propagate=1;

        /**
         * Use only presolve to render explanation.
         */
        public static final int Presolve=2;

        /**
         * Use only IIS analysis to render explanation.
         */
        public static final int IIS=3;

        /**
         * Use CPLEX solve to render explanation.
         */
        public static final int Solve=4;
    }


    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix) throws IloException {
        // Every column of the matrix is covered, counted from index 0 through getNcols.
        getBoundSA(lblower, lbupper, ublower, ubupper, matrix, 0, matrix.getNcols());
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloNumVar[] vars = matrix.getNumVars();
        getBoundSA(lblower, lbupper, ublower, ubupper, vars, start, num);
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloNumVar[] vars) throws IloException {
        // The whole array is covered, from index 0 through vars.length. A null vars array throws
        // NullPointerException before any conversion.
        getBoundSA(lblower, lbupper, ublower, ubupper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloNumVar[] vars, int start, int num) throws IloException {
        // Any of the four output arrays may be null. The native call works on these C++ copies,
        // and results reach the caller only through the copy-back steps after it.
        IloNumArray cpplblower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lblower);
        IloNumArray cpplbupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lbupper);
        IloNumArray cppublower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ublower);
        IloNumArray cppubupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ubupper);

        // The whole array is tested, and the integer-variable conversion is used when the test
        // succeeds, so the native overload for integer variables receives them. The native call
        // takes a single typed array, so a given call uses only one of the two conversions.
        if (IloConcertUtils.isIntVarArray(vars)) {
            // Only the num variables beginning at index start are converted and sent to the native
            // side. The output arrays are converted in full whatever the subrange.
            IloIntVarArray cppVars = IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getBoundSA(cpplblower, cpplbupper, cppublower, cppubupper, cppVars);
        }
        else {
            IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getBoundSA(cpplblower, cpplbupper, cppublower, cppubupper, cppVars);
        }

        // Results are copied back only into arrays the caller supplied. A null argument means the
        // caller does not want that bound, and it is skipped here. Without these copies the
        // caller's arrays would keep their old contents.
        if (lblower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplblower, lblower);
        if (lbupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplbupper, lbupper);
        if (ublower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppublower, ublower);
        if (ubupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppubupper, ubupper);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloLPMatrix matrix) throws IloException {
        // Every column of the matrix is covered, from index 0 through getNcols.
        getObjSA(lower, upper, matrix, 0, matrix.getNcols());
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloLPMatrix matrix, int start, int num)  throws IloException {
        IloNumVar[] vars = matrix.getNumVars();
        getObjSA(lower, upper, vars, start, num);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloNumVar[] vars) throws IloException {
        // The whole array is covered, from index 0 through vars.length. A null vars array throws
        // NullPointerException before any conversion.
        getObjSA(lower, upper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloNumVar[] vars, int start, int num) throws IloException {
        // Either output array may be null. The native call writes into these C++ copies, and the
        // copy-back at the end is the only way the results reach lower and upper.
        IloNumArray cpplower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lower);
        IloNumArray cppupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), upper);

        // The integer-variable and numeric-variable arrays go to separate native overloads, so
        // this check decides which conversion and which call are used.
        if (IloConcertUtils.isIntVarArray(vars)) {
            IloIntVarArray cppVars = IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getObjSA(cpplower, cppupper, cppVars);
        }
        else {
            IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getObjSA(cpplower, cppupper, cppVars);
        }

        // Null output arrays are skipped, so a caller can ask for only the lower or only the upper
        // range.
        if (lower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplower, lower);
        if (upper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppupper, upper);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of all constraints.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloRange[] rng) throws IloException {
        // Every constraint in rng is covered, from index 0 through rng.length. A null rng throws
        // NullPointerException before any conversion.
        getRangeSA(lblower, lbupper, ublower, ubupper, rng, 0, rng.length);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of all constraints.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloRange[] rng, int start, int num) throws IloException {
        // Any of the four output arrays may be null. The constraints are converted for the
        // subrange from start with length num, while the output arrays are converted whole.
        IloNumArray cpplblower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lblower);
        IloNumArray cpplbupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lbupper);
        IloNumArray cppublower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ublower);
        IloNumArray cppubupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ubupper);
        IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num);

        // The native call fills the C++ copies. The Java arrays change only through the copy-back
        // below, and only the non-null ones change.
        getExtractedCplexImpl().getRangeSA(cpplblower, cpplbupper, cppublower, cppubupper, cppRngs);

        if (lblower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplblower, lblower);
        if (lbupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplbupper, lbupper);
        if (ublower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppublower, ublower);
        if (ubupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppubupper, ubupper);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of the constraints
     * of a matrix.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloRange[] rngs = matrix.getRanges();
        getRangeSA(lblower, lbupper, ublower, ubupper, rngs, start, num);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of the constraints
     * of a matrix.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix) throws IloException {
        // Every row of the matrix is covered, from index 0 through getNrows.
        getRangeSA(lblower, lbupper, ublower, ubupper, matrix, 0, matrix.getNrows());
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloRange[] rng) throws IloException {
        // Every constraint in rng is covered, from index 0 through rng.length. A null rng throws
        // NullPointerException here.
        getRHSSA(lower, upper, rng, 0, rng.length);
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloRange[] rng, int start, int num) throws IloException {
        // Either output array may be null. Only the num constraints beginning at index start are
        // sent to the native side.
        IloNumArray cpplower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lower);
        IloNumArray cppupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), upper);
        IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num);

        // The results land in cpplower and cppupper, and they are copied back into the caller's
        // non-null arrays afterwards.
        getExtractedCplexImpl().getRHSSA(cpplower, cppupper, cppRngs);

        if (lower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplower, lower);
        if (upper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppupper, upper);

    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloLPMatrix matrix) throws IloException {
        // Every row of the matrix is covered, from index 0 through getNrows.
        getRHSSA(lower, upper, matrix, 0, matrix.getNrows());
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloRange[] rngs = matrix.getRanges();
        getRHSSA(lower, upper, rngs, start, num);
    }

    /**
     * The type of quality of a requested quality metric.
     * Legal values:
     * <br>MaxPrimalInfeas
     * <br>MaxScaledPrimalInfeas
     * <br>SumPrimalInfeas
     * <br>SumScaledPrimalInfeas
     * <br> <br>MaxDualInfeas
     * <br>MaxScaledDualInfeas
     * <br>SumDualInfeas
     * <br>SumScaledDualInfeas
     * <br>MaxIntInfeas
     * <br>SumIntInfeas
     * <br><br>MaxPrimalResidual
     * <br>MaxScaledPrimalResidual
     * <br>SumPrimalResidual
     * <br>SumScaledPrimalResidual
     * <br><br>MaxDualResidual
     * <br>MaxScaledDualResidual
     * <br>SumDualResidual
     * <br>SumScaledDualResidual
     * <br><br>MaxCompSlack
     * <br>SumCompSlack
     * <br><br>MaxX
     * <br>MaxScaledX
     * <br>MaxPi
     * <br>MaxScaledPi
     * <br>MaxSlack
     * <br>MaxScaledSlack
     * <br>MaxRedCost
     * <br>MaxScaledRedCost
     * <br><br>SumX
     * <br>SumScaledX
     * <br>SumPi
     * <br>SumScaledPi
     * <br>SumSlack
     * <br>SumScaledSlack
     * <br>SumRedCost
     * <br>SumScaledRedCost
     * <br><br>Kappa
     * <br>ObjGap
     * <br>DualObj
     * <br>PrimalObj
     * <br><br>ExactKappa
     * <br>KappaStable
     * <br>KappaSuspicious
     * <br>KappaUnstable
     * <br>KappaIllposed
     * <br>KappaMax
     * <br>KappaAttention
     */
    public static abstract class QualityType {
        /**
         * The maximum primal infeasibility is the maximum that any variable's value would have to be
         * adjusted to satisfy the constraint bounds on variables.
         */
        final static public QualityType MaxPrimalInfeas = new _MaxPrimalInfeas();

        /**
         * The maximum primal infeasibility is the maximum that any variable's value would have to be
         * adjusted to satisfy the constraint bounds on variables.
         */
        final static public QualityType MaxScaledPrimalInfeas = new _MaxScaledPrimalInfeas();

        /**
         * The sum primal infeasibility is the sum over all variables of how much that variable's would
         * have to be adjusted to satisfy its bounds.
         */
        final static public QualityType SumPrimalInfeas = new _SumPrimalInfeas();

        /**
         * The sum primal infeasibility is the sum over all variables of how much that variable's would
         * have to be adjusted to satisfy its bounds.
         */
        final static public QualityType SumScaledPrimalInfeas = new _SumScaledPrimalInfeas();

        /**
         * The maximum dual infeasibility is the maximum amount by which any reduced-cost value violates
         * the optimality conditions.
         */
        final static public QualityType MaxDualInfeas = new _MaxDualInfeas();

        /**
         * The maximum dual infeasibility is the maximum amount by which any reduced-cost value violates
         * the optimality conditions.
         */
        final static public QualityType MaxScaledDualInfeas = new _MaxScaledDualInfeas();

        /**
         * The sum dual infeasibility is the sum over all variables of how much that variable's
         * reduced-cost value violates the optimality condition.
         */
        final static public QualityType SumDualInfeas = new _SumDualInfeas();

        /**
         * The sum dual infeasibility is the sum over all variables of how much that variable's
         * reduced-cost value violates the optimality condition.
         */
        final static public QualityType SumScaledDualInfeas = new _SumScaledDualInfeas();

        /**
         * The maximum integer infeasibility is the maximum amount any variable is greater than the
         * nearest integer.
         */
        final static public QualityType MaxIntInfeas = new _MaxIntInfeas();

        /**
         * The sum integer infeasibility is the sum for all variables of the amount by which any variable
         * is greater than the nearest integer.
         */
        final static public QualityType SumIntInfeas = new _SumIntInfeas();

        /**
         * The maximum primal residual is the difference between the recomputed rows activities and the
         * values held by the current solution.
         */
        final static public QualityType MaxPrimalResidual = new _MaxPrimalResidual();

        /**
         * The maximum primal residual is the difference between the recomputed rows activities and the
         * values held by the current solution.
         */
        final static public QualityType MaxScaledPrimalResidual = new _MaxScaledPrimalResidual();

        /**
         * The sum primal residual is the sum over all rows of the difference between the recomputed
         * activities and the values held by the current solution.
         */
        final static public QualityType SumPrimalResidual = new _SumPrimalResidual();

        /**
         * The sum primal residual is the sum over all rows of the difference between the recomputed
         * activities and the values held by the current solution.
         */
        final static public QualityType SumScaledPrimalResidual = new _SumScaledPrimalResidual();

        /**
         * The maximum dual residual is the maximum difference between the columns' recomputed dual slack
         * and the value held by the current solution.
         */
        final static public QualityType MaxDualResidual = new _MaxDualResidual();

        /**
         * The maximum dual residual is the maximum difference between the columns' recomputed dual slack
         * and the value held by the current solution.
         */
        final static public QualityType MaxScaledDualResidual = new _MaxScaledDualResidual();

        /**
         * The sum dual residual is the sum over all columns of the difference between the recomputed
         * reduced costs and the values held by the current solution.
         */
        final static public QualityType SumDualResidual = new _SumDualResidual();

        /**
         * The sum dual residual is the sum over all columns of the difference between the recomputed
         * reduced costs and the values held by the current solution.
         */
        final static public QualityType SumScaledDualResidual = new _SumScaledDualResidual();

        /**
         * The maximum complementarity slackness is the largest complementarity slackness that any row
         * has in a complementary feasible solution.
         */
        final static public QualityType MaxCompSlack = new _MaxCompSlack();

        /**
         * The sum complementarity slackness is the sum over all rows of the complementarity slackness
         * that row has in a complementary feasible solution.
         */
        final static public QualityType SumCompSlack = new _SumCompSlack();

        /**
         * The maximum primal solution value is the largest primal solution value of any variable in the
         * current solution.
         */
        final static public QualityType MaxX = new _MaxX();

        /**
         * The maximum primal solution value is the largest primal solution value of any variable in the
         * current solution.
         */
        final static public QualityType MaxScaledX = new _MaxScaledX();

        /**
         * The maximum dual solution value is the largest dual solution value of any row in the current
         * solution.
         */
        final static public QualityType MaxPi = new _MaxPi();

        /**
         * The maximum dual solution value is the largest dual solution value of any row in the current
         * solution.
         */
        final static public QualityType MaxScaledPi = new _MaxScaledPi();

        /**
         * The maximum slack solution value is the largest primal slack solution value of any row in the
         * current solution.
         */
        final static public QualityType MaxSlack = new _MaxSlack();

        /**
         * The maximum slack solution value is the largest primal slack solution value of any row in the
         * current solution.
         */
        final static public QualityType MaxScaledSlack = new _MaxScaledSlack();

        /**
         * The maximum reduced-cost value is the largest dual slack solution value of any column in the
         * current solution.
         */
        final static public QualityType MaxRedCost = new _MaxRedCost();

        /**
         * The maximum reduced-cost value is the largest dual slack solution value of any column in the
         * current solution.
         */
        final static public QualityType MaxScaledRedCost = new _MaxScaledRedCost();

        /**
         * The sum primal solution value is the sum over all columns of all column primal solution
         * values.
         */
        final static public QualityType SumX = new _SumX();

        /**
         * The sum primal solution value is the sum over all columns of all column primal solution
         * values.
         */
        final static public QualityType SumScaledX = new _SumScaledX();

        /**
         * The sum dual solution value is the sum over all rows of all row dual solution values.
         */
        final static public QualityType SumPi = new _SumPi();

        /**
         * The sum dual solution value is the sum over all rows of all row dual solution values.
         */
        final static public QualityType SumScaledPi = new _SumScaledPi();

        /**
         * The sum slack solution value is the sum over all rows of all row primal slack solution
         * values.
         */
        final static public QualityType SumSlack = new _SumSlack();

        /**
         * The sum slack solution value is the sum over all rows of all row primal slack solution
         * values.
         */
        final static public QualityType SumScaledSlack = new _SumScaledSlack();

        /**
         * The sum reduced-cost value is the sum over all columns of all column dual slack solution
         * values.
         */
        final static public QualityType SumRedCost = new _SumRedCost();

        /**
         * The sum reduced-cost value is the sum over all columns of all column dual slack solution
         * values.
         */
        final static public QualityType SumScaledRedCost = new _SumScaledRedCost();

        /**
         * The value of the matrix quality ("Kappa").
         */
        final static public QualityType Kappa = new _Kappa();

        /**
         * The gap between the objective value and the objective bound.
         */
        final static public QualityType ObjGap = new _ObjGap();

        /**
         * The dual objective value.
         */
        final static public QualityType DualObj = new _DualObj();

        /**
         * The primal objective value.
         */
        final static public QualityType PrimalObj = new _PrimalObj();

        /**
         * The exact value of Kappa.
         */
        final static public QualityType ExactKappa = new _ExactKappa();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaStable = new _KappaStable();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaSuspicious = new _KappaSuspicious();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaUnstable = new _KappaUnstable();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaIllposed = new _KappaIllposed();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaMax = new _KappaMax();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaAttention = new _KappaAttention();

        /**
         * Each singleton returns a fixed code that getQuality passes to the native layer. This
         * method is package-private and abstract, so only classes in this package can add a
         * quality type.
         */
        abstract int getValue();

        /**
         * Each quality type is a private subclass with exactly one instance, held in the public
         * static fields above. Because no other code can create these subclasses, two QualityType
         * references name the same metric exactly when they are the same object.
         */
        private static class _MaxPrimalInfeas extends QualityType {
            /**
             * The string matches the name of the public field that holds this instance.
             */
            public String toString() {return "MaxPrimalInfeas";}
            int getValue() {return 1;}
        }

        private static class _MaxScaledPrimalInfeas extends QualityType {
            public String toString() {return "MaxScaledPrimalInfeas";}
            int getValue() {return 2;}
        }

        private static class _SumPrimalInfeas extends QualityType {
            public String toString() {return "SumPrimalInfeas";}
            int getValue() {return 3;}
        }

        private static class _SumScaledPrimalInfeas extends QualityType {
            public String toString() {return "SumScaledPrimalInfeas";}
            int getValue() {return 4;}
        }


        private static class _MaxDualInfeas extends QualityType {
            public String toString() {return "MaxDualInfeas";}
            int getValue() {return 5;}
        }

        private static class _MaxScaledDualInfeas extends QualityType {
            public String toString() {return "MaxScaledDualInfeas";}
            int getValue() {return 6;}
        }

        private static class _SumDualInfeas extends QualityType {
            public String toString() {return "SumDualInfeas";}
            int getValue() {return 7;}
        }

        private static class _SumScaledDualInfeas extends QualityType {
            public String toString() {return "SumScaledDualInfeas";}
            int getValue() {return 8;}
        }


        private static class _MaxIntInfeas extends QualityType {
            public String toString() {return "MaxIntInfeas";}
            int getValue() {return 9;}
        }

        private static class _SumIntInfeas extends QualityType {
            public String toString() {return "SumIntInfeas";}
            int getValue() {return 10;}
        }


        private static class _MaxPrimalResidual extends QualityType {
            public String toString() {return "MaxPrimalResidual";}
            int getValue() {return 11;}
        }

        private static class _MaxScaledPrimalResidual extends QualityType {
            public String toString() {return "MaxScaledPrimalResidual";}
            int getValue() {return 12;}
        }

        private static class _SumPrimalResidual extends QualityType {
            public String toString() {return "SumPrimalResidual";}
            int getValue() {return 13;}
        }

        private static class _SumScaledPrimalResidual extends QualityType {
            public String toString() {return "SumScaledPrimalResidual";}
            int getValue() {return 14;}
        }

        private static class _MaxDualResidual extends QualityType {
            public String toString() {return "MaxDualResidual";}
            int getValue() {return 15;}
        }

        private static class _MaxScaledDualResidual extends QualityType {
            public String toString() {return "MaxScaledDualResidual";}
            int getValue() {return 16;}
        }

        private static class _SumDualResidual extends QualityType {
            public String toString() {return "SumDualResidual";}
            int getValue() {return 17;}
        }

        private static class _SumScaledDualResidual extends QualityType {
            public String toString() {return "SumScaledDualResidual";}
            int getValue() {return 18;}
        }

        private static class _MaxCompSlack extends QualityType {
            public String toString() {return "MaxCompSlack";}
            int getValue() {return 19;}
        }

        private static class _SumCompSlack extends QualityType {
            public String toString() {return "SumCompSlack";}
            int getValue() {return 21;}
        }

        private static class _MaxX extends QualityType {
            public String toString() {return "MaxX";}
            int getValue() {return 23;}
        }

        private static class _MaxScaledX extends QualityType {
            public String toString() {return "MaxScaledX";}
            int getValue() {return 24;}
        }

        private static class _MaxPi extends QualityType {
            public String toString() {return "MaxPi";}
            int getValue() {return 25;}
        }

        private static class _MaxScaledPi extends QualityType {
            public String toString() {return "MaxScaledPi";}
            int getValue() {return 26;}
        }

        private static class _MaxSlack extends QualityType {
            public String toString() {return "MaxSlack";}
            int getValue() {return 27;}
        }

        private static class _MaxScaledSlack extends QualityType {
            public String toString() {return "MaxScaledSlack";}
            int getValue() {return 28;}
        }

        private static class _MaxRedCost extends QualityType {
            public String toString() {return "MaxRedCost";}
            int getValue() {return 29;}
        }

        private static class _MaxScaledRedCost extends QualityType {
            public String toString() {return "MaxScaledRedCost";}
            int getValue() {return 30;}
        }

        private static class _SumX extends QualityType {
            public String toString() {return "SumX";}
            int getValue() {return 31;}
        }

        private static class _SumScaledX extends QualityType {
            public String toString() {return "SumScaledX";}
            int getValue() {return 32;}
        }

        private static class _SumPi extends QualityType {
            public String toString() {return "SumPi";}
            int getValue() {return 33;}
        }

        private static class _SumScaledPi extends QualityType {
            public String toString() {return "SumScaledPi";}
            int getValue() {return 34;}
        }

        private static class _SumSlack extends QualityType {
            public String toString() {return "SumSlack";}
            int getValue() {return 35;}
        }

        private static class _SumScaledSlack extends QualityType {
            public String toString() {return "SumScaledSlack";}
            int getValue() {return 36;}
        }

        private static class _SumRedCost extends QualityType {
            public String toString() {return "SumRedCost";}
            int getValue() {return 37;}
        }

        private static class _SumScaledRedCost extends QualityType {
            public String toString() {return "SumScaledRedCost";}
            int getValue() {return 38;}
        }

        private static class _Kappa extends QualityType {
            public String toString() {return "Kappa";}
            int getValue() {return 39;}
        }

        private static class _ObjGap extends QualityType {
            public String toString() {return "ObjGap";}
            int getValue() {return 40;}
        }

        private static class _DualObj extends QualityType {
            public String toString() {return "DualObj";}
            int getValue() {return 41;}
        }

        private static class _PrimalObj extends QualityType {
            public String toString() {return "PrimalObj";}
            int getValue() {return 42;}
        }

        private static class _ExactKappa extends QualityType {
            public String toString() {return "ExactKappa";}
            int getValue() {return 51;}
        }

        private static class _KappaStable extends QualityType {
            public String toString() {return "KappaStable";}
            int getValue() {return 52;}
        }

        private static class _KappaSuspicious extends QualityType {
            public String toString() {return "KappaSuspicious";}
            int getValue() {return 53;}
        }

        private static class _KappaUnstable extends QualityType {
            public String toString() {return "KappaUnstable";}
            int getValue() {return 54;}
        }

        private static class _KappaIllposed extends QualityType {
            public String toString() {return "KappaIllposed";}
            int getValue() {return 55;}
        }

        private static class _KappaMax extends QualityType {
            public String toString() {return "KappaMax";}
            int getValue() {return 56;}
        }

        private static class _KappaAttention extends QualityType {
            public String toString() {return "KappaAttention";}
            int getValue() {return 57;}
        }


    }

    /**
     * Objects returned by {@link ilog.cplex.IloCplex#getQuality(ilog.cplex.IloCplex.QualityType)}
     */
    public static class Quality {
        /**
         * The fields are set only by the constructor and are never reassigned in this class. var
         * and rng are null when the metric is not tied to a variable or a constraint.
         */
        QualityType type;
        IloNumVar var;
        IloConstraint rng;
        double value;

        /**
         * The constructor is package-private, so Quality objects are built by getQuality here
         * rather than by callers outside the package.
         */
        Quality(QualityType type, IloNumVar var, IloConstraint rng, double value) {
            this.type = type;
            this.var = var;
            this.rng = rng;
            this.value = value;
        }

        /**
         * Returns the quality metric as a numerical value.
         */
        public double getValue() { return value; }

        /**
         * Returns the variable if the quantity represents a quality metric associated with a variable.
         * Returns null otherwise.
         */
        public IloNumVar getNumVar() { return var; };

        /**
         * Returns the constraint if the quantity represents a quality metric
         * associated with a constraint.
         * Returns null otherwise.
         */
        public IloConstraint getConstraint() { return rng; };

        /**
         * Only the numeric value is printed. The type and the related variable or constraint do
         * not appear in the string.
         */
        public String toString() {
            return Double.toString(value);
        }

        /**
         * Get the type of the quantity.
         */
        public QualityType getQualityType() { return type; }

    };

    /**
     * Queries the quality of the solution for a given quality metric.
     */
    public Quality getQuality(QualityType which) throws IloException {
        // These are empty handles that the native getQuality fills as out-parameters. If the
        // metric is tied to no variable or no constraint, the handle's native pointer stays null,
        // and the return statement below turns that into a Java null.
        ilog.concert.cppimpl.IloNumVar numVar = new ilog.concert.cppimpl.IloNumVar();
        ilog.concert.cppimpl.IloConstraint constraint = new ilog.concert.cppimpl.IloConstraint();

        // The integer from getValue is handed to swigToEnum to pick the matching native quality
        // constant, so each subclass's number must equal the native code and not its position in
        // this list. The sequence has gaps after 19, 21 and 42, so renumbering the subclasses one
        // after another would silently ask the native side for other metrics.
        double quality = _cplexImpl.getQuality(ilog.cplex.cppimpl.IloCplex.Quality.swigToEnum(which.getValue()), numVar, constraint);

        // The filled handles are stored in the result as they are, with no conversion. A metric
        // tied to neither a variable nor a constraint returns a Quality whose getNumVar and
        // getConstraint both return null.
        return new Quality(which,
            (numVar.getCppImpl() == null) ? null : numVar,
            (constraint.getCppImpl() == null) ? null : constraint, quality);
    }

	private final List _callbacksList = new ArrayList();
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

	public Quality getQuality(QualityType which, int soln) throws IloException {
		ilog.concert.cppimpl.IloNumVar va = new ilog.concert.cppimpl.IloNumVar();
		ilog.concert.cppimpl.IloConstraint cs = new ilog.concert.cppimpl.IloConstraint();
		double v = _cplexImpl.getQuality(ilog.cplex.cppimpl.IloCplex.Quality.swigToEnum(which.getValue()), soln, va, cs );
		// The native lookup fills va and cs only when the quality refers to a variable or
		// constraint. Empty handles come back as null rather than as wrappers around nothing.
		return new Quality(which, va.getCppImpl() == null ? null : va, cs.getCppImpl() == null ? null : cs, v);
	}

	public IloCplex() throws IloException {
		this((IloEnv)null);
	}

	public IloCplex(IloEnv env) throws IloException {
		super(env);
		_cplexImpl = new ilog.cplex.cppimpl.IloCplex(getEnvImpl());
		initOutputs(false);
	}

	public IloCplex(ilog.cplex.cppimpl.IloCplex cplexImpl) {
		super(cplexImpl.getEnv());
		_cplexImpl = cplexImpl;
		initOutputs(true);
	}

	/**
	 * When noStreams is true, no stream is set up here, so output(), warning() and error() return
	 * the discarding stream until a setter is called.
	 */
	public IloCplex(ilog.cplex.cppimpl.IloCplex cplexImpl, boolean noStreams) {
		super(cplexImpl.getEnv());
		_cplexImpl = cplexImpl;
		if (!noStreams)
			initOutputs(true);
	}

	/**
	 * Discards every byte and ignores flush and close. It backs _nullStream, so the stream getters
	 * never return null.
	 */
	private static class NullJavaOutput extends java.io.OutputStream {
		NullJavaOutput() {}
		public void close() {}
		public void flush() {}
		public void write(int b) {}
		public void write(byte[] b) {}
		public void write(byte[] b, int off, int len) {}
	}

	private final java.io.PrintStream _nullStream = new java.io.PrintStream(new NullJavaOutput());

	/**
	 * With native streams, each of out, warning and error is wrapped as a Java stream. Otherwise
	 * normal output goes to System.out, and warnings and errors go to System.err.
	 */
	private void initOutputs(boolean retrieveStreams) {
		if (retrieveStreams) {
			 setOut(new CppStreamOutputStream(_cplexImpl.out_stream()));
			 setWarning(new CppStreamOutputStream(_cplexImpl.warning()));
			 setError(new CppStreamOutputStream(_cplexImpl.error()));
		}
		else {
			setOut(System.out);
			setWarning(System.err);
			setError(System.err);
		}
	}

	/**
	 * Returns the discarding stream when output was set to null.
	 */
	public java.io.PrintStream output() {
		return (_outputStream == null) ? _nullStream : _outputStream.getTextStream();
	}

	public java.io.PrintStream warning() {
		return (_warningStream == null) ? _nullStream : _warningStream.getTextStream();
	}

	public java.io.PrintStream error() {
		return (_errorStream == null) ? _nullStream : _errorStream.getTextStream();
	}

	public void setOut(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldOutputStream = _outputStream;
		 // Wrap the new stream before handing it to the solver, and free the old adapter only
		 // after the solver points at its replacement, so the solver never holds a freed adapter.
		 // A null stream sends solver output to the environment's null stream, and output() then
		 // returns the discarding stream.
		 _outputStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setOut((_outputStream != null) ? _outputStream : getEnvImplNoThrow().getNullStream());
		 if (oldOutputStream != null)
			 oldOutputStream.delete();
	}

	public void setWarning(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldWarningStream = _warningStream;
		 // Same ordering as setOut: install the new warning adapter first, then free the old one.
		 _warningStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setWarning((_warningStream != null) ? _warningStream : getEnvImplNoThrow().getNullStream());
		 if (oldWarningStream != null)
			 oldWarningStream.delete();
	}

	public void setError(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldErrorStream =  _errorStream;
		 // Same ordering as setOut: install the new error adapter first, then free the old one.
		 _errorStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setError((_errorStream != null) ? _errorStream : getEnvImplNoThrow().getNullStream());
		 if (oldErrorStream != null)
			 oldErrorStream.delete();
	}



	public boolean solve() throws IloException {
		boolean ok = false;
		try {
			ok = getExtractedCplexImpl ().solve(); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveFixed() throws IloException {
		boolean ok = false;
		try {
			ok = getExtractedCplexImpl ().solveFixed(); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveFixed(int soln) throws IloException {
		boolean ok = false;
		try {
			ok = getExtractedCplexImpl ().solveFixed(soln); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveZeroedQP () throws IloException {
		throw new UnsupportedOperationException();
	}

	public int getNiterations() { return getExtractedCplexImpl().getNiterations(); }
	/**
	 * Each count has an int form and a 64 form that returns a long.
	 */
	public long getNiterations64() { return getExtractedCplexImpl().getNiterations64(); }
	public int getNphaseOneIterations() { return getExtractedCplexImpl().getNphaseOneIterations(); }
	public long getNphaseOneIterations64() { return getExtractedCplexImpl().getNphaseOneIterations64(); }
	public int getNbarrierIterations() { return getExtractedCplexImpl().getNbarrierIterations(); }
	public long getNbarrierIterations64() { return getExtractedCplexImpl().getNbarrierIterations64(); }
	public int getNsiftingIterations() { return getExtractedCplexImpl().getNsiftingIterations(); }
	public long getNsiftingIterations64() { return getExtractedCplexImpl().getNsiftingIterations64(); }
	public int getNsiftingPhaseOneIterations() { return getExtractedCplexImpl().getNsiftingPhaseOneIterations(); }
	public long getNsiftingPhaseOneIterations64() { return getExtractedCplexImpl().getNsiftingPhaseOneIterations64(); }
	public int getNcrossDExch() { return getExtractedCplexImpl().getNcrossDExch(); }
	public long getNcrossDExch64() { return getExtractedCplexImpl().getNcrossDExch64(); }
	public int getNcrossDPush() { return getExtractedCplexImpl().getNcrossDPush(); }
	public long getNcrossDPush64() { return getExtractedCplexImpl().getNcrossDPush64(); }
	public int getNcrossPExch() { return getExtractedCplexImpl().getNcrossPExch(); }
	public long getNcrossPExch64() { return getExtractedCplexImpl().getNcrossPExch64(); }
	public int getNcrossPPush() { return getExtractedCplexImpl().getNcrossPPush(); }
	public long getNcrossPPush64() { return getExtractedCplexImpl().getNcrossPPush64(); }
	public int getNdualSuperbasics() { return getExtractedCplexImpl().getNdualSuperbasics(); }
	public int getNprimalSuperbasics() { return getExtractedCplexImpl().getNprimalSuperbasics(); }
	public int getNnodes() { return getExtractedCplexImpl().getNnodes(); }
	public long getNnodes64() { return getExtractedCplexImpl().getNnodes64(); }
	public int getNnodesLeft() { return getExtractedCplexImpl().getNnodesLeft(); }
	public long getNnodesLeft64() { return getExtractedCplexImpl().getNnodesLeft64(); }
	public int getIncumbentNode() { return getExtractedCplexImpl().getIncumbentNode(); }
	public long getIncumbentNode64() { return getExtractedCplexImpl().getIncumbentNode64(); }

	public static class CutType {
		/**
		 * Values are read from the native enum when the class initializes, so they follow the
		 * solver's own numbering.
		 */
		public final static int Cover = ilog.cplex.cppimpl.IloCplex.CutType.CutCover.mySwigValue(),
		GUBCover    = ilog.cplex.cppimpl.IloCplex.CutType.CutGubCover.mySwigValue(),
		FlowCover   = ilog.cplex.cppimpl.IloCplex.CutType.CutFlowCover.mySwigValue(),
		CliqueCover = ilog.cplex.cppimpl.IloCplex.CutType.CutClique.mySwigValue(),
		Frac        = ilog.cplex.cppimpl.IloCplex.CutType.CutFrac.mySwigValue(),
		MCF         = ilog.cplex.cppimpl.IloCplex.CutType.CutMCF.mySwigValue(),
		MIR         = ilog.cplex.cppimpl.IloCplex.CutType.CutMir.mySwigValue(),
		FlowPath    = ilog.cplex.cppimpl.IloCplex.CutType.CutFlowPath.mySwigValue(),
		Disj        = ilog.cplex.cppimpl.IloCplex.CutType.CutDisj.mySwigValue(),
		ImplBd      = ilog.cplex.cppimpl.IloCplex.CutType.CutImplBd.mySwigValue(),
		ZeroHalf    = ilog.cplex.cppimpl.IloCplex.CutType.CutZeroHalf.mySwigValue(),
		LocalCover  = ilog.cplex.cppimpl.IloCplex.CutType.CutLocalCover.mySwigValue(),
		Tighten     = ilog.cplex.cppimpl.IloCplex.CutType.CutTighten.mySwigValue(),
		ObjDisj     = ilog.cplex.cppimpl.IloCplex.CutType.CutObjDisj.mySwigValue(),
		User        = ilog.cplex.cppimpl.IloCplex.CutType.CutUser.mySwigValue(),
		Table       = ilog.cplex.cppimpl.IloCplex.CutType.CutTable.mySwigValue(),
		SolnPool    = ilog.cplex.cppimpl.IloCplex.CutType.CutSolnPool.mySwigValue();
	}

	public static class CutManagement {
		/**
		 * Read from the native enum, like CutType.
		 */
		public final static int
		UseCutForce  = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutForce.mySwigValue(),
		UseCutPurge  = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutPurge.mySwigValue(),
		UseCutFilter = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutFilter.mySwigValue();
	}

	public static class TuningStatus {
		/**
		 * Read from the native enum, like CutType.
		 */
		public final static int
		Complete    = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningComplete.mySwigValue(),
		Abort       = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningAbort.mySwigValue(),
		TimeLim     = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningTimeLim.mySwigValue(),
		DetTimeLim  = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningDetTimeLim.mySwigValue();
	}

	public int tuneParam() throws IloException {
		return _cplexImpl.tuneParam();
	}
	public int tuneParam(ParameterSet fixedset) throws IloException {
		return _cplexImpl.tuneParam(ToCppParameterSet(fixedset));
	}
	public int tuneParam(String[] filenames) throws IloException {
		// File names are copied into a native string array owned by this model's environment.
		IloStringArray files = IloOplCoreUtils.ToCppIloStringArray(getEnvImpl(), filenames);
		return _cplexImpl.tuneParam(files);
	}
	public int tuneParam(String[] filenames, ParameterSet fixedset) throws IloException {
		IloStringArray files = IloOplCoreUtils.ToCppIloStringArray(getEnvImpl(), filenames);
		return _cplexImpl.tuneParam(files, ToCppParameterSet(fixedset));
	}


	public static class BranchDirection {
		ilog.cplex.cppimpl.IloCplex.BranchDirection _dir;
		private BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection dir) { _dir = dir; }
		public String toString() { return _dir.toString(); }
		/**
		 * Two directions are equal when their native enum values are equal, not only when they are
		 * the same instance.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof BranchDirection)
				return _dir.mySwigValue() == ((BranchDirection)obj)._dir.mySwigValue();
			return false;
		}

		public static final BranchDirection Up   = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchUp);
		public static final BranchDirection Down = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchDown);
		public static final BranchDirection Global = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchGlobal);
		// indexed by direction value + 1 (-1 down, 0 global, 1 up)
		static BranchDirection[] map =  { Down, Global, Up };
		static BranchDirection getDirection(int i) { return map[i+1]; }
	}


	public void setPriority(IloNumVar var, int pri) throws IloException {
		extract();
		_cplexImpl.setPriority(IloConcertUtils.ToCppIloNumVar(var), pri);
	}
	public void setPriorities(IloNumVar[] var, int[] pri) throws IloException {
		setPriorities(var, pri, 0, var.length);
	}
	public void setPriorities(IloNumVar[] var, int[] pri, int start, int num) throws IloException {
		IloNumArray pric = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), pri, start, num);
		// The integer-variable array conversion is used when isIntVarArray accepts the array.
		// Otherwise the plain numeric-variable conversion is used. Both copy only var[start] to
		// var[start + num - 1].
		if (IloConcertUtils.isIntVarArray(var)) {
			getExtractedCplexImpl().setPriorities(IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, start, num), pric);
		} else  {
			getExtractedCplexImpl().setPriorities(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num), pric);
		}
	}
	public void setDirection(IloNumVar var, BranchDirection dir) throws IloException {
		extract();
		getCplexImpl().setDirection(IloConcertUtils.ToCppIloNumVar(var), ToCppBranchDirection(dir));
	}
	public void setDirections (IloNumVar[] var, BranchDirection[] brdir) throws IloException {
		setDirections(var, brdir, 0, var.length);
	}
	public void setDirections(IloNumVar[] var, BranchDirection[] brdir, int start, int num) throws IloException {
		extract();
		getCplexImpl().setDirections(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num), ToCppBranchDirectionArray(getEnvImpl(), brdir, start, num));
	}

	public void delPriority(IloNumVar var) throws IloException {
		extract();
		// Priority 0 is written as the reset value. No separate delete call is made.
		setPriority(var, 0);
	}
	public void delPriorities(IloNumVar[] var) throws IloException {
		extract();
		delPriorities(var, 0, var.length);
	}
	public void delPriorities(IloNumVar[] var, int start, int num) throws IloException {
		int end = start + num;
		// The array has start + num slots, so pri[i] lines up with var[i]. For example, start 2
		// and num 3 fill slots 2 to 4 and leave 0 and 1 unused.
		int[] pri = new int[end];
		for(int i=start; i < end; ++i) pri[i] = 0;
		setPriorities(var, pri, start, num);
	}
	public void delDirection(IloNumVar var) throws IloException {
		extract();
		// Global is written as the reset direction.
		setDirection(var, BranchDirection.Global);
	}
	public void delDirections(IloNumVar[] var) throws IloException {
		extract();
		delDirections(var, 0, var.length);
	}
	public void delDirections(IloNumVar[] var, int start, int num) throws IloException {
		int end = start + num;
		// Sized like pri in delPriorities, so dir[i] lines up with var[i] for i in start to start
		// + num - 1.
		BranchDirection[] dir = new BranchDirection[end];
		for(int i=start; i < end; ++i) dir[i] = BranchDirection.Global;
		setDirections(var, dir, start, num);
	}

	public int getPriority(IloNumVar var) throws IloException {
		extract();
		return (int)getCplexImpl().getPriority(IloConcertUtils.ToCppIloNumVar(var));
	}
	public int[] getPriorities(IloNumVar[] var) throws IloException {
		return getPriorities(var, 0, var.length);
	}
	public int[] getPriorities(IloNumVar[] var, int start, int num) throws IloException {
		extract();
		// The native call fills a numeric array of num entries, which is then converted back to
		// int.
		IloNumArray vals = new IloNumArray(getEnvImpl(), num);
		_cplexImpl.getPriorities(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
		return IloConcertUtils.ToWrIntIloNumArray(vals);
	}

	public BranchDirection getDirection(IloNumVar var) throws IloException {
		extract();
		return ToWrBranchDirection(getExtractedCplexImpl().getDirection(IloConcertUtils.ToCppIloNumVar(var)));
	}
	public BranchDirection[] getDirections(IloNumVar[] var) throws IloException {
		extract();
		return getDirections(var, 0, var.length);
	}
	public BranchDirection[] getDirections(IloNumVar[] var, int start, int num) throws IloException {
		extract();
		IloCplex__BranchDirectionArray dirs = new IloCplex__BranchDirectionArray(getEnvImpl(), num);
		getCplexImpl().getDirections(dirs, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
		return ToWrBranchDirectionArray(dirs);
	}

	public void	writeOrder	(String name) throws IloException { _cplexImpl.writeOrder(name); }
	public void	writeConflict	(String name) throws IloException { _cplexImpl.writeConflict(name); }
	public void	writeParam	(String name) throws IloException { getCplexImpl().writeParam(name); }
	public void	writeBasis	(String name) throws IloException { getExtractedCplexImpl().writeBasis(name); }
	public void	writeSolution	(String name) throws IloException { _cplexImpl.writeSolution(name); }
	public void	writeSolution	(String name, int soln) throws IloException { _cplexImpl.writeSolution(name, soln); }
	public void	writeSolutions	(String name) throws IloException { _cplexImpl.writeSolutions(name); }
	public void	writeMIPStart	(String name) throws IloException { _cplexImpl.writeMIPStart(name); }
	public void	writeMIPStart	(String name, int soln) throws IloException { _cplexImpl.writeMIPStart(name, soln); }
	public void	writeMIPStarts	(String name) throws IloException { _cplexImpl.writeMIPStarts(name); }

	public double getCplexTime() { return _cplexImpl.getCplexTime(); }
	public double getDetTime() { return _cplexImpl.getDetTime(); }

	public void readOrder(String name) throws IloException { getExtractedCplexImpl().readOrder(name); }
	public void readParam(String name) throws IloException { _cplexImpl.readParam(name); }
	public void readBasis(String name) throws IloException { getExtractedCplexImpl().readBasis(name); }
	public void readSolution(String name) throws IloException { _cplexImpl.readSolution(name); }
	public void readMIPStart(String name) throws IloException { _cplexImpl.readMIPStart(name); }

	public void use(Callback cb) throws IloException { _cplexImpl.use(cb.getCppImpl(this)); }
	public void add(Callback cb) throws IloException { _cplexImpl.add(cb.getCppImpl(this)); }
	public void remove(Callback cb) throws IloException { _cplexImpl.remove(cb.getCppImpl(this)); }
	/**
	 * After this, every registered callback's handle is null, so a later use or add builds a new
	 * native callback and registers it again. The list is cleared after the loop, because removing
	 * entries while iterating would break the iterator.
	 */
	public void clearCallbacks() throws IloException {
		Iterator it = _callbacksList.iterator();
		while (it.hasNext()) {
			Callback cb = (Callback)it.next();
			cb.getCppImpl(this).end();
			cb.removeCppImpl();
		}
		_callbacksList.clear();
	}

	public abstract static class Callback implements Cloneable {
		private IloCplex__Callback _callbackImpl;
		IloCplex__CallbackI _callbackIImpl;
		private IloCplex _cplex;

		Callback() {
		}

		protected abstract void main() throws IloException;
		protected void abort() { getImpl().abort(); }

		/**
		 * Returns the IloCplex this callback was first attached to, or null before getCppImpl has
		 * run.
		 */
		protected IloModel getModel() throws IloException { return _cplex; }

		protected double getCplexTime() { return getImpl().getCplexTime(); }
		protected double getDetTime() { return getImpl().getDetTime(); }
		protected double getStartTime() { return getImpl().getStartTime(); }
		protected double getStartDetTime() { return getImpl().getStartDetTime();  }
		protected double getEndTime() { return getImpl().getEndTime(); }
		protected double getEndDetTime() { return getImpl().getEndDetTime(); }
		protected int getNrows() { return getImpl().getNrows(); }
		protected int getNQCs() { return getImpl().getNQCs(); }
		protected int getNcols() { return getImpl().getNcols(); }

		/**
		 * If cloning fails, this returns null instead of throwing.
		 */
		final Callback makeClone() { try { return (Callback)clone(); } catch (Throwable t) { return null; } }

		abstract IloCplex__CallbackI createCppImpl(IloCplex cplex);
		/**
		 * The native callback is created once, on the first call, and stays bound to that first
		 * IloCplex. Later calls return the same handle even if they pass another IloCplex.
		 * Registering in _callbacksList lets clearCallbacks release it.
		 */
		public IloCplex__Callback getCppImpl(IloCplex cplex) {
			if (_callbackImpl == null) {
				_cplex = cplex;
				_callbackIImpl = createCppImpl(cplex);
				_callbackImpl  = new IloCplex__Callback(_callbackIImpl);
				cplex._callbacksList.add(this);
			}
			return _callbackImpl;
		}

		void removeCppImpl() {
			_callbackImpl.end();
			_callbackImpl = null;
		}

		/**
		 * The cast requires createCppImpl to return an object that also implements
		 * CallbackCppInterface. Until getCppImpl has run, _callbackIImpl is null, so every getter
		 * that goes through here fails.
		 */
		private CallbackCppInterface getImpl() {
			return (CallbackCppInterface)_callbackIImpl;
		}

		protected IloEnv getEnvImpl() {
			return _cplex.getEnvImplNoThrow();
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

  /**
   * Base class for callbacks that can be added to a continuous model.
   *
   */
  public static abstract class ContinuousCallback extends Callback {

    /**
     * Subclasses supply main(), and createCppImpl builds the native wrapper that runs it.
     * LPCallback inherits this wrapper unchanged, while SimplexCallback and BarrierCallback
     * override createCppImpl with their own wrapper types. The protected constructor limits
     * creation to subclasses.
     */
    protected ContinuousCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      // The wrapper's callbackImpl is what the native side invokes. Any Exception from main() is
      // caught and handed to cplex.exceptionInCallback instead of being thrown out of
      // callbackImpl. Throwables that are not Exceptions, such as Errors, are not caught. cplex is
      // final because the anonymous class captures it. Every createCppImpl below repeats this
      // pattern with its own wrapper type.
      return new ContinuousCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            ContinuousCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private ContinuousCallbackCppInterface getImpl() {
      // The cast succeeds only if _callbackIImpl implements ContinuousCallbackCppInterface.
      // Otherwise every query below throws ClassCastException.
      return (ContinuousCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the objective value for a continuous optimization callback.
     *
     * @return the objective value.
     * @throws IloException
     */
    protected double getObjValue() throws IloException {
      return getImpl().getObjValue();
    }

    /**
     * Return the measure of infeasibility for a continuous optimization callback.
     *
     * @return the measure of infeasibility.
     * @throws IloException
     */
    protected double getInfeasibility() throws IloException {
      return getImpl().getInfeasibility();
    }

    /**
     * Return the measure of dual infeasibility.
     *
     * @return the measure of dual infeasibility.
     * @throws IloException
     */
    protected double getDualInfeasibility() throws IloException {
      return getImpl().getDualInfeasibility();
    }

    /**
     * Return whether the current solution of the problem is feasible.
     *
     * @return true if the current solution is feasible.
     * @throws IloException
     */
    protected boolean isFeasible() throws IloException {
      return getImpl().isFeasible();
    }

    /**
     * Return whether the current solution of the problem is dual feasible.
     *
     * @return true if the current solution is dual feasible.
     * @throws IloException
     */
    protected boolean isDualFeasible() throws IloException {
      return getImpl().isDualFeasible();
    }

    /**
     * Return the number of iterations that have been performed.
     *
     * @return the number of iterations.
     * @throws IloException
     */
    protected int getNiterations() throws IloException {
      return getImpl().getNiterations();
    }
  }

  /**
   * Base class for callbacks that can be added to a continuous linear (LP) model.
   *
   */
  public static abstract class LPCallback extends ContinuousCallback {
  }

  /**
   * Base class for simplex callbacks that can be added to a continuous linear
   * model. It is the base of both <code>PrimalSimplexCallback</code>
   * and <code>DualSimplexCallback</code>.
   *
   */
  public static abstract class SimplexCallback extends ContinuousCallback {
    protected SimplexCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new SimplexCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            SimplexCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }
  }

  /**
   * Callback for an LP model solved by the primal simplex method.
   *
   */
  public static abstract class PrimalSimplexCallback extends SimplexCallback {
  }

  /**
   * Callback for an LP model solved by the dual simplex method.
   *
   */
  public static abstract class DualSimplexCallback extends SimplexCallback {
  }

  /**
   * Callback for an LP model solved by a barrier method.
   *
   */
  public static abstract class BarrierCallback extends ContinuousCallback {

    protected BarrierCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new BarrierCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            BarrierCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private BarrierCallbackCppInterface getImpl() {
      return (BarrierCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the objective value of the dual solution.
     *
     * @return the dual objective value
     * @throws IloException
     */
    protected double getDualObjValue() throws IloException {
      return getImpl().getDualObjValue();
    }
  }

  /**
   * Callback invoked during presolve.
   *
   */
  public static abstract class PresolveCallback extends Callback {

    protected PresolveCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new PresolveCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            PresolveCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private PresolveCallbackCppInterface getImpl() {
      return (PresolveCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the number of rows that have been removed by presolve.
     *
     * @return the number of removed rows
     * @throws IloException
     */
    protected int getNremovedRows() throws IloException {
      return getImpl().getNremovedRows();
    }

    /**
     * Return the number of columns that have been removed by presolve.
     *
     * @return the number of removed columns
     * @throws IloException
     */
    protected int getNremovedCols() throws IloException {
      return getImpl().getNremovedCols();
    }

    /**
     * Return the number of aggregations performed by presolve.
     *
     * @return the number of presolve aggregations
     * @throws IloException
     */
    protected int getNaggregations() throws IloException {
      return getImpl().getNaggregations();
    }

    /**
     * Return the number of coefficients that have been modified by presolve.
     *
     * @return the number of modified coefficients
     * @throws IloException
     */
    protected int getNmodifiedCoeffs() throws IloException {
      return getImpl().getNmodifiedCoeffs();
    }
  }

  /**
   * Callback invoked during crossover.
   *
   */
  public static abstract class CrossoverCallback extends Callback {

    protected CrossoverCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new CrossoverCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            CrossoverCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private CrossoverCallbackCppInterface getImpl() {
      return (CrossoverCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the number of primal pushes in the crossover algorithm.
     *
     * @return the number of primal pushes
     * @throws IloException
     */
    protected int getNprimalPushes() throws IloException {
      return getImpl().getNprimalPushes();
    }

    /**
     * Return the number of primal exchanges in the crossover algorithm.
     *
     * @return the number of primal exchanges
     * @throws IloException
     */
    protected int getNprimalExchanges() throws IloException {
      return getImpl().getNprimalExchanges();
    }

    /**
     * Return the number of dual pushes in the crossover algorithm
     *
     * @return the number of dual pushes
     * @throws IloException
     */
    protected int getNdualPushes() throws IloException {
      return getImpl().getNdualPushes();
    }

    /**
     * Return the number of dual exchanges in the crossover algorithm
     *
     * @return the number of dual exchanges
     * @throws IloException
     */
    protected int getNdualExchanges() throws IloException {
      return getImpl().getNdualExchanges();
    }

    /**
     * Return the number of superbasics in the crossover algorithm
     *
     * @return the number of superbasics
     * @throws IloException
     */
    protected int getNsuperbasics() throws IloException {
      return getImpl().getNsuperbasics();
    }
  }

  /**
   * Callback for an LP model solved by the network simplex method.
   *
   */
  public static abstract class NetworkCallback extends Callback {

    protected NetworkCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new NetworkCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            NetworkCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private NetworkCallbackCppInterface getImpl() {
      return (NetworkCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the objective value.
     *
     * @return the objective value
     * @throws IloException
     */
    protected double getObjValue() throws IloException {
      return getImpl().getObjValue();
    }

    /**
     * Return the measure of infeasibility.
     *
     * @return the measure of infeasibility.
     * @throws IloException
     */
    protected double getInfeasibility() throws IloException {
      return getImpl().getInfeasibility();
    }

    /**
     * Return the feasibility.
     *
     * @return whether the current solution is feasible
     * @throws IloException
     */
    protected boolean isFeasible() throws IloException {
      return getImpl().isFeasible();
    }

    /**
     * Return the number of iterations.
     *
     * @return the number of iterations that have been performed.
     * @throws IloException
     */
    protected int getNiterations() throws IloException {
      return getImpl().getNiterations();
    }
  }

  /**
   * Base class for informational callbacks that can be added to a Mixed Integer Programming (MIP) model.
   *
   */
  public static abstract class MIPInfoCallback extends Callback {

    protected MIPInfoCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new MIPInfoCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            MIPInfoCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private MIPInfoCallbackCppInterface getImpl() {
      return (MIPInfoCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the best objective value.
     *
     * @return the best objective value.
     */
    protected double getBestObjValue() {
      return getImpl().getBestObjValue();
    }

    /**
     * Return the current cutoff value.
     *
     * @return the current cutoff value
     * @throws IloException
     */
    protected double getCutoff() throws IloException {
      return getImpl().getCutoff();
    }

    /**
     * Return the incumbent objective value.
     * Use <code>hasIncumbent()</code> to check whether an incumbent is available.
     *
     * @return the incumbent objective value
     * @throws IloException
     */
    protected double getIncumbentObjValue() throws IloException {
      return getImpl().getIncumbentObjValue();
    }

    /**
     * Return the incumbent value of a variable.
     *
     * @param var IloNumVar for which the value is requested
     * @return the incumbent value of the specified variable
     * @throws IloException
     */
    protected double getIncumbentValue(IloNumVar var) throws IloException {
      // The Java variable is converted to its native counterpart before the lookup.
      return getImpl().getIncumbentValue(IloConcertUtils.ToCppIloNumVar(var));
    }

    /**
     * Return the relative MIP gap.
     *
     * @return the relative gap
     */
    protected double getMIPRelativeGap() {
      return getImpl().getMIPRelativeGap();
    }

    /**
     * Return the incumbent value of an expression that contains variables.
     *
     * @param expr expression for which the value is requested
     * @return the incumbent value of the specified expression
     * @throws IloException
     */
    protected double getIncumbentValue(IloNumExpr expr) throws IloException {
      // The expression is converted to its native form before it is evaluated against the
      // incumbent.
      return getImpl().getIncumbentValue(IloConcertUtils.ToCppIloNumExpr(expr));
    }

    /**
     * Return the thread number of the current thread handling this callback.
     *
     * @return the thread number of the current thread handling this callback
     */
    protected int getMyThreadNum() {
      return getImpl().getMyThreadNum();
    }

    /**
     * Return the branching direction for a variable.
     *
     * @param var the variable in question
     * @return the branching direction
     */
    protected IloCplex.BranchDirection getDirection(IloNumVar var) {
      // The native branch direction is converted back into the Java BranchDirection type.
      return IloCplex.ToWrBranchDirection(getImpl().getDirection(IloConcertUtils.ToCppIloNumVar(var)));
    }

    /**
     * Return the priority for a variable.
     *
     * @param var the variable in question
     * @return the priority of that variable
     */
    protected int getPriority(IloNumVar var) {
      return (int)getImpl().getPriority(IloConcertUtils.ToCppIloNumVar(var));
    }

    /**
     * Return the incumbent values of a set of variables.
     *
     * @param var variables for which the values are requested
     * @return the incumbent values of the specified variables
     * @throws IloException
     */
    protected double[] getIncumbentValues(IloNumVar[] var) throws IloException {
      // var must be non-null, since var.length is read. The whole array is requested from index 0.
      return getIncumbentValues(var, 0, var.length);
    }

    /**
     * Return the incumbent values of a set of variables.
     *
     * @param var variables for which the values are requested
     * @param start start offset
     * @param num number of required values
     * @return the incumbent values of the specified variables
     * @throws IloException
     */
    protected double[] getIncumbentValues(IloNumVar[] var, int start, int num) throws IloException {
      // The native array starts with size 0 and is filled by the call. Its contents are copied
      // into a Java array before end() releases the native storage, so the copy has to come first.
      IloNumArray vals = new IloNumArray(getEnvImpl(), 0);
      getImpl().getIncumbentValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
      double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
      vals.end();
      return ret;
    }

    /**
     * Return the number of iterations that have been performed.
     *
     * @return the number of iterations.
     * @throws IloException
     */
    protected int getNiterations() throws IloException {
      return getImpl().getNiterations();
    }

    /**
     * Return the number of nodes that have been explored.
     *
     * @return the number of nodes that have been explored.
     * @throws IloException
     */
    protected int getNnodes() throws IloException {
      return getImpl().getNnodes();
    }

    /**
     * Return the number of remaining nodes.
     *
     * @return the number of remaining nodes.
     * @throws IloException
     */
    protected int getNremainingNodes() throws IloException {
      return getImpl().getNremainingNodes();
    }

    /**
     * Return whether an incumbent has been found.
     *
     * @return true if an incumbent is available
     * @throws IloException
     */
    protected boolean hasIncumbent() throws IloException {
      return getImpl().hasIncumbent();
    }
  }

  /**
   * Abstract base class for MIP callbacks that can be added to a Mixed Integer Programming (MIP) model.
   *
   */
  public static abstract class MIPCallback extends MIPInfoCallback {

    protected MIPCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new MIPCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            MIPCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private MIPCallbackCppInterface getImpl() {
      // This getImpl is private, so it does not override the one in MIPInfoCallback. Methods
      // declared in MIPInfoCallback keep using their own cast, and methods here use this one.
      return (MIPCallbackCppInterface)_callbackIImpl;
    }

    /**
     * This is a non-static inner class, so every instance holds a reference to the MIPCallback
     * that created it. Node data attached through it keeps that callback reachable for as long as
     * the wrapper is held.
     */
    protected class IloMyNodeData extends SWIGTYPE_p_NodeData {
      private Object _data;

      public IloMyNodeData(Object data) {
        _data = data;
      }

      /**
       * Returns exactly the object given to the constructor, possibly null.
       */
      public Object getObject() {
        return _data;
      }
    }

    /**
     * User data attached to a node that can be deleted.
     */
    public interface NodeData {
      void delete();
    }

    /**
     * Return the number of user threads.
     *
     * @return the number of user threads
     */
    protected int getUserThreads() throws IloException {
      return getImpl().getUserThreads();
    }


    /**
     * Return the number of cliques added to the model.
     *
     * @return the number of cliques
     * @throws IloException
     */
    protected int getNcliques() throws IloException {
      return getImpl().getNcliques();
    }

    /**
     * Return the number of covers added to the model.
     *
     * @return the number of cover cuts
     * @throws IloException
     */
    protected int getNcovers() throws IloException {
      return getImpl().getNcovers();
    }

    /**
     * Return the number of flow covers added to the model.
     *
     * @return the number of flow covers
     * @throws IloException
     */
    protected int getNflowCovers() throws IloException {
      return getImpl().getNflowCovers();
    }

    /**
     * Return the number of flow paths added to the model.
     *
     * @return the number of flow path cuts
     * @throws IloException
     */
    protected int getNflowPaths() throws IloException {
      return getImpl().getNflowPaths();
    }

    /**
     * Return the number of GUB covers added to the model.
     *
     * @return the number of GUB covers
     * @throws IloException
     */
    protected int getNGUBcovers() throws IloException {
      return getImpl().getNGUBcovers();
    }

    /**
     * Return the number of fractional cuts added to the model.
     *
     * @return the number of fractional cuts
     * @throws IloException
     */
    protected int getNfractionalCuts() throws IloException {
      return getImpl().getNfractionalCuts();
    }

    /**
     * Return the number of disjunctive cuts added to the model.
     *
     * @return the number of disjunctive cuts
     * @throws IloException
     */
    protected int getNdisjunctiveCuts() throws IloException {
      return getImpl().getNdisjunctiveCuts();
    }

    /**
     * Return the number of mixed integer rounding cuts added to the model.
     *
     * @return the number of mixed integer rounding cuts
     * @throws IloException
     */
    protected int getNMIRs() throws IloException {
      return getImpl().getNMIRs();
    }

    /**
     * Return the number of implied bound cuts added to the model.
     *
     * @return the number of implied bound cuts
     * @throws IloException
     */
    protected int getNimpliedBounds() throws IloException {
      return getImpl().getNimpliedBounds();
    }

    protected double getObjCoef(IloNumVar var) throws IloException {
      return getImpl().getObjCoef(IloConcertUtils.ToCppIloNumVar(var));
    }

    protected double[] getObjCoefs(IloNumVar[] vars) throws IloException {
      return getObjCoefs(vars, 0, vars.length);
    }

    protected double[] getObjCoefs(IloNumVar[] var, int start, int num) throws IloException {
      // Unlike getIncumbentValues, vals is allocated with num slots. Both native arrays are
      // released only after ToWrIloNumArray has copied the results.
      IloNumArray vals = new IloNumArray(getEnvImpl(), num);
      IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num);
      getImpl().getObjCoefs(vals, vars);
      double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
      vals.end();
      vars.end();
      return ret;
    }

  }

  /**
   * Callback for Mixed Integer Programming (MIP) models that is invoked for a
   * new candidate incumbent; it can inspect the solution and reject it.
   */
  public static abstract class IncumbentCallback extends MIPCallback  {

    protected IncumbentCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new IncumbentCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            IncumbentCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    private IncumbentCallbackCppInterface getImpl() {
      // This must match the IncumbentCallbackWrapper built above, or the cast fails.
      return (IncumbentCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Return the objective value of the solution under consideration.
     *
     * @return the objective value
     * @throws IloException
     */
    protected double getObjValue() throws IloException {
      return getImpl().getObjValue();
    }

    /**
     * Return the value of a variable in the solution under consideration.
     *
     * @param var IloNumVar for which the value is requested
     * @return the value of the specified variable
     * @throws IloException
     */
    protected double getValue(IloNumVar var) throws IloException {
      // The Java variable is converted to its native counterpart before the lookup.
      return getImpl().getValue(IloConcertUtils.ToCppIloNumVar(var));
    }

    /**
     * Return the values of a set of variables in the solution under consideration.
     *
     * @param var variables for which the values are requested
     * @return the values of the specified variables
     * @throws IloException
     */
    protected double[] getValues(IloNumVar[] var) throws IloException {
      // var must be non-null, since var.length is read.
      return getValues(var, 0, var.length);
    }

    /**
     * Return the values of a set of variables in the solution under consideration.
     *
     * @param var variables for which the values are requested
     * @param start start offset
     * @param num number of required values
     * @return the values of the specified variables
     * @throws IloException
     */
    protected double[] getValues(IloNumVar[] var, int start, int num) throws IloException {
      // Same order as getObjCoefs: fill, copy into Java, then end both native arrays.
      IloNumArray vals = new IloNumArray(getEnvImpl(), num);
      IloNumVarArray vars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num);
      getImpl().getValues(vals, vars);
      double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
      vals.end();
      vars.end();
      return ret;
    }

    /**
     * Return the value of an expression that contains variables.
     *
     * @param expr expression for which the value is requested
     * @return the value of the specified expression
     * @throws IloException
     */
    protected double getValue(IloNumExpr expr) throws IloException {
      // The expression is converted to its native form and evaluated against the solution under
      // consideration.
      return getImpl().getValue(IloConcertUtils.ToCppIloNumExpr(expr));
    }

    /**
     * Return the slack value of a constraint.
     *
     * @param rng constraint for which the slack is requested
     * @return the slack of the constraint
     * @throws IloException
     */
    protected double getSlack(IloRange rng) throws IloException {
      // The single constraint goes through the batch path as a one-element array with start 0 and
      // num 1. Element 0 of the result is the slack of rng.
      IloRange[] tmp = {rng};
      return getSlacks(tmp, 0, 1)[0];
    }

    /**
     * Return the slack values of all constraints in a given array.
     *
     * @param rng constraints for which the slacks are requested
     * @return the slacks of all constraints in rng.
     * @throws IloException
     */
    protected double[] getSlacks(IloRange[] rng) throws IloException {
      // rng must be non-null, since rng.length is read.
      return getSlacks(rng, 0, rng.length);
    }

    /**
     * Return the slack values of a range of constraints in a given array.
     *
     * @param rng constraints for which the slacks are requested
     * @param start start offset
     * @param num number of required slacks
     * @return the slacks of the selected constraints in rng.
     * @throws IloException
     */
    protected double[] getSlacks(IloRange[] rng, int start, int num) throws IloException {
      // Same order again. Ending vals before the copy would discard the slacks.
      IloNumArray vals = new IloNumArray(getEnvImpl(), num);
      IloRangeArray rngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num);
      getImpl().getSlacks(vals, rngs);
      double[] ret = IloConcertUtils.ToWrIloNumArray(vals);
      vals.end();
      rngs.end();
      return ret;
    }

    /**
     * Return the current node ID.
     *
     * @return the ID of the current node
     */
    protected NodeId getNodeId() throws IloException {
      // The native node id is wrapped in a Java NodeId, whose equals compares the native ids.
      return IloCplex.ToWrNodeId(getImpl().getNodeId());
    }

    /**
     * Return the object attached to the current node.
     *
     * @return the attached node data or null, if none has been attached
     * @throws IloException
     */
    protected Object getNodeData() throws IloException {
      Object n = getImpl().getNodeData();
      IloMyNodeData dat = null;
      // Only data attached through setNodeData comes back wrapped in IloMyNodeData. Anything else
      // the native side returns, including null, yields null. A null result therefore cannot tell
      // "no data attached" from "null was attached".
      if(n instanceof IloMyNodeData) {
        dat = (IloMyNodeData)n;
      }
      // Unwraps the object stored at construction, which may itself be null.
      if (dat != null) {return dat.getObject();}
      else {return null;}
    }

    /**
     * Attach an arbitrary object to the current node.
     *
     * @param o the data to be attached
     * @return the former node data or null, if none was attached
     */
    protected Object setNodeData(Object o) throws IloException {
      IloMyNodeData dat = new IloMyNodeData(o);
      // Each call wraps o in a new IloMyNodeData, even when o is null, and the previous wrapper is
      // unwrapped before it is returned. The cast assumes any earlier node data was attached
      // through this method; data of another type would throw ClassCastException.
      IloMyNodeData x = (IloMyNodeData)getImpl().setNodeData(dat);
      if (x != null) {return x.getObject();}
      else {return null;}
    }

    /**
     * Reject the solution under consideration.
     */
    protected void reject() {
      getImpl().reject();
    }

  }

  /**
   * Solve callback for Mixed Integer Programming (MIP) models.
   * <p>
   * It allows choosing the algorithm used to solve a node and
   * passing a solution to CPLEX.
   */
  public static abstract class SolveCallback extends ControlCallback {

    protected SolveCallback() {}

    @Override
    IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
      return new SolveCallbackWrapper(cplex.getEnvImplNoThrow()) {
        @Override
        public void callbackImpl() {
          try {
            // Exceptions from main() are routed to cplex.exceptionInCallback, the same as in the
            // other callback types.
            SolveCallback.this.main();
          } catch (Exception ex) {
            cplex.exceptionInCallback(ex);
          }
        }
      };
    }

    /**
     * Each callback class keeps its own private getImpl, and each casts to the interface that
     * matches the wrapper its createCppImpl creates.
     */
    private SolveCallbackCppInterface getImpl() {
      return (SolveCallbackCppInterface)_callbackIImpl;
    }

    /**
     * Solve the current model with a selected algorithm.
     *
     * @param alg algorithm, one of the <code>Algorithm</code> values
     * @return true if CPLEX solves the model
     * @throws IloException
     */
    protected boolean solve(int alg) throws IloException {
      // alg is turned into the native Algorithm enum by its numeric value, so it must be one of
      // the Algorithm values.
      return getImpl().solve(ilog.cplex.cppimpl.IloCplex.Algorithm.swigToEnum(alg));
    }

    /**
     * Solve the current model with <code>Algorithm.Auto</code>.
     *
     * @return true if CPLEX solves the model
     * @throws IloException
     */
    protected boolean solve() throws IloException {
      return solve(Algorithm.Auto);
    }

    /**
     * Returns the simplified status of the model, derived from the CPLEX
     * status and the primal and dual feasibility.
     *
     * @return the optimization status
     * @see #getCplexStatus()
     * @throws IloException
     */
    protected Status getStatus() throws IloException {
      // This makes three native queries: the raw CPLEX status code and the primal and dual
      // feasibility. makeStatus reduces them to the simplified Status. getCplexStatus returns the
      // unreduced code.
      return IloCplex.makeStatus(getImpl().getCplexStatus().mySwigValue(),isPrimalFeasible(),isDualFeasible());
    }

    /**
     * Returns the CPLEX status of the model.
     *
     * @return the status
     * @see #getStatus()
     * @throws IloException
     */
    protected CplexStatus getCplexStatus() throws IloException {
      // Only the numeric value of the native status is used to look up the matching CplexStatus.
      return CplexStatus.getStatus(getImpl().getCplexStatus().mySwigValue());
    }

    /**
     * Determine whether the solver has a dual feasible solution.
     *
     * @return true if the solver has a dual feasible solution
     * @throws IloException
     */
    public boolean isDualFeasible() throws IloException {
      // This is public, unlike the other queries here, so it can also be called on the callback
      // object from outside a subclass.
      return getImpl().isDualFeasible();
    }

    /**
     * Determine whether the solver has a primal feasible solution.
     *
     * @return true if the solver has a primal feasible solution
     * @throws IloException
     */
    public boolean isPrimalFeasible() throws IloException {
      return getImpl().isPrimalFeasible();
    }

    /**
     * Tell CPLEX to use the solution provided in method {@link #setStart}.
     *
     * @see #setStart
     */
    protected void useSolution() {
      getImpl().useSolution();
    }

    /**
     * Set the solution; same as {@link #setStart}.
     *
     * @throws IloException
     */
    protected void setVectors(double[] x, IloNumVar[] var,
                              double[] pi, IloRange[] rng) throws IloException {
      // Pure alias. Any change to setStart also applies here.
      setStart(x, var, pi, rng);
    }

    /**
     * Set (part of) the current solution of the model.
     * Every value of x is set as the value of the variable with the
     * corresponding index in var; every value of pi is set as the dual value
     * of the constraint with the corresponding index in rng.
     *
     * @param x values of the decision variables
     * @param var decision variables that have given values
     * @param pi dual values of the linear constraints
     * @param rng linear constraints that have given dual values
     * @throws IloException
     */
    protected void setStart(double[] x, IloNumVar[] var,
                            double[] pi, IloRange[] rng) throws IloException {
      // A null var or rng counts as zero entries, so either the primal or the dual part can be
      // left out. x and pi are still passed on to the eight-argument overload as given.
      int cols = var != null ? var.length : 0;
      int rows = rng != null ?  rng.length: 0;
      setStart(x, var, 0, cols, pi, rng, 0, rows);
    }

    /**
     * Set (part of) the current solution of the model; same as {@link #setStart}.
     */
    protected void setVectors(double[] x, IloNumVar[] var,
                              int xstart, int xnum,
                              double[] pi, IloRange[] rng,
                              int cstart, int cnum) throws IloException {
      // Pure alias of the eight-argument setStart.
      setStart(x, var, xstart, xnum, pi, rng, cstart, cnum);
    }

    /**
     * Set (part of) the current solution of the model.
     *
     * @param x values of the decision variables
     * @param var decision variables that have given values
     * @param xstart offset of the first element in var that is used
     * @param xnum number of elements of var to use
     * @param pi dual values of the linear constraints
     * @param rng linear constraints that have given dual values
     * @param cstart offset of the first element in rng that is used
     * @param cnum number of elements of rng to use
     * @throws IloException
     */
    protected void setStart(double[] x, IloNumVar[] var, int xstart, int xnum,
                            double[] pi, IloRange[] rng,
                            int cstart, int cnum) throws IloException {
      // x and pi are converted whole, while var and rng are cut to the requested slice, so
      // xstart/xnum and cstart/cnum apply only to the variable and constraint arrays. For xstart 2
      // and xnum 3, var[2], var[3] and var[4] are sent, while x is still sent from its first
      // element.
      IloNumArray xc = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), x);
      IloNumArray pic = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), pi);
      IloRangeArray rngc = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, cstart, cnum);
      // An array recognised as integer variables takes the int-variable conversion, so the native
      // side receives a typed int-variable array. Every other array takes the numeric-variable
      // path. x, pi and rng are passed the same way in both branches.
      if (IloConcertUtils.isIntVarArray(var)) {
        getImpl().setStart(xc,IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, xstart, xnum), pic,rngc);
      } else {
        getImpl().setStart(xc,IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, xstart, xnum), pic,rngc);
      }
    }
  }

  /**
   * Specifies detail of models that are to be written to file.
   *
   */
  public static class WriteLevel {
    /**
     * Automatic write level.
     *
     */
    public static final int Auto = ilog.cplex.cppimpl.IloCplex.WriteLevelType.Auto.mySwigValue();

    /**
     * Write all variables.
     *
     */
    public static final int AllVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.AllVars.mySwigValue();

    /**
     * Write variables with nonzero values.
     *
     */
    public static final int NonzeroVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.NonzeroVars.mySwigValue();

    /**
     * Write all discrete variables.
     *
     */
    public static final int DiscreteVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.DiscreteVars.mySwigValue();

    /**
     * Write discrete variables with nonzero values.
     *
     */
    public static final int NonzeroDiscreteVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.NonZeroDiscreteVars.mySwigValue();
  }

  /**
   * Enumeration of the effort level applied on MIP starts.
   *
   */
  public static class MIPStartEffort {
    ilog.cplex.cppimpl.IloCplex.MIPStartEffort _value;

    /**
     * Maps an int to the native enum constant with the same value. A value matching none of the
     * five levels leaves _value null.
     */
    MIPStartEffort(int value) {
      if(value == ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartAuto.swigValue()) { _value = ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartAuto;}
      else
      if(value == ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartCheckFeas.swigValue()) { _value = ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartCheckFeas;}
      else
      if(value == ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveFixed.swigValue()) { _value = ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveFixed;}
      else
      if(value == ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveMIP.swigValue()) { _value = ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveMIP;}
      else
      if(value == ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartRepair.swigValue()) { _value = ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartRepair;}
    }

    /**
     * The constants below use this constructor and store the native enum as given.
     */
    MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort value) {
      _value = value;
    }

    /**
     * Automatic level.
     *
     */
    public static final MIPStartEffort Auto = new MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartAuto);

    /**
     * Only check whether the solution is feasible.
     *
     */
    public static final MIPStartEffort CheckFeas = new MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartCheckFeas);

    /**
     * Solve the fixed problem.
     *
     */
    public static final MIPStartEffort SolveFixed = new MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveFixed);

    /**
     * Solve a sub-MIP.
     *
     */
    public static final MIPStartEffort SolveMIP = new MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartSolveMIP);

    /**
     * Try to repair the solution.
     *
     */
    public static final MIPStartEffort Repair = new MIPStartEffort(ilog.cplex.cppimpl.IloCplex.MIPStartEffort.MIPStartRepair);
  }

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

    public static abstract class NodeCallback 
       extends IloCplex.MIPCallback {
   
       protected NodeCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          // The native wrapper calls back into main(). Any Exception thrown there is handed to
          // exceptionInCallback instead of propagating into native code.
          return new NodeCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   NodeCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private NodeCallbackCppInterface getImpl() {
          return (NodeCallbackCppInterface)_callbackIImpl;
       }

        protected IloCplex.NodeId getNodeId(int node) 
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().getNodeId(node));
        }

        protected double getObjValue(int node)
           throws IloException {
           return getImpl().getObjValue(node);
        }

        protected double getEstimatedObjValue(int node) 
           throws IloException {
           return getImpl().getEstimatedObjValue(node);
        }

        protected int getDepth(int node) 
           throws IloException {
           return getImpl().getDepth(node);
        }

        protected double getInfeasibilitySum(int node) 
           throws IloException {
           return getImpl().getInfeasibilitySum(node);
        }

        protected int getNinfeasibilities(int node) 
           throws IloException {
           return getImpl().getNinfeasibilities(node);
        }

        protected void selectNode(int node)
           throws IloException {
           getImpl().selectNode(node);
        }

        protected IloNumVar getBranchVar(int node) 
           throws IloException {
           return getImpl().getBranchVar(node);
        }

        /**
         * The result is null when no data is stored for the node or when the stored value is not
         * an IloMyNodeData wrapper.
         */
        protected Object getNodeData(int node) 
           throws IloException {
           NodeData n = (NodeData)getImpl().getNodeData(node);
           IloMyNodeData dat =  null;
           if ( n instanceof IloMyNodeData ) {
              dat = (IloMyNodeData)n;
           }
           if ( dat != null )
              return dat.getObject();
           else
              return null;
        }

        /**
         * The object is wrapped in a new IloMyNodeData. The return value is the user object that
         * was previously stored, or null if there was none.
         */
        protected Object setNodeData(long id,Object o) 
           throws IloException {
           IloMyNodeData dat = new IloMyNodeData(o);
           IloMyNodeData x = (IloMyNodeData)getImpl().setNodeData(id,(dat));
           if ( x != null )
              return x.getObject();
           else return null;
        }

        protected int getNodeNumber(NodeId nodeid) 
           throws IloException {
           return getImpl().getNodeNumber(IloCplex.ToCppNodeId(nodeid));
        }
    };
    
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

    public static abstract class BranchCallback
       extends IloCplex.ControlCallback {
   
       protected BranchCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          return new BranchCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   BranchCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private BranchCallbackCppInterface getImpl() {
          return (BranchCallbackCppInterface)_callbackIImpl;
       }

        protected NodeId getNodeId()
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().getNodeId());
        }

        protected int getNbranches() 
           {
           return getImpl().getNbranches();
        }
        protected BranchType getBranchType() 
           {
           return new BranchType(getImpl().getBranchType());
        }
        /**
         * The caller must supply outer arrays with at least getNbranches() rows. Each row is
         * replaced by a freshly built Java array. The returned array holds one value per branch,
         * in the same order.
         */
        protected double [] getBranches(IloNumVar[][] vars,double[][] bounds,
                                        BranchDirection[][] dirs) 
           throws IloException {
           int nBranches = getNbranches();
           double[] res = new double[nBranches];
           for (int i = 0; i<nBranches; i++)
              {
              // The temporary native arrays start empty and are filled by getBranch. They are
              // ended at the end of each pass once their contents have been copied out.
              IloNumVarArray varsc = new IloNumVarArray(getEnvImpl(), 0);
              IloNumArray boundsc = new IloNumArray(getEnvImpl(), 0);
              IloCplex__BranchDirectionArray dirsc = 
                 new IloCplex__BranchDirectionArray(getEnvImpl(), 0);
              double val = getImpl().getBranch(varsc,boundsc,dirsc,i);
              vars[i]=IloConcertUtils.ToWrIloNumVarArray(varsc);
              bounds[i]=IloConcertUtils.ToWrIloNumArray(boundsc);
              dirs[i]=IloCplex.ToWrBranchDirectionArray(dirsc);
              res[i]=val;
              varsc.end();
              boundsc.end();
              dirsc.end();
              }
           return res;
        }
        protected double [] getBranches(IloRange[][] rngs) 
        /**
         * Wil throw an except for the time being.
         */
           throws IloException {
           throw new RuntimeException("internal, not implemented");
        }
        protected boolean isIntegerFeasible() throws IloException {
                return getImpl().isIntegerFeasible();
        }
        protected NodeId makeBranch(IloNumVar[] vars, double[] bounds,
                                          BranchDirection[] dirs,
                                          double objestimate) 
           throws IloException {
           return makeBranch(vars, bounds, dirs, 
                                   objestimate, null);
        }
        /**
         * A non-null data object is rejected. The native call always receives null as its node
         * data.
         */
        protected NodeId makeBranch(IloNumVar[] vars, double[] bounds,
                                          BranchDirection[] dirs,
                                          double objestimate,
                                          Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           // The directions are converted over the whole dirs array, from index 0 to dirs.length.
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars),
                                                IloConcertUtils.ToCppIloNumArray(getEnvImpl(),bounds),IloCplex.ToCppBranchDirectionArray(getEnvImpl(), dirs, 0, dirs.length),
                                                objestimate,
                                                null));
        }
        protected NodeId makeBranch(IloNumVar var,double bound, 
                                       BranchDirection dir,double objestimate) 
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVar(var),bound,
                                                IloCplex.ToCppBranchDirection(dir),
                                                objestimate,
         null));
     }
        protected NodeId makeBranch(IloNumVar var,double bound, 
                                       BranchDirection dir,double objestimate,
                       Object data) 
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVar(var),bound,
                               IloCplex.ToCppBranchDirection(dir),
                               objestimate,
                                                               null
                                                               ));
  }

        /**
         * Delegates with null data, so the rejection in the three-argument form never triggers.
         */
        protected NodeId makeBranch(IloConstraint[] cuts, double objestimate)
           throws IloException 
        { 
           return makeBranch(cuts, objestimate,null);
        }

        /**
         * Unlike the other makeBranch forms, this one passes user data through, wrapped in an
         * IloMyNodeData.
         */
        protected NodeId makeBranch(int i, Object o)
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().makeBranch(i,new IloMyNodeData(o)));
        }

        protected NodeId makeBranch(IloConstraint[] cuts, double objestimate, Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           IloConstraintArray cutsc = IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), cuts, 0, cuts.length);
                return IloCplex.ToWrNodeId(getImpl().makeBranch(cutsc, 
                                        objestimate, null 
                                                        ));
        }
        protected NodeId makeBranch(IloRange rng, double objestimate)
           throws IloException 
        { 
           return makeBranch(rng, objestimate,null);
        }

        protected NodeId makeBranch(IloRange rng, double objestimate, Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloConstraint(rng), 
                                objestimate, null
                                                        ));
        }
        protected void prune()
        {
           getImpl().prune();
        }

    };

    public static abstract class HeuristicCallback 
       extends IloCplex.ControlCallback {
   
       protected HeuristicCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          return new HeuristicCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   HeuristicCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private HeuristicCallbackCppInterface getImpl() {
          return (HeuristicCallbackCppInterface)_callbackIImpl;
       }

        protected void setBounds(IloNumVar var,double lb,double ub) 
           throws IloException {
           getImpl().setBounds(IloConcertUtils.ToCppIloNumVar(var),lb,ub);
        }
        protected void setBounds(IloNumVar[] var,double[] lb,double[] ub)
           throws IloException
        {
           setBounds(var, lb, ub, 0, var.length);
        }         
        /**
         * Only the slice [start, start + num) of each array is converted. var, lb and ub must all
         * cover that range.
         */
        protected void setBounds(IloNumVar[] var,double[] lb,double[] ub,int start, int num) 
           throws IloException {
           IloNumVarArray varsc = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num);
           IloNumArray lbc = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lb, start, num);
           IloNumArray ubc = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ub, start, num);
           getImpl().setBounds(varsc,lbc,ubc);
        }
        protected boolean solve(int alg) 
           throws IloException
           {
           // The int is mapped to the native Algorithm enum through swigToEnum.
           return getImpl().solve(ilog.cplex.cppimpl.IloCplex.Algorithm.swigToEnum(alg));
        }
        protected boolean solve() 
           throws IloException
           {
           return solve(Algorithm.Dual);
        }

        protected IloCplex.Status getStatus()
           throws IloException {
           // The status is derived from the native CPLEX status together with the current primal
           // and dual feasibility flags.
           return IloCplex.makeStatus(getImpl().getCplexStatus().mySwigValue(),isPrimalFeasible(),isDualFeasible());
        }

        protected CplexStatus getCplexStatus()
           throws IloException {
           return IloCplex.CplexStatus.getStatus(getImpl().getCplexStatus().mySwigValue());
        }

        public boolean isDualFeasible() throws IloException {
                return getImpl().isDualFeasible();
        }
        public boolean isPrimalFeasible() throws IloException {
                return getImpl().isPrimalFeasible(); 
        }
        /**
         * The objective is computed as the sum of coefficient times value over the slice. The
         * coefficient array is indexed from 0 while val is offset by startIndex. Example:
         * coefficients {2, 3} and values {1, 4} give 2*1 + 3*4 = 14.
         */
        protected void setSolution(IloNumVar[] var,double[] val, int startIndex, int length) throws IloException
        {
           // getObjCoefs returns length entries aligned with the slice that starts at startIndex.
           double[] obj = getObjCoefs(var, startIndex, length);
           double objval = 0.0;
           for (int i = 0; i < length; i++)
              objval += obj[i] * val[i + startIndex];
           setSolution(var, val, startIndex, length, objval);
        }
        protected void setSolution(IloNumVar[] var,double[] val) 
           throws IloException
        {
           setSolution(var, val, 0, var.length);
        }         
        protected void setSolution(IloNumVar[] var,double[] val,int start, int num, double obj) 
           throws IloException {
           getImpl().setSolution(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num),
               IloConcertUtils.ToCppIloNumArray(getEnvImpl(), val, start, num), obj);
        }
        protected void setSolution(IloNumVar[] var,double[] val, double obj)
           throws IloException
        {
           setSolution(var, val, 0, var.length, obj);
        }
    };

    public IloLinearNumExpr getRay()
       throws IloException {
       IloLinearNumExpr ret = linearNumExpr();
       // Both native arrays start empty and are filled by the native getRay. They are ended once
       // every term has been copied into ret.
       IloNumArray cx = new IloNumArray(getEnvImpl(), 0);
       IloNumVarArray cvars = 
                new IloNumVarArray(getEnvImpl(), 0);
       getCplexImpl().getRay(cx,cvars);
           for (int i=0;i<cx.getSize();i++) {
              ret.addTerm(cx.operator_get(i),cvars.operator_get_IloNumVarArray(i));
           }
        cx.end();
        cvars.end();
        return ret;
    }    

    public void getRay(ilog.concert.IloNumArray vals, ilog.concert.IloNumVarArray vars)
       throws IloException {
       // The arguments are cast to the cppimpl array classes, so any other implementation of these
       // interfaces fails with ClassCastException.
       getCplexImpl().getRay((IloNumArray)vals,(IloNumVarArray)vars);
    }    

    public IloCopyable getDiverging()
       throws IloException {
       return getCplexImpl().getDiverging();
    }

    public double dualFarkas(IloConstraint[] rng, double[] y)
       throws IloException {
       // A null argument is reported as an IloException instead of failing later during
       // conversion.
       if ( rng == null || y == null )
          throw new IloException("dualFarkas: arguments are null !");
       return getCplexImpl().dualFarkas(IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), rng, 0, rng.length),
           IloConcertUtils.ToCppIloNumArray(getEnvImpl(), y)
                                    );
    }

    public void qpIndefCertificate(IloNumVar[] var,double[] x)
       throws IloException {
       // The native arrays are sized to var.length. The certificate is then copied back into the
       // caller's x and var.
       IloNumArray cx = new IloNumArray(getEnvImpl(),var.length);
       IloNumVarArray cvars = new IloNumVarArray(getEnvImpl(),var.length);
       getExtractedCplexImpl().qpIndefCertificate(cvars,cx);
       IloConcertUtils.CopyFromCppIloNumArray(cx, x);
       IloConcertUtils.CopyFromCppIloNumVarArray(cvars, var);

    }
    
    /**
     * Carries the numeric status alongside the message.
     */
    static class CpxException extends IloException {
       int _status;
       CpxException(int status,String msg) {
          super(msg);
          _status = status;
       }
       public int getStatus() { return _status; }
    }
    public static class CplexEndedException extends IloException {
       CplexEndedException() {
          super("illegal method invocation after IloCplex.end()");
       }
    }

    public void end() {
        // Callbacks are detached from their native counterparts before the native solver is ended,
        // so none of them still points at a released engine.
        Iterator it = _callbacksList.iterator();
        while(it.hasNext()) {
           Callback cb = (Callback) it.next();
           cb.removeCppImpl();
        }
        deleteGoals();
        // A second call to end() finds _cplexImpl null and skips the native teardown, so the
        // stream adapters and the engine are released only once.
        if (_cplexImpl != null) {
           // The warning, output and error adapters are deleted before the engine itself is ended,
           // then cleared so they are never deleted twice.
           if (_warningStream != null) _warningStream.delete();
           if (_outputStream != null) _outputStream.delete();
           if (_errorStream != null) _errorStream.delete();
           _warningStream = null;
           _outputStream = null;
           _errorStream = null;
           _cplexImpl.end();
        }

        _cplexImpl = null;

        // The base class is ended last, after everything built on its environment has been
        // released.
        super.end();
    }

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
            ok = getExtractedCplexImpl().solve(goal.getCppHandle(this));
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

  /**
   * Thin wrapper over a native parameter set. It holds the native object by reference, and every
   * setter and getter goes straight through to it, so changes show up in anything else holding the
   * same native set.
   */
  static public class ParameterSet {
    IloCplex__ParameterSet _cppParameterSet;

    /**
     * Package-private, so code outside ilog.cplex obtains sets only through the IloCplex methods
     * below.
     */
    ParameterSet(IloCplex__ParameterSet cppParameterSet) {
      _cppParameterSet=cppParameterSet;
    }
    public void clear() {
      _cppParameterSet.clear();
    }
    public void setParam(IntParam which, int val) {
      // Converts the Java parameter to the native enum by its integer value. getValue() must
      // return a value the native IntParam enum defines. This ties the Java numbering to the
      // native numbering. The other overloads rely on the same rule.
      _cppParameterSet.setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()),val);
    }
    public void setParam(StringParam which, String val) {
      _cppParameterSet.setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()),val);
    }
    public void setParam(BooleanParam which, boolean val) {
      _cppParameterSet.setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()),val);
    }

    public void setParam(DoubleParam which, double val) {
      _cppParameterSet.setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()),val);
    }

    /**
     * Throws IloException, unlike the setters. A read can fail where a write is not declared to.
     */
    public int getParam(IntParam which) throws IloException {
      return _cppParameterSet.getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
    }

    public String getParam(StringParam which) throws IloException {
      return  _cppParameterSet.getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()));
    }
    public boolean getParam(BooleanParam which) throws IloException {
      return _cppParameterSet.getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
     }
    public double getParam(DoubleParam which) throws IloException {
      return _cppParameterSet.getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }


  }

  /**
   * Builds a new native set bound to this object's environment. It does not start from the current
   * settings; use getParameterSet for those.
   */
  public ParameterSet parameterSet()  throws IloException {
    return ToWrParameterSet(new IloCplex__ParameterSet(getEnvImpl()));
  }
  public ParameterSet getParameterSet()  throws IloException {
    // Starts from the native object's current parameter set rather than from an empty one.
    return  ToWrParameterSet(getCplexImpl().getParameterSet());
  }

  public void setParameterSet(ParameterSet set) throws IloException {
    getCplexImpl().setParameterSet(ToCppParameterSet(set));
  }

  public boolean populate() {
    // Uses the field directly, unlike the parameter-set methods, which go through getCplexImpl().
    // The native result is returned unchanged.
    return _cplexImpl.populate();
  }
  public double getSolnPoolMeanObjValue() {
    return _cplexImpl.getSolnPoolMeanObjValue();
  }
  public int getSolnPoolNsolns() {
    return _cplexImpl.getSolnPoolNsolns();
  }
  public int getSolnPoolNreplaced() {
    return _cplexImpl.getSolnPoolNreplaced();
  }
  public void delSolnPoolSoln(int which) {
    // The index goes to the native call unchecked, so out-of-range values are handled, or
    // rejected, only on the native side.
    _cplexImpl.delSolnPoolSoln(which);
  }
  public void delSolnPoolSolns(int begin, int end) {
    // begin and end are passed through unchanged. No ordering or range check happens in Java.
    _cplexImpl.delSolnPoolSolns(begin,end);
  }
  /*-------------- Parameter definitions -----------------*/
    public static class  Param {
	/**
	 * Each field is an alias for a flat parameter constant. Several aliases share one constant, so
	 * check the right-hand side before treating two names as independent settings.
	 */
	static public IntParam Advance = IntParam.AdvInd;
	static public IntParam ClockType = IntParam.ClockType;
	static public DoubleParam DetTimeLimit = DoubleParam.DetTiLim;
	static public IntParam NodeAlgorithm = IntParam.NodeAlg;
	static public IntParam Parallel = IntParam.ParallelMode;
	static public IntParam RootAlgorithm = IntParam.RootAlg;
	static public IntParam SolutionTarget = IntParam.SolutionTarget;
	static public IntParam Threads = IntParam.Threads;
	static public DoubleParam TimeLimit = DoubleParam.TiLim;
	static public StringParam WorkDir = StringParam.WorkDir;
	static public DoubleParam WorkMem = DoubleParam.WorkMem;
	static public class Barrier {
	  static public IntParam Algorithm  = IntParam.BarAlg;
	  static public IntParam ColNonzeros = IntParam.BarColNz;
	  /**
	   * Maps to BarEpComp, the barrier complementarity tolerance.
	   */
	  static public DoubleParam ConvergeTol = DoubleParam.BarEpComp;
	  static public IntParam Crossover = IntParam.BarCrossAlg;
	  static public IntParam Display =IntParam.BarDisplay ;
	  static public IntParam Ordering = IntParam.BarOrder;
	  static public DoubleParam QCPConvergeTol = DoubleParam.BarQCPEpComp;
	  static public IntParam StartAlg = IntParam.BarStartAlg;
	}
	static public class Conflict {
	  static public IntParam Display = IntParam.ConflictDisplay;
	}
	static public class DistMIP {
	  static public class Rampup {
	    /**
	     * Maps to RampupDettimeLim, the deterministic ramp-up limit; TimeLimit maps to
	     * RampupWalltimeLim.
	     */
	    static public DoubleParam DetTimeLimit = DoubleParam.RampupDettimeLim;
	    static public IntParam Duration = IntParam.RampupDuration;
	    static public DoubleParam TimeLimit = DoubleParam.RampupWalltimeLim;
	  }
	}
	static public class Emphasis {
	  static public BooleanParam Memory  = BooleanParam.MemoryEmphasis;
	  static public IntParam MIP = IntParam.MIPEmphasis;
	  static public BooleanParam Numerical = BooleanParam.NumericalEmphasis;
	}
	static public class Feasopt {
	  static public IntParam Mode = IntParam.FeasOptMode;
	  static public DoubleParam Tolerance = DoubleParam.EpRelax;
	}
	static public class MIP {
	  static public class Cuts {
	    static public IntParam Cliques = IntParam.Cliques;
	    static public IntParam Covers = IntParam.Covers;
	    static public IntParam Disjunctive = IntParam.DisjCuts;
	    static public IntParam FlowCovers = IntParam.FlowCovers;
	    static public IntParam Gomory = IntParam.FracCuts;
	    static public IntParam GUBCovers = IntParam.GUBCovers;
	    static public IntParam Implied = IntParam.ImplBd;
	    static public IntParam MCFCut = IntParam.MCFCuts;
	    static public IntParam MIRCut = IntParam.MIRCuts;
	    static public IntParam PathCut = IntParam.FlowPaths;
	    static public IntParam ZeroHalfCut = IntParam.ZeroHalfCuts;
	  }
	  static public class Limits {
	    static public IntParam AggForCut = IntParam.AggCutLim;
	    static public IntParam AuxRootThreads = IntParam.AuxRootThreads;
	    static public LongParam CutPasses = LongParam.CutPass;
	    static public DoubleParam CutsFactor  = DoubleParam.CutsFactor;
	    static public IntParam EachCutLimit = IntParam.EachCutLim;
	    static public IntParam GomoryCand = IntParam.FracCand;
	    static public LongParam GomoryPass = LongParam.FracPass;
	    static public LongParam Nodes = LongParam.NodeLim;
	    static public DoubleParam PolishTime = DoubleParam.PolishTime;
	    static public IntParam Populate = IntParam.PopulateLim;
	    /**
	     * Same constant (DetTiLim) as the top-level DetTimeLimit.
	     */
	    static public DoubleParam ProbeDetTime = DoubleParam.DetTiLim;
	    static public DoubleParam ProbeTime = DoubleParam.ProbeTime;
	    static public LongParam RepairTries = LongParam.RepairTries;
	    static public LongParam Solutions = LongParam.IntSolLim;
	    static public IntParam StrongCand = IntParam.StrongCandLim;
	    static public LongParam StrongIt = LongParam.StrongItLim;
	    static public LongParam SubMIPNodeLim = LongParam.SubMIPNodeLim;
	    static public DoubleParam TreeMemory = DoubleParam.TreLim;
	  }
	  static public class PolishAfter {
	    static public DoubleParam AbsMIPGap = DoubleParam.PolishAfterEpAGap;
	    static public DoubleParam DetTime = DoubleParam.PolishAfterTime;
	    static public DoubleParam MIPGap = DoubleParam.PolishAfterEpGap;
	    /**
	     * Maps to PolishAfterNode, separate from MIP.Limits.Nodes.
	     */
	    static public LongParam Nodes = LongParam.PolishAfterNode;
	    static public LongParam Solutions = LongParam.PolishAfterIntSol;
	    /**
	     * Same constant (TiLim) as the top-level TimeLimit.
	     */
	    static public DoubleParam Time = DoubleParam.TiLim;
	  }
	  static public class Pool {
	    static public DoubleParam AbsGap = DoubleParam.SolnPoolAGap;
	    static public IntParam Capacity = IntParam.SolnPoolCapacity;
	    static public IntParam Intensity = IntParam.SolnPoolIntensity;
	    static public DoubleParam RelGap = DoubleParam.SolnPoolGap;
	    static public IntParam Replace = IntParam.SolnPoolReplace;
	  }
	  static public class Strategy {
	    static public DoubleParam Backtrack = DoubleParam.BtTol;
	    static public LongParam BBInterval = LongParam.BBInterval;
	    static public IntParam Branch = IntParam.BrDir;
	    static public IntParam Dive = IntParam.DiveType;
	    static public IntParam File = IntParam.NodeFileInd;
	    static public IntParam FPHeur = IntParam.FPHeur;
	    static public LongParam HeuristicFreq = LongParam.HeurFreq;
	    static public IntParam KappaStats = IntParam.MIPKappaStats;
	    static public BooleanParam LBHeur = BooleanParam.LBHeur;
	    static public IntParam MIQCPStrat = IntParam.MIQCPStrat;
	    static public IntParam NodeSelect =  IntParam.NodeSel;
	    static public BooleanParam Order = BooleanParam.MIPOrdInd;
	    static public IntParam PresolveNode =  IntParam.PreslvNd;
	    static public IntParam Probe = IntParam.Probe;
	    static public LongParam RINSHeur = LongParam.RINSHeur;
	    static public IntParam Search = IntParam.MIPSearch;
	    static public IntParam VariableSelect = IntParam.VarSel;
	  }
	  static public class Tolerances {
	    static public DoubleParam AbsMIPGap = DoubleParam.EpAGap;
	    static public DoubleParam Integrality = DoubleParam.EpInt;
	    static public DoubleParam Linearization = DoubleParam.EpLin;
	    static public DoubleParam LowerCutoff = DoubleParam.CutLo;
	    static public DoubleParam MIPGap = DoubleParam.EpGap;
	    static public DoubleParam ObjDifference = DoubleParam.ObjDif;
	    static public DoubleParam RelObjDifference = DoubleParam.RelObjDif;
	    static public DoubleParam UpperCutoff = DoubleParam.CutUp;
	  }
	}
	static public class Network {
	  static public IntParam Display = IntParam.NetDisplay;
	  static public LongParam Iterations = LongParam.NetItLim;
	  static public IntParam NetFind = IntParam.NetFind;
	  static public IntParam Pricing = IntParam.NetPPriInd;
	  static public class Tolerances {
	    static public DoubleParam Feasibility = DoubleParam.NetEpRHS;
	    static public DoubleParam Optimality = DoubleParam.NetEpOpt;
	  }
	}
	static public class Output {
	  static public BooleanParam CloneLog =  BooleanParam.CloneLog;
	  static public StringParam IntSolFilePrefix  = StringParam.IntSolFilePrefix;
	  static public BooleanParam MPSLong = BooleanParam.MPSLongNum;
	  static public IntParam WriteLevel = IntParam.WriteLevel;
	}
	static public class Preprocessing {
	  static public IntParam Aggregator = IntParam.AggInd;
	  static public IntParam BoundStrength  = IntParam.BndStrenInd;
	  static public IntParam CoeffReduce = IntParam.CoeRedInd;
	  static public IntParam Dependency = IntParam.DepInd;
	  static public IntParam Dual = IntParam.PreDual;
	  static public LongParam Fill = LongParam.AggFill;
	  /**
	   * Linear is the on/off linear-reduction switch PreLinear, apart from Dual (PreDual).
	   */
	  static public BooleanParam Linear = BooleanParam.PreLinear;
	  static public IntParam NumPass = IntParam.PrePass;
	  static public BooleanParam Presolve = BooleanParam.PreInd;
	  static public IntParam Reduce = IntParam.Reduce;
	  static public IntParam Relax  = IntParam.RelaxPreInd;
	  static public IntParam RepeatPresolve  = IntParam.RepeatPresolve;
	  static public IntParam Symmetry = IntParam.Symmetry;
	}
	static public class Read {
	  static public IntParam Constraints = IntParam.RowReadLim;
	  static public BooleanParam DataCheck  = BooleanParam.DataCheck;
	  static public StringParam FileEncoding = StringParam.FileEncoding;
	  static public LongParam Nonzeros  = LongParam.NzReadLim;
	  static public LongParam QPNonzeros = LongParam.QPNzReadLim;
	  static public IntParam Scale = IntParam.ScaInd;
	  static public IntParam Variables = IntParam.ColReadLim;
	}
	static public class Sifting {
	  static public IntParam Algorithm = IntParam.SiftAlg;
	  static public IntParam Display = IntParam.SiftDisplay;
	  static public LongParam Iterations = LongParam.SiftItLim;
	}
	static public class Simplex {
	  static public IntParam Crash = IntParam.CraInd;
	  static public IntParam DGradient  = IntParam.DPriInd;
	  static public IntParam Display  = IntParam.SimDisplay;
	  static public IntParam PGradient = IntParam.PPriInd;
	  static public IntParam Pricing = IntParam.PriceLim;
	  static public IntParam Refactor = IntParam.ReInv;
	  static public class Limits {
	    static public LongParam Iterations = LongParam.ItLim;
	    static public DoubleParam LowerObj  = DoubleParam.ObjLLim;
	    static public IntParam Perturbation = IntParam.PerLim;
	    static public IntParam Singularity  = IntParam.SingLim;
	    static public DoubleParam UpperObj =  DoubleParam.ObjULim;
	  }
	  static public class Perturbation {
	    static public DoubleParam Constant = DoubleParam.EpPer;
	    static public BooleanParam Indicator = BooleanParam.PerInd;
	  }
	  static public class Tolerances {
	    static public DoubleParam Feasibility = DoubleParam.EpRHS;
	    static public DoubleParam Markowitz = DoubleParam.EpMrk;
	    static public DoubleParam Optimality = DoubleParam.EpOpt;
	  }
	}
	static public class Tune {
	  static public DoubleParam DetTimeLimit = DoubleParam.DetTiLim;
	  static public IntParam Display = IntParam.TuningDisplay;
	  static public IntParam Measure = IntParam.TuningMeasure;
	  static public IntParam Repeat = IntParam.TuningRepeat;
	  static public DoubleParam TimeLimit = DoubleParam.TuningTiLim;
	}
    }
}
