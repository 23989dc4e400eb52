/*
 * Exposes a native branch-callback object to Java. Each instance keeps the address of a native
 * wrapper and forwards each query or action to a static function of cplex_wrapJNI, passing that
 * address first and then the addresses of any argument objects. The constructor that takes an
 * IloEnv creates the native object, takes ownership of it, and connects this Java object to it as
 * a director so native code can reach Java overrides. Query methods read node, incumbent, bound,
 * pseudo-cost and cut-count data, while makeBranch and prune act on the current node. delete
 * releases the native object at most once and zeroes the address, so any later forwarding call
 * passes zero.
 */
package ilog.cplex.cppimpl;

import ilog.concert.cppimpl.IloConstraint;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloIntVar;
import ilog.concert.cppimpl.IloIntVarArray;
import ilog.concert.cppimpl.IloModel;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumExprArg;
import ilog.concert.cppimpl.IloNumVar;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRange;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.concert.cppimpl.IloSOS1;
import ilog.concert.cppimpl.IloSOS2;
import ilog.cplex.BranchCallbackCppInterface;
import ilog.cplex.ControlCallbackCppInterface;
import ilog.cplex.MIPCallbackCppInterface;
import ilog.cplex.MIPInfoCallbackCppInterface;

/**
 * Holds two views of one native object: its own derived-class address in swigCPtr, and the upcast
 * base-class address handed to the superclass constructor, which the inherited methods use.
 */
public class BranchCallbackWrapper extends IloCplex__BranchCallbackI implements MIPInfoCallbackCppInterface, MIPCallbackCppInterface, ControlCallbackCppInterface, BranchCallbackCppInterface {
  /**
   * Native address of the derived wrapper. Zero means no object, either after delete or when built
   * from a zero pointer. Each forwarding method passes it unchanged, so it must still point at a
   * live object when a method is called.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native pointer, and cMemoryOwn decides whether delete will destroy it. The
   * superclass receives the address converted by SWIGBranchCallbackWrapperUpcast rather than cPtr
   * itself, so each class keeps the address that matches its own native type.
   */
  public BranchCallbackWrapper(long cPtr, boolean cMemoryOwn) {
    super(cplex_wrapJNI.SWIGBranchCallbackWrapperUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls. A null argument becomes address zero
   * instead of throwing NullPointerException.
   */
  public static long getCPtr(BranchCallbackWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /*derived*/ protected void finalize() {
    // Releases the native object when the garbage collector reclaims this one. delete clears
    // ownership and the address, so an earlier explicit delete turns this into a call that
    // destroys nothing in this class.
    delete();
  }

  /*derived*/ public void delete() {
    // Destroys the native object only when an address is held and this wrapper owns it. The
    // ownership flag is cleared before the native call, so a second delete, from finalize or
    // swigDirectorDisconnect, cannot destroy it twice.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      cplex_wrapJNI.delete_BranchCallbackWrapper(swigCPtr);
    }
    // Zeroed even when the object was not owned, so later forwarding calls pass zero rather than
    // an address this wrapper no longer manages.
    swigCPtr = 0;
    // Runs the superclass's own release step after this class has dealt with its derived-class
    // address.
    super.delete();
  }

/*derived*/ protected void swigDirectorDisconnect() {
  // Ownership is dropped first, so the delete that follows only zeroes addresses and never reaches
  // delete_BranchCallbackWrapper.
  swigCMemOwn = false;
  delete();
}

  /**
   * Forwards to the native main routine. Like every method here, it needs a nonzero swigCPtr.
   */
  public void main_cpp() {
    cplex_wrapJNI.BranchCallbackWrapper_main_cpp(swigCPtr);
  }

  /**
   * Returns null when the native call yields address zero. The copy is wrapped with ownership
   * false, so deleting the returned Java object never destroys the native copy, and releasing it
   * is left to native code.
   */
  public IloCplex__CallbackI duplicateCallback() {
    long cPtr = cplex_wrapJNI.BranchCallbackWrapper_duplicateCallback(swigCPtr);
    return (cPtr == 0) ? null : new IloCplex__CallbackI(cPtr, false);
  }

  /**
   * Creates a new native wrapper inside env and takes ownership of it through the two-argument
   * constructor. The director connect step then links that native object back to this Java
   * instance, passing the ownership flag along.
   */
  public BranchCallbackWrapper(IloEnv env) {
    this(cplex_wrapJNI.new_BranchCallbackWrapper(IloEnv.getCPtr(env)), true);
            // Locks on the runtime class, so two threads constructing the same class connect their
            // directors one at a time.
            synchronized (this.getClass()) {
            cplex_wrapJNI.BranchCallbackWrapper_director_connect(this, this.swigCPtr, swigCMemOwn, true);                
            }
  }

  public void callbackImpl() {
    cplex_wrapJNI.BranchCallbackWrapper_callbackImpl(swigCPtr);
  }

  /**
   * Forwards the abort request. No Java state changes here.
   */
  public void abort() {
    cplex_wrapJNI.BranchCallbackWrapper_abort(swigCPtr);
  }

  /**
   * Each call returns a new Java wrapper marked as owning the returned address. Repeated calls
   * therefore give distinct Java objects.
   */
  public IloEnv getEnv() {
    return new IloEnv(cplex_wrapJNI.BranchCallbackWrapper_getEnv(swigCPtr), true);
  }

  /**
   * Like getEnv, builds a fresh owning wrapper on every call.
   */
  public IloModel getModel() {
    return new IloModel(cplex_wrapJNI.BranchCallbackWrapper_getModel(swigCPtr), true);
  }

  /**
   * Column, row and quadratic-constraint counts come straight from native getters with no
   * conversion.
   */
  public int getNcols() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNcols(swigCPtr);
  }

  public int getNrows() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNrows(swigCPtr);
  }

