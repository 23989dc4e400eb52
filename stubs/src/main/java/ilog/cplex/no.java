// Stand-in for ilog.cplex.no of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class no {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public no(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(no obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native int getCppImpl();
}
