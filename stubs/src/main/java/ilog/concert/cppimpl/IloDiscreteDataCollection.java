// Stand-in for ilog.concert.cppimpl.IloDiscreteDataCollection (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class IloDiscreteDataCollection implements ilog.concert.IloDiscreteDataCollection {
    protected long swigCPtr;
    public static long getCPtr(IloDiscreteDataCollection obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native java.util.Iterator iterator();
    public native int getSize();
    public native String getName();
}
