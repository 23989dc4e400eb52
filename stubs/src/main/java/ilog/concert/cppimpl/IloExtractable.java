// Stand-in for ilog.concert.cppimpl.IloExtractable (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloExtractable {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloExtractable(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void end();
    public native ilog.concert.IloColumn operator_func(double a0);
    public native long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void setLinearCoef(long a0, double a1);
    public native ilog.concert.cppimpl.IloNumExprArg getCppExpr();
    public native void setLinearCoef(ilog.concert.IloNumVar a0, double a1);
}
