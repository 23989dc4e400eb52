// Stand-in for ilog.opl_core.cppimpl.IloIntDExprMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

/**
 * Lookups and sizes are bodyless natives, so calling them throws UnsatisfiedLinkError, unlike the
 * engine's map, which returns integer expressions.
 */
public class IloIntDExprMap implements ilog.concert.IloIntDExprMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntDExprMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloIntExpr get(int a0);
    public native ilog.concert.IloIntExpr get(double a0);
    public native ilog.concert.IloIntExpr get(String a0);
    public native ilog.concert.IloIntExpr get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntDExprMap getSub(int a0);
    public native ilog.concert.IloIntDExprMap getSub(double a0);
    public native ilog.concert.IloIntDExprMap getSub(String a0);
    public native ilog.concert.IloIntDExprMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntExpr getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
