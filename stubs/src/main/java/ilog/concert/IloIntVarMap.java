// Stand-in for ilog.concert.IloIntVarMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntVarMap extends IloMap {
    IloIntVar get(int key) throws IloException;
    IloIntVar get(double key) throws IloException;
    IloIntVar get(String key) throws IloException;
    IloIntVar get(IloTuple key) throws IloException;
    IloIntVarMap getSub(int key) throws IloException;
    IloIntVarMap getSub(double key) throws IloException;
    IloIntVarMap getSub(String key) throws IloException;
    IloIntVarMap getSub(IloTuple key) throws IloException;
    IloIntVar getAt(IloMapIndexArray indices) throws IloException;
}
