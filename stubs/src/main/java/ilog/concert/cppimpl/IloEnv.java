// Stand-in for ilog.concert.cppimpl.IloEnv of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert.cppimpl;

public class IloEnv {
    private long swigCPtr;

    public IloEnv() { this(0L, true); }

    public IloEnv(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; }

    public static long getCPtr(IloEnv obj) { return obj == null ? 0 : obj.swigCPtr; }

    public void end() {}
    public native ilog.concert.cppimpl.JavaToCppOutputStreamAdapter getNullStream();
}
