// Stand-in for ilog.concert.cppimpl.IloNumSet (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumSet implements ilog.concert.IloNumSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
