// Stand-in for ilog.opl.IloOplArrayDefinition of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public abstract class IloOplArrayDefinition extends IloOplElementDefinition {
    public abstract IloOplElementDefinition getIndexer(int i);
    public abstract int getDimensions();
}
