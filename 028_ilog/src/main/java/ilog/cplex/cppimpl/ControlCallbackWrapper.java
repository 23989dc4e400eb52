/*
 * Exposes one native control-callback object to Java: every method forwards through the JNI
 * bindings in cplex_wrapJNI, passing swigCPtr plus the native pointer of each argument, and
 * returns the native result or wraps it in a Java object. Two constructors exist: one adopts an
 * existing native pointer, and the IloEnv one creates a new native object and links this Java
 * object to it as a director. Lifetime is shared with the base class, which keeps its own upcast
 * pointer and the swigCMemOwn flag. delete() must release this class's pointer before handing off
 * to super.delete().
 */
package ilog.cplex.cppimpl;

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
import ilog.cplex.ControlCallbackCppInterface;
import ilog.cplex.MIPCallbackCppInterface;
import ilog.cplex.MIPInfoCallbackCppInterface;

public class ControlCallbackWrapper
  extends IloCplex__ControlCallbackI
  implements MIPInfoCallbackCppInterface, MIPCallbackCppInterface, ControlCallbackCppInterface
{
  /**
   * Native address of the wrapper object itself, which can differ from the upcast address the base
   * class stores; it is 0 once delete() has run, and calls made after that pass 0 to native code.
   */
  private long swigCPtr;
  
  /**
   * Passes the upcast address to the base class and keeps the original here; cMemoryOwn decides
   * whether delete() will free the native object.
   */
  public ControlCallbackWrapper(long cPtr, boolean cMemoryOwn)
  {
    super(cplex_wrapJNI.SWIGControlCallbackWrapperUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to 0, so native code receives a null pointer instead of a
   * NullPointerException being thrown.
   */
  public static long getCPtr(ControlCallbackWrapper obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Safe to call more than once: ownership is cleared before the native free, and the pointer is
   * zeroed, so a second call (for example from finalize after an explicit delete) frees nothing
   * again.
   */
  public void delete()
  {
    if ((swigCPtr != 0L) && (swigCMemOwn))
    {
      swigCMemOwn = false;
      cplex_wrapJNI.delete_ControlCallbackWrapper(swigCPtr);
    }
    // Zeroed whether or not this object owned the memory, so a non-owning wrapper also stops
    // referring to the native object.
    swigCPtr = 0L;
    // Lets the base class drop its own upcast pointer; skipping this would leave the base holding
    // an address to freed memory.
    super.delete();
  }
  
  /**
   * Ownership is dropped first, so the delete() that follows only detaches the Java side and never
   * frees the native object.
   */
  protected void swigDirectorDisconnect()
  {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Creates a Java-owned native object, then registers this instance with it so native virtual
   * calls are routed back to the Java overrides; the connect needs swigCPtr, so it can only run
   * after this(...) has set it.
   */
  public ControlCallbackWrapper(IloEnv env)
  {
    this(cplex_wrapJNI.new_ControlCallbackWrapper(IloEnv.getCPtr(env)), true);
    // Locking on the runtime class serializes director connection for all instances of the same
    // subclass.
    synchronized (getClass())
    {
      cplex_wrapJNI.ControlCallbackWrapper_director_connect(this, swigCPtr, swigCMemOwn, true);
    }
  }
  
  public void callbackImpl()
  {
    cplex_wrapJNI.ControlCallbackWrapper_callbackImpl(swigCPtr);
  }
  
  public void abort()
  {
    cplex_wrapJNI.ControlCallbackWrapper_abort(swigCPtr);
  }
  
  /**
   * Each call returns a new wrapper created with ownership true, so deleting or finalizing that
   * wrapper may free the native object it points at.
   */
  public IloEnv getEnv()
  {
    return new IloEnv(cplex_wrapJNI.ControlCallbackWrapper_getEnv(swigCPtr), true);
  }
  
  public IloModel getModel()
  {
    return new IloModel(cplex_wrapJNI.ControlCallbackWrapper_getModel(swigCPtr), true);
  }
  
  public int getNcols()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNcols(swigCPtr);
  }
  
  public int getNrows()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNrows(swigCPtr);
  }
  
  public int getNQCs()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNQCs(swigCPtr);
  }
  
  public double getBestObjValue()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getBestObjValue(swigCPtr);
  }
  
  public double getIncumbentObjValue()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getIncumbentObjValue(swigCPtr);
  }
  
  /**
   * The overload is picked by the static Java type of the argument, and each one calls its own
   * native entry point (SWIG_0, SWIG_1, SWIG_2).
   */
  public double getIncumbentValue(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getIncumbentValue__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getIncumbentValue(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getIncumbentValue__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public double getIncumbentValue(IloNumExprArg ex)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getIncumbentValue__SWIG_2(swigCPtr, IloNumExprArg.getCPtr(ex));
  }
  
  /**
   * val is an output array passed by native pointer, and native code writes one value into it for
   * each entry of vars.
   */
  public void getIncumbentValues(IloNumArray val, IloNumVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getIncumbentValues__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }
  
  public void getIncumbentValues(IloNumArray val, IloIntVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getIncumbentValues__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }
  
  public int getMyThreadNum()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getMyThreadNum(swigCPtr);
  }
  
  public boolean hasIncumbent()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_hasIncumbent(swigCPtr);
  }
  
  public int getNnodes()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNnodes(swigCPtr);
  }
  
  public int getNremainingNodes()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNremainingNodes(swigCPtr);
  }
  
  public int getNiterations()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNiterations(swigCPtr);
  }
  
  public double getCutoff()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getCutoff(swigCPtr);
  }
  
  /**
   * Native code returns an int, and swigToEnum maps it to the matching BranchDirection constant.
   */
  public IloCplex.BranchDirection getDirection(IloNumVar var)
  {
    return IloCplex.BranchDirection.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getDirection__SWIG_0(swigCPtr, IloNumVar.getCPtr(var)));
  }
  
  public IloCplex.BranchDirection getDirection(IloIntVar var)
  {
    return IloCplex.BranchDirection.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getDirection__SWIG_1(swigCPtr, IloIntVar.getCPtr(var)));
  }
  
  public double getPriority(IloNumVar sos)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getPriority__SWIG_0(swigCPtr, IloNumVar.getCPtr(sos));
  }
  
  public double getPriority(IloIntVar sos)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getPriority__SWIG_1(swigCPtr, IloIntVar.getCPtr(sos));
  }
  
  public int getUserThreads()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getUserThreads(swigCPtr);
  }
  
  public int getNcliques()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNcliques(swigCPtr);
  }
  
  public int getNcovers()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNcovers(swigCPtr);
  }
  
  public int getNflowCovers()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNflowCovers(swigCPtr);
  }
  
  public int getNflowPaths()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNflowPaths(swigCPtr);
  }
  
  public int getNGUBcovers()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNGUBcovers(swigCPtr);
  }
  
  public int getNfractionalCuts()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNfractionalCuts(swigCPtr);
  }
  
  public int getNdisjunctiveCuts()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNdisjunctiveCuts(swigCPtr);
  }
  
  public int getNMIRs()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNMIRs(swigCPtr);
  }
  
  public int getNimpliedBounds()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getNimpliedBounds(swigCPtr);
  }
  
  public double getObjCoef(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getObjCoef__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getObjCoef(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getObjCoef__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public void getObjCoefs(IloNumArray val, IloNumVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getObjCoefs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }
  
  public void getObjCoefs(IloNumArray val, IloIntVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getObjCoefs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }
  
  /**
   * Separate overloads cover SOS1, SOS2, numeric and integer variables, and each native result is
   * converted with IntegerFeasibility.swigToEnum.
   */
  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloSOS1 sos)
  {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getFeasibility__SWIG_0(swigCPtr, IloSOS1.getCPtr(sos)));
  }
  
  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloSOS2 sos)
  {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getFeasibility__SWIG_1(swigCPtr, IloSOS2.getCPtr(sos)));
  }
  
  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloNumVar var)
  {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getFeasibility__SWIG_2(swigCPtr, IloNumVar.getCPtr(var)));
  }
  
  public IloCplex__ControlCallbackI.IntegerFeasibility getFeasibility(IloIntVar var)
  {
    return IloCplex__ControlCallbackI.IntegerFeasibility.swigToEnum(cplex_wrapJNI.ControlCallbackWrapper_getFeasibility__SWIG_3(swigCPtr, IloIntVar.getCPtr(var)));
  }
  
  /**
   * stat is filled in place with one feasibility status for each variable in var.
   */
  public void getFeasibilities(IloCplex__ControlCallbackI__IntegerFeasibilityArray stat, IloNumVarArray var)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getFeasibilities__SWIG_0(swigCPtr, IloCplex__ControlCallbackI__IntegerFeasibilityArray.getCPtr(stat), IloNumVarArray.getCPtr(var));
  }
  
  public void getFeasibilities(IloCplex__ControlCallbackI__IntegerFeasibilityArray stat, IloIntVarArray var)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getFeasibilities__SWIG_1(swigCPtr, IloCplex__ControlCallbackI__IntegerFeasibilityArray.getCPtr(stat), IloIntVarArray.getCPtr(var));
  }
  
  public boolean isSOSFeasible(IloSOS1 sos1)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_isSOSFeasible__SWIG_0(swigCPtr, IloSOS1.getCPtr(sos1));
  }
  
  public boolean isSOSFeasible(IloSOS2 sos2)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_isSOSFeasible__SWIG_1(swigCPtr, IloSOS2.getCPtr(sos2));
  }
  
  public double getLB(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getLB__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getLB(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getLB__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public double getUB(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getUB__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getUB(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getUB__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public void getLBs(IloNumArray val, IloNumVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getLBs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }
  
  public void getLBs(IloNumArray val, IloIntVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getLBs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }
  
  public void getUBs(IloNumArray val, IloNumVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getUBs__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }
  
  public void getUBs(IloNumArray val, IloIntVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getUBs__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }
  
  public double getObjValue()
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getObjValue(swigCPtr);
  }
  
  public double getValue(IloNumExprArg expr)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getValue__SWIG_0(swigCPtr, IloNumExprArg.getCPtr(expr));
  }
  
  public double getValue(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getValue__SWIG_1(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getValue(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getValue__SWIG_2(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public double getSlack(IloRange rng)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getSlack(swigCPtr, IloRange.getCPtr(rng));
  }
  
  public void getValues(IloNumArray val, IloNumVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getValues__SWIG_0(swigCPtr, IloNumArray.getCPtr(val), IloNumVarArray.getCPtr(vars));
  }
  
  public void getValues(IloNumArray val, IloIntVarArray vars)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getValues__SWIG_1(swigCPtr, IloNumArray.getCPtr(val), IloIntVarArray.getCPtr(vars));
  }
  
  public void getSlacks(IloNumArray val, IloRangeArray con)
  {
    cplex_wrapJNI.ControlCallbackWrapper_getSlacks(swigCPtr, IloNumArray.getCPtr(val), IloRangeArray.getCPtr(con));
  }
  
  public double getDownPseudoCost(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getDownPseudoCost__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getDownPseudoCost(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getDownPseudoCost__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  public double getUpPseudoCost(IloNumVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getUpPseudoCost__SWIG_0(swigCPtr, IloNumVar.getCPtr(var));
  }
  
  public double getUpPseudoCost(IloIntVar var)
  {
    return cplex_wrapJNI.ControlCallbackWrapper_getUpPseudoCost__SWIG_1(swigCPtr, IloIntVar.getCPtr(var));
  }
  
  /**
   * A native null pointer becomes Java null; any other pointer is wrapped without ownership, so
   * the wrapper never frees the node data.
   */
  public SWIGTYPE_p_NodeData getNodeData()
  {
    long cPtr = cplex_wrapJNI.ControlCallbackWrapper_getNodeData(swigCPtr);
    return cPtr == 0L ? null : new SWIGTYPE_p_NodeData(cPtr, false);
  }
  
  /**
   * The pointer that native code returns is wrapped the same way as in getNodeData: 0 gives null,
   * otherwise a non-owning wrapper.
   */
  public SWIGTYPE_p_NodeData setNodeData(SWIGTYPE_p_NodeData data)
  {
    long cPtr = cplex_wrapJNI.ControlCallbackWrapper_setNodeData(swigCPtr, SWIGTYPE_p_NodeData.getCPtr(data));
    return cPtr == 0L ? null : new SWIGTYPE_p_NodeData(cPtr, false);
  }
  
  public void main_cpp()
  {
    cplex_wrapJNI.ControlCallbackWrapper_main_cpp(swigCPtr);
  }
  
  /**
   * Wraps the native copy without ownership, so this Java wrapper will not free it; a 0 result
   * yields null.
   */
  public IloCplex__CallbackI duplicateCallback()
  {
    long cPtr = cplex_wrapJNI.ControlCallbackWrapper_duplicateCallback(swigCPtr);
    return cPtr == 0L ? null : new IloCplex__CallbackI(cPtr, false);
  }
}
