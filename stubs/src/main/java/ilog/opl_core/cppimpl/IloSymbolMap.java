// Stand-in for ilog.opl_core.cppimpl.IloSymbolMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloSymbolMap implements ilog.concert.IloSymbolMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSymbolMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native String get(int a0);
    public native String get(double a0);
    public native String get(String a0);
    public native String get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloSymbolMap getSub(int a0);
    public native ilog.concert.IloSymbolMap getSub(double a0);
    public native ilog.concert.IloSymbolMap getSub(String a0);
    public native ilog.concert.IloSymbolMap getSub(ilog.concert.IloTuple a0);
    public native String getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
