/*
 * Wraps a native map whose slots hold integer collections, keeping only a native pointer and an
 * ownership flag and forwarding every operation through opl_core_wrapJNI. Lookups come in two
 * families: operator_get and getSub_IloMap return a sub-map wrapper for one key, while get_IloMap
 * and getAt_IloMap return the slot value as an IloIntCollection. The set and setAt overloads write
 * slots. Each returned sub-map or collection wrapper owns what it was given, so each needs its own
 * delete or finalization. After delete the pointer is zero, and any further call passes zero to
 * the native side.
 */
package ilog.opl_core.cppimpl;

import ilog.concert.cppimpl.IloDiscreteDataCollection;
import ilog.concert.cppimpl.IloDiscreteDataCollectionArray;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloIntCollection;
import ilog.concert.cppimpl.IloSymbol;
import ilog.concert.cppimpl.concert_wrap;

public class IloIntCollectionMapBase {
  /**
   * Address of the native map; becomes zero once delete has run.
   */
  private long swigCPtr;
  /**
   * Only while this is true does delete free the native map; being protected, subclasses can read
   * and clear it too.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Adopts the pointer as is; if two wrappers of one pointer are both created with true, each
   * delete would hand it to the native delete.
   */
  public IloIntCollectionMapBase(long cPtr, boolean cMemoryOwn) {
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
   * A null wrapper yields 0, which is how a missing argument reaches the native side.
   */
  public static long getCPtr(IloIntCollectionMapBase obj) {
    return obj != null ? obj.swigCPtr : 0L;
  }
  
  /**
   * Releases an owned native map that was never deleted explicitly; after an earlier delete the
   * pointer is zero, so this does nothing.
   */
  @Override
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // The flag is cleared before the native call, so a second delete, from finalize for example,
    // cannot pass the same pointer again.
    if (swigCPtr != 0L && swigCMemOwn) {
      swigCMemOwn = false;
      opl_core_wrapJNI.delete_IloIntCollectionMapBase(swigCPtr);
    }
    // Zeroed even when not owned, so a non-owning wrapper also stops referring to the native map.
    swigCPtr = 0L;
  }
  
  /**
   * Builds a new native map in env keyed by the given collection, and this wrapper owns it.
   */
  public IloIntCollectionMapBase(IloEnv env, IloDiscreteDataCollection col) {
    this(opl_core_wrapJNI.new_IloIntCollectionMapBase(IloEnv.getCPtr(env), IloDiscreteDataCollection.getCPtr(col)), true);
  }
  
  /**
   * Forwards to the native end without zeroing swigCPtr or clearing ownership, so a later delete
   * or finalize still acts on the same pointer.
   */
  public void end() {
    opl_core_wrapJNI.IloIntCollectionMapBase_end(swigCPtr); }
  
