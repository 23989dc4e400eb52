// Stand-in for ilog.concert.IloLinearNumExpr of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloLinearNumExpr extends IloNumExpr {
    void addTerm(IloNumVar var, double coef) throws IloException;
    void addTerm(double coef, IloNumVar var) throws IloException;
}
