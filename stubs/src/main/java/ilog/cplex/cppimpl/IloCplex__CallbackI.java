// Stand-in for ilog.cplex.cppimpl.IloCplex__CallbackI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__CallbackI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__CallbackI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void delete();
}
