// Stand-in for ilog.opl_core.cppimpl.IloIntervalVarMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloIntervalVarMap implements ilog.concert.IloIntervalVarMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntervalVarMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloIntervalVar get(int a0);
    public native ilog.concert.IloIntervalVar get(double a0);
    public native ilog.concert.IloIntervalVar get(String a0);
    public native ilog.concert.IloIntervalVar get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntervalVarMap getSub(int a0);
    public native ilog.concert.IloIntervalVarMap getSub(double a0);
    public native ilog.concert.IloIntervalVarMap getSub(String a0);
    public native ilog.concert.IloIntervalVarMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntervalVar getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
