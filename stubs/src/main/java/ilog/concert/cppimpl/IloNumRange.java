// Stand-in for ilog.concert.cppimpl.IloNumRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumRange implements ilog.concert.IloNumRange {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloNumRange(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
