// Stand-in for ilog.cp.IloCP of the optimisation engine's Java API, which cannot be had here:
// only the members that the project's callers use. The model is handed to choco-solver.
package ilog.cp;

import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloIntExpr;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloObjective;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.IdentityHashMap;
import java.util.Map;

import org.chocosolver.solver.Model;
import org.chocosolver.solver.Solution;
import org.chocosolver.solver.Solver;
import org.chocosolver.solver.expression.discrete.arithmetic.ArExpression;
import org.chocosolver.solver.variables.IntVar;

/**
 * Constraint programming engine. Variables, expressions and constraints are built in a choco-solver
 * model as they are added, and solve() searches it (for the optimum when an objective is set).
 * Choco works over integers: numeric variables take the integer values within their bounds, and a
 * term with a non-integer constant or coefficient is refused with an IloException.
 */
public class IloCP {

    /** Numeric engine parameters. */
    public static class DoubleParam {
        /** Time limit of a search in seconds; 0 means none. */
        public static final DoubleParam TimeLimit = new DoubleParam("TimeLimit");

        private final String name;

        private DoubleParam(String name) { this.name = name; }

        public String toString() { return name; }
    }

    /** An expression, constraint or objective of this engine, held as its choco expression. */
    private static final class Expr implements IloIntExpr, IloLinearNumExpr, IloConstraint, IloObjective {
        private final IloCP cp;
        private ArExpression ar;

        Expr(IloCP cp, ArExpression ar) { this.cp = cp; this.ar = ar; }

        public void addTerm(IloNumVar var, double coef) throws IloException {
            ArExpression term = cp.ar(var).mul(cp.integral(coef));
            ar = ar == null ? term : ar.add(term);
        }

        public void addTerm(double coef, IloNumVar var) throws IloException { addTerm(var, coef); }
    }

    private final Model model = new Model("IloCP");
    private final Map<Object, IntVar> vars = new IdentityHashMap<Object, IntVar>();
    private IntVar objective;
    private Solution solution;
    private boolean searched;
    private double timeLimit;
    private PrintStream out = System.out;
    private PrintStream warning = System.err;

    public IloCP() {}

    public ilog.concert.IloIntVar intVar(int min, int max) {
        ilog.concert.cppimpl.IloIntVar v = new ilog.concert.cppimpl.IloIntVar();
        vars.put(v, model.intVar(min, max));
        return v;
    }

    public IloNumVar numVar(double lb, double ub) {
        ilog.concert.cppimpl.IloNumVar v = new ilog.concert.cppimpl.IloNumVar();
        vars.put(v, model.intVar((int) Math.ceil(lb), (int) Math.floor(ub)));
        return v;
    }

    public IloLinearNumExpr linearNumExpr() { return new Expr(this, null); }

    public IloIntExpr sum(IloIntExpr[] exprs) throws IloException {
        ArExpression s = model.intVar(0);
        for (IloIntExpr e : exprs) s = s.add(ar(e));
        return new Expr(this, s);
    }

    /** The scalar product of two arrays of expressions. */
    public IloNumExpr prod(IloNumExpr[] a, IloNumExpr[] b) throws IloException {
        ArExpression s = model.intVar(0);
        for (int i = 0; i < a.length; i++) s = s.add(ar(a[i]).mul(ar(b[i])));
        return new Expr(this, s);
    }

    /** The scalar product of constants and expressions. */
    public IloIntExpr prod(int[] coefs, IloIntExpr[] exprs) throws IloException {
        ArExpression s = model.intVar(0);
        for (int i = 0; i < coefs.length; i++) s = s.add(ar(exprs[i]).mul(coefs[i]));
        return new Expr(this, s);
    }

    public IloNumExpr diff(IloNumExpr e, double v) throws IloException {
        return new Expr(this, ar(e).sub(integral(v)));
    }

    public IloConstraint addEq(IloNumExpr a, IloNumExpr b) throws IloException {
        return post(ar(a).eq(ar(b)).decompose());
    }

    public IloConstraint addEq(IloNumExpr e, double v) throws IloException {
        return post(ar(e).eq(integral(v)).decompose());
    }

    public IloConstraint addEq(double v, IloNumExpr e) throws IloException {
        return addEq(e, v);
    }

    public IloObjective addMinimize(IloNumExpr e) throws IloException {
        ArExpression o = ar(e);
        objective = o.intVar();
        return new Expr(this, o);
    }

    public void setParameter(DoubleParam param, double value) {
        if (param == DoubleParam.TimeLimit) timeLimit = value;
    }

    public void setOut(OutputStream s) { out = new PrintStream(s, true); }

    public void setWarning(OutputStream s) { warning = new PrintStream(s, true); }

    /** Searches the model; true when a solution was found (the best one within the time limit). */
    public boolean solve() throws IloException {
        Solver solver = model.getSolver();
        if (searched) solver.reset();
        searched = true;
        if (timeLimit > 0) solver.limitTime((long) (timeLimit * 1000));
        solution = objective != null ? solver.findOptimalSolution(objective, false) : solver.findSolution();
        out.println(solver.getMeasures().toOneLineString());
        if (solution == null && solver.isStopCriterionMet()) warning.println("IloCP: time limit reached, no solution");
        return solution != null;
    }

    public int getIntValue(ilog.concert.IloIntVar v) throws IloException {
        if (solution == null) throw new IloException("IloCP: no solution");
        return solution.getIntVal(var(v));
    }

    public void end() { solution = null; }

    private IloConstraint post(org.chocosolver.solver.constraints.Constraint c) {
        c.post();
        return new Expr(this, null);
    }

    private IntVar var(Object v) throws IloException {
        IntVar x = vars.get(v);
        if (x == null) throw new IloException("IloCP: variable not made by this engine");
        return x;
    }

    private ArExpression ar(IloNumExpr e) throws IloException {
        if (e instanceof Expr && ((Expr) e).cp == this)
            return ((Expr) e).ar == null ? model.intVar(0) : ((Expr) e).ar;
        return var(e);
    }

    private int integral(double v) throws IloException {
        if (v != Math.rint(v) || Math.abs(v) > Integer.MAX_VALUE)
            throw new IloException("IloCP: non-integer constant " + v + " (this engine works over integers)");
        return (int) v;
    }
}
