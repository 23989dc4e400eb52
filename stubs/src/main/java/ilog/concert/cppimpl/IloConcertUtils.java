// Stand-in for ilog.concert.cppimpl.IloConcertUtils (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

/**
 * Declares only static native conversions: the ToCpp methods turn Java concert interfaces or Java
 * arrays, some with two extra int arguments, into C++-backed wrapper objects, while the ToWr and
 * CopyFrom methods go the other way; no method here has a Java body.
 */
public class IloConcertUtils {
    public static native ilog.concert.cppimpl.IloExtractable ToCppIloExtractable(ilog.concert.IloAddable a0);
    public static native long ToCppIloAddNumVar(ilog.concert.IloColumn a0);
    public static native long ToCppIloNumVarType(ilog.concert.IloNumVarType a0);
    public static native ilog.concert.cppimpl.IloNumExprArg ToCppIloNumExpr(ilog.concert.IloNumExpr a0);
    public static native ilog.concert.cppimpl.IloNumArray ToCppIloNumArray(ilog.concert.cppimpl.IloEnv a0, double[] a1, int a2, int a3);
    public static native ilog.concert.cppimpl.IloNumArray ToCppIloNumArray(ilog.concert.cppimpl.IloEnv a0, double[] a1);
    public static native ilog.concert.cppimpl.IloObjective ToCppIloObjective(ilog.concert.IloObjective a0);
    public static native ilog.concert.cppimpl.IloForAllRange ToCppIloForAllRange(ilog.concert.IloForAllRange a0);
    public static native ilog.concert.cppimpl.IloNumVar ToCppIloNumVar(ilog.concert.IloNumVar a0);
    public static native ilog.concert.cppimpl.IloNumVarArray ToCppIloNumVarArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloNumVar[] a1, int a2, int a3);
    public static native ilog.concert.cppimpl.IloNumVarArray ToCppIloNumVarArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloNumVar[] a1);
    public static native ilog.concert.cppimpl.IloRange ToCppIloRange(ilog.concert.IloRange a0);
    public static native ilog.concert.cppimpl.IloConstraintArray ToCppIloConstraintArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloConstraint[] a1, int a2, int a3);
    public static native ilog.concert.cppimpl.IloIntVar ToCppIloIntVar(ilog.concert.IloNumVar a0);
    public static native double[] ToWrIloNumArray(ilog.concert.cppimpl.IloNumArray a0);
    public static native boolean isIntVarArray(ilog.concert.IloNumVar[] a0);
    public static native ilog.concert.cppimpl.IloIntVarArray ToCppIloIntVarArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloNumVar[] a1, int a2, int a3);
    public static native ilog.concert.cppimpl.IloRangeArray ToCppIloRangeArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloRange[] a1, int a2, int a3);
    public static native ilog.concert.cppimpl.IloConstraint ToCppIloConstraint(ilog.concert.IloConstraint a0);
    public static native void CopyFromCppIloNumArray(ilog.concert.cppimpl.IloNumArray a0, double[] a1);
    public static native ilog.concert.cppimpl.IloRangeArray ToCppIloRangeArray(ilog.concert.cppimpl.IloEnv a0, ilog.concert.IloRange[] a1);
    public static native ilog.concert.IloNumVar[] ToWrIloNumVarArray(ilog.concert.cppimpl.IloNumVarArray a0);
    public static native ilog.concert.IloConstraint[] ToWrIloConstraintArray(ilog.concert.cppimpl.IloConstraintArray a0);
    public static native ilog.concert.cppimpl.IloNumArray ToCppIloNumArray(ilog.concert.cppimpl.IloEnv a0, int[] a1, int a2, int a3);
    public static native int[] ToWrIntIloNumArray(ilog.concert.cppimpl.IloNumArray a0);
    public static native ilog.concert.cppimpl.IloSOS1 ToCppIloSOS1(ilog.concert.IloSOS1 a0);
    public static native ilog.concert.cppimpl.IloSOS2 ToCppIloSOS2(ilog.concert.IloSOS2 a0);
    public static native ilog.concert.cppimpl.IloConstraint ToCppIloConstraint(ilog.concert.IloRange a0);
    public static native void CopyFromCppIloNumVarArray(ilog.concert.cppimpl.IloNumVarArray a0, ilog.concert.IloNumVar[] a1);
    public static native ilog.concert.IloObjective ToCppIloObjective(ilog.concert.cppimpl.IloObjective a0);
    public static native ilog.concert.IloConstraint[] ToWrIloConstraintArray(long a0);
}
