// Stand-in for ilog.concert.IloModelImpl (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

public class IloModelImpl {
    public static class ModelIterator implements java.util.Iterator {
        protected long swigCPtr;
        protected boolean swigCMemOwn;
        public ModelIterator(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
        public ModelIterator(ilog.concert.cppimpl.IloModel a0) { this(create1(a0), true); }
        private static native long create1(ilog.concert.cppimpl.IloModel a0);
        public native boolean hasNext();
        public native Object next();
    }
}
