// Stand-in for ilog.concert.cppimpl.IloIntSet (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntSet implements ilog.concert.IloIntSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
