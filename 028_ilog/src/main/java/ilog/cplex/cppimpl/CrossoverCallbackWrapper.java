/*
 * Exposes one native crossover-callback object to Java, forwarding each query to cplex_wrapJNI
 * with swigCPtr as the first argument. Construction, the director link, and the idempotent
 * delete/finalize/disconnect lifecycle work the same way as in ControlCallbackWrapper, with the
 * base class holding the upcast pointer and the swigCMemOwn flag.
 */
package ilog.cplex.cppimpl;

import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloModel;
import ilog.cplex.CrossoverCallbackCppInterface;

public class CrossoverCallbackWrapper
  extends IloCplex__CrossoverCallbackI
  implements CrossoverCallbackCppInterface
{
  /**
   * Native address of this wrapper; it is reset to 0 by delete() before the base class releases
   * its upcast pointer.
   */
  private long swigCPtr;
  
  public CrossoverCallbackWrapper(long cPtr, boolean cMemoryOwn)
  {
    super(cplex_wrapJNI.SWIGCrossoverCallbackWrapperUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CrossoverCallbackWrapper obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public void delete()
  {
    if ((swigCPtr != 0L) && (swigCMemOwn))
    {
      swigCMemOwn = false;
      cplex_wrapJNI.delete_CrossoverCallbackWrapper(swigCPtr);
    }
    swigCPtr = 0L;
    super.delete();
  }
  
  protected void swigDirectorDisconnect()
  {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Allocates a native object owned by Java, then connects it as a director so native callbacks
   * reach Java overrides; this step depends on swigCPtr, which is set by this(...).
   */
  public CrossoverCallbackWrapper(IloEnv env)
  {
    this(cplex_wrapJNI.new_CrossoverCallbackWrapper(IloEnv.getCPtr(env)), true);
    synchronized (getClass())
    {
      cplex_wrapJNI.CrossoverCallbackWrapper_director_connect(this, swigCPtr, swigCMemOwn, true);
    }
  }
  
  public void callbackImpl()
  {
    cplex_wrapJNI.CrossoverCallbackWrapper_callbackImpl(swigCPtr);
  }
  
  public void abort()
  {
    cplex_wrapJNI.CrossoverCallbackWrapper_abort(swigCPtr);
  }
  
  public IloEnv getEnv()
  {
    return new IloEnv(cplex_wrapJNI.CrossoverCallbackWrapper_getEnv(swigCPtr), true);
  }
  
  public IloModel getModel()
  {
    return new IloModel(cplex_wrapJNI.CrossoverCallbackWrapper_getModel(swigCPtr), true);
  }
  
  public int getNcols()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNcols(swigCPtr);
  }
  
  public int getNrows()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNrows(swigCPtr);
  }
  
  public int getNQCs()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNQCs(swigCPtr);
  }
  
  public int getNprimalPushes()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNprimalPushes(swigCPtr);
  }
  
  /**
   * The 64 suffix marks the long counterpart of the int getter above, returned through a separate
   * native call.
   */
  public long getNprimalPushes64()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNprimalPushes64(swigCPtr);
  }
  
  public int getNprimalExchanges()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNprimalExchanges(swigCPtr);
  }
  
  public long getNprimalExchanges64()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNprimalExchanges64(swigCPtr);
  }
  
  public int getNdualPushes()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNdualPushes(swigCPtr);
  }
  
  public long getNdualPushes64()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNdualPushes64(swigCPtr);
  }
  
  public int getNdualExchanges()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNdualExchanges(swigCPtr);
  }
  
  public long getNdualExchanges64()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNdualExchanges64(swigCPtr);
  }
  
  public int getNsuperbasics()
  {
    return cplex_wrapJNI.CrossoverCallbackWrapper_getNsuperbasics(swigCPtr);
  }
  
  public void main_cpp()
  {
    cplex_wrapJNI.CrossoverCallbackWrapper_main_cpp(swigCPtr);
  }
  
  /**
   * Returns null when the native copy is 0; otherwise it wraps the copy without ownership.
   */
  public IloCplex__CallbackI duplicateCallback()
  {
    long cPtr = cplex_wrapJNI.CrossoverCallbackWrapper_duplicateCallback(swigCPtr);
    return cPtr == 0L ? null : new IloCplex__CallbackI(cPtr, false);
  }
}
