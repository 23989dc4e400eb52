// Stand-in for ilog.cplex.cppimpl.IloBound of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloBound implements ilog.concert.IloNumVarBound {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloBound(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloBound obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloBound(long a0, ilog.cplex.Type_cpp a1) { this(create1(a0, a1), true); }
    private static native long create1(long a0, ilog.cplex.Type_cpp a1);
    public IloBound(long a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1) { this(create2(a0, a1), true); }
    private static native long create2(long a0, ilog.cplex.cppimpl.IloBound.Type_cpp a1);
    public static enum Type_cpp {
        Lower, Upper;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static Type_cpp swigToEnum(int value) { return values()[value]; }
    }
}
