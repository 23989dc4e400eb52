// Stand-in for ilog.concert.cppimpl.IloIntRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntRange implements ilog.concert.IloIntRange {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloIntRange(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
