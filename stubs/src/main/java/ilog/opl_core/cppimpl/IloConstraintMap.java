// Stand-in for ilog.opl_core.cppimpl.IloConstraintMap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

/**
 * Every lookup is a bodyless native, so get, getSub and getAt throw UnsatisfiedLinkError here,
 * unlike the engine's map, which answers from native data.
 */
public class IloConstraintMap implements ilog.concert.IloConstraintMap {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloConstraintMap(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public native ilog.concert.IloConstraint get(int a0);
    public native ilog.concert.IloConstraint get(double a0);
    public native ilog.concert.IloConstraint get(String a0);
    public native ilog.concert.IloConstraint get(ilog.concert.IloTuple a0);
    public native ilog.concert.IloConstraintMap getSub(int a0);
    public native ilog.concert.IloConstraintMap getSub(double a0);
    public native ilog.concert.IloConstraintMap getSub(String a0);
    public native ilog.concert.IloConstraintMap getSub(ilog.concert.IloTuple a0);
    public native ilog.concert.IloConstraint getAt(ilog.concert.IloMapIndexArray a0);
    public native String getName();
    public native int getNbDim();
    public native int getSize();
    public native int getTotalSize();
    public native ilog.concert.IloDiscreteDataCollectionArray makeMapIndexer();
}
