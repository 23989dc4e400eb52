// Stand-in for ilog.concert.cppimpl.IloIntVarArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloIntVarArray {
    protected long swigCPtr;
    public static long getCPtr(IloIntVarArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
