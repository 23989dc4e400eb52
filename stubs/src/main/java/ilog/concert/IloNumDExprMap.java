// Stand-in for ilog.concert.IloNumDExprMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloNumDExprMap extends IloMap {
    IloNumExpr get(int key) throws IloException;
    IloNumExpr get(double key) throws IloException;
    IloNumExpr get(String key) throws IloException;
    IloNumExpr get(IloTuple key) throws IloException;
    IloNumDExprMap getSub(int key) throws IloException;
    IloNumDExprMap getSub(double key) throws IloException;
    IloNumDExprMap getSub(String key) throws IloException;
    IloNumDExprMap getSub(IloTuple key) throws IloException;
    IloNumExpr getAt(IloMapIndexArray indices) throws IloException;
}
