// Stand-in for ilog.opl.IloOplSettings of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public class IloOplSettings {
    IloOplSettings(IloOplErrorHandler errorHandler) { }
}
