// Stand-in for ilog.cplex.cppimpl.IloCplex__IISStatusArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__IISStatusArray {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__IISStatusArray(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloCplex__IISStatusArray(ilog.concert.cppimpl.IloEnv a0, int a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0, int a1);
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.IISStatus operator_get_IISStatusArray(int a0);
}
