// Stand-in for ilog.concert.cppimpl.IloNumExprArg (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloNumExprArg extends ilog.concert.cppimpl.IloNumExpr implements ilog.concert.IloNumExpr {
    public IloNumExprArg(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public static long getCPtr(IloNumExprArg obj) { return obj == null ? 0 : obj.swigCPtr; }
}
