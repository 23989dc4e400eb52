// Stand-in for ilog.opl_core.cppimpl.IloTupleMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloTupleMap implements ilog.concert.IloTupleMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloTupleMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloTuple get(int a0);
    public native ilog.concert.IloTuple get(double a0);
    public native ilog.concert.IloTuple get(String a0);
    public native ilog.concert.IloTuple get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloTupleMap getSub(int a0);
    public native ilog.concert.IloTupleMap getSub(double a0);
    public native ilog.concert.IloTupleMap getSub(String a0);
    public native ilog.concert.IloTupleMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloTuple getAt(ilog.concert.IloMapIndexArray a0);
    public native void getAt(ilog.concert.IloMapIndexArray a0, ilog.concert.IloTuple a1);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
