// Stand-in for ilog.concert.IloIntSet of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloIntSet extends IloIntCollection {
}
