// Stand-in for ilog.cplex.cppimpl.SWIGTYPE_p_NodeData (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class SWIGTYPE_p_NodeData {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public SWIGTYPE_p_NodeData(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(SWIGTYPE_p_NodeData obj) { return obj == null ? 0 : obj.swigCPtr; }
    public SWIGTYPE_p_NodeData() { this(create1(), true); }
    private static native long create1();
}
