// Stand-in for ilog.cplex.cppimpl.IloCplex__Aborter (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__Aborter {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__Aborter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__Aborter() { this(create1(), true); }
    private static native long create1();
    public IloCplex__Aborter(ilog.concert.cppimpl.IloEnv a0) { this(create2(a0), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0);
    public native long abort();
    public native boolean isAborted();
    public native long clear();
    public native long end();
}
