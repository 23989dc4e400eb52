// Stand-in for ilog.concert.cppimpl.IloModel (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloModel {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloModel(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native void add(ilog.concert.cppimpl.IloModel a0);
    public native void add(ilog.concert.cppimpl.IloObjective a0);
    public native void remove(ilog.concert.cppimpl.IloExtractable a0);
    public native void remove(ilog.concert.cppimpl.IloObjective a0);
}
