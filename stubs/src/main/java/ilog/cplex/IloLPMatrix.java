// Stand-in for ilog.cplex.IloLPMatrix of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class IloLPMatrix {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloLPMatrix(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloLPMatrix obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloLPMatrix() { this(create1(), true); }
    private static native long create1();
}
