// Stand-in for ilog.opl_core.cppimpl.IloStringArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl_core.cppimpl;

public class IloStringArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloStringArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloStringArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
