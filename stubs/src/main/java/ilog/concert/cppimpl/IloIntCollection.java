// Stand-in for ilog.concert.cppimpl.IloIntCollection (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntCollection {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntCollection(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloIntCollection obj) { return obj == null ? 0 : obj.swigCPtr; }
}
