// Stand-in for ilog.opl.ConcertConverter of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl;

public class ConcertConverter {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public ConcertConverter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(ConcertConverter obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void createIloDiscreteDataCollectionWrapper(long a0);
}
