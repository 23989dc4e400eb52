// Stand-in for ilog.concert.IloDiscreteDataCollection of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

import java.util.Iterator;

public interface IloDiscreteDataCollection {
    String getName();
    int getSize();
    Iterator iterator();
}
