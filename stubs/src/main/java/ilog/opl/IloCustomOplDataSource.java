// Stand-in for ilog.opl.IloCustomOplDataSource of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public abstract class IloCustomOplDataSource extends IloOplDataSource {
    private final IloOplDataHandler handler = new IloOplDataHandler();

    public IloCustomOplDataSource(IloOplFactory factory) { super(); }

    public IloOplDataHandler getDataHandler() { return handler; }

    /** Called when the model reads its data; it feeds the data handler. */
    public abstract void customRead();
}
