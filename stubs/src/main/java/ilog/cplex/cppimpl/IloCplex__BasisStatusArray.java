// Stand-in for ilog.cplex.cppimpl.IloCplex__BasisStatusArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__BasisStatusArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__BasisStatusArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__BasisStatusArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloCplex__BasisStatusArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.BasisStatus operator_get_BasisStatusArray(int a0);
    public native long add_BasisStatusArray(ilog.cplex.BasisStatus a0);
    public native long add_BasisStatusArray(ilog.cplex.cppimpl.IloCplex.BasisStatus a0);
}
