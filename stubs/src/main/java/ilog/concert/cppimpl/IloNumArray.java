// Stand-in for ilog.concert.cppimpl.IloNumArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumArray {
    protected long swigCPtr;
    /**
     * Only stored; this stub lacks the SWIG delete() that frees an owned native array.
     */
    protected boolean swigCMemOwn;
    public IloNumArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloNumArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloNumArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native void end();
    public IloNumArray(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native ilog.concert.IloConstraint add(double a0);
    public native int getSize();
    public native double operator_get(int a0);
}
