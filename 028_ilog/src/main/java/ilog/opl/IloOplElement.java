package ilog.opl;

import ilog.concert.IloConstraint;
import ilog.concert.IloConstraintMap;
import ilog.concert.IloCumulFunctionExpr;
import ilog.concert.IloCumulFunctionExprMap;
import ilog.concert.IloDiscreteDataCollection;
import ilog.concert.IloIntDExprMap;
import ilog.concert.IloIntExpr;
import ilog.concert.IloIntMap;
import ilog.concert.IloIntRange;
import ilog.concert.IloIntSet;
import ilog.concert.IloIntSetMap;
import ilog.concert.IloIntVar;
import ilog.concert.IloIntVarMap;
import ilog.concert.IloIntervalSequenceVar;
import ilog.concert.IloIntervalSequenceVarMap;
import ilog.concert.IloIntervalVar;
import ilog.concert.IloIntervalVarMap;
import ilog.concert.IloMap;
import ilog.concert.IloNumDExprMap;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumMap;
import ilog.concert.IloNumRange;
import ilog.concert.IloNumSet;
import ilog.concert.IloNumSetMap;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarMap;
import ilog.concert.IloPiecewiseFunctionExpr;
import ilog.concert.IloPiecewiseFunctionExprMap;
import ilog.concert.IloStateFunctionExpr;
import ilog.concert.IloStateFunctionExprMap;
import ilog.concert.IloSymbolMap;
import ilog.concert.IloSymbolSet;
import ilog.concert.IloSymbolSetMap;
import ilog.concert.IloTuple;
import ilog.concert.IloTupleMap;
import ilog.concert.IloTupleSchema;
import ilog.concert.IloTupleSet;
import ilog.concert.IloTupleSetMap;
import ilog.concert.cppimpl.IloAnd;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloForAllRange;
import ilog.concert.cppimpl.IloIntExprArg;
import ilog.concert.cppimpl.IloNumExprArg;
import ilog.concert.cppimpl.IloOr;
import ilog.concert.cppimpl.IloRange;
import ilog.concert.cppimpl.IloSOS1;
import ilog.concert.cppimpl.IloSOS2;
import ilog.concert.cppimpl.concert_wrap;

/**
 * Java handle over a native OPL model element. It keeps the raw native address and a flag saying
 * whether this object is responsible for freeing it; every method forwards that address to a JNI
 * call.
 */
public class IloOplElement {
  /**
   * Native address of the element; 0 once delete() has run or when nothing is attached.
   */
  private long swigCPtr;
  /**
   * When true, delete() and finalize() free the native element; when false, something else keeps
   * it alive.
   */
  protected boolean swigCMemOwn;

