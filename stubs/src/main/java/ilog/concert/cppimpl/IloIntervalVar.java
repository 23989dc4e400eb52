// Stand-in for ilog.concert.cppimpl.IloIntervalVar (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntervalVar implements ilog.concert.IloIntervalVar {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntervalVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
