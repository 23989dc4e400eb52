// Stand-in for ilog.opl_core.cppimpl.IloPiecewiseFunctionExprMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloPiecewiseFunctionExprMap implements ilog.concert.IloPiecewiseFunctionExprMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloPiecewiseFunctionExprMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloPiecewiseFunctionExpr get(int a0);
    public native ilog.concert.IloPiecewiseFunctionExpr get(double a0);
    public native ilog.concert.IloPiecewiseFunctionExpr get(String a0);
    public native ilog.concert.IloPiecewiseFunctionExpr get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloPiecewiseFunctionExprMap getSub(int a0);
    public native ilog.concert.IloPiecewiseFunctionExprMap getSub(double a0);
    public native ilog.concert.IloPiecewiseFunctionExprMap getSub(String a0);
    public native ilog.concert.IloPiecewiseFunctionExprMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloPiecewiseFunctionExpr getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
