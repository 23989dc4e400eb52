// Stand-in for ilog.opl_core.cppimpl.IloSymbolSet of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl_core.cppimpl;

public class IloSymbolSet implements ilog.concert.IloSymbolSet {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloSymbolSet(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloSymbolSet obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
