// Stand-in for ilog.concert.cppimpl.ConcertConverter (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class ConcertConverter {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public ConcertConverter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(ConcertConverter obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.cppimpl.IloDiscreteDataCollection createIloDiscreteDataCollectionWrapper(long a0);
}
