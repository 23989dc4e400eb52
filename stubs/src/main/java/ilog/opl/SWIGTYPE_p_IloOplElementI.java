// Stand-in for ilog.opl.SWIGTYPE_p_IloOplElementI of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.opl;

public class SWIGTYPE_p_IloOplElementI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public SWIGTYPE_p_IloOplElementI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(SWIGTYPE_p_IloOplElementI obj) { return obj == null ? 0 : obj.swigCPtr; }
}
