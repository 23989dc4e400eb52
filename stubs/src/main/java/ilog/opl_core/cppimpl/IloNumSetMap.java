// Stand-in for ilog.opl_core.cppimpl.IloNumSetMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloNumSetMap implements ilog.concert.IloNumSetMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumSetMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloNumSet get(int a0);
    public native ilog.concert.IloNumSet get(double a0);
    public native ilog.concert.IloNumSet get(String a0);
    public native ilog.concert.IloNumSet get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumSetMap getSub(int a0);
    public native ilog.concert.IloNumSetMap getSub(double a0);
    public native ilog.concert.IloNumSetMap getSub(String a0);
    public native ilog.concert.IloNumSetMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumSet getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
