// Stand-in for ilog.cplex.cppimpl.IloBound (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloBound implements ilog.concert.IloNumVarBound {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloBound(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public IloBound(ilog.concert.IloNumVar a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1) { this(create2(a0, a1), true); }
    private static native long create2(ilog.concert.IloNumVar a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1);
    public static enum Type_cpp {
        Lower, Upper;
    }
}
