// Stand-in for ilog.concert.cppimpl.IloBoolVar (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloBoolVar extends ilog.concert.cppimpl.IloIntVar {
    public IloBoolVar(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public IloBoolVar(long a0, String a1) { this(create1(a0, a1), true); }
    private static native long create1(long a0, String a1);
}
