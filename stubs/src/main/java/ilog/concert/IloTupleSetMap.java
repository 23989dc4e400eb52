// Stand-in for ilog.concert.IloTupleSetMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloTupleSetMap extends IloMap {
    IloTupleSet get(int key) throws IloException;
    IloTupleSet get(double key) throws IloException;
    IloTupleSet get(String key) throws IloException;
    IloTupleSet get(IloTuple key) throws IloException;
    IloTupleSetMap getSub(int key) throws IloException;
    IloTupleSetMap getSub(double key) throws IloException;
    IloTupleSetMap getSub(String key) throws IloException;
    IloTupleSetMap getSub(IloTuple key) throws IloException;
    IloTupleSet getAt(IloMapIndexArray indices) throws IloException;
}
