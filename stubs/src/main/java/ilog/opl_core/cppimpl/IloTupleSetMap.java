// Stand-in for ilog.opl_core.cppimpl.IloTupleSetMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloTupleSetMap implements ilog.concert.IloTupleSetMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloTupleSetMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloTupleSet get(int a0);
    public native ilog.concert.IloTupleSet get(double a0);
    public native ilog.concert.IloTupleSet get(String a0);
    public native ilog.concert.IloTupleSet get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloTupleSetMap getSub(int a0);
    public native ilog.concert.IloTupleSetMap getSub(double a0);
    public native ilog.concert.IloTupleSetMap getSub(String a0);
    public native ilog.concert.IloTupleSetMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloTupleSet getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
