// Stand-in for ilog.opl.IloOplSettings of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public class IloOplSettings {
    private final IloOplErrorHandler errorHandler;

    IloOplSettings(IloOplErrorHandler errorHandler) { this.errorHandler = errorHandler; }

    public IloOplErrorHandler getErrorHandler() { return errorHandler; }
}
