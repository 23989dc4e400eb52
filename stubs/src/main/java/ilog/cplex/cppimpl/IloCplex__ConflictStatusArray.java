// Stand-in for ilog.cplex.cppimpl.IloCplex__ConflictStatusArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__ConflictStatusArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__ConflictStatusArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__ConflictStatusArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.ConflictStatus operator_get_ConflictStatusArray(int a0);
}
