// Stand-in for ilog.concert.IloNumVarMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloNumVarMap extends IloMap {
    IloNumVar get(int key) throws IloException;
    IloNumVar get(double key) throws IloException;
    IloNumVar get(String key) throws IloException;
    IloNumVar get(IloTuple key) throws IloException;
    IloNumVarMap getSub(int key) throws IloException;
    IloNumVarMap getSub(double key) throws IloException;
    IloNumVarMap getSub(String key) throws IloException;
    IloNumVarMap getSub(IloTuple key) throws IloException;
    IloNumVar getAt(IloMapIndexArray indices) throws IloException;
}
