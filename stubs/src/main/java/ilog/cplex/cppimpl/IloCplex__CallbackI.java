// Stand-in for ilog.cplex.cppimpl.IloCplex__CallbackI of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__CallbackI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__CallbackI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__CallbackI obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void delete();
}
