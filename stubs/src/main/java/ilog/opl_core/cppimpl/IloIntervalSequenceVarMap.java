// Stand-in for ilog.opl_core.cppimpl.IloIntervalSequenceVarMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloIntervalSequenceVarMap implements ilog.concert.IloIntervalSequenceVarMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntervalSequenceVarMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloIntervalSequenceVar get(int a0);
    public native ilog.concert.IloIntervalSequenceVar get(double a0);
    public native ilog.concert.IloIntervalSequenceVar get(String a0);
    public native ilog.concert.IloIntervalSequenceVar get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntervalSequenceVarMap getSub(int a0);
    public native ilog.concert.IloIntervalSequenceVarMap getSub(double a0);
    public native ilog.concert.IloIntervalSequenceVarMap getSub(String a0);
    public native ilog.concert.IloIntervalSequenceVarMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloIntervalSequenceVar getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
