// Stand-in for ilog.concert.cppimpl.IloModel_Iterator (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloModel_Iterator {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloModel_Iterator(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native boolean ok();
    public native ilog.concert.cppimpl.IloExtractable operator_current();
    public native void operator_next();
    public IloModel_Iterator(ilog.concert.cppimpl.IloModel a0) { this(create3(a0), true); }
    private static native long create3(ilog.concert.cppimpl.IloModel a0);
}
