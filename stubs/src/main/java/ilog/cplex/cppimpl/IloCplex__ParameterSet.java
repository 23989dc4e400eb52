// Stand-in for ilog.cplex.cppimpl.IloCplex__ParameterSet (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

/**
 * Calling any native method here throws UnsatisfiedLinkError, since this stub loads no library,
 * whereas the engine's class sets and reads parameters natively.
 */
public class IloCplex__ParameterSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__ParameterSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void clear();
    public IloCplex__ParameterSet(ilog.concert.cppimpl.IloEnv a0) { this(create1(a0), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0);
    public native void setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0, int a1);
    public native void setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam a0, String a1);
    public native void setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam a0, boolean a1);
    public native void setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0, double a1);
    public native int getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam a0);
    public native String getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam a0);
    public native boolean getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam a0);
    public native double getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam a0);
}
