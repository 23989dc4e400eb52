// Stand-in for ilog.concert.IloModelImpl of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public class IloModelImpl {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloModelImpl(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloModelImpl obj) { return obj == null ? 0 : obj.swigCPtr; }
}
