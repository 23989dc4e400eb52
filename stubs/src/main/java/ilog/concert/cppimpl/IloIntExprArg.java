// Stand-in for ilog.concert.cppimpl.IloIntExprArg (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntExprArg implements ilog.concert.IloIntExpr {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntExprArg(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
