// Stand-in for ilog.opl_core.cppimpl.IloSymbolSet (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloSymbolSet implements ilog.concert.IloSymbolSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSymbolSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
