// Stand-in for ilog.concert.IloIntMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntMap extends IloMap {
    int get(int key) throws IloException;
    int get(double key) throws IloException;
    int get(String key) throws IloException;
    int get(IloTuple key) throws IloException;
    IloIntMap getSub(int key) throws IloException;
    IloIntMap getSub(double key) throws IloException;
    IloIntMap getSub(String key) throws IloException;
    IloIntMap getSub(IloTuple key) throws IloException;
    int getAt(IloMapIndexArray indices) throws IloException;
    void set(IloTuple key, int value) throws IloException;
    void setAt(IloMapIndexArray indices, int value) throws IloException;
}
