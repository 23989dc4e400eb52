// Stand-in for ilog.cplex.IloCplex__Aborter of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class IloCplex__Aborter {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__Aborter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__Aborter obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native long abort();
    public native boolean isAborted();
    public native long clear();
    public native long end();
}
