// Stand-in for ilog.opl_core.cppimpl.IloIntVarMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloIntVarMap implements ilog.concert.IloIntVarMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntVarMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloIntVar get(int a0);
    public native ilog.concert.IloIntVar get(double a0);
    public native ilog.concert.IloIntVar get(String a0);
    public native ilog.concert.IloIntVar get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntVarMap getSub(int a0);
    public native ilog.concert.IloIntVarMap getSub(double a0);
    public native ilog.concert.IloIntVarMap getSub(String a0);
    public native ilog.concert.IloIntVarMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntVar getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
