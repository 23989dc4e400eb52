// Stand-in for ilog.opl_core.cppimpl.IloStateFunctionExprMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloStateFunctionExprMap implements ilog.concert.IloStateFunctionExprMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloStateFunctionExprMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloStateFunctionExpr get(int a0);
    public native ilog.concert.IloStateFunctionExpr get(double a0);
    public native ilog.concert.IloStateFunctionExpr get(String a0);
    public native ilog.concert.IloStateFunctionExpr get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloStateFunctionExprMap getSub(int a0);
    public native ilog.concert.IloStateFunctionExprMap getSub(double a0);
    public native ilog.concert.IloStateFunctionExprMap getSub(String a0);
    public native ilog.concert.IloStateFunctionExprMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloStateFunctionExpr getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
