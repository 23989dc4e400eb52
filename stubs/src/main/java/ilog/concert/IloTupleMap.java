// Stand-in for ilog.concert.IloTupleMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloTupleMap extends IloMap {
    IloTuple get(int key) throws IloException;
    IloTuple get(double key) throws IloException;
    IloTuple get(String key) throws IloException;
    IloTuple get(IloTuple key) throws IloException;
    IloTupleMap getSub(int key) throws IloException;
    IloTupleMap getSub(double key) throws IloException;
    IloTupleMap getSub(String key) throws IloException;
    IloTupleMap getSub(IloTuple key) throws IloException;
    IloTuple getAt(IloMapIndexArray indices) throws IloException;
    /** Fills value with the tuple at indices. */
    void getAt(IloMapIndexArray indices, IloTuple value) throws IloException;
}
