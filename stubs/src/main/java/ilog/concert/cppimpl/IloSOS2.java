// Stand-in for ilog.concert.cppimpl.IloSOS2 (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSOS2 implements ilog.concert.IloConstraint, ilog.concert.IloSOS2 {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSOS2(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloSOS2 obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloSOS2(ilog.concert.cppimpl.IloEnv a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, String a3) { this(create2(a0, a1, a2, a3), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0, ilog.concert.cppimpl.IloNumVarArray a1, ilog.concert.cppimpl.IloNumArray a2, String a3);
}
