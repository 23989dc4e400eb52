// Stand-in for ilog.cplex.IntParam of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class IntParam {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IntParam(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IntParam obj) { return obj == null ? 0 : obj.swigCPtr; }
}
