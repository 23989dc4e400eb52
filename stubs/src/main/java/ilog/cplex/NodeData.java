// Stand-in for ilog.cplex.NodeData of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class NodeData {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public NodeData(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(NodeData obj) { return obj == null ? 0 : obj.swigCPtr; }
}
