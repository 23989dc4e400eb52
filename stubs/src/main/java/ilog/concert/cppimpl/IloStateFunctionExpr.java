// Stand-in for ilog.concert.cppimpl.IloStateFunctionExpr (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloStateFunctionExpr implements ilog.concert.IloStateFunctionExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloStateFunctionExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native String getName();
}
