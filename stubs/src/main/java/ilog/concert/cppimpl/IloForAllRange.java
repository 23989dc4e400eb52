// Stand-in for ilog.concert.cppimpl.IloForAllRange of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloForAllRange implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloForAllRange(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloForAllRange obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void isTypeOr();
    public native void setLinearCoef(long a0, double a1);
    public native long setLinearCoefs(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.cppimpl.IloNumArray a1);
    public native ilog.concert.IloColumn operator_func(double a0);
    public native void end();
}
