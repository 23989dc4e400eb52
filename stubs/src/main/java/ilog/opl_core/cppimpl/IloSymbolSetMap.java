// Stand-in for ilog.opl_core.cppimpl.IloSymbolSetMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloSymbolSetMap implements ilog.concert.IloSymbolSetMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSymbolSetMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloSymbolSet get(int a0);
    public native ilog.concert.IloSymbolSet get(double a0);
    public native ilog.concert.IloSymbolSet get(String a0);
    public native ilog.concert.IloSymbolSet get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloSymbolSetMap getSub(int a0);
    public native ilog.concert.IloSymbolSetMap getSub(double a0);
    public native ilog.concert.IloSymbolSetMap getSub(String a0);
    public native ilog.concert.IloSymbolSetMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloSymbolSet getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
