package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloIntVarArray;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.IloRangeArray;
import ilog.cplex.cppimpl.IloCplex__IISStatusArray;

/**
 * Sensitivity results come back through caller-supplied arrays rather than return values. Every
 * such method converts the arrays to native copies, calls the native layer, and then copies the
 * results back into the non-null arrays.
 */
public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {
    private ilog.cplex.cppimpl.IloCplex _cplexImpl;

    /**
     *  Returns an infeasible subsystem for an infeasibility proof of the current model.
     */
    public IIS getIIS() throws IloException {
        // Get the vector from CPLEX
        IloCplex__IISStatusArray cstat = new IloCplex__IISStatusArray(getEnvImpl(), 0);
        // The four arrays start with size zero and serve only as output containers for the native
        // getIIS call. cstat is filled together with vars, and rstat together with rng.
        IloNumVarArray vars =  new IloNumVarArray(getEnvImpl(), 0);
        IloCplex__IISStatusArray rstat = new IloCplex__IISStatusArray(getEnvImpl(), 0);
        IloConstraintArray rng =  new IloConstraintArray(getEnvImpl(), 0);

        // This call fills all four arrays at once. The conversions below must read them only after
        // it returns, or the IIS would be built from empty arrays.
        getCplexImpl().getIIS( cstat, vars, rstat, rng);

        //Convert the java vector to an array of jni enums
        IIS iis = new IIS(ToWrIISStatusArray(cstat),
                 IloConcertUtils.ToWrIloNumVarArray(vars),
                 ToWrIISStatusArray(rstat),
                 IloConcertUtils.ToWrIloConstraintArray(rng));

        return iis;
    }

    /**
     * Determines how CPLEX explains an infeasible or unbounded parameter setting.
     */
    public static class ExplainAlgorithm {
        /**
         * Let CPLEX choose which algorithm to use.
         */
        public static final int Auto=0;

        /**
         * Use only propagation to render explanation.
         */
        public static final int Propagate=1;

        /**
         * Use only presolve to render explanation.
         */
        public static final int Presolve=2;

        /**
         * Use only IIS analysis to render explanation.
         */
        public static final int IIS=3;

        /**
         * Use CPLEX solve to render explanation.
         */
        public static final int Solve=4;
    }


    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix) throws IloException {
        // Every column of the matrix is covered, counted from index 0 through getNcols.
        getBoundSA(lblower, lbupper, ublower, ubupper, matrix, 0, matrix.getNcols());
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloNumVar[] vars = matrix.getNumVars();
        getBoundSA(lblower, lbupper, ublower, ubupper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloNumVar[] vars) throws IloException {
        // The whole array is covered, from index 0 through vars.length. A null vars array throws
        // NullPointerException before any conversion.
        getBoundSA(lblower, lbupper, ublower, ubupper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges for the variable bounds, trading off one variable against one
     * constraint.
     */
    public void getBoundSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloNumVar[] vars, int start, int num) throws IloException {
        // Any of the four output arrays may be null. The native call works on these C++ copies,
        // and results reach the caller only through the copy-back steps after it.
        IloNumArray cpplblower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lblower);
        IloNumArray cpplbupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lbupper);
        IloNumArray cppublower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ublower);
        IloNumArray cppubupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ubupper);

        // The whole array is tested, and the integer-variable conversion is used when the test
        // succeeds, so the native overload for integer variables receives them. The native call
        // takes a single typed array, so a given call uses only one of the two conversions.
        if (IloConcertUtils.isIntVarArray(vars)) {
            // Only the num variables beginning at index start are converted and sent to the native
            // side. The output arrays are converted in full whatever the subrange.
            IloIntVarArray cppVars = IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getBoundSA(cpplblower, cpplbupper, cppublower, cppubupper, cppVars);
        }
        else {
            IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getBoundSA(cpplblower, cpplbupper, cppublower, cppubupper, cppVars);
        }

        // Results are copied back only into arrays the caller supplied. A null argument means the
        // caller does not want that bound, and it is skipped here. Without these copies the
        // caller's arrays would keep their old contents.
        if (lblower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplblower, lblower);
        if (lbupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplbupper, lbupper);
        if (ublower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppublower, ublower);
        if (ubupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppubupper, ubupper);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloLPMatrix matrix) throws IloException {
        // Every column of the matrix is covered, from index 0 through getNcols.
        getObjSA(lower, upper, matrix, 0, matrix.getNcols());
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloLPMatrix matrix, int start, int num)  throws IloException {
        IloNumVar[] vars = matrix.getNumVars();
        getObjSA(lower, upper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloNumVar[] vars) throws IloException {
        // The whole array is covered, from index 0 through vars.length. A null vars array throws
        // NullPointerException before any conversion.
        getObjSA(lower, upper, vars, 0, vars.length);
    }

    /**
     * Returns sensitivity ranges on the coefficients of the objective function.
     */
    public void getObjSA(double[] lower, double[] upper, IloNumVar[] vars, int start, int num) throws IloException {
        // Either output array may be null. The native call writes into these C++ copies, and the
        // copy-back at the end is the only way the results reach lower and upper.
        IloNumArray cpplower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lower);
        IloNumArray cppupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), upper);

        // The integer-variable and numeric-variable arrays go to separate native overloads, so
        // this check decides which conversion and which call are used.
        if (IloConcertUtils.isIntVarArray(vars)) {
            IloIntVarArray cppVars = IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getObjSA(cpplower, cppupper, cppVars);
        }
        else {
            IloNumVarArray cppVars = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars, start, num);
            getExtractedCplexImpl().getObjSA(cpplower, cppupper, cppVars);
        }

        // Null output arrays are skipped, so a caller can ask for only the lower or only the upper
        // range.
        if (lower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplower, lower);
        if (upper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppupper, upper);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of all constraints.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloRange[] rng) throws IloException {
        // Every constraint in rng is covered, from index 0 through rng.length. A null rng throws
        // NullPointerException before any conversion.
        getRangeSA(lblower, lbupper, ublower, ubupper, rng, 0, rng.length);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of all constraints.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloRange[] rng, int start, int num) throws IloException {
        // Any of the four output arrays may be null. The constraints are converted for the
        // subrange from start with length num, while the output arrays are converted whole.
        IloNumArray cpplblower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lblower);
        IloNumArray cpplbupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lbupper);
        IloNumArray cppublower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ublower);
        IloNumArray cppubupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ubupper);
        IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num);

        // The native call fills the C++ copies. The Java arrays change only through the copy-back
        // below, and only the non-null ones change.
        getExtractedCplexImpl().getRangeSA(cpplblower, cpplbupper, cppublower, cppubupper, cppRngs);

        if (lblower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplblower, lblower);
        if (lbupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplbupper, lbupper);
        if (ublower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppublower, ublower);
        if (ubupper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppubupper, ubupper);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of the constraints
     * of a matrix.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloRange[] rngs = matrix.getRanges();
        getRangeSA(lblower, lbupper, ublower, ubupper, rngs, 0, rngs.length);
    }

    /**
     * Returns sensitivity ranges on both the left- and right-hand sides of the constraints
     * of a matrix.
     */
    public void getRangeSA(double[] lblower, double[] lbupper, double[] ublower, double[] ubupper, IloLPMatrix matrix) throws IloException {
        // Every row of the matrix is covered, from index 0 through getNrows.
        getRangeSA(lblower, lbupper, ublower, ubupper, matrix, 0, matrix.getNrows());
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloRange[] rng) throws IloException {
        // Every constraint in rng is covered, from index 0 through rng.length. A null rng throws
        // NullPointerException here.
        getRHSSA(lower, upper, rng, 0, rng.length);
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloRange[] rng, int start, int num) throws IloException {
        // Either output array may be null. Only the num constraints beginning at index start are
        // sent to the native side.
        IloNumArray cpplower = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lower);
        IloNumArray cppupper = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), upper);
        IloRangeArray cppRngs = IloConcertUtils.ToCppIloRangeArray(getEnvImpl(), rng, start, num);

        // The results land in cpplower and cppupper, and they are copied back into the caller's
        // non-null arrays afterwards.
        getExtractedCplexImpl().getRHSSA(cpplower, cppupper, cppRngs);

        if (lower != null)
            IloConcertUtils.CopyFromCppIloNumArray(cpplower, lower);
        if (upper != null)
            IloConcertUtils.CopyFromCppIloNumArray(cppupper, upper);

    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloLPMatrix matrix) throws IloException {
        // Every row of the matrix is covered, from index 0 through getNrows.
        getRHSSA(lower, upper, matrix, 0, matrix.getNrows());
    }

    /**
     * Returns sensitivity ranges for the right-hand side of constraints.
     */
    public void getRHSSA(double[] lower, double[] upper, IloLPMatrix matrix, int start, int num) throws IloException {
        IloRange[] rngs = matrix.getRanges();
        getRHSSA(lower, upper, rngs, 0, rngs.length);
    }

    /**
     * The type of quality of a requested quality metric.
     * Legal values:
     * <br>MaxPrimalInfeas
     * <br>MaxScaledPrimalInfeas
     * <br>SumPrimalInfeas
     * <br>SumScaledPrimalInfeas
     * <br> <br>MaxDualInfeas
     * <br>MaxScaledDualInfeas
     * <br>SumDualInfeas
     * <br>SumScaledDualInfeas
     * <br>MaxIntInfeas
     * <br>SumIntInfeas
     * <br><br>MaxPrimalResidual
     * <br>MaxScaledPrimalResidual
     * <br>SumPrimalResidual
     * <br>SumScaledPrimalResidual
     * <br><br>MaxDualResidual
     * <br>MaxScaledDualResidual
     * <br>SumDualResidual
     * <br>SumScaledDualResidual
     * <br><br>MaxCompSlack
     * <br>SumCompSlack
     * <br><br>MaxX
     * <br>MaxScaledX
     * <br>MaxPi
     * <br>MaxScaledPi
     * <br>MaxSlack
     * <br>MaxScaledSlack
     * <br>MaxRedCost
     * <br>MaxScaledRedCost
     * <br><br>SumX
     * <br>SumScaledX
     * <br>SumPi
     * <br>SumScaledPi
     * <br>SumSlack
     * <br>SumScaledSlack
     * <br>SumRedCost
     * <br>SumScaledRedCost
     * <br><br>Kappa
     * <br>ObjGap
     * <br>DualObj
     * <br>PrimalObj
     * <br><br>ExactKappa
     * <br>KappaStable
     * <br>KappaSuspicious
     * <br>KappaUnstable
     * <br>KappaIllposed
     * <br>KappaMax
     * <br>KappaAttention
     */
    public static abstract class QualityType {
        /**
         * The maximum primal infeasibility is the maximum that any variable's value would have to be
         * adjusted to satisfy the constraint bounds on variables.
         */
        final static public QualityType MaxPrimalInfeas = new _MaxPrimalInfeas();

        /**
         * The maximum primal infeasibility is the maximum that any variable's value would have to be
         * adjusted to satisfy the constraint bounds on variables.
         */
        final static public QualityType MaxScaledPrimalInfeas = new _MaxScaledPrimalInfeas();

        /**
         * The sum primal infeasibility is the sum over all variables of how much that variable's would
         * have to be adjusted to satisfy its bounds.
         */
        final static public QualityType SumPrimalInfeas = new _SumPrimalInfeas();

        /**
         * The sum primal infeasibility is the sum over all variables of how much that variable's would
         * have to be adjusted to satisfy its bounds.
         */
        final static public QualityType SumScaledPrimalInfeas = new _SumScaledPrimalInfeas();

        /**
         * The maximum dual infeasibility is the maximum amount by which any reduced-cost value violates
         * the optimality conditions.
         */
        final static public QualityType MaxDualInfeas = new _MaxDualInfeas();

        /**
         * The maximum dual infeasibility is the maximum amount by which any reduced-cost value violates
         * the optimality conditions.
         */
        final static public QualityType MaxScaledDualInfeas = new _MaxScaledDualInfeas();

        /**
         * The sum dual infeasibility is the sum over all variables of how much that variable's
         * reduced-cost value violates the optimality condition.
         */
        final static public QualityType SumDualInfeas = new _SumDualInfeas();

        /**
         * The sum dual infeasibility is the sum over all variables of how much that variable's
         * reduced-cost value violates the optimality condition.
         */
        final static public QualityType SumScaledDualInfeas = new _SumScaledDualInfeas();

        /**
         * The maximum integer infeasibility is the maximum amount any variable is greater than the
         * nearest integer.
         */
        final static public QualityType MaxIntInfeas = new _MaxIntInfeas();

        /**
         * The sum integer infeasibility is the sum for all variables of the amount by which any variable
         * is greater than the nearest integer.
         */
        final static public QualityType SumIntInfeas = new _SumIntInfeas();

        /**
         * The maximum primal residual is the difference between the recomputed rows activities and the
         * values held by the current solution.
         */
        final static public QualityType MaxPrimalResidual = new _MaxPrimalResidual();

        /**
         * The maximum primal residual is the difference between the recomputed rows activities and the
         * values held by the current solution.
         */
        final static public QualityType MaxScaledPrimalResidual = new _MaxScaledPrimalResidual();

        /**
         * The sum primal residual is the sum over all rows of the difference between the recomputed
         * activities and the values held by the current solution.
         */
        final static public QualityType SumPrimalResidual = new _SumPrimalResidual();

        /**
         * The sum primal residual is the sum over all rows of the difference between the recomputed
         * activities and the values held by the current solution.
         */
        final static public QualityType SumScaledPrimalResidual = new _SumScaledPrimalResidual();

        /**
         * The maximum dual residual is the maximum difference between the columns' recomputed dual slack
         * and the value held by the current solution.
         */
        final static public QualityType MaxDualResidual = new _MaxDualResidual();

        /**
         * The maximum dual residual is the maximum difference between the columns' recomputed dual slack
         * and the value held by the current solution.
         */
        final static public QualityType MaxScaledDualResidual = new _MaxScaledDualResidual();

        /**
         * The sum dual residual is the sum over all columns of the difference between the recomputed
         * reduced costs and the values held by the current solution.
         */
        final static public QualityType SumDualResidual = new _SumDualResidual();

        /**
         * The sum dual residual is the sum over all columns of the difference between the recomputed
         * reduced costs and the values held by the current solution.
         */
        final static public QualityType SumScaledDualResidual = new _SumScaledDualResidual();

        /**
         * The maximum complementarity slackness is the largest complementarity slackness that any row
         * has in a complementary feasible solution.
         */
        final static public QualityType MaxCompSlack = new _MaxCompSlack();

        /**
         * The sum complementarity slackness is the sum over all rows of the complementarity slackness
         * that row has in a complementary feasible solution.
         */
        final static public QualityType SumCompSlack = new _SumCompSlack();

        /**
         * The maximum primal solution value is the largest primal solution value of any variable in the
         * current solution.
         */
        final static public QualityType MaxX = new _MaxX();

        /**
         * The maximum primal solution value is the largest primal solution value of any variable in the
         * current solution.
         */
        final static public QualityType MaxScaledX = new _MaxScaledX();

        /**
         * The maximum dual solution value is the largest dual solution value of any row in the current
         * solution.
         */
        final static public QualityType MaxPi = new _MaxPi();

        /**
         * The maximum dual solution value is the largest dual solution value of any row in the current
         * solution.
         */
        final static public QualityType MaxScaledPi = new _MaxScaledPi();

        /**
         * The maximum slack solution value is the largest primal slack solution value of any row in the
         * current solution.
         */
        final static public QualityType MaxSlack = new _MaxSlack();

        /**
         * The maximum slack solution value is the largest primal slack solution value of any row in the
         * current solution.
         */
        final static public QualityType MaxScaledSlack = new _MaxScaledSlack();

        /**
         * The maximum reduced-cost value is the largest dual slack solution value of any column in the
         * current solution.
         */
        final static public QualityType MaxRedCost = new _MaxRedCost();

        /**
         * The maximum reduced-cost value is the largest dual slack solution value of any column in the
         * current solution.
         */
        final static public QualityType MaxScaledRedCost = new _MaxScaledRedCost();

        /**
         * The sum primal solution value is the sum over all columns of all column primal solution
         * values.
         */
        final static public QualityType SumX = new _SumX();

        /**
         * The sum primal solution value is the sum over all columns of all column primal solution
         * values.
         */
        final static public QualityType SumScaledX = new _SumScaledX();

        /**
         * The sum dual solution value is the sum over all rows of all row dual solution values.
         */
        final static public QualityType SumPi = new _SumPi();

        /**
         * The sum dual solution value is the sum over all rows of all row dual solution values.
         */
        final static public QualityType SumScaledPi = new _SumScaledPi();

        /**
         * The sum slack solution value is the sum over all rows of all row primal slack solution
         * values.
         */
        final static public QualityType SumSlack = new _SumSlack();

        /**
         * The sum slack solution value is the sum over all rows of all row primal slack solution
         * values.
         */
        final static public QualityType SumScaledSlack = new _SumScaledSlack();

        /**
         * The sum reduced-cost value is the sum over all columns of all column dual slack solution
         * values.
         */
        final static public QualityType SumRedCost = new _SumRedCost();

        /**
         * The sum reduced-cost value is the sum over all columns of all column dual slack solution
         * values.
         */
        final static public QualityType SumScaledRedCost = new _SumScaledRedCost();

        /**
         * The value of the matrix quality ("Kappa").
         */
        final static public QualityType Kappa = new _Kappa();

        /**
         * The gap between the objective value and the objective bound.
         */
        final static public QualityType ObjGap = new _ObjGap();

        /**
         * The dual objective value.
         */
        final static public QualityType DualObj = new _DualObj();

        /**
         * The primal objective value.
         */
        final static public QualityType PrimalObj = new _PrimalObj();

        /**
         * The exact value of Kappa.
         */
        final static public QualityType ExactKappa = new _ExactKappa();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaStable = new _KappaStable();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaSuspicious = new _KappaSuspicious();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaUnstable = new _KappaUnstable();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaIllposed = new _KappaIllposed();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaMax = new _KappaMax();

        /**
         * Returns Kappa as one of the strings Stable, Suspicious, Unstable, IllPosed, Max or Attention.
         */
        final static public QualityType KappaAttention = new _KappaAttention();

        /**
         * Each singleton returns a fixed code that getQuality passes to the native layer. This
         * method is package-private and abstract, so only classes in this package can add a
         * quality type.
         */
        abstract int getValue();

        /**
         * Each quality type is a private subclass with exactly one instance, held in the public
         * static fields above. Because no other code can create these subclasses, two QualityType
         * references name the same metric exactly when they are the same object.
         */
        private static class _MaxPrimalInfeas extends QualityType {
            /**
             * The string matches the name of the public field that holds this instance.
             */
            public String toString() {return "MaxPrimalInfeas";}
            int getValue() {return 1;}
        }

        private static class _MaxScaledPrimalInfeas extends QualityType {
            public String toString() {return "MaxScaledPrimalInfeas";}
            int getValue() {return 2;}
        }

        private static class _SumPrimalInfeas extends QualityType {
            public String toString() {return "SumPrimalInfeas";}
            int getValue() {return 3;}
        }

        private static class _SumScaledPrimalInfeas extends QualityType {
            public String toString() {return "SumScaledPrimalInfeas";}
            int getValue() {return 4;}
        }


        private static class _MaxDualInfeas extends QualityType {
            public String toString() {return "MaxDualInfeas";}
            int getValue() {return 5;}
        }

        private static class _MaxScaledDualInfeas extends QualityType {
            public String toString() {return "MaxScaledDualInfeas";}
            int getValue() {return 6;}
        }

        private static class _SumDualInfeas extends QualityType {
            public String toString() {return "SumDualInfeas";}
            int getValue() {return 7;}
        }

        private static class _SumScaledDualInfeas extends QualityType {
            public String toString() {return "SumScaledDualInfeas";}
            int getValue() {return 8;}
        }


        private static class _MaxIntInfeas extends QualityType {
            public String toString() {return "MaxIntInfeas";}
            int getValue() {return 9;}
        }

        private static class _SumIntInfeas extends QualityType {
            public String toString() {return "SumIntInfeas";}
            int getValue() {return 10;}
        }


        private static class _MaxPrimalResidual extends QualityType {
            public String toString() {return "MaxPrimalResidual";}
            int getValue() {return 11;}
        }

        private static class _MaxScaledPrimalResidual extends QualityType {
            public String toString() {return "MaxScaledPrimalResidual";}
            int getValue() {return 12;}
        }

        private static class _SumPrimalResidual extends QualityType {
            public String toString() {return "SumPrimalResidual";}
            int getValue() {return 13;}
        }

        private static class _SumScaledPrimalResidual extends QualityType {
            public String toString() {return "SumScaledPrimalResidual";}
            int getValue() {return 14;}
        }

        private static class _MaxDualResidual extends QualityType {
            public String toString() {return "MaxDualResidual";}
            int getValue() {return 15;}
        }

        private static class _MaxScaledDualResidual extends QualityType {
            public String toString() {return "MaxScaledDualResidual";}
            int getValue() {return 16;}
        }

        private static class _SumDualResidual extends QualityType {
            public String toString() {return "SumDualResidual";}
            int getValue() {return 17;}
        }

        private static class _SumScaledDualResidual extends QualityType {
            public String toString() {return "SumScaledDualResidual";}
            int getValue() {return 18;}
        }

        private static class _MaxCompSlack extends QualityType {
            public String toString() {return "MaxCompSlack";}
            int getValue() {return 19;}
        }

        private static class _SumCompSlack extends QualityType {
            public String toString() {return "SumCompSlack";}
            int getValue() {return 21;}
        }

        private static class _MaxX extends QualityType {
            public String toString() {return "MaxX";}
            int getValue() {return 23;}
        }

        private static class _MaxScaledX extends QualityType {
            public String toString() {return "MaxScaledX";}
            int getValue() {return 24;}
        }

        private static class _MaxPi extends QualityType {
            public String toString() {return "MaxPi";}
            int getValue() {return 25;}
        }

        private static class _MaxScaledPi extends QualityType {
            public String toString() {return "MaxScaledPi";}
            int getValue() {return 26;}
        }

        private static class _MaxSlack extends QualityType {
            public String toString() {return "MaxSlack";}
            int getValue() {return 27;}
        }

        private static class _MaxScaledSlack extends QualityType {
            public String toString() {return "MaxScaledSlack";}
            int getValue() {return 28;}
        }

        private static class _MaxRedCost extends QualityType {
            public String toString() {return "MaxRedCost";}
            int getValue() {return 29;}
        }

        private static class _MaxScaledRedCost extends QualityType {
            public String toString() {return "MaxScaledRedCost";}
            int getValue() {return 30;}
        }

        private static class _SumX extends QualityType {
            public String toString() {return "SumX";}
            int getValue() {return 31;}
        }

        private static class _SumScaledX extends QualityType {
            public String toString() {return "SumScaledX";}
            int getValue() {return 32;}
        }

        private static class _SumPi extends QualityType {
            public String toString() {return "SumPi";}
            int getValue() {return 33;}
        }

        private static class _SumScaledPi extends QualityType {
            public String toString() {return "SumScaledPi";}
            int getValue() {return 34;}
        }

        private static class _SumSlack extends QualityType {
            public String toString() {return "SumSlack";}
            int getValue() {return 35;}
        }

        private static class _SumScaledSlack extends QualityType {
            public String toString() {return "SumScaledSlack";}
            int getValue() {return 36;}
        }

        private static class _SumRedCost extends QualityType {
            public String toString() {return "SumRedCost";}
            int getValue() {return 37;}
        }

        private static class _SumScaledRedCost extends QualityType {
            public String toString() {return "SumScaledRedCost";}
            int getValue() {return 38;}
        }

        private static class _Kappa extends QualityType {
            public String toString() {return "Kappa";}
            int getValue() {return 39;}
        }

        private static class _ObjGap extends QualityType {
            public String toString() {return "ObjGap";}
            int getValue() {return 40;}
        }

        private static class _DualObj extends QualityType {
            public String toString() {return "DualObj";}
            int getValue() {return 41;}
        }

        private static class _PrimalObj extends QualityType {
            public String toString() {return "PrimalObj";}
            int getValue() {return 42;}
        }

        private static class _ExactKappa extends QualityType {
            public String toString() {return "ExactKappa";}
            int getValue() {return 51;}
        }

        private static class _KappaStable extends QualityType {
            public String toString() {return "KappaStable";}
            int getValue() {return 52;}
        }

        private static class _KappaSuspicious extends QualityType {
            public String toString() {return "KappaSuspicious";}
            int getValue() {return 53;}
        }

        private static class _KappaUnstable extends QualityType {
            public String toString() {return "KappaUnstable";}
            int getValue() {return 54;}
        }

        private static class _KappaIllposed extends QualityType {
            public String toString() {return "KappaIllposed";}
            int getValue() {return 55;}
        }

        private static class _KappaMax extends QualityType {
            public String toString() {return "KappaMax";}
            int getValue() {return 56;}
        }

        private static class _KappaAttention extends QualityType {
            public String toString() {return "KappaAttention";}
            int getValue() {return 57;}
        }


    }

    /**
     * Objects returned by {@link ilog.cplex.IloCplex#getQuality(ilog.cplex.IloCplex.QualityType)}
     */
    public static class Quality {
        /**
         * The fields are set only by the constructor and are never reassigned in this class. var
         * and rng are null when the metric is not tied to a variable or a constraint.
         */
        QualityType type;
        IloNumVar var;
        IloConstraint rng;
        double value;

        /**
         * The constructor is package-private, so Quality objects are built by getQuality here
         * rather than by callers outside the package.
         */
        Quality(QualityType type, IloNumVar var, IloConstraint rng, double value) {
            this.type = type;
            this.var = var;
            this.rng = rng;
            this.value = value;
        }

        /**
         * Returns the quality metric as a numerical value.
         */
        public double getValue() { return value; }

        /**
         * Returns the variable if the quantity represents a quality metric associated with a variable.
         * Returns null otherwise.
         */
        public IloNumVar getNumVar() { return var; };

        /**
         * Returns the constraint if the quantity represents a quality metric
         * associated with a constraint.
         * Returns null otherwise.
         */
        public IloConstraint getConstraint() { return rng; };

        /**
         * Only the numeric value is printed. The type and the related variable or constraint do
         * not appear in the string.
         */
        public String toString() {
            return Double.toString(value);
        }

        /**
         * Get the type of the quantity.
         */
        public QualityType getQualityType() { return type; }

    };

    /**
     * Queries the quality of the solution for a given quality metric.
     */
    public Quality getQuality(QualityType which) throws IloException {
        // These are empty handles that the native getQuality fills as out-parameters. If the
        // metric is tied to no variable or no constraint, the handle's native pointer stays null,
        // and the return statement below turns that into a Java null.
        ilog.concert.cppimpl.IloNumVar numVar = new ilog.concert.cppimpl.IloNumVar();
        ilog.concert.cppimpl.IloConstraint constraint = new ilog.concert.cppimpl.IloConstraint();

        // The integer from getValue is handed to swigToEnum to pick the matching native quality
        // constant, so each subclass's number must equal the native code and not its position in
        // this list. The sequence has gaps after 19, 21 and 42, so renumbering the subclasses one
        // after another would silently ask the native side for other metrics.
        double quality = _cplexImpl.getQuality(ilog.cplex.cppimpl.IloCplex.Quality.swigToEnum(which.getValue()), numVar, constraint);

        // The filled handles are stored in the result as they are, with no conversion. A metric
        // tied to neither a variable nor a constraint returns a Quality whose getNumVar and
        // getConstraint both return null.
        return new Quality(which,
            (numVar.getCppImpl() == null) ? null : numVar,
            (constraint.getCppImpl() == null) ? null : constraint, quality);
    }

}
