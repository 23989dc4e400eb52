/*
 * Adapts the native integer map to the ilog.concert.IloIntMap interface on top of IloIntMapBase.
 * The constructor gives the base class the upcast native pointer and keeps the original in its own
 * field. Inherited methods such as get_IloMap, setAt and getAt_IloMap therefore run against the
 * base view, while get_IloIntMap, getSub_IloIntMap, operator_get_IloIntMap and the set overloads
 * here use the derived pointer. Interface tuples and index arrays are converted with
 * IloOplCoreUtils before reaching the native side. delete releases the derived pointer first and
 * then lets the base zero its own.
 */
package ilog.opl_core.cppimpl;

import ilog.concert.cppimpl.IloDiscreteDataCollection;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloSymbol;

public class IloIntMap extends IloIntMapBase implements ilog.concert.IloIntMap
{
    /**
     * Derived-type pointer; it shadows the private base field, which holds the upcast address
     * instead.
     */
    private long swigCPtr;
    
    /**
     * Both pointers come from cPtr, so getCPtr here and IloIntMapBase.getCPtr can return different
     * values for the same object.
     */
    public IloIntMap(long cPtr, boolean swigCMemOwn)
    {
        super(opl_core_wrapJNI.SWIGIloIntMapUpcast(cPtr), swigCMemOwn);
        swigCPtr = cPtr;
    }
    
    /**
     * Returns the derived pointer, or 0 for null; the base-class getCPtr on the same object yields
     * the upcast pointer.
     */
    public static long getCPtr(IloIntMap obj)
    {
        return obj != null ? obj.swigCPtr : 0L;
    }
    
    /**
     * Dispatches to the delete override below, as the inherited finalize would too.
     */
    protected void finalize()
    {
        delete();
    }
    
    @Override
    public void delete()
    {
        // Only this level frees memory: clearing the shared swigCMemOwn before super.delete makes
        // the base see false and merely zero its upcast pointer, so the map goes through
        // delete_IloIntMap once. A wrapper created with false frees nothing at either level.
        if (swigCPtr != 0L && swigCMemOwn)
        {
            swigCMemOwn = false;
            opl_core_wrapJNI.delete_IloIntMap(swigCPtr);
        }
        swigCPtr = 0L;
        super.delete();
    }
    
    
    /**
     * The interface getters read through the base get_IloMap and thus the upcast pointer, while
     * get_IloIntMap below reads through the derived pointer.
     */
    @Override public int get(int key) throws ilog.concert.IloException
    {
      return super.get_IloMap(key);
    }
    
    @Override
    public int get(double key) throws ilog.concert.IloException
    {
      return super.get_IloMap(key);
    }
    
    @Override
    public int get(String key) throws ilog.concert.IloException
    {
      return super.get_IloMap(key);
    }
    
    @Override
    public int get(ilog.concert.IloTuple key) throws ilog.concert.IloException
    {
      // ToCppIloTuple turns the interface tuple into the IloTuple whose pointer the base method
      // passes on.
      return super.get_IloMap(IloOplCoreUtils.ToCppIloTuple(key));
    }
    
    /**
     * Each sub-map is a new IloIntMap that owns its native result, so it must be deleted or left
     * to finalization.
     */
    @Override
    public ilog.concert.IloIntMap getSub(int key) throws ilog.concert.IloException
    {
      return getSub_IloIntMap(key);
    }
    
    @Override
    public ilog.concert.IloIntMap getSub(double key) throws ilog.concert.IloException
    {
      return getSub_IloIntMap(key);
    }
    
    @Override
    public ilog.concert.IloIntMap getSub(String key) throws ilog.concert.IloException
    {
      return getSub_IloIntMap(key);
    }
    
    @Override
    public ilog.concert.IloIntMap getSub(ilog.concert.IloTuple key) throws ilog.concert.IloException
    {
      return getSub_IloIntMap(IloOplCoreUtils.ToCppIloTuple(key));
    }
    
    /**
     * Converts the tuple, then calls the set overload that matches the converted type.
     */
    @Override
    public void set(ilog.concert.IloTuple key, int value) throws ilog.concert.IloException
    {
      set(IloOplCoreUtils.ToCppIloTuple(key), value);
    }
    
    @Override
    public void setAt(ilog.concert.IloMapIndexArray indices, int value) throws ilog.concert.IloException
    {
      // Writes through the base view after converting the index array.
      super.setAt(IloOplCoreUtils.ToCppIloMapIndexArray(indices), value);
    }
    

    /**
     * Reads a slot by its converted index array through the base view.
     */
    public int getAt(ilog.concert.IloMapIndexArray indices) throws ilog.concert.IloException {
        return super.getAt_IloMap(IloOplCoreUtils.ToCppIloMapIndexArray(indices));
    }
    
