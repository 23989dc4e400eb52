// Stand-in for ilog.opl_core.cppimpl.IloNumVarMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloNumVarMap implements ilog.concert.IloNumVarMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumVarMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloNumVar get(int a0);
    public native ilog.concert.IloNumVar get(double a0);
    public native ilog.concert.IloNumVar get(String a0);
    public native ilog.concert.IloNumVar get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumVarMap getSub(int a0);
    public native ilog.concert.IloNumVarMap getSub(double a0);
    public native ilog.concert.IloNumVarMap getSub(String a0);
    public native ilog.concert.IloNumVarMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloNumVar getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
