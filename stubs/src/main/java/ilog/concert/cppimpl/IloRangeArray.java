// Stand-in for ilog.concert.cppimpl.IloRangeArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloRangeArray {
    protected long swigCPtr;
    public static long getCPtr(IloRangeArray obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void end();
}
