// Stand-in for ilog.concert.IloIntSetMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntSetMap extends IloMap {
    IloIntSet get(int key) throws IloException;
    IloIntSet get(double key) throws IloException;
    IloIntSet get(String key) throws IloException;
    IloIntSet get(IloTuple key) throws IloException;
    IloIntSetMap getSub(int key) throws IloException;
    IloIntSetMap getSub(double key) throws IloException;
    IloIntSetMap getSub(String key) throws IloException;
    IloIntSetMap getSub(IloTuple key) throws IloException;
    IloIntSet getAt(IloMapIndexArray indices) throws IloException;
}
