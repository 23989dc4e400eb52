// Stand-in for ilog.concert.cppimpl.CppStreamOutputStream of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class CppStreamOutputStream {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public CppStreamOutputStream(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(CppStreamOutputStream obj) { return obj == null ? 0 : obj.swigCPtr; }
    public CppStreamOutputStream(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
}
