// Stand-in for ilog.concert.IloModelerAdvImpl (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert;

/** Modeler base: keeps its environment and an empty model; end() releases the environment. */
public class IloModelerAdvImpl implements ilog.concert.IloModel {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloModelerAdvImpl(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    /**
     * This stub creates no native modeler: the pointer stays 0, and the model is a placeholder
     * that also has pointer 0. The engine's constructor allocates a native modeler for the given
     * environment.
     */
    public IloModelerAdvImpl(ilog.concert.cppimpl.IloEnv a0) { this(0L, true); env = a0 != null ? a0 : new ilog.concert.cppimpl.IloEnv(); model = new ilog.concert.cppimpl.IloModel(0L, true); }
    public native ilog.concert.IloNumExpr diff(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public ilog.concert.cppimpl.IloModel getModelImpl() { return model; }
    public ilog.concert.cppimpl.IloEnv getEnvImplNoThrow() { return env; }
    public native ilog.concert.IloLinearNumExpr linearNumExpr() throws ilog.concert.IloException;
    public IloModelerAdvImpl(long a0) { this(create1(a0), true); }
    private static native long create1(long a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloSOS2 a0) throws ilog.concert.IloException;
    public native ilog.concert.IloConstraint add(ilog.concert.IloSOS1 a0) throws ilog.concert.IloException;
    public native ilog.concert.IloAddable remove(ilog.concert.IloAddable a0) throws ilog.concert.IloException;
    public native ilog.concert.IloConstraint add(ilog.concert.IloModel a0) throws ilog.concert.IloException;
    public native ilog.concert.IloAddable remove(long a0) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective minimize(ilog.concert.IloNumExpr a0, String a1) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective maximize(ilog.concert.IloNumExpr a0, String a1) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective addMinimize(ilog.concert.IloNumExpr a0, String a1) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective addMaximize(ilog.concert.IloNumExpr a0, String a1) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective objective(ilog.concert.IloObjectiveSense a0, ilog.concert.IloNumExpr a1, String a2) throws ilog.concert.IloException;
    public native ilog.concert.IloObjective addObjective(ilog.concert.IloObjectiveSense a0, ilog.concert.IloNumExpr a1, String a2) throws ilog.concert.IloException;
    public native ilog.concert.IloRange range(double a0, ilog.concert.IloNumExpr a1, double a2, String a3) throws ilog.concert.IloException;
    public native ilog.concert.IloRange addRange(double a0, ilog.concert.IloNumExpr a1, double a2, String a3) throws ilog.concert.IloException;
    public native ilog.concert.IloRange eq(ilog.concert.IloNumExpr a0, double a1) throws ilog.concert.IloException;
    public native ilog.concert.IloConstraint eq(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native ilog.concert.IloRange eq(double a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native ilog.concert.IloRange ge(ilog.concert.IloNumExpr a0, double a1) throws ilog.concert.IloException;
    public native ilog.concert.IloConstraint ge(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native ilog.concert.IloRange ge(double a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native ilog.concert.IloRange le(ilog.concert.IloNumExpr a0, double a1) throws ilog.concert.IloException;
    public native ilog.concert.IloConstraint le(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native ilog.concert.IloRange le(double a0, ilog.concert.IloNumExpr a1) throws ilog.concert.IloException;
    public native void clearModel() throws ilog.concert.IloException;
    /**
     * Here end() only sets env to null, so a later getEnvImpl or getEnvImplNoThrow returns null.
     * The engine's end() frees the native environment and the objects built in it.
     */
    public void end() { env = null; }
    public ilog.concert.cppimpl.IloEnv getEnvImpl() throws ilog.concert.IloException { return env; }
    public native ilog.concert.IloConstraint and(ilog.concert.IloConstraint[] a0, int a1, int a2, String a3) throws ilog.concert.IloException;
    private ilog.concert.cppimpl.IloEnv env;
    private ilog.concert.cppimpl.IloModel model;
}
