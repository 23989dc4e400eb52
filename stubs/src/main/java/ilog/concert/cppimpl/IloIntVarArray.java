// Stand-in for ilog.concert.cppimpl.IloIntVarArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntVarArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntVarArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloIntVarArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
