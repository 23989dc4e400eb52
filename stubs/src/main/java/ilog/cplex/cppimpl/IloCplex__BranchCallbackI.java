// Stand-in for ilog.cplex.cppimpl.IloCplex__BranchCallbackI of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex.cppimpl;

public class IloCplex__BranchCallbackI {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloCplex__BranchCallbackI(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloCplex__BranchCallbackI obj) { return obj == null ? 0 : obj.swigCPtr; }
    public native void delete();
    public static enum BranchType {
        BranchOnVariable, BranchOnAny, BranchOnSOS1, BranchOnSOS2;
        public int swigValue() { return ordinal(); }
        public int mySwigValue() { return ordinal(); }
        public static BranchType swigToEnum(int value) { return values()[value]; }
        public static class BranchOnAny {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public BranchOnAny(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(BranchOnAny obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class BranchOnSOS1 {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public BranchOnSOS1(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(BranchOnSOS1 obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class BranchOnSOS2 {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public BranchOnSOS2(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(BranchOnSOS2 obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
        public static class BranchOnVariable {
            protected long swigCPtr;
            protected boolean swigCMemOwn;
            public BranchOnVariable(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
            public static long getCPtr(BranchOnVariable obj) { return obj == null ? 0 : obj.swigCPtr; }
            public static native int mySwigValue();
        }
    }
}
