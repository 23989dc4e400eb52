// Stand-in for ilog.concert.IloPiecewiseFunctionExprMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloPiecewiseFunctionExprMap extends IloMap {
    IloPiecewiseFunctionExpr get(int key) throws IloException;
    IloPiecewiseFunctionExpr get(double key) throws IloException;
    IloPiecewiseFunctionExpr get(String key) throws IloException;
    IloPiecewiseFunctionExpr get(IloTuple key) throws IloException;
    IloPiecewiseFunctionExprMap getSub(int key) throws IloException;
    IloPiecewiseFunctionExprMap getSub(double key) throws IloException;
    IloPiecewiseFunctionExprMap getSub(String key) throws IloException;
    IloPiecewiseFunctionExprMap getSub(IloTuple key) throws IloException;
    IloPiecewiseFunctionExpr getAt(IloMapIndexArray indices) throws IloException;
}
