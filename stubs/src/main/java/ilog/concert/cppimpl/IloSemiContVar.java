// Stand-in for ilog.concert.cppimpl.IloSemiContVar (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSemiContVar implements ilog.concert.IloSemiContVar {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSemiContVar(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloSemiContVar(ilog.concert.cppimpl.IloEnv a0, double a1, double a2, long a3, String a4) { this(create1(a0, a1, a2, a3, a4), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, double a1, double a2, long a3, String a4);
    public IloSemiContVar(long a0, double a1, double a2, long a3, String a4) { this(create2(a0, a1, a2, a3, a4), true); }
    private static native long create2(long a0, double a1, double a2, long a3, String a4);
}
