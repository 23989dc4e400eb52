// Stand-in for ilog.cplex.cppimpl.BranchDirection of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class BranchDirection {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public BranchDirection(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(BranchDirection obj) { return obj == null ? 0 : obj.swigCPtr; }
    public static native ilog.cplex.cppimpl.IloCplex.BranchDirection swigToEnum(long a0);
    public native long swigValue();
}
