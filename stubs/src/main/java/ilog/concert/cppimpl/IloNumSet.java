// Stand-in for ilog.concert.cppimpl.IloNumSet of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloNumSet implements ilog.concert.IloNumSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumSet obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
