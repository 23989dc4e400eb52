// Stand-in for ilog.concert.cppimpl.JavaToCppOutputStreamAdapter (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

/** Wraps a Java output stream for the solver; nothing is written through it here. */
public class JavaToCppOutputStreamAdapter {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public JavaToCppOutputStreamAdapter(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native java.io.PrintStream getTextStream();
    public JavaToCppOutputStreamAdapter(java.io.OutputStream a0) { this(0L, true); }
    public void delete() { }
}
