// Stand-in for ilog.concert.cppimpl.IloAnd (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloAnd implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloAnd(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
