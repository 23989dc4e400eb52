// Stand-in for ilog.concert.IloCumulFunctionExprMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloCumulFunctionExprMap extends IloMap {
    IloCumulFunctionExpr get(int key) throws IloException;
    IloCumulFunctionExpr get(double key) throws IloException;
    IloCumulFunctionExpr get(String key) throws IloException;
    IloCumulFunctionExpr get(IloTuple key) throws IloException;
    IloCumulFunctionExprMap getSub(int key) throws IloException;
    IloCumulFunctionExprMap getSub(double key) throws IloException;
    IloCumulFunctionExprMap getSub(String key) throws IloException;
    IloCumulFunctionExprMap getSub(IloTuple key) throws IloException;
    IloCumulFunctionExpr getAt(IloMapIndexArray indices) throws IloException;
}
