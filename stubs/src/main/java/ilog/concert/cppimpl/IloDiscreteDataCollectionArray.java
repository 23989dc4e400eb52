// Stand-in for ilog.concert.cppimpl.IloDiscreteDataCollectionArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloDiscreteDataCollectionArray implements ilog.concert.IloDiscreteDataCollectionArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloDiscreteDataCollectionArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloDiscreteDataCollectionArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.cppimpl.IloDiscreteDataCollection get(int a0);
    public native int getSize();
}
