// Stand-in for ilog.cplex.BranchDirection of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class BranchDirection {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public BranchDirection(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(BranchDirection obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native int mySwigValue();
}