  public int getNbDim() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_getNbDim(swigCPtr); }
  
  public int getSize() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_getSize(swigCPtr); }
  
  public int getTotalSize() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_getTotalSize(swigCPtr); }
  
  public int getNonEmptySlotSize() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_getNonEmptySlotSize(swigCPtr); }
  
  /**
   * The result is built by the concert converter from the raw pointer rather than by a constructor
   * here, so no ownership flag is chosen in this class.
   */
  public IloDiscreteDataCollection getIndexer() {
    long cPtr = opl_core_wrapJNI.IloIntCollectionMapBase_getIndexer__SWIG_0(swigCPtr);
    return concert_wrap.getConverter().createIloDiscreteDataCollectionWrapper(cPtr);
  }
  
  /**
   * Same conversion path for the indexer selected by i.
   */
  public IloDiscreteDataCollection getIndexer(int i) {
    long cPtr = opl_core_wrapJNI.IloIntCollectionMapBase_getIndexer__SWIG_1(swigCPtr, i);
    return concert_wrap.getConverter().createIloDiscreteDataCollectionWrapper(cPtr);
  }
  
  /**
   * Returns a new owning array wrapper, which the caller must delete or leave to finalization.
   */
  public IloDiscreteDataCollectionArray cpp_makeMapIndexer() {
    return new IloDiscreteDataCollectionArray(opl_core_wrapJNI.IloIntCollectionMapBase_cpp_makeMapIndexer(swigCPtr), true);
  }
  
  /**
   * Every operator_get and getSub_IloMap overload wraps its result as a new owning wrapper, so
   * repeated calls with one key give distinct Java objects, each of which deletes the pointer it
   * received.
   */
  public IloIntCollectionMapBase operator_get(int i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_operator_get__SWIG_0(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase getSub_IloMap(int i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_getSub_IloMap__SWIG_0(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase getSub_IloMap(double i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_getSub_IloMap__SWIG_1(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase getSub_IloMap(String i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_getSub_IloMap__SWIG_2(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase operator_get(double i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_operator_get__SWIG_1(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase operator_get(String i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_operator_get__SWIG_2(swigCPtr, i), true);
  }
  
  public IloIntCollectionMapBase operator_get(IloSymbol i) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_operator_get__SWIG_3(swigCPtr, IloSymbol.getCPtr(i)), true);
  }
  
  public IloIntCollectionMapBase getSub_IloMap(IloTuple t) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_getSub_IloMap__SWIG_3(swigCPtr, IloTuple.getCPtr(t)), true);
  }
  
  public IloIntCollectionMapBase operator_get(IloTuple t) {
    return new IloIntCollectionMapBase(opl_core_wrapJNI.IloIntCollectionMapBase_operator_get__SWIG_4(swigCPtr, IloTuple.getCPtr(t)), true);
  }
  
  /**
   * Each slot read wraps the native result in a new owning IloIntCollection.
   */
  public IloIntCollection get_IloMap(int i) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_get_IloMap__SWIG_0(swigCPtr, i), true);
  }
  
  public IloIntCollection get_IloMap(double i) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_get_IloMap__SWIG_1(swigCPtr, i), true);
  }
  
  public IloIntCollection get_IloMap(String i) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_get_IloMap__SWIG_2(swigCPtr, i), true);
  }
  
  public IloIntCollection get_IloMap(IloTuple i) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_get_IloMap__SWIG_3(swigCPtr, IloTuple.getCPtr(i)), true);
  }
  
  public IloIntCollection get_IloMap(IloSymbol i) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_get_IloMap__SWIG_4(swigCPtr, IloSymbol.getCPtr(i)), true);
  }
  
  public void set(int i, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_set__SWIG_0(swigCPtr, i, IloIntCollection.getCPtr(value)); }
  
  public void set(double i, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_set__SWIG_1(swigCPtr, i, IloIntCollection.getCPtr(value)); }
  
  public void set(String i, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_set__SWIG_2(swigCPtr, i, IloIntCollection.getCPtr(value)); }
  
  public void set(IloTuple i, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_set__SWIG_3(swigCPtr, IloTuple.getCPtr(i), IloIntCollection.getCPtr(value)); }
  
  public void set(IloSymbol i, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_set__SWIG_4(swigCPtr, IloSymbol.getCPtr(i), IloIntCollection.getCPtr(value)); }
  
  /**
   * Writes the slot addressed by a whole index array instead of a single key; the next overload
   * takes a generic OPL object as the value.
   */
  public void setAt(IloMapIndexArray indices, IloIntCollection value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_setAt__SWIG_0(swigCPtr, IloMapIndexArray.getCPtr(indices), IloIntCollection.getCPtr(value));
  }
  
  public void setAt(IloMapIndexArray indices, IloOplObject value) {
    opl_core_wrapJNI.IloIntCollectionMapBase_setAt__SWIG_1(swigCPtr, IloMapIndexArray.getCPtr(indices), IloOplObject.getCPtr(value));
  }
  
  public IloIntCollection getAt_IloMap(IloMapIndexArray indices) {
    return new IloIntCollection(opl_core_wrapJNI.IloIntCollectionMapBase_getAt_IloMap(swigCPtr, IloMapIndexArray.getCPtr(indices)), true);
  }
  
  /**
   * Like every accessor here, reads through swigCPtr, so after delete the native side receives
   * zero.
   */
  public String getName() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_getName(swigCPtr); }
  
  public void setName(String newName) {
    opl_core_wrapJNI.IloIntCollectionMapBase_setName(swigCPtr, newName);
  }
  
  public String toString() {
    return opl_core_wrapJNI.IloIntCollectionMapBase_toString(swigCPtr);
  }
  
  /**
   * Returns null for a zero pointer; otherwise returns a non-owning handle, so dropping it never
   * frees the implementation.
   */
  public SWIGTYPE_p_IloAbstractMapI getMapImpl()
  {
    long cPtr = opl_core_wrapJNI.IloIntCollectionMapBase_getMapImpl(swigCPtr);
    return cPtr == 0L ? null : new SWIGTYPE_p_IloAbstractMapI(cPtr, false);
  }
}
