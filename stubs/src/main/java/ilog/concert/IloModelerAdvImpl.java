// Stand-in for ilog.concert.IloModelerAdvImpl of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public class IloModelerAdvImpl implements ilog.concert.IloModel {
    protected long swigCPtr;
    protected boolean swigCMemOwn;
    public IloModelerAdvImpl(long cPtr, boolean cMemoryOwn) { swigCPtr = cPtr; swigCMemOwn = cMemoryOwn; }
    public static long getCPtr(IloModelerAdvImpl obj) { return obj == null ? 0 : obj.swigCPtr; }
    public IloModelerAdvImpl(ilog.concert.cppimpl.IloEnv a0) { this(create1(a0), true); }
    private static native long create1(ilog.concert.cppimpl.IloEnv a0);
    public native ilog.concert.IloNumExpr diff(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.cppimpl.IloModel getModelImpl();
    public native ilog.concert.cppimpl.IloEnv getEnvImplNoThrow();
    public native ilog.concert.IloLinearNumExpr linearNumExpr();
    public IloModelerAdvImpl(long a0) { this(create2(a0), true); }
    private static native long create2(long a0);
    public native void setEnv(long a0);
    public native void setEnv(ilog.concert.cppimpl.IloEnv a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloSOS2 a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloSOS1 a0);
    public native ilog.concert.IloAddable remove(ilog.concert.IloAddable a0);
    public native ilog.concert.IloConstraint add(ilog.concert.IloModel a0);
    public native ilog.concert.IloAddable remove(long a0);
    public native ilog.concert.IloObjective minimize(ilog.concert.IloNumExpr a0, String a1);
    public native ilog.concert.IloObjective maximize(ilog.concert.IloNumExpr a0, String a1);
    public native ilog.concert.IloObjective addMinimize(ilog.concert.IloNumExpr a0, String a1);
    public native ilog.concert.IloObjective addMaximize(ilog.concert.IloNumExpr a0, String a1);
    public native ilog.concert.IloObjective objective(ilog.concert.IloObjectiveSense a0, ilog.concert.IloNumExpr a1, String a2);
    public native ilog.concert.IloObjective addObjective(ilog.concert.IloObjectiveSense a0, ilog.concert.IloNumExpr a1, String a2);
    public native ilog.concert.IloRange range(double a0, ilog.concert.IloNumExpr a1, double a2, String a3);
    public native ilog.concert.IloRange addRange(double a0, ilog.concert.IloNumExpr a1, double a2, String a3);
    public native ilog.concert.IloRange eq(ilog.concert.IloNumExpr a0, double a1);
    public native ilog.concert.IloConstraint eq(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.IloRange eq(double a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.IloRange ge(ilog.concert.IloNumExpr a0, double a1);
    public native ilog.concert.IloConstraint ge(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.IloRange ge(double a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.IloRange le(ilog.concert.IloNumExpr a0, double a1);
    public native ilog.concert.IloConstraint le(ilog.concert.IloNumExpr a0, ilog.concert.IloNumExpr a1);
    public native ilog.concert.IloRange le(double a0, ilog.concert.IloNumExpr a1);
}
