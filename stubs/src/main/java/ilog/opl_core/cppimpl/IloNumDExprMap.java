// Stand-in for ilog.opl_core.cppimpl.IloNumDExprMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloNumDExprMap implements ilog.concert.IloNumDExprMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumDExprMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloNumExpr get(int a0);
    public native ilog.concert.IloNumExpr get(double a0);
    public native ilog.concert.IloNumExpr get(String a0);
    public native ilog.concert.IloNumExpr get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumDExprMap getSub(int a0);
    public native ilog.concert.IloNumDExprMap getSub(double a0);
    public native ilog.concert.IloNumDExprMap getSub(String a0);
    public native ilog.concert.IloNumDExprMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumExpr getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
