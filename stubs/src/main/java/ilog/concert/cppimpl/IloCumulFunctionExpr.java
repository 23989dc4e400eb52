// Stand-in for ilog.concert.cppimpl.IloCumulFunctionExpr (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloCumulFunctionExpr implements ilog.concert.IloCumulFunctionExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCumulFunctionExpr(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
