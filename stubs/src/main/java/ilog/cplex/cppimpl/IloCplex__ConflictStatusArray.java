// Stand-in for ilog.cplex.cppimpl.IloCplex__ConflictStatusArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__ConflictStatusArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__ConflictStatusArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__ConflictStatusArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.ConflictStatus operator_get_ConflictStatusArray(int a0);
}