    @Override
    public ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer()
    {
      // The owning array built by the base class is returned as the interface type.
      return super.cpp_makeMapIndexer();
    }
    
    /**
     * Creates and owns a native map indexed by an array of collections; the next constructor takes
     * a single collection.
     */
    public IloIntMap(IloEnv env, ilog.concert.cppimpl.IloDiscreteDataCollectionArray indexerArray2)
    {
        this(opl_core_wrapJNI.new_IloIntMap__SWIG_0(IloEnv.getCPtr(env), ilog.concert.cppimpl.IloDiscreteDataCollectionArray.getCPtr(indexerArray2)), true);
    }
    
    public IloIntMap(IloEnv env, IloDiscreteDataCollection collection)
    {
        this(opl_core_wrapJNI.new_IloIntMap__SWIG_1(IloEnv.getCPtr(env), IloDiscreteDataCollection.getCPtr(collection)), true);
    }
    
    /**
     * Reads through the derived pointer, unlike the interface get methods above.
     */
    public int get_IloIntMap(int key)
    {
        return opl_core_wrapJNI.IloIntMap_get_IloIntMap__SWIG_0(swigCPtr, key);
    }
    
    public int get_IloIntMap(double key)
    {
        return opl_core_wrapJNI.IloIntMap_get_IloIntMap__SWIG_1(swigCPtr, key);
    }
    
    public int get_IloIntMap(String key)
    {
        return opl_core_wrapJNI.IloIntMap_get_IloIntMap__SWIG_2(swigCPtr, key);
    }
    
    public int get_IloIntMap(IloSymbol key)
    {
        return opl_core_wrapJNI.IloIntMap_get_IloIntMap__SWIG_3(swigCPtr, IloSymbol.getCPtr(key));
    }
    
    public int get_IloIntMap(IloTuple key)
    {
        return opl_core_wrapJNI.IloIntMap_get_IloIntMap__SWIG_4(swigCPtr, IloTuple.getCPtr(key));
    }
    
    public IloIntMap getSub_IloIntMap(double key)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_getSub_IloIntMap__SWIG_0(swigCPtr, key), true);
    }
    
    public IloIntMap getSub_IloIntMap(int key)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_getSub_IloIntMap__SWIG_1(swigCPtr, key), true);
    }
    
    public IloIntMap getSub_IloIntMap(IloTuple key)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_getSub_IloIntMap__SWIG_2(swigCPtr, IloTuple.getCPtr(key)), true);
    }
    
    public IloIntMap getSub_IloIntMap(String key)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_getSub_IloIntMap__SWIG_3(swigCPtr, key), true);
    }
    
    /**
     * Same ownership as getSub_IloIntMap: each call wraps its result in a new owning IloIntMap.
     */
    public IloIntMap operator_get_IloIntMap(int indice)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_operator_get_IloIntMap__SWIG_0(swigCPtr, indice), true);
    }
    
    public IloIntMap operator_get_IloIntMap(double indice)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_operator_get_IloIntMap__SWIG_1(swigCPtr, indice), true);
    }
    
    public IloIntMap operator_get_IloIntMap(String indice)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_operator_get_IloIntMap__SWIG_2(swigCPtr, indice), true);
    }
    
    public IloIntMap operator_get_IloIntMap(IloSymbol indice)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_operator_get_IloIntMap__SWIG_3(swigCPtr, IloSymbol.getCPtr(indice)), true);
    }
    
    public IloIntMap operator_get_IloIntMap(IloTuple indice)
    {
        return new IloIntMap(opl_core_wrapJNI.IloIntMap_operator_get_IloIntMap__SWIG_4(swigCPtr, IloTuple.getCPtr(indice)), true);
    }
    
    /**
     * These override the base set overloads, so calls made through an IloIntMapBase reference also
     * reach the derived native setter.
     */
    @Override
    public void set(String key, int val) {
      opl_core_wrapJNI.IloIntMap_set__SWIG_0(swigCPtr, key, val);
    }
    
    @Override
    public void set(int key, int val) {
      opl_core_wrapJNI.IloIntMap_set__SWIG_1(swigCPtr, key, val);
    }
    
    @Override
    public void set(double key, int val) {
      opl_core_wrapJNI.IloIntMap_set__SWIG_2(swigCPtr, key, val);
    }
    
    @Override
    public void set(IloTuple key, int val) {
      opl_core_wrapJNI.IloIntMap_set__SWIG_3(swigCPtr, IloTuple.getCPtr(key), val);
    }
    
    @Override
    public void set(IloSymbol key, int val) {
      opl_core_wrapJNI.IloIntMap_set__SWIG_4(swigCPtr, IloSymbol.getCPtr(key), val);
    }
}
