// Stand-in for ilog.concert.IloTupleIterator of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

import java.util.Iterator;

public interface IloTupleIterator extends Iterator<IloTuple> {
}
