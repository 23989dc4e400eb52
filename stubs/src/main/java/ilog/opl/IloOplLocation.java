// Stand-in for ilog.opl.IloOplLocation (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl;

public class IloOplLocation {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloOplLocation(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
}
