// Stand-in for ilog.concert.IloSymbolSetMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloSymbolSetMap extends IloMap {
    IloSymbolSet get(int key) throws IloException;
    IloSymbolSet get(double key) throws IloException;
    IloSymbolSet get(String key) throws IloException;
    IloSymbolSet get(IloTuple key) throws IloException;
    IloSymbolSetMap getSub(int key) throws IloException;
    IloSymbolSetMap getSub(double key) throws IloException;
    IloSymbolSetMap getSub(String key) throws IloException;
    IloSymbolSetMap getSub(IloTuple key) throws IloException;
    IloSymbolSet getAt(IloMapIndexArray indices) throws IloException;
}
