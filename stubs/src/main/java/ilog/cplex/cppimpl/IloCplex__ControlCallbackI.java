// Stand-in for ilog.cplex.cppimpl.IloCplex__ControlCallbackI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__ControlCallbackI extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public IloCplex__ControlCallbackI(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public native void delete();
    public static enum IntegerFeasibility {
        Feasible, ImpliedFeasible, Infeasible;
        public int mySwigValue() { return ordinal(); }
        public static IntegerFeasibility swigToEnum(int value) { return values()[value]; }
    }
}
