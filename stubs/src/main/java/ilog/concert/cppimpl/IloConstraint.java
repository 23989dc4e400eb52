// Stand-in for ilog.concert.cppimpl.IloConstraint of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloConstraint implements ilog.concert.IloConstraint {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloConstraint(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloConstraint obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloConstraint() { this(create1(), true); }
    private static native long create1();
    public native boolean isTypeOr();
    public native boolean isTypeAnd();
    public native boolean isTypeSOS2();
    public native int getCppImpl();
    public native boolean isTypeForAllRange();
    public native boolean isTypeRange();
    public native boolean isTypeSOS1();
    public native void end();
}
