/*
 * Wraps a native map from keys to int values, forwarding each call through opl_core_wrapJNI with
 * the stored pointer. Reads use get_IloMap for a single key or getAt_IloMap for an index array,
 * and writes use the matching set and setAt overloads. operator_get and getSub_IloMap instead
 * return a new sub-map wrapper for a key. IloIntMap extends this class and stores the upcast
 * pointer here. It clears the shared ownership flag before calling delete, so the map is freed
 * only once.
 */
package ilog.opl_core.cppimpl;

import ilog.concert.cppimpl.IloDiscreteDataCollection;
import ilog.concert.cppimpl.IloDiscreteDataCollectionArray;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloSymbol;
import ilog.concert.cppimpl.concert_wrap;

public class IloIntMapBase {
  /**
   * Holds the upcast address when the object is an IloIntMap; becomes zero after delete.
   */
  private long swigCPtr;
  /**
   * delete frees the native map only while this is true; IloIntMap clears it before delegating
   * here.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Takes the pointer without copying; pass true only for a pointer no other wrapper will free.
   */
  public IloIntMapBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * With false, delete and finalize only forget the pointer and leave the native map alive.
   */
  public void setOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
  /**
   * Returns 0 for null, so a missing map reaches the native side as a zero pointer.
   */
  public static long getCPtr(IloIntMapBase obj) {
    return obj != null ? obj.swigCPtr : 0L;
  }
  
  @Override
  protected void finalize() {
    // Virtual dispatch sends this to IloIntMap.delete when the object is that subclass.
    delete();
  }
  
  public void delete() {
    // In a plain IloIntMapBase this frees the map; under IloIntMap the flag is already false, so
    // only the zeroing below happens.
    if (swigCPtr != 0L && swigCMemOwn) {
      swigCMemOwn = false;
      opl_core_wrapJNI.delete_IloIntMapBase(swigCPtr);
    }
    swigCPtr = 0L;
  }
  
  /**
   * Creates a native map in env keyed by col and owns it.
   */
  public IloIntMapBase(IloEnv env, IloDiscreteDataCollection col) {
    this(opl_core_wrapJNI.new_IloIntMapBase(IloEnv.getCPtr(env), IloDiscreteDataCollection.getCPtr(col)), true);
  }
  
  /**
   * Leaves swigCPtr and ownership as they are, so delete still acts on the same pointer
   * afterwards.
   */
  public void end() {
    opl_core_wrapJNI.IloIntMapBase_end(swigCPtr); }
  
  /**
   * Dimension and size queries ask the native map on each call; nothing is cached in Java.
   */
  public int getNbDim() {
    return opl_core_wrapJNI.IloIntMapBase_getNbDim(swigCPtr); }
  
  public int getSize() {
    return opl_core_wrapJNI.IloIntMapBase_getSize(swigCPtr); }
  
  public int getTotalSize() {
    return opl_core_wrapJNI.IloIntMapBase_getTotalSize(swigCPtr); }
  
  public int getNonEmptySlotSize() {
    return opl_core_wrapJNI.IloIntMapBase_getNonEmptySlotSize(swigCPtr); }
  
  /**
   * The concert converter builds this wrapper from the raw pointer, so its ownership is decided
   * there.
   */
  public IloDiscreteDataCollection getIndexer() {
    long cPtr = opl_core_wrapJNI.IloIntMapBase_getIndexer__SWIG_0(swigCPtr);
    return concert_wrap.getConverter().createIloDiscreteDataCollectionWrapper(cPtr);
  }
  
  public IloDiscreteDataCollection getIndexer(int i) {
    long cPtr = opl_core_wrapJNI.IloIntMapBase_getIndexer__SWIG_1(swigCPtr, i);
    return concert_wrap.getConverter().createIloDiscreteDataCollectionWrapper(cPtr);
  }
  
  /**
   * Used by IloIntMap.makeMapIndexer; the array returned owns its native result.
   */
  public IloDiscreteDataCollectionArray cpp_makeMapIndexer() {
    return new IloDiscreteDataCollectionArray(opl_core_wrapJNI.IloIntMapBase_cpp_makeMapIndexer(swigCPtr), true);
  }
  
