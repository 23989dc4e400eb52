// Stand-in for ilog.concert.IloSymbolMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloSymbolMap extends IloMap {
    String get(int key) throws IloException;
    String get(double key) throws IloException;
    String get(String key) throws IloException;
    String get(IloTuple key) throws IloException;
    IloSymbolMap getSub(int key) throws IloException;
    IloSymbolMap getSub(double key) throws IloException;
    IloSymbolMap getSub(String key) throws IloException;
    IloSymbolMap getSub(IloTuple key) throws IloException;
    String getAt(IloMapIndexArray indices) throws IloException;
}
