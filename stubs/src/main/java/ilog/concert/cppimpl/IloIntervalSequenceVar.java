// Stand-in for ilog.concert.cppimpl.IloIntervalSequenceVar (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntervalSequenceVar implements ilog.concert.IloIntervalSequenceVar {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntervalSequenceVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
