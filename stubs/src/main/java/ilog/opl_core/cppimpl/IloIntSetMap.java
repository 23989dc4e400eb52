// Stand-in for ilog.opl_core.cppimpl.IloIntSetMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloIntSetMap implements ilog.concert.IloIntSetMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntSetMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloIntSet get(int a0);
    public native ilog.concert.IloIntSet get(double a0);
    public native ilog.concert.IloIntSet get(String a0);
    public native ilog.concert.IloIntSet get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntSetMap getSub(int a0);
    public native ilog.concert.IloIntSetMap getSub(double a0);
    public native ilog.concert.IloIntSetMap getSub(String a0);
    public native ilog.concert.IloIntSetMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntSet getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
