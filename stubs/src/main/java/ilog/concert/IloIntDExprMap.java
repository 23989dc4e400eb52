// Stand-in for ilog.concert.IloIntDExprMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntDExprMap extends IloMap {
    IloIntExpr get(int key) throws IloException;
    IloIntExpr get(double key) throws IloException;
    IloIntExpr get(String key) throws IloException;
    IloIntExpr get(IloTuple key) throws IloException;
    IloIntDExprMap getSub(int key) throws IloException;
    IloIntDExprMap getSub(double key) throws IloException;
    IloIntDExprMap getSub(String key) throws IloException;
    IloIntDExprMap getSub(IloTuple key) throws IloException;
    IloIntExpr getAt(IloMapIndexArray indices) throws IloException;
}
