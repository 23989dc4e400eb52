// Stand-in for ilog.cplex.cppimpl.IloCplex__Callback (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__Callback {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__Callback(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void end();
    public IloCplex__Callback(ilog.cplex.cppimpl.IloCplex__CallbackI a0) { this(create1(a0), true); }
    private static native long create1(ilog.cplex.cppimpl.IloCplex__CallbackI a0);
}