  /**
   * These return IloIntMapBase, not IloIntMap, even when called on an IloIntMap, and each result
   * owns its pointer.
   */
  public IloIntMapBase operator_get(int i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_operator_get__SWIG_0(swigCPtr, i), true);
  }
  
  public IloIntMapBase getSub_IloMap(int i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_getSub_IloMap__SWIG_0(swigCPtr, i), true);
  }
  
  public IloIntMapBase getSub_IloMap(double i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_getSub_IloMap__SWIG_1(swigCPtr, i), true);
  }
  
  public IloIntMapBase getSub_IloMap(String i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_getSub_IloMap__SWIG_2(swigCPtr, i), true);
  }
  
  public IloIntMapBase operator_get(double i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_operator_get__SWIG_1(swigCPtr, i), true);
  }
  
  public IloIntMapBase operator_get(String i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_operator_get__SWIG_2(swigCPtr, i), true);
  }
  
  public IloIntMapBase operator_get(IloSymbol i) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_operator_get__SWIG_3(swigCPtr, IloSymbol.getCPtr(i)), true);
  }
  
  public IloIntMapBase getSub_IloMap(IloTuple t) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_getSub_IloMap__SWIG_3(swigCPtr, IloTuple.getCPtr(t)), true);
  }
  
  public IloIntMapBase operator_get(IloTuple t) {
    return new IloIntMapBase(opl_core_wrapJNI.IloIntMapBase_operator_get__SWIG_4(swigCPtr, IloTuple.getCPtr(t)), true);
  }
  
  /**
   * Returns the int directly, so unlike the collection map no wrapper is created per read.
   */
  public int get_IloMap(int i) {
    return opl_core_wrapJNI.IloIntMapBase_get_IloMap__SWIG_0(swigCPtr, i); }
  
  public int get_IloMap(double i) {
    return opl_core_wrapJNI.IloIntMapBase_get_IloMap__SWIG_1(swigCPtr, i); }
  
  public int get_IloMap(String i) {
    return opl_core_wrapJNI.IloIntMapBase_get_IloMap__SWIG_2(swigCPtr, i); }
  
  public int get_IloMap(IloTuple i) {
    return opl_core_wrapJNI.IloIntMapBase_get_IloMap__SWIG_3(swigCPtr, IloTuple.getCPtr(i)); }
  
  public int get_IloMap(IloSymbol i) {
    return opl_core_wrapJNI.IloIntMapBase_get_IloMap__SWIG_4(swigCPtr, IloSymbol.getCPtr(i)); }
  
  /**
   * IloIntMap overrides all five of these set overloads, so on such an object they never use the
   * upcast pointer.
   */
  public void set(int i, int value) {
    opl_core_wrapJNI.IloIntMapBase_set__SWIG_0(swigCPtr, i, value); }
  
  public void set(double i, int value) {
    opl_core_wrapJNI.IloIntMapBase_set__SWIG_1(swigCPtr, i, value); }
  
  public void set(String i, int value) {
    opl_core_wrapJNI.IloIntMapBase_set__SWIG_2(swigCPtr, i, value); }
  
  public void set(IloTuple i, int value) {
    opl_core_wrapJNI.IloIntMapBase_set__SWIG_3(swigCPtr, IloTuple.getCPtr(i), value); }
  
  public void set(IloSymbol i, int value) {
    opl_core_wrapJNI.IloIntMapBase_set__SWIG_4(swigCPtr, IloSymbol.getCPtr(i), value); }
  
  /**
   * The value is either a plain int or, in the next overload, a generic OPL object.
   */
  public void setAt(IloMapIndexArray indices, int value) {
    opl_core_wrapJNI.IloIntMapBase_setAt__SWIG_0(swigCPtr, IloMapIndexArray.getCPtr(indices), value);
  }
  
  public void setAt(IloMapIndexArray indices, IloOplObject value) {
    opl_core_wrapJNI.IloIntMapBase_setAt__SWIG_1(swigCPtr, IloMapIndexArray.getCPtr(indices), IloOplObject.getCPtr(value));
  }
  
  public int getAt_IloMap(IloMapIndexArray indices) {
    return opl_core_wrapJNI.IloIntMapBase_getAt_IloMap(swigCPtr, IloMapIndexArray.getCPtr(indices)); }
  
  public String getName() {
    return opl_core_wrapJNI.IloIntMapBase_getName(swigCPtr); }
  
  public void setName(String newName) {
    opl_core_wrapJNI.IloIntMapBase_setName(swigCPtr, newName);
  }
  
  public String toString() {
    return opl_core_wrapJNI.IloIntMapBase_toString(swigCPtr);
  }
  
  /**
   * Returns null for a zero pointer; otherwise a non-owning handle, so dropping it never frees the
   * implementation.
   */
  public SWIGTYPE_p_IloAbstractMapI getMapImpl()
  {
    long cPtr = opl_core_wrapJNI.IloIntMapBase_getMapImpl(swigCPtr);
    return cPtr == 0L ? null : new SWIGTYPE_p_IloAbstractMapI(cPtr, false);
  }
}
