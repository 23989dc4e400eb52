// Stand-in for ilog.concert.IloNumSetMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloNumSetMap extends IloMap {
    IloNumSet get(int key) throws IloException;
    IloNumSet get(double key) throws IloException;
    IloNumSet get(String key) throws IloException;
    IloNumSet get(IloTuple key) throws IloException;
    IloNumSetMap getSub(int key) throws IloException;
    IloNumSetMap getSub(double key) throws IloException;
    IloNumSetMap getSub(String key) throws IloException;
    IloNumSetMap getSub(IloTuple key) throws IloException;
    IloNumSet getAt(IloMapIndexArray indices) throws IloException;
}
