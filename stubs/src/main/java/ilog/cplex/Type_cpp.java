// Stand-in for ilog.cplex.Type_cpp of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public class Type_cpp {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public Type_cpp(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(Type_cpp obj) { return obj == null ? 0 : obj.swigCPtr; }
}
