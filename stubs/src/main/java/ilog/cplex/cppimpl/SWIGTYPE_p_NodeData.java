// Stand-in for ilog.cplex.cppimpl.SWIGTYPE_p_NodeData of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class SWIGTYPE_p_NodeData {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public SWIGTYPE_p_NodeData(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(SWIGTYPE_p_NodeData obj) { return obj == null ? 0 : obj.swigCPtr; }
    public SWIGTYPE_p_NodeData() { this(create1(), true); }
    private static native long create1();
}