  public int getNQCs() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNQCs(swigCPtr);
  }

  public double getBestObjValue() {
    return cplex_wrapJNI.BranchCallbackWrapper_getBestObjValue(swigCPtr);
  }

  /**
   * Returns the native value as is. hasIncumbent is the separate query for whether an incumbent
   * exists.
   */
  public double getIncumbentObjValue() {
    return cplex_wrapJNI.BranchCallbackWrapper_getIncumbentObjValue(swigCPtr);
  }

  /**
   * The three getIncumbentValue overloads go to separate native entry points, _SWIG_0 to _SWIG_2.
   * Java picks one at compile time from the argument's static type, so an IloIntVar held in an
   * IloNumVar reference takes the IloNumVar path.
   */
  public double getIncumbentValue(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getIncumbentValue__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getIncumbentValue(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getIncumbentValue__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  public double getIncumbentValue(IloNumExprArg ex) {
    return cplex_wrapJNI.BranchCallbackWrapper_getIncumbentValue__SWIG_2(swigCPtr, IloNumExprArg.getCPtr(ex));
  }

  /**
   * Nothing is returned, so the caller must create val. The native side writes the values for vars
   * into it.
   */
  public void getIncumbentValues(IloNumArray val, IloNumVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getIncumbentValues__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }

  public void getIncumbentValues(IloNumArray val, IloIntVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getIncumbentValues__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }

  /**
   * Returns the native thread number of the caller as an int.
   */
  public int getMyThreadNum() {
    return cplex_wrapJNI.BranchCallbackWrapper_getMyThreadNum(swigCPtr);
  }

  public boolean hasIncumbent() {
    return cplex_wrapJNI.BranchCallbackWrapper_hasIncumbent(swigCPtr);
  }

  /**
   * Node and iteration counters are each read by one native call that takes no arguments.
   */
  public int getNnodes() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNnodes(swigCPtr);
  }

  public int getNremainingNodes() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNremainingNodes(swigCPtr);
  }

  public int getNiterations() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNiterations(swigCPtr);
  }

  public double getCutoff() {
    return cplex_wrapJNI.BranchCallbackWrapper_getCutoff(swigCPtr);
  }

  /**
   * The native side answers with an integer code, and swigToEnum maps it back to a BranchDirection
   * constant.
   */
  public IloCplex.BranchDirection getDirection(IloNumVar var) {
    return IloCplex.BranchDirection.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getDirection__SWIG_0(swigCPtr, IloNumVar.getCPtr(var)));
  }

  public IloCplex.BranchDirection getDirection(IloIntVar var) {
    return IloCplex.BranchDirection.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getDirection__SWIG_1(swigCPtr, IloIntVar.getCPtr(var)));
  }

  /**
   * Despite the parameter name sos, this overload takes an IloNumVar and passes its address like
   * the other variable getters.
   */
  public double getPriority(IloNumVar sos) {
    return cplex_wrapJNI.BranchCallbackWrapper_getPriority__SWIG_0(swigCPtr, IloNumVar.getCPtr(sos));
  }

  public double getPriority(IloIntVar sos) {
    return cplex_wrapJNI.BranchCallbackWrapper_getPriority__SWIG_1(swigCPtr, IloIntVar.getCPtr(sos));
  }

  public int getUserThreads() {
    return cplex_wrapJNI.BranchCallbackWrapper_getUserThreads(swigCPtr);
  }

  /**
   * Each cut-count getter here and below reads one native counter as an int.
   */
  public int getNcliques() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNcliques(swigCPtr);
  }

  public int getNcovers() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNcovers(swigCPtr);
  }

  public int getNflowCovers() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNflowCovers(swigCPtr);
  }

  public int getNflowPaths() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNflowPaths(swigCPtr);
  }

  public int getNGUBcovers() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNGUBcovers(swigCPtr);
  }

  public int getNfractionalCuts() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNfractionalCuts(swigCPtr);
  }

  public int getNdisjunctiveCuts() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNdisjunctiveCuts(swigCPtr);
  }

  public int getNMIRs() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNMIRs(swigCPtr);
  }

  public int getNimpliedBounds() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNimpliedBounds(swigCPtr);
  }

  /**
   * Objective coefficient of a single variable. There is one overload per variable type, each with
   * its own native entry point.
   */
  public double getObjCoef(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getObjCoef__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getObjCoef(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getObjCoef__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  /**
   * Fills the caller's val array for all variables in vars in one native call.
   */
  public void getObjCoefs(IloNumArray val, IloNumVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getObjCoefs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }

  public void getObjCoefs(IloNumArray val, IloIntVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getObjCoefs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }

  /**
   * Each of the four getFeasibility overloads converts the native integer result with
   * IntegerFeasibility.swigToEnum. The overloads differ only in whether the argument is an SOS1,
   * an SOS2, a numeric variable or an integer variable.
   */
  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloSOS1 sos) {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getFeasibility__SWIG_0(swigCPtr, IloSOS1.getCPtr(sos)));
  }

  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloSOS2 sos) {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getFeasibility__SWIG_1(swigCPtr, IloSOS2.getCPtr(sos)));
  }

  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloNumVar var) {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getFeasibility__SWIG_2(swigCPtr, IloNumVar.getCPtr(var)));
  }

  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloIntVar var) {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getFeasibility__SWIG_3(swigCPtr, IloIntVar.getCPtr(var)));
  }

  /**
   * Writes one feasibility status per variable into the caller's stat array instead of returning a
   * value.
   */
  public void getFeasibilities(IloCplex__ControlCallbackI__IntegerFeasibilityArray stat, IloNumVarArray var) {
    cplex_wrapJNI.BranchCallbackWrapper_getFeasibilities__SWIG_0(swigCPtr, IloCplex__ControlCallbackI__IntegerFeasibilityArray.getCPtr(stat), IloNumVarArray.getCPtr(var));
  }

  public void getFeasibilities(IloCplex__ControlCallbackI__IntegerFeasibilityArray stat, IloIntVarArray var) {
    cplex_wrapJNI.BranchCallbackWrapper_getFeasibilities__SWIG_1(swigCPtr, IloCplex__ControlCallbackI__IntegerFeasibilityArray.getCPtr(stat), IloIntVarArray.getCPtr(var));
  }

  /**
   * The boolean comes directly from native code. Separate entry points serve SOS1 and SOS2 sets.
   */
  public boolean isSOSFeasible(IloSOS1 sos1) {
    return cplex_wrapJNI.BranchCallbackWrapper_isSOSFeasible__SWIG_0(swigCPtr, IloSOS1.getCPtr(sos1));
  }

  public boolean isSOSFeasible(IloSOS2 sos2) {
    return cplex_wrapJNI.BranchCallbackWrapper_isSOSFeasible__SWIG_1(swigCPtr, IloSOS2.getCPtr(sos2));
  }

  /**
   * Single-variable bound getters. getUB follows the same pattern with its own native functions.
   */
  public double getLB(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getLB__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getLB(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getLB__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  public double getUB(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getUB__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getUB(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getUB__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  /**
   * The array forms fill val in place. Each overload pair is split on whether vars holds numeric
   * or integer variables.
   */
  public void getLBs(IloNumArray val, IloNumVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getLBs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }

  public void getLBs(IloNumArray val, IloIntVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getLBs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }

  public void getUBs(IloNumArray val, IloNumVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getUBs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }

  public void getUBs(IloNumArray val, IloIntVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getUBs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }

  /**
   * Objective value at the current node, passed through unchanged.
   */
  public double getObjValue() {
    return cplex_wrapJNI.BranchCallbackWrapper_getObjValue(swigCPtr);
  }

  /**
   * Separate entry points evaluate an expression, a numeric variable or an integer variable.
   */
  public double getValue(IloNumExprArg expr) {
    return cplex_wrapJNI.BranchCallbackWrapper_getValue__SWIG_0(swigCPtr, IloNumExprArg.getCPtr(expr));
  }

  public double getValue(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getValue__SWIG_1(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getValue(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getValue__SWIG_2(swigCPtr, IloIntVar.getCPtr(var));
  }

  /**
   * Slack of one range constraint. getSlacks fills an array for a whole IloRangeArray.
   */
  public double getSlack(IloRange rng) {
    return cplex_wrapJNI.BranchCallbackWrapper_getSlack(swigCPtr, IloRange.getCPtr(rng));
  }

  public void getValues(IloNumArray val, IloNumVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getValues__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }

  public void getValues(IloNumArray val, IloIntVarArray vars) {
    cplex_wrapJNI.BranchCallbackWrapper_getValues__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }

  public void getSlacks(IloNumArray val, IloRangeArray con) {
    cplex_wrapJNI.BranchCallbackWrapper_getSlacks(swigCPtr, IloNumArray.getCPtr(val), IloRangeArray.getCPtr(con));
  }

  /**
   * Down and up pseudo-costs each have one overload per variable type, all returning the native
   * double as is.
   */
  public double getDownPseudoCost(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getDownPseudoCost__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getDownPseudoCost(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getDownPseudoCost__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  public double getUpPseudoCost(IloNumVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getUpPseudoCost__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }

  public double getUpPseudoCost(IloIntVar var) {
    return cplex_wrapJNI.BranchCallbackWrapper_getUpPseudoCost__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }

  /**
   * Returns null when the native address is zero. The handle is created with ownership false, so
   * Java never frees node data through it.
   */
  public SWIGTYPE_p_NodeData getNodeData() {
    long cPtr = cplex_wrapJNI.BranchCallbackWrapper_getNodeData(swigCPtr);
    return (cPtr == 0) ? null : new SWIGTYPE_p_NodeData(cPtr, false);
  }

  /**
   * Passes the address of data, which is zero when data is null, and wraps whatever address comes
   * back in a non-owning handle, or null if that address is zero.
   */
  public SWIGTYPE_p_NodeData setNodeData(SWIGTYPE_p_NodeData data) {
    long cPtr = cplex_wrapJNI.BranchCallbackWrapper_setNodeData(swigCPtr, SWIGTYPE_p_NodeData.getCPtr(data));
    return (cPtr == 0) ? null : new SWIGTYPE_p_NodeData(cPtr, false);
  }

  /**
   * Returns a new NodeId that owns the address the native call produced.
   */
  public NodeId getNodeId() {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_getNodeId(swigCPtr), true);
  }

  public int getNbranches() {
    return cplex_wrapJNI.BranchCallbackWrapper_getNbranches(swigCPtr);
  }

  /**
   * The native branch-type code is turned into a BranchType constant with swigToEnum.
   */
  public IloCplex__BranchCallbackI.BranchType getBranchType() {
    return IloCplex__BranchCallbackI.BranchType.swigToEnum(cplex_wrapJNI.BranchCallbackWrapper_getBranchType(swigCPtr));
  }

  /**
   * index selects which branch to read. This overload fills the caller's vars, bounds and dirs
   * arrays and returns a double from native code.
   */
  public double getBranch(IloNumVarArray vars, IloNumArray bounds, IloCplex__BranchDirectionArray dirs, int index) {
    return cplex_wrapJNI.BranchCallbackWrapper_getBranch__SWIG_0(swigCPtr, IloNumVarArray.getCPtr(vars), IloNumArray.getCPtr(bounds), IloCplex__BranchDirectionArray.getCPtr(dirs), index);
  }

  /**
   * Reads the same indexed branch in constraint form, filling cuts.
   */
  public double getBranch(IloRangeArray cuts, int index) {
    return cplex_wrapJNI.BranchCallbackWrapper_getBranch__SWIG_1(swigCPtr, IloRangeArray.getCPtr(cuts), index);
  }

  public boolean isIntegerFeasible() {
    return cplex_wrapJNI.BranchCallbackWrapper_isIntegerFeasible(swigCPtr);
  }

  /**
   * Each makeBranch returns a new owning NodeId. The overloads describe the child node by variable
   * bounds with directions, by constraints, by both together, or by an index. The forms with a
   * data argument also pass a node-data address, and the others omit it.
   */
  public NodeId makeBranch(IloNumVarArray vars, IloNumArray bounds, IloCplex__BranchDirectionArray dirs, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_0(swigCPtr, IloNumVarArray.getCPtr(vars), IloNumArray.getCPtr(bounds), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloNumVarArray vars, IloNumArray bounds, IloCplex__BranchDirectionArray dirs, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_1(swigCPtr, IloNumVarArray.getCPtr(vars), IloNumArray.getCPtr(bounds), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj), true);
  }

  public NodeId makeBranch(IloIntVarArray vars, IloNumArray bounds, IloCplex__BranchDirectionArray dirs, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_2(swigCPtr, IloIntVarArray.getCPtr(vars), IloNumArray.getCPtr(bounds), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloIntVarArray vars, IloNumArray bounds, IloCplex__BranchDirectionArray dirs, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_3(swigCPtr, IloIntVarArray.getCPtr(vars), IloNumArray.getCPtr(bounds), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj), true);
  }

  /**
   * dir is sent as its integer value through swigValue(). A null dir therefore throws
   * NullPointerException before any native call is made.
   */
  public NodeId makeBranch(IloNumVar var, double bound, IloCplex.BranchDirection dir, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_4(swigCPtr, IloNumVar.getCPtr(var), bound, dir.swigValue(), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloNumVar var, double bound, IloCplex.BranchDirection dir, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_5(swigCPtr, IloNumVar.getCPtr(var), bound, dir.swigValue(), estobj), true);
  }

  public NodeId makeBranch(IloIntVar var, double bound, IloCplex.BranchDirection dir, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_6(swigCPtr, IloIntVar.getCPtr(var), bound, dir.swigValue(), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloIntVar var, double bound, IloCplex.BranchDirection dir, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_7(swigCPtr, IloIntVar.getCPtr(var), bound, dir.swigValue(), estobj), true);
  }

  /**
   * Constraint-only branches: an array of constraints or a single IloConstraint, each with an
   * estimated objective estobj.
   */
  public NodeId makeBranch(IloConstraintArray cons, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_8(swigCPtr, IloConstraintArray.getCPtr(cons), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloConstraintArray cons, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_9(swigCPtr, IloConstraintArray.getCPtr(cons), estobj), true);
  }

  public NodeId makeBranch(IloConstraint con, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_10(swigCPtr, IloConstraint.getCPtr(con), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloConstraint con, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_11(swigCPtr, IloConstraint.getCPtr(con), estobj), true);
  }

  /**
   * Combines constraints with variable bound changes. lbs, vars and dirs are passed together as
   * one set of bound changes.
   */
  public NodeId makeBranch(IloConstraintArray cons, IloNumVarArray vars, IloNumArray lbs, IloCplex__BranchDirectionArray dirs, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_12(swigCPtr, IloConstraintArray.getCPtr(cons), IloNumVarArray.getCPtr(vars), IloNumArray.getCPtr(lbs), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloConstraintArray cons, IloNumVarArray vars, IloNumArray lbs, IloCplex__BranchDirectionArray dirs, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_13(swigCPtr, IloConstraintArray.getCPtr(cons), IloNumVarArray.getCPtr(vars), IloNumArray.getCPtr(lbs), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj), true);
  }

  public NodeId makeBranch(IloConstraintArray cons, IloIntVarArray vars, IloNumArray lbs, IloCplex__BranchDirectionArray dirs, double estobj, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_14(swigCPtr, IloConstraintArray.getCPtr(cons), IloIntVarArray.getCPtr(vars), IloNumArray.getCPtr(lbs), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  public NodeId makeBranch(IloConstraintArray cons, IloIntVarArray vars, IloNumArray lbs, IloCplex__BranchDirectionArray dirs, double estobj) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_15(swigCPtr, IloConstraintArray.getCPtr(cons), IloIntVarArray.getCPtr(vars), IloNumArray.getCPtr(lbs), IloCplex__BranchDirectionArray.getCPtr(dirs), estobj), true);
  }

  /**
   * The child is identified by index plus node data, with no estobj argument.
   */
  public NodeId makeBranch(int index, SWIGTYPE_p_NodeData data) {
    return new NodeId(cplex_wrapJNI.BranchCallbackWrapper_makeBranch__SWIG_16(swigCPtr, index, SWIGTYPE_p_NodeData.getCPtr(data)), true);
  }

  /**
   * Forwards prune to native code for the current node. It takes no arguments and returns nothing.
   */
  public void prune() {
    cplex_wrapJNI.BranchCallbackWrapper_prune(swigCPtr);
  }

}
