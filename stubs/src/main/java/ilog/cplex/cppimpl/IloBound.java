// Stand-in for ilog.cplex.cppimpl.IloBound (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloBound implements ilog.concert.IloNumVarBound {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloBound(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloBound obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloBound(long a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1) { this(create1(a0, a1), true); }
    private static native long create1(long a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1);
    public IloBound(ilog.concert.IloNumVar a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1) { this(create2(a0, a1), true); }
    private static native long create2(ilog.concert.IloNumVar a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1);
    public static enum Type_cpp {
        Lower, Upper;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static Type_cpp swigToEnum(int value) { return values()[value]; }
    }
}
