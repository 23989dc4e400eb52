// Stand-in for ilog.opl_core.cppimpl.IloPiecewiseFunctionExpr (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloPiecewiseFunctionExpr implements ilog.concert.IloPiecewiseFunctionExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloPiecewiseFunctionExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
