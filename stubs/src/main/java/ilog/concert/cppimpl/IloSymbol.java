// Stand-in for ilog.concert.cppimpl.IloSymbol (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloSymbol {
    protected long swigCPtr;
    public static long getCPtr(IloSymbol obj) { return obj == null ? 0 : obj.swigCPtr; }
}
