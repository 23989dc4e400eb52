// Stand-in for ilog.concert.cppimpl.IloConstraint (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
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
    public native Object getCppImpl();
    public native boolean isTypeForAllRange();
    public native boolean isTypeRange();
    public native boolean isTypeSOS1();
    public native void end();
}
