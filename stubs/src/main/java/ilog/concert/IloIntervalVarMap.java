// Stand-in for ilog.concert.IloIntervalVarMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntervalVarMap extends IloMap {
    IloIntervalVar get(int key) throws IloException;
    IloIntervalVar get(double key) throws IloException;
    IloIntervalVar get(String key) throws IloException;
    IloIntervalVar get(IloTuple key) throws IloException;
    IloIntervalVarMap getSub(int key) throws IloException;
    IloIntervalVarMap getSub(double key) throws IloException;
    IloIntervalVarMap getSub(String key) throws IloException;
    IloIntervalVarMap getSub(IloTuple key) throws IloException;
    IloIntervalVar getAt(IloMapIndexArray indices) throws IloException;
}
