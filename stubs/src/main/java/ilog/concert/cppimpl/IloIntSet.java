// Stand-in for ilog.concert.cppimpl.IloIntSet of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloIntSet implements ilog.concert.IloIntSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloIntSet obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
