// Stand-in for ilog.concert.cppimpl.CppStreamOutputStream (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class CppStreamOutputStream extends java.io.OutputStream {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public CppStreamOutputStream(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public CppStreamOutputStream(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public native void write(int a0);
}
