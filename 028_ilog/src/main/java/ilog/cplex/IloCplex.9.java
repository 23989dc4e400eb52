package ilog.cplex;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.cplex.cppimpl.BarrierCallbackWrapper;
import ilog.cplex.cppimpl.ContinuousCallbackWrapper;
import ilog.cplex.cppimpl.CrossoverCallbackWrapper;
import ilog.cplex.cppimpl.IloCplex__CallbackI;
import ilog.cplex.cppimpl.IncumbentCallbackWrapper;
import ilog.cplex.cppimpl.MIPCallbackWrapper;
import ilog.cplex.cppimpl.MIPInfoCallbackWrapper;
import ilog.cplex.cppimpl.NetworkCallbackWrapper;
import ilog.cplex.cppimpl.PresolveCallbackWrapper;
import ilog.cplex.cppimpl.SWIGTYPE_p_NodeData;
import ilog.cplex.cppimpl.SimplexCallbackWrapper;
import ilog.cplex.cppimpl.SolveCallbackWrapper;

/**
 * <code>IloCplex</code> offers methods to solve models and query solution information.
 *
 * <p>An instance of the <code>IloCplex</code> class is
 * internally linked to a native CPLEX object.
 */
public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {

  /**
   * Status does not override equals, so equals compares instances, not the _status codes.
   */
  public static class Status {
    int _status;

    /**
     * The constructor is package-private, so code outside ilog.cplex can only use the constants
     * declared below.
     */
    Status(int status) {
      _status = status;
    }

    /**
     * Error status of the solution process.
     */
    public static final Status Error = new Status(-1);

    /**
     * Unknown status of the solution process.
     */
    public static final Status Unknown = new Status(0);

    /**
     * A feasible solution has been obtained.
     */
    public static final Status Feasible = new Status(1);

    /**
     * The problem is bounded.
     */
    public static final Status Bounded = new Status(2);

    /**
     * The problem has been solved to optimality.
     */
    public static final Status Optimal = new Status(3);

    /**
     * The problem has been determined to be infeasible.
     */
    public static final Status Infeasible = new Status(4);

    /**
     * The problem has been determined to be unbounded.
     */
    public static final Status Unbounded = new Status(8);

    /**
     * The problem has been determined to be infeasible or unbounded.
     */
    public static final Status InfeasibleOrUnbounded = new Status(12);


    @Override
    public String toString() {
      // Any code not listed, including -1, prints as "Error". InfeasibleOrUnbounded is 12, which
      // is the Infeasible code 4 plus the Unbounded code 8.
      switch (_status) {
        case 0:
          return "Unknown";
        case 1:
          return "Feasible";
        case 3:
          return "Optimal";
        case 12:
          return "InfeasibleOrUnbounded";
        case 2:
          return "Bounded";
        case 8:
          return "Unbounded";
        case 4:
          return "Infeasible";
        default:
          return "Error";
      }
    }
  }

  /**
   * Identifier of a MIP node.
   *
   */
  public static class NodeId {
    ilog.cplex.cppimpl.NodeId _cppNodeId;

    NodeId(ilog.cplex.cppimpl.NodeId cppNodeId) {
      _cppNodeId = cppNodeId;
    }

    @Override
    public boolean equals(Object obj) {
      if(!(obj instanceof NodeId)) {
        return false;
      }
      // instanceof also rejects null, so equals(null) is false. Equality is decided by the native
      // node ids, and operator_eq returns nonzero when they are equal.
      return _cppNodeId.operator_eq(((NodeId)obj)._cppNodeId) != 0;
    }

    @Override
    public String toString() {
      // A native id of 7 gives "Node7".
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

}
