package ilog.cplex;
import ilog.concert.IloColumn;
import ilog.concert.IloColumnArray;
import ilog.concert.IloConstraint;
import ilog.concert.IloConversion;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelImpl;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjective;
import ilog.concert.IloRange;
import ilog.concert.IloSOS1;
import ilog.concert.IloSOS2;
import ilog.concert.cppimpl.IloAddValueToObj;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloExtractable;
import ilog.concert.cppimpl.IloModel_Iterator;
import java.util.ArrayList;
import java.util.Iterator;

public class IloCplex
  extends IloModelerAdvImpl
  implements IloMPModeler, IloModelerAdv {

  
  private ilog.cplex.cppimpl.IloCplex _cplexImpl;

  private ArrayList _LPMatrixList = new ArrayList();

  private static class ConcatenateIterator implements Iterator {
    private final Iterator _it1;
    private final Iterator _it2;
    ConcatenateIterator(Iterator it1, Iterator it2) {
      _it1 = it1;
      _it2 = it2;
    }

    /**
     * Drains _it1 completely before reading _it2. When both are exhausted, the exception comes
     * from _it2.next().
     */
    public Object next() { return (_it1.hasNext()) ? _it1.next() : _it2.next(); }
    public boolean hasNext() { return _it1.hasNext() || _it2.hasNext(); }
    public void remove() { throw new UnsupportedOperationException(); }
  }
  abstract static class FilterIterator implements Iterator{
    private final Iterator _it;
    public FilterIterator(Iterator it) { _it = it; }
    protected abstract boolean isIncluded(Object item);

    private Object _lastItem;
    
    /**
     * Looks ahead by pulling items until one passes isIncluded, and keeps it in _lastItem for
     * next(). A null item can't be buffered this way. The subclasses here test with instanceof,
     * which is false for null, so null items are always skipped.
     */
    public boolean hasNext() {
      if (_lastItem != null) return true;
      while (_it.hasNext()) {
	_lastItem = _it.next();
	if (isIncluded(_lastItem)) return true;
      }
      _lastItem = null;
      return false;
    }
    /**
     * Returns the buffered item if hasNext() found one. Otherwise it keeps pulling until an item
     * passes; if none does, the underlying iterator's exception is thrown.
     */
    public Object next() {
      Object res;
      if (_lastItem != null) {
	res = _lastItem;
	_lastItem = null;
      } else do  {
	  res = _it.next();
      } while (! isIncluded(res));
      return res;
    }
    public void remove() {_it.remove();}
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

  

  /**
   * Only the constants below are created outside the package, so callers compare by identity.
   * InfeasibleOrUnbounded is 12, which is Infeasible (4) plus Unbounded (8).
   */
  public static class Status {
    int _status;
    Status(int status) { _status = status; }
    public static final Status Error   = new Status(-1);
    public static final Status Unknown = new Status(0);
    public static final Status Feasible = new Status(1);
    public static final Status Bounded = new Status(2);
    public static final Status Optimal = new Status(3);
    public static final Status Infeasible = new Status(4);
    public static final Status Unbounded = new Status(8);
    public static final Status InfeasibleOrUnbounded = new Status(12);

    public String toString() {
      switch (_status) {
	case 0: return  "Unknown";
	case 1: return  "Feasible";
	case 2: return  "Bounded";
	case 3: return  "Optimal";
	case 4: return  "Infeasible";
	case 8: return  "Unbounded";
	case 12: return "InfeasibleOrUnbounded";
	// Covers -1 as well as any other value not listed.
	default:return "Error";
      }
    }
  }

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

  
}
