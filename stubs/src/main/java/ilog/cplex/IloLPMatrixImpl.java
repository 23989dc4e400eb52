// Stand-in for ilog.cplex.IloLPMatrixImpl (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex;

public class IloLPMatrixImpl implements ilog.concert.IloLPMatrix {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloLPMatrixImpl(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.cppimpl.IloModel getModelImpl();
    public IloLPMatrixImpl(ilog.cplex.IloCplex a0, String a1) { this(create1(a0, a1), true); }
    private static native long create1(ilog.cplex.IloCplex a0, String a1);
    public native void end();
    public native void removeRow(int a0);
    public IloLPMatrixImpl(ilog.cplex.IloCplex a0) { this(create2(a0), true); }
    private static native long create2(ilog.cplex.IloCplex a0);
    public native int getNSOS1();
    public native int getNSOS2();
    public native java.util.Iterator SOS1iterator();
    public native java.util.Iterator SOS2iterator();
    public native int getIndex(ilog.concert.cppimpl.IloRange a0);
    public native ilog.concert.IloRange[] getRanges();
    public native int getNrows();
    public native ilog.concert.IloNumVar[] getNumVars();
    public native int getNcols();
    public ilog.concert.cppimpl.IloObjective _importedObjective;
    public ilog.concert.cppimpl.IloNumVarArray _importedVars;
    public ilog.concert.cppimpl.IloRangeArray _importedRanges;
    public ilog.concert.cppimpl.IloSOS1Array _importedSOS1;
    public ilog.concert.cppimpl.IloSOS2Array _importedSOS2;
    public ilog.concert.cppimpl.IloConstraintArray _importedLazy;
    public ilog.concert.cppimpl.IloConstraintArray _importedCuts;
}
