// Stand-in for ilog.concert.cppimpl.IloOr (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloOr implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloOr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
