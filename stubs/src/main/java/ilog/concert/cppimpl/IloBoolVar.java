// Stand-in for ilog.concert.cppimpl.IloBoolVar of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloBoolVar {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloBoolVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloBoolVar obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloBoolVar(long a0, String a1) { this(create1(a0, a1), true); }
    private static native long create1(long a0, String a1);
}
