// Stand-in for ilog.cplex.IloLPMatrixImpl of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class IloLPMatrixImpl implements ilog.concert.IloLPMatrix {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloLPMatrixImpl(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloLPMatrixImpl obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.IloModel getModelImpl();
    public IloLPMatrixImpl(ilog.cplex.IloCplex a0, String a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.cplex.IloCplex a0, String a1);
    public native void end();
    public native void removeRow(int a0);
    public IloLPMatrixImpl(ilog.cplex.IloCplex a0) { this(create2(a0), true); }
    private static native long create2(ilog.cplex.IloCplex a0);
    public native int getNSOS1();
    public native int getNSOS2();
    public native long SOS1iterator();
    public native long SOS2iterator();
    public native int getIndex(ilog.concert.IloRange a0);
    public native int getIndex(ilog.concert.cppimpl.IloRange a0);
    public native ilog.concert.IloRange[] getRanges();
    public native long getNrows();
    public native ilog.concert.IloNumVar[] getNumVars();
    public native long getNcols();
}