  /**
   * The caller decides ownership. Passing true for an address that another object also owns leads
   * to two frees of the same native element.
   */
  public IloOplElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Handing ownership to or from another holder; after setOwn(false) this wrapper no longer frees
   * the native element on delete() or collection.
   */
  public void setOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  /**
   * A null wrapper maps to the address 0, so callers can pass an absent element straight into a
   * native call.
   */
  public static long getCPtr(IloOplElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage collection of an owning wrapper frees its native element, so keep the wrapper
   * reachable for as long as the native element is in use.
   */
  @Override
  protected void finalize() {
    delete();
  }

  public void delete() {
    // The native element is freed only when this wrapper both holds a pointer and owns it; a
    // borrowed pointer is merely dropped.
    if (swigCPtr != 0 && swigCMemOwn) {
      // Ownership is cleared before the native free, so a second delete() or a later finalize()
      // does nothing and the native object is never freed twice.
      swigCMemOwn = false;
      opl_lang_wrapJNI.delete_IloOplElement(swigCPtr);
    }
    // The pointer is zeroed even when this wrapper did not own it, so every native call made
    // through this object after delete() receives 0.
    swigCPtr = 0;
  }

  // -------------------------------------------------------------------------
  // Conversion to IloConcert objects

  /**
   * @brief Get an IloConcert representation of this element.
   * This method takes care of all the specific element types to make the right dispatches.
   * @return The IloConcert representation of this element.
   */
  public IloMap asMap() {
    IloMap map = null;
    // The native side reports the element type; the branches below pick the matching map wrapper.
    IloOplElementType.Type type = getElementType();
    if (IloOplElementType.Type.MAP_CONSTRAINT == type) {
      map = asConstraintMap();
    } else if (IloOplElementType.Type.MAP_INT == type) {
      // An int map of decision variables must be read as a variable map, and an int map of data as
      // a value map; only isDecisionVariable() makes that choice here.
      if (isDecisionVariable()) // Warning: it is a map of variables
      {
        map = asIntVarMap();
      } else {
        map = asIntMap();
      }
    } else if (IloOplElementType.Type.MAP_INTERVAL == type) {
        // Interval maps always hold variables, so no data alternative is checked.
        map = asIntervalVarMap();
    } else if (IloOplElementType.Type.MAP_NUM == type) {
      if (isDecisionVariable()) // Warning: it is a map of variables
      {
        map = asNumVarMap();
      } else {
        map = asNumMap();
      }
    } else if (IloOplElementType.Type.MAP_PIECEWISE == type) {
      map = asPiecewiseFunctionExprMap();
    } else if (IloOplElementType.Type.MAP_SEQUENCE == type) {
      map = asIntervalSequenceVarMap();
    } else if (IloOplElementType.Type.MAP_SET_INT == type) {
      map = asIntSetMap();
    } else if (IloOplElementType.Type.MAP_SET_NUM == type) {
      map = asNumSetMap();
    } else if (IloOplElementType.Type.MAP_SET_SYMBOL == type) {
      map = asSymbolSetMap();
    } else if (IloOplElementType.Type.MAP_SET_TUPLE == type) {
      map = asTupleSetMap();
    } else if (IloOplElementType.Type.MAP_SYMBOL == type) {
      map = asSymbolMap();
    } else if (IloOplElementType.Type.MAP_TUPLE == type) {
      map = asTupleMap();
    } else if (IloOplElementType.Type.MAP_CUMUL_FUNCTION == type) {
      map = asCumulFunctionExprMap();
    } else if (IloOplElementType.Type.MAP_STATE_FUNCTION == type) {
      map = asStateFunctionExprMap();
    }

    // Null when the element type is none of the map types above, including elements that are not
    // maps at all.
    return map;
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to another class.
   */
  public IloConstraint asConstraint() {
    // The native address is fetched once and shared by the probe and by whichever wrapper is
    // returned. None of these wrappers own it, so dropping them never frees the constraint.
    long myPtr = opl_lang_wrapJNI.IloOplElement_cpp_asConstraint(swigCPtr);
    // Non-owning probe used only to ask the native side which kind of constraint this is.
    ilog.concert.cppimpl.IloConstraint tmpConstr = new ilog.concert.cppimpl.IloConstraint ( myPtr, false );
    // The tests run in this order and the first match wins; a for-all range is tested before a
    // plain range, so moving the tests changes which class comes back when both match.
    if ( tmpConstr.isTypeForAllRange() )
      return new IloForAllRange ( myPtr, false );
    if ( tmpConstr.isTypeRange() )
      return new IloRange ( myPtr, false );
    if ( tmpConstr.isTypeSOS1() )
      return new IloSOS1 ( myPtr, false );
    if ( tmpConstr.isTypeSOS2() )
      return new IloSOS2 ( myPtr, false );
    if ( tmpConstr.isTypeAnd() )
      return new IloAnd ( myPtr, false );
    if ( tmpConstr.isTypeOr() )
      return new IloOr ( myPtr, false );

    // When no specific kind matches, the generic non-owning constraint is returned rather than
    // null.
    return tmpConstr;
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloConstraintMap asConstraintMap() {
    return cpp_asConstraintMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntMap asIntMap() {
    return cpp_asIntMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntRange asIntRange() {
    return cpp_asIntRange();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntSet asIntSet() {
    return cpp_asIntSet();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntSetMap asIntSetMap() {
    return cpp_asIntSetMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntVar asIntVar() {
    return cpp_asIntVar();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloDiscreteDataCollection asDiscreteDataCollection() {
    return cpp_asDiscreteDataCollection();
  }


  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntVarMap asIntVarMap() {
    return cpp_asIntVarMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumMap asNumMap() {
    return cpp_asNumMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumRange asNumRange() {
    return cpp_asNumRange();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumSet asNumSet() {
    return cpp_asNumSet();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumSetMap asNumSetMap() {
    return cpp_asNumSetMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumVar asNumVar() {
    return cpp_asNumVar();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumExpr asNumExpr() {
    return cpp_asNumExpr();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntExpr asIntExpr() {
    return cpp_asIntExpr();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntDExprMap asIntExprMap() {
    return cpp_asIntExprMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumDExprMap asNumExprMap() {
    return cpp_asNumExprMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloNumVarMap asNumVarMap() {
    return cpp_asNumVarMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloSymbolMap asSymbolMap() {
    return cpp_asSymbolMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloSymbolSet asSymbolSet() {
    return cpp_asSymbolSet();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloSymbolSetMap asSymbolSetMap() {
    return cpp_asSymbolSetMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloTuple asTuple() {
    return cpp_asTuple();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloTupleMap asTupleMap() {
    return cpp_asTupleMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloTupleSchema asTupleSchema() {
    return cpp_asTupleSchema();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloTupleSet asTupleSet() {
    return cpp_asTupleSet();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloCumulFunctionExpr asCumulFunctionExpr() {
    return cpp_asCumulFunctionExpr();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloCumulFunctionExprMap asCumulFunctionExprMap() {
    return cpp_asCumulFunctionExprMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntervalSequenceVar asIntervalSequenceVar() {
    return cpp_asIntervalSequenceVar();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntervalSequenceVarMap asIntervalSequenceVarMap() {
    return cpp_asIntervalSequenceVarMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntervalVar asIntervalVar() {
    return cpp_asIntervalVar();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloIntervalVarMap asIntervalVarMap() {
    return cpp_asIntervalVarMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloPiecewiseFunctionExpr asPiecewiseFunctionExpr() {
    return cpp_asPiecewiseFunctionExpr();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloPiecewiseFunctionExprMap asPiecewiseFunctionExprMap() {
    return cpp_asPiecewiseFunctionExprMap();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloStateFunctionExpr asStateFunctionExpr() {
    return cpp_asStateFunctionExpr();
  }

  /**
   * @brief Get an IloConcert representation of this element.
   * This method casts this element to the class represented by this method name.
   * @return The IloConcert representation of this element.
   */
  public IloStateFunctionExprMap asStateFunctionExprMap() {
    return cpp_asStateFunctionExprMap();
  }

  /**
   * Typed view of this element as a map of tuple sets, delegating to the owning internal
   * conversion.
   */
  public IloTupleSetMap asTupleSetMap() {
    return cpp_asTupleSetMap();
  }

  // -------------------------------------------------------------------------

  // -------------------------------------------------------------------------
  // Public methods
  // -------------------------------------------------------------------------

  /**
   * @brief Access to the environment linked to this element.
   * @return The environment linked to this element.
   */
  public IloEnv getEnv() { return new IloEnv(opl_lang_wrapJNI.IloOplElement_getEnv(swigCPtr), true); }

  /**
   * @brief Setter for the implementation of this element.
   * @param impl The implementation of this element.
   * @return No return value.
   */
  void setImpl(SWIGTYPE_p_IloOplElementI impl) {
    // Only the native address of impl is passed on; this wrapper's own address is unchanged.
    opl_lang_wrapJNI.IloOplElement_setImpl(swigCPtr, SWIGTYPE_p_IloOplElementI.getCPtr(impl));
  }

  /**
   * @brief Set this element end and close it for modifications.
   * @return No return value.
   */
  public void end() { opl_lang_wrapJNI.IloOplElement_end(swigCPtr); }

  /**
   * @brief Access to the model element name.
   * @return The model element name.
   */
  public String getName() { return opl_lang_wrapJNI.IloOplElement_getName(swigCPtr); }

  /**
   * @brief Getter for the type of this object stored into the model.
   * @return The type of this model object.
   */
  public IloOplElementType.Type getElementType() { return IloOplElementType.Type.swigToEnum(opl_lang_wrapJNI.IloOplElement_getElementType(swigCPtr)); }

  /**
   * @brief Access to the model element location.
   * @return The model element location.
   */
  public IloOplLocation getLocation() { return new IloOplLocation(opl_lang_wrapJNI.IloOplElement_getLocation(swigCPtr), true); }

  /**
   * @brief Get the value of a numerical object.
   * @return The value of this object as a \c double.
   */
  public double asNum() { return opl_lang_wrapJNI.IloOplElement_asNum(swigCPtr); }

  /**
   * @brief Get the value of an integer object.
   * @return The value of this object as an \c int.
   */
  public int asInt() { return opl_lang_wrapJNI.IloOplElement_asInt(swigCPtr); }

  /**
   * @brief Get the value of a symbolic object.
   * @return The value of this object as a \c String.
   */
  public String asString() { return opl_lang_wrapJNI.IloOplElement_asString(swigCPtr); }

  // -------------------------------------------------------------------------

  // -------------------------------------------------------------------------
  // Internal methods
  //
  // The methods below are used internally to interact directly with the IloOPL C++ wrappers.
  // -------------------------------------------------------------------------

  ilog.opl_core.cppimpl.IloTuple cpp_asTuple() { return new ilog.opl_core.cppimpl.IloTuple(opl_lang_wrapJNI.IloOplElement_cpp_asTuple(swigCPtr), true); }

  /**
   * Every cpp_as method builds a new wrapper that owns its native result, so each call yields a
   * separate object to delete or let the collector free.
   */
  ilog.opl_core.cppimpl.IloNumMap cpp_asNumMap() { return new ilog.opl_core.cppimpl.IloNumMap(opl_lang_wrapJNI.IloOplElement_cpp_asNumMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntMap cpp_asIntMap() { return new ilog.opl_core.cppimpl.IloIntMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloSymbolMap cpp_asSymbolMap() { return new ilog.opl_core.cppimpl.IloSymbolMap(opl_lang_wrapJNI.IloOplElement_cpp_asSymbolMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloTupleMap cpp_asTupleMap() { return new ilog.opl_core.cppimpl.IloTupleMap(opl_lang_wrapJNI.IloOplElement_cpp_asTupleMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloNumSetMap cpp_asNumSetMap() { return new ilog.opl_core.cppimpl.IloNumSetMap(opl_lang_wrapJNI.IloOplElement_cpp_asNumSetMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntSetMap cpp_asIntSetMap() { return new ilog.opl_core.cppimpl.IloIntSetMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntSetMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloSymbolSetMap cpp_asSymbolSetMap() { return new ilog.opl_core.cppimpl.IloSymbolSetMap(opl_lang_wrapJNI.IloOplElement_cpp_asSymbolSetMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloTupleSetMap cpp_asTupleSetMap() { return new ilog.opl_core.cppimpl.IloTupleSetMap(opl_lang_wrapJNI.IloOplElement_cpp_asTupleSetMap(swigCPtr), true); }

  ilog.concert.cppimpl.IloNumSet cpp_asNumSet() { return new ilog.concert.cppimpl.IloNumSet(opl_lang_wrapJNI.IloOplElement_cpp_asNumSet(swigCPtr), true); }

  ilog.concert.cppimpl.IloIntSet cpp_asIntSet() { return new ilog.concert.cppimpl.IloIntSet(opl_lang_wrapJNI.IloOplElement_cpp_asIntSet(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloSymbolSet cpp_asSymbolSet() { return new ilog.opl_core.cppimpl.IloSymbolSet(opl_lang_wrapJNI.IloOplElement_cpp_asSymbolSet(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloTupleSet cpp_asTupleSet() { return new ilog.opl_core.cppimpl.IloTupleSet(opl_lang_wrapJNI.IloOplElement_cpp_asTupleSet(swigCPtr), true); }

  ilog.concert.cppimpl.IloNumRange cpp_asNumRange() { return new ilog.concert.cppimpl.IloNumRange(opl_lang_wrapJNI.IloOplElement_cpp_asNumRange(swigCPtr), true); }

  ilog.concert.cppimpl.IloIntRange cpp_asIntRange() { return new ilog.concert.cppimpl.IloIntRange(opl_lang_wrapJNI.IloOplElement_cpp_asIntRange(swigCPtr), true); }

  /**
   * The converter builds this wrapper, not a fixed constructor, so the concrete class returned is
   * decided there and may differ from call to call.
   */
  ilog.concert.cppimpl.IloDiscreteDataCollection cpp_asDiscreteDataCollection() { return concert_wrap.getConverter().createIloDiscreteDataCollectionWrapper(opl_lang_wrapJNI.IloOplElement_cpp_asDiscreteDataCollection(swigCPtr)); }

  ilog.opl_core.cppimpl.IloTupleSchema cpp_asTupleSchema() { return new ilog.opl_core.cppimpl.IloTupleSchema(opl_lang_wrapJNI.IloOplElement_cpp_asTupleSchema(swigCPtr), true); }

  /**
   * Unlike asConstraint(), this wrapper owns the native constraint and frees it when deleted or
   * collected.
   */
  ilog.concert.cppimpl.IloConstraint cpp_asConstraint() { return new ilog.concert.cppimpl.IloConstraint(opl_lang_wrapJNI.IloOplElement_cpp_asConstraint(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloConstraintMap cpp_asConstraintMap() { return new ilog.opl_core.cppimpl.IloConstraintMap(opl_lang_wrapJNI.IloOplElement_cpp_asConstraintMap(swigCPtr), true); }

  /**
   * Used by asMap() to tell variable maps from data maps for int and num element types.
   */
  public boolean isDecisionVariable() { return opl_lang_wrapJNI.IloOplElement_isDecisionVariable(swigCPtr); }

  public boolean isDecisionExpression() { return opl_lang_wrapJNI.IloOplElement_isDecisionExpression(swigCPtr); }

  public boolean isDiscreteDataCollection() { return opl_lang_wrapJNI.IloOplElement_isDiscreteDataCollection(swigCPtr); }

  public boolean isMap() { return opl_lang_wrapJNI.IloOplElement_isMap(swigCPtr); }

  public boolean isExternalData() { return opl_lang_wrapJNI.IloOplElement_isExternalData(swigCPtr); }

  public boolean isData() { return opl_lang_wrapJNI.IloOplElement_isData(swigCPtr); }

  public boolean isInternalData() { return opl_lang_wrapJNI.IloOplElement_isInternalData(swigCPtr); }

  public boolean isCalculated() { return opl_lang_wrapJNI.IloOplElement_isCalculated(swigCPtr); }

  public boolean isPostProcessing() { return opl_lang_wrapJNI.IloOplElement_isPostProcessing(swigCPtr); }

  ilog.concert.cppimpl.IloNumVar cpp_asNumVar() { return new ilog.concert.cppimpl.IloNumVar(opl_lang_wrapJNI.IloOplElement_cpp_asNumVar(swigCPtr), true); }

  IloNumExprArg cpp_asNumExpr() { return new IloNumExprArg(opl_lang_wrapJNI.IloOplElement_cpp_asNumExpr(swigCPtr), true); }

  ilog.concert.cppimpl.IloIntVar cpp_asIntVar() { return new ilog.concert.cppimpl.IloIntVar(opl_lang_wrapJNI.IloOplElement_cpp_asIntVar(swigCPtr), true); }

  IloIntExprArg cpp_asIntExpr() { return new IloIntExprArg(opl_lang_wrapJNI.IloOplElement_cpp_asIntExpr(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloNumVarMap cpp_asNumVarMap() { return new ilog.opl_core.cppimpl.IloNumVarMap(opl_lang_wrapJNI.IloOplElement_cpp_asNumVarMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntVarMap cpp_asIntVarMap() { return new ilog.opl_core.cppimpl.IloIntVarMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntVarMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloNumDExprMap cpp_asNumExprMap() { return new ilog.opl_core.cppimpl.IloNumDExprMap(opl_lang_wrapJNI.IloOplElement_cpp_asNumExprMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntDExprMap cpp_asIntExprMap() { return new ilog.opl_core.cppimpl.IloIntDExprMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntExprMap(swigCPtr), true); }

  /**
   * Each call builds a new model-definition wrapper that owns its native result.
   */
  public IloOplModelDefinition asTemplateDefinition() { return new IloOplModelDefinition(opl_lang_wrapJNI.IloOplElement_asTemplateDefinition(swigCPtr), true); }

  ilog.concert.cppimpl.IloIntervalVar cpp_asIntervalVar() { return new ilog.concert.cppimpl.IloIntervalVar(opl_lang_wrapJNI.IloOplElement_cpp_asIntervalVar(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntervalVarMap cpp_asIntervalVarMap() { return new ilog.opl_core.cppimpl.IloIntervalVarMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntervalVarMap(swigCPtr), true); }

  ilog.concert.cppimpl.IloIntervalSequenceVar cpp_asIntervalSequenceVar() { return new ilog.concert.cppimpl.IloIntervalSequenceVar(opl_lang_wrapJNI.IloOplElement_cpp_asIntervalSequenceVar(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloIntervalSequenceVarMap cpp_asIntervalSequenceVarMap() { return new ilog.opl_core.cppimpl.IloIntervalSequenceVarMap(opl_lang_wrapJNI.IloOplElement_cpp_asIntervalSequenceVarMap(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloPiecewiseFunctionExpr cpp_asPiecewiseFunctionExpr() { return new ilog.opl_core.cppimpl.IloPiecewiseFunctionExpr(opl_lang_wrapJNI.IloOplElement_cpp_asPiecewiseFunctionExpr(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloPiecewiseFunctionExprMap cpp_asPiecewiseFunctionExprMap() { return new ilog.opl_core.cppimpl.IloPiecewiseFunctionExprMap(opl_lang_wrapJNI.IloOplElement_cpp_asPiecewiseFunctionExprMap(swigCPtr), true); }

  ilog.concert.cppimpl.IloCumulFunctionExpr cpp_asCumulFunctionExpr() { return new ilog.concert.cppimpl.IloCumulFunctionExpr(opl_lang_wrapJNI.IloOplElement_cpp_asCumulFunctionExpr(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloCumulFunctionExprMap cpp_asCumulFunctionExprMap() { return new ilog.opl_core.cppimpl.IloCumulFunctionExprMap(opl_lang_wrapJNI.IloOplElement_cpp_asCumulFunctionExprMap(swigCPtr), true); }

  ilog.concert.cppimpl.IloStateFunctionExpr cpp_asStateFunctionExpr() { return new ilog.concert.cppimpl.IloStateFunctionExpr(opl_lang_wrapJNI.IloOplElement_cpp_asStateFunctionExpr(swigCPtr), true); }

  ilog.opl_core.cppimpl.IloStateFunctionExprMap cpp_asStateFunctionExprMap() { return new ilog.opl_core.cppimpl.IloStateFunctionExprMap(opl_lang_wrapJNI.IloOplElement_cpp_asStateFunctionExprMap(swigCPtr), true); }

  // -------------------------------------------------------------------------
  // Public methods
  // -------------------------------------------------------------------------

  /**
   * @brief Getter for the string representation of this object.
   * This method will not format the output string.
   * @return The string representation of the object.
   */
  @Override
  public String toString() { return opl_lang_wrapJNI.IloOplElement_toString(swigCPtr); }

  /**
   * @brief Getter for the formatted string representation of this object.
   * This method will format the output string. It will also output a definition for tuples.
   * @return The string representation of the object.
   */
  public String toStringDisplay() { return opl_lang_wrapJNI.IloOplElement_toStringDisplay(swigCPtr); }

  // -------------------------------------------------------------------------

  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  // Default constructor
  IloOplElement() { this(opl_lang_wrapJNI.new_IloOplElement(), true); }
}
