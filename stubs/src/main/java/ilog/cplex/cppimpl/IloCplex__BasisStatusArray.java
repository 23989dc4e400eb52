// Stand-in for ilog.cplex.cppimpl.IloCplex__BasisStatusArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__BasisStatusArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__BasisStatusArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__BasisStatusArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.BasisStatus operator_get_BasisStatusArray(int a0);
    public native long add_BasisStatusArray(ilog.cplex.cppimpl.IloCplex.BasisStatus a0);
}
