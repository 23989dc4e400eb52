// Stand-in for ilog.concert.cppimpl.IloColumn of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert.cppimpl;

public class IloColumn {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloColumn(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloColumn obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloColumn() { this(create1(), true); }
    private static native long create1();
}
