// Stand-in for ilog.concert.cppimpl.IloDiscreteDataCollectionArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloDiscreteDataCollectionArray implements ilog.concert.IloDiscreteDataCollectionArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloDiscreteDataCollectionArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloDiscreteDataCollectionArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.cppimpl.IloDiscreteDataCollection get(int a0);
    public native int getSize();
}
