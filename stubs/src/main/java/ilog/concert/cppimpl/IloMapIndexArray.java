// Stand-in for ilog.concert.cppimpl.IloMapIndexArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert.cppimpl;

import java.util.ArrayList;
import java.util.List;

/** The keys that pick one slot of a map, one per dimension. */
public class IloMapIndexArray implements ilog.concert.IloMapIndexArray {
    private final List<Object> keys;

    public IloMapIndexArray(int size) { keys = new ArrayList<Object>(size); }

    public ilog.concert.IloMapIndexArray add(String key) { keys.add(key); return this; }
}
