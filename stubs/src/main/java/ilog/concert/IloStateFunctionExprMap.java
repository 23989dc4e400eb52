// Stand-in for ilog.concert.IloStateFunctionExprMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloStateFunctionExprMap extends IloMap {
    IloStateFunctionExpr get(int key) throws IloException;
    IloStateFunctionExpr get(double key) throws IloException;
    IloStateFunctionExpr get(String key) throws IloException;
    IloStateFunctionExpr get(IloTuple key) throws IloException;
    IloStateFunctionExprMap getSub(int key) throws IloException;
    IloStateFunctionExprMap getSub(double key) throws IloException;
    IloStateFunctionExprMap getSub(String key) throws IloException;
    IloStateFunctionExprMap getSub(IloTuple key) throws IloException;
    IloStateFunctionExpr getAt(IloMapIndexArray indices) throws IloException;
}
