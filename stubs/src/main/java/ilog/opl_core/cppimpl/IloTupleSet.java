// Stand-in for ilog.opl_core.cppimpl.IloTupleSet (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloTupleSet implements ilog.concert.IloTupleSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloTupleSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.opl_core.cppimpl.IloTupleSchema getSchema();
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
