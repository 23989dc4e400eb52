// Stand-in for ilog.concert.IloIntervalSequenceVarMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntervalSequenceVarMap extends IloMap {
    IloIntervalSequenceVar get(int key) throws IloException;
    IloIntervalSequenceVar get(double key) throws IloException;
    IloIntervalSequenceVar get(String key) throws IloException;
    IloIntervalSequenceVar get(IloTuple key) throws IloException;
    IloIntervalSequenceVarMap getSub(int key) throws IloException;
    IloIntervalSequenceVarMap getSub(double key) throws IloException;
    IloIntervalSequenceVarMap getSub(String key) throws IloException;
    IloIntervalSequenceVarMap getSub(IloTuple key) throws IloException;
    IloIntervalSequenceVar getAt(IloMapIndexArray indices) throws IloException;
}
