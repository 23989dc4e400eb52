// Stand-in for ilog.concert.cppimpl.IloConstraintArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloConstraintArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloConstraintArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloConstraintArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloConstraintArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
}
