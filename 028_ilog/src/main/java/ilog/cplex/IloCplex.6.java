package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloForAllRange;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloForAllRangeArray;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.cplex.cppimpl.IloCplex__BasisStatusArray;
import ilog.opl_core.cppimpl.IloOplCoreUtils;

/** The control and access of CPLEX algorithms. */
public class IloCplex extends IloModelerAdvImpl
  implements IloMPModeler, IloModelerAdv
{
  private ilog.cplex.cppimpl.IloCplex _cplexImpl;

//--------------------------------------------------------------------------
/**
 * The current status of the solution or the status after the last solution attempt.
 */
  public static class Status {
      int _status;
      /**
       * The constructor is package-private and equals is not overridden, so two Status values
       * compare equal only if they are the same instance.
       */
      Status(int status)
      {_status = status;}
      /** Indicates that an error has occurred. */
      public static final Status Error = new Status(-1);
      /** Indicates that the status of the problem is unknown. */
      public static final Status Unknown = new Status(0);
      /** Indicates that the problem has a feasible solution. */
      public static final Status Feasible = new Status(1);
      /** Indicates that the linear relaxation of the problem has a bounded solution. */
      public static final Status Bounded = new Status(2);
      /** Indicates that the problem has been solved to optimality. */
      public static final Status Optimal = new Status(3);
      /** Indicates that the problem is infeasible. */
      public static final Status Infeasible = new Status(4);
      /** Indicates that the linear relaxation of the problem is unbounded. */
      public static final Status Unbounded = new Status(8);
	/** Indicates that the problem is infeasible or unbounded. */
      public static final Status InfeasibleOrUnbounded = new Status(12);
      /** Converts the status to a string */
      @Override
      public String toString()
      {
        // Any code without its own case, including -1, prints as "Error".
        switch(_status){
        case 0:
          return "Unknown";
        case 1:
          return "Feasible";
        case 2:
          return "Bounded";
        case 3:
          return "Optimal";
        case 4:
          return "Infeasible";
        case 8:
          return "Unbounded";
        // The codes are not consecutive; 12 equals Infeasible (4) plus Unbounded (8).
        case 12:
          return "InfeasibleOrUnbounded";
        default:
          return "Error";
        }
      }
  };
//--------------------------------------------------------------------------
/**
 * The exception thrown when a query function is passed an unknown `Object`.
 */
  public static class UnknownObjectException extends CpxException {
    Object _obj;
    /** Constructor */
    public UnknownObjectException(Object obj) {
      // Uses error code -2 and keeps the offending object so callers can read it back with
      // getObject.
      super(-2, "CPLEX Error: object is unknown to IloCplex");
      _obj = obj;
    }
    /** Returns the unknown object. */
    public Object getObject() {
      return _obj;
    }
  };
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

//--------------------------------------------------------------------------
  /**
   * The basis status of a variable or constraint.
   */
  public static class BasisStatus {
      /**
       * Codes -1 to 3; anything outside 0 to 3 prints as "NotABasicStatus".
       */
      int _stat;
      BasisStatus(int stat)
      {_stat = stat;}
      /** Utility flag. */
      public static final BasisStatus NotABasicStatus = new BasisStatus(-1);
      /** The status of a variable at its lower bound in a basic solution. */
      public static final BasisStatus AtLower = new BasisStatus(0);
      /** The status of a variable that is basic in a basic solution. */
      public static final BasisStatus Basic = new BasisStatus(1);
      /** The status of a variable at its upper bound in a basic solution. */
      public static final BasisStatus AtUpper = new BasisStatus(2);

	/** The status of a variable that is free or superbasic. */
    public static final BasisStatus FreeOrSuperbasic = new BasisStatus(3);

      /** Converts the status to a string */
      @Override
      public String toString()
      {
        // Any code without its own case, including -1, prints as "NotABasicStatus".
        switch(_stat){
        case 0:
          return "AtLower";
        case 1:
          return "Basic";
        case 2:
          return "AtUpper";
	case 3:
          return "FreeOrSuperbasic";
        default:
          return "NotABasicStatus";
        }
      }
      /**
       * Returns whether `obj` is equal to this basis status.
       *
       * @return True if `obj` is equal to this basis status.
       */
      @Override
      public boolean equals(Object obj)
      {
        BasisStatus stat = (BasisStatus)obj;
        // The cast means only a BasisStatus may be passed; any other type, or null, throws instead
        // of returning false.
        return (stat._stat == _stat);
      }
  };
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

}
