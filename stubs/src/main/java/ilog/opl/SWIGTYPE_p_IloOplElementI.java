// Stand-in for ilog.opl.SWIGTYPE_p_IloOplElementI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl;

public class SWIGTYPE_p_IloOplElementI {
    protected long swigCPtr;
    public static long getCPtr(SWIGTYPE_p_IloOplElementI obj) { return obj == null ? 0 : obj.swigCPtr; }
}
