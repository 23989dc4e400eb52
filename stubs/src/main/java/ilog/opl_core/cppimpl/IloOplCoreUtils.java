// Stand-in for ilog.opl_core.cppimpl.IloOplCoreUtils (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloOplCoreUtils {
    public static native ilog.concert.cppimpl.IloForAllRangeArray ToCppIloForAllRangeArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloForAllRange[] a1, int a2, int a3);
    public static native ilog.opl_core.cppimpl.IloStringArray ToCppIloStringArray(ilog.concert.cppimpl.IloEnv a0, String[] a1);
    public static native ilog.concert.IloForAllRange[] ToWrIloForAllRangeArray(ilog.concert.cppimpl.IloForAllRangeArray a0);
    public static native long ToCppIloTuple(ilog.concert.IloTuple a0);
    public static native ilog.opl_core.cppimpl.IloMapIndexArray ToCppIloMapIndexArray(ilog.concert.IloMapIndexArray a0);
}
