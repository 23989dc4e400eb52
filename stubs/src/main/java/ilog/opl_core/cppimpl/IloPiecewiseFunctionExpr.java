// Stand-in for ilog.opl_core.cppimpl.IloPiecewiseFunctionExpr of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl_core.cppimpl;

public class IloPiecewiseFunctionExpr implements ilog.concert.IloPiecewiseFunctionExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloPiecewiseFunctionExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloPiecewiseFunctionExpr obj) { return obj == null ? 0 : obj.swigCPtr; }
}
