// Stand-in for ilog.cplex.FractionalCutInfoCallbackCppInterface of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use. Native entry points stay
// native declarations: no job here reaches them.
package ilog.cplex;

public interface FractionalCutInfoCallbackCppInterface {
    double getProgress() throws ilog.concert.IloException;
}
