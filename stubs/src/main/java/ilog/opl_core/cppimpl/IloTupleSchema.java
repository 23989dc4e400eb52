// Stand-in for ilog.opl_core.cppimpl.IloTupleSchema (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloTupleSchema implements ilog.concert.IloTupleSchema {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloTupleSchema(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native boolean isNumCollection(int a0);
    public native boolean isIntCollection(int a0);
    public native boolean isTuple(int a0);
    public native boolean isSymbol(int a0);
    public native boolean isNum(int a0);
    public native boolean isInt(int a0);
    public native String getColumnName(int a0);
    public native String getName();
    public native int getSize();
}
