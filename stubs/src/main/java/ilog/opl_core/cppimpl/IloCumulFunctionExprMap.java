// Stand-in for ilog.opl_core.cppimpl.IloCumulFunctionExprMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

/**
 * All members beyond the handle constructor are natives with no loaded library, so each call
 * throws UnsatisfiedLinkError, unlike the engine's map of cumulative functions.
 */
public class IloCumulFunctionExprMap implements ilog.concert.IloCumulFunctionExprMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCumulFunctionExprMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloCumulFunctionExpr get(int a0);
    public native ilog.concert.IloCumulFunctionExpr get(double a0);
    public native ilog.concert.IloCumulFunctionExpr get(String a0);
    public native ilog.concert.IloCumulFunctionExpr get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloCumulFunctionExprMap getSub(int a0);
    public native ilog.concert.IloCumulFunctionExprMap getSub(double a0);
    public native ilog.concert.IloCumulFunctionExprMap getSub(String a0);
    public native ilog.concert.IloCumulFunctionExprMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloCumulFunctionExpr getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
