// Stand-in for ilog.concert.IloColumnArray of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.concert;

public interface IloColumnArray {
}
