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

public class IloCplex extends IloModelerAdvImpl implements IloMPModeler,IloModelerAdv{
//-----------------------------------------------------------------------------
// Public Types
//-----------------------------------------------------------------------------
    public static class DeleteMode{
        private DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode v){_v=v;}
        ilog.cplex.cppimpl.IloCplex.DeleteMode _v;
        public static final DeleteMode LeaveBasis = new DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.LeaveBasis);
        public static final DeleteMode FixBasis   = new DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.FixBasis);
    }


//-----------------------------------------------------------------------------
// Private Attributes
//-----------------------------------------------------------------------------
    private ilog.cplex.cppimpl.IloCplex _cplexImpl;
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
                                               ilog.concert.cppimpl.IloConcertUtils.ToCppIloNumArray(getEnvImpl(),slopes,startSlopes,slopes.length),a,fa);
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
     * Replaces any matrix already attached with a new one, and returns the matrix now held by this
     * model.
     */
    public IloLPMatrix addLPMatrix(String name) throws IloException{
        setMatrix( new IloLPMatrixImpl(this, name));
        return getMatrix();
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


}
