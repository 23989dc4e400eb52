// Stand-in for ilog.concert.IloNumMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloNumMap extends IloMap {
    double get(int key) throws IloException;
    double get(double key) throws IloException;
    double get(String key) throws IloException;
    double get(IloTuple key) throws IloException;
    IloNumMap getSub(int key) throws IloException;
    IloNumMap getSub(double key) throws IloException;
    IloNumMap getSub(String key) throws IloException;
    IloNumMap getSub(IloTuple key) throws IloException;
    double getAt(IloMapIndexArray indices) throws IloException;
}
