// Stand-in for ilog.cplex.cppimpl.NodeId (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class NodeId {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public NodeId(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native int operator_eq(ilog.cplex.cppimpl.NodeId a0);
    public native long getId();
}
