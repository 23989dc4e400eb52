// Stand-in for ilog.opl_core.cppimpl.IloTuple (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloTuple implements ilog.concert.IloTuple {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloTuple(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloTuple obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native ilog.concert.IloTuple makeTupleValue(int a0);
    public native ilog.concert.IloNumCollection getNumCollectionValue(int a0);
    public native ilog.concert.IloIntCollection getIntCollectionValue(int a0);
    public native int getSize();
    public native String getStringValue(String a0);
    public native double getNumValue(String a0);
    public native int getIntValue(String a0);
    public native String getStringValue(int a0);
    public native double getNumValue(int a0);
    public native int getIntValue(int a0);
    public native ilog.opl_core.cppimpl.IloTupleSchema getSchema();
}
