// Stand-in for ilog.concert.IloMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloMap {
    String getName();
    int getNbDim();
    int getSize();
    int getTotalSize();
    IloDiscreteDataCollectionArray makeMapIndexer() throws IloException;
}
