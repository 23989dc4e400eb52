// Stand-in for ilog.concert.cppimpl.IloDiscreteDataCollection of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloDiscreteDataCollection implements ilog.concert.IloDiscreteDataCollection {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloDiscreteDataCollection(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloDiscreteDataCollection obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
