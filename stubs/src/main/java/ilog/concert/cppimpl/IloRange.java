// Stand-in for ilog.concert.cppimpl.IloRange (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloRange extends ilog.concert.cppimpl.IloExtractable implements ilog.concert.IloConstraint {
    public IloRange(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(IloRange obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void end();
    public native ilog.concert.IloColumn operator_func(double a0);
}
