// Stand-in for ilog.concert.cppimpl.IloRange of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloRange implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloRange(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloRange obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void isTypeOr();
    public IloRange() { this(create1(), true); }
    private static native long create1();
    public native void end();
}
