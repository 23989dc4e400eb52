// Stand-in for ilog.cplex.cppimpl.IloCplex__BranchCallbackI (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__BranchCallbackI extends ilog.cplex.cppimpl.IloCplex__CallbackI {
    public IloCplex__BranchCallbackI(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
    public native void delete();
    public static enum BranchType {
        BranchOnVariable, BranchOnAny, BranchOnSOS1, BranchOnSOS2;
        public int mySwigValue() { return ordinal(); }
        public static BranchType swigToEnum(int value) { return values()[value]; }
    }
}
