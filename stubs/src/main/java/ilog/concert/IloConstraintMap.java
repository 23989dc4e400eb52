// Stand-in for ilog.concert.IloConstraintMap of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloConstraintMap extends IloMap {
    IloConstraint get(int key) throws IloException;
    IloConstraint get(double key) throws IloException;
    IloConstraint get(String key) throws IloException;
    IloConstraint get(IloTuple key) throws IloException;
    IloConstraintMap getSub(int key) throws IloException;
    IloConstraintMap getSub(double key) throws IloException;
    IloConstraintMap getSub(String key) throws IloException;
    IloConstraintMap getSub(IloTuple key) throws IloException;
    IloConstraint getAt(IloMapIndexArray indices) throws IloException;
}
