// Stand-in for ilog.concert.cppimpl.IloExtractable of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloExtractable implements ilog.concert.IloObjective, ilog.concert.IloRange {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloExtractable(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloExtractable obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void end();
    public native ilog.concert.IloColumn operator_func(double a0);
    public native long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native void setLinearCoef(long a0, double a1);
    public native ilog.concert.cppimpl.IloNumExprArg getCppExpr();
    public native long setLinearCoefs(long a0, long a1);
}
