// Stand-in for ilog.opl.opl_lang_wrapJNI of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl;

public class opl_lang_wrapJNI {
    public static final native void delete_IloOplElement(long a0);
    public static final native long IloOplElement_cpp_asConstraint(long a0);
    public static final native long IloOplElement_getEnv(long a0);
    public static final native long IloOplElement_end(long a0);
    public static final native String IloOplElement_getName(long a0);
    public static final native int IloOplElement_getElementType(long a0);
    public static final native long IloOplElement_getLocation(long a0);
    public static final native double IloOplElement_asNum(long a0);
    public static final native int IloOplElement_asInt(long a0);
    public static final native String IloOplElement_asString(long a0);
    public static final native long IloOplElement_cpp_asTuple(long a0);
    public static final native long IloOplElement_cpp_asNumMap(long a0);
    public static final native long IloOplElement_cpp_asIntMap(long a0);
    public static final native long IloOplElement_cpp_asSymbolMap(long a0);
    public static final native long IloOplElement_cpp_asTupleMap(long a0);
    public static final native long IloOplElement_cpp_asNumSetMap(long a0);
    public static final native long IloOplElement_cpp_asIntSetMap(long a0);
    public static final native long IloOplElement_cpp_asSymbolSetMap(long a0);
    public static final native long IloOplElement_cpp_asTupleSetMap(long a0);
    public static final native long IloOplElement_cpp_asNumSet(long a0);
    public static final native long IloOplElement_cpp_asIntSet(long a0);
    public static final native long IloOplElement_cpp_asSymbolSet(long a0);
    public static final native long IloOplElement_cpp_asTupleSet(long a0);
    public static final native long IloOplElement_cpp_asNumRange(long a0);
    public static final native long IloOplElement_cpp_asIntRange(long a0);
    public static final native long IloOplElement_cpp_asDiscreteDataCollection(long a0);
    public static final native long IloOplElement_cpp_asTupleSchema(long a0);
    public static final native long IloOplElement_cpp_asConstraintMap(long a0);
    public static final native boolean IloOplElement_isDecisionVariable(long a0);
    public static final native boolean IloOplElement_isDecisionExpression(long a0);
    public static final native boolean IloOplElement_isDiscreteDataCollection(long a0);
    public static final native boolean IloOplElement_isMap(long a0);
    public static final native boolean IloOplElement_isExternalData(long a0);
    public static final native boolean IloOplElement_isData(long a0);
    public static final native boolean IloOplElement_isInternalData(long a0);
    public static final native boolean IloOplElement_isCalculated(long a0);
    public static final native boolean IloOplElement_isPostProcessing(long a0);
    public static final native long IloOplElement_cpp_asNumVar(long a0);
    public static final native long IloOplElement_cpp_asNumExpr(long a0);
    public static final native long IloOplElement_cpp_asIntVar(long a0);
    public static final native long IloOplElement_cpp_asIntExpr(long a0);
    public static final native long IloOplElement_cpp_asNumVarMap(long a0);
    public static final native long IloOplElement_cpp_asIntVarMap(long a0);
    public static final native long IloOplElement_cpp_asNumExprMap(long a0);
    public static final native long IloOplElement_cpp_asIntExprMap(long a0);
    public static final native long IloOplElement_asTemplateDefinition(long a0);
    public static final native long IloOplElement_cpp_asIntervalVar(long a0);
    public static final native long IloOplElement_cpp_asIntervalVarMap(long a0);
    public static final native long IloOplElement_cpp_asIntervalSequenceVar(long a0);
    public static final native long IloOplElement_cpp_asIntervalSequenceVarMap(long a0);
    public static final native long IloOplElement_cpp_asPiecewiseFunctionExpr(long a0);
    public static final native long IloOplElement_cpp_asPiecewiseFunctionExprMap(long a0);
    public static final native long IloOplElement_cpp_asCumulFunctionExpr(long a0);
    public static final native long IloOplElement_cpp_asCumulFunctionExprMap(long a0);
    public static final native long IloOplElement_cpp_asStateFunctionExpr(long a0);
    public static final native long IloOplElement_cpp_asStateFunctionExprMap(long a0);
    public static final native String IloOplElement_toString(long a0);
    public static final native String IloOplElement_toStringDisplay(long a0);
    public static final native long new_IloOplElement();
    public static final native void IloOplElement_setImpl(long a0, long a1);
}
