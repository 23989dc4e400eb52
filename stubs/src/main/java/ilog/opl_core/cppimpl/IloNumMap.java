// Stand-in for ilog.opl_core.cppimpl.IloNumMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloNumMap implements ilog.concert.IloNumMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native double get(int a0);
    public native double get(double a0);
    public native double get(String a0);
    public native double get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumMap getSub(int a0);
    public native ilog.concert.IloNumMap getSub(double a0);
    public native ilog.concert.IloNumMap getSub(String a0);
    public native ilog.concert.IloNumMap getSub(ilog.concert.IloTuple a0);
    public native double getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
