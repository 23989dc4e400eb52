// Stand-in for ilog.concert.cppimpl.IloForAllRangeArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloForAllRangeArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloForAllRangeArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloForAllRangeArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
}
