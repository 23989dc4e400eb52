// Stand-in for ilog.concert.cppimpl.IloConversion (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloConversion implements ilog.concert.IloConversion {
    protected long swigCPtr;
    /**
     * Only stored; no delete() frees the owned native object here, unlike SWIG-generated wrappers.
     */
    protected boolean swigCMemOwn;
    public IloConversion(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloConversion(ilog.concert.cppimpl.IloEnv a0, ilog.concert.cppimpl.IloNumVarArray a1, long a2, String a3) { this(create2(a0, a1, a2, a3), true); }
    private static native long create2(ilog.concert.cppimpl.IloEnv a0, ilog.concert.cppimpl.IloNumVarArray a1, long a2, String a3);
    public IloConversion(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloNumVar a1, long a2, String a3) { this(create4(a0, a1, a2, a3), true); }
    private static native long create4(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloNumVar a1, long a2, String a3);
}
