// Stand-in for ilog.opl_core.cppimpl.IloMapIndexArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloMapIndexArray {
    protected long swigCPtr;
    public static long getCPtr(IloMapIndexArray obj) { return obj == null ? 0 : obj.swigCPtr; }
}
