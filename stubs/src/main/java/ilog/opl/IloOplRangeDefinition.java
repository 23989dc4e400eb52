// Stand-in for ilog.opl.IloOplRangeDefinition of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public abstract class IloOplRangeDefinition extends IloOplElementDefinition {
}
