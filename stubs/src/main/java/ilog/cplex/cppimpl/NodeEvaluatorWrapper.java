// Stand-in for ilog.cplex.cppimpl.NodeEvaluatorWrapper of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class NodeEvaluatorWrapper {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public NodeEvaluatorWrapper(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(NodeEvaluatorWrapper obj) { return obj == null ? 0 : obj.swigCPtr; }
    public NodeEvaluatorWrapper() { this(create1(), true); }
    private static native long create1();
}
