// Stand-in for ilog.opl.IloOplTupleSchemaDefinition of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public abstract class IloOplTupleSchemaDefinition {
    public abstract String getName();
    public abstract int getSize();
    public abstract IloOplElementDefinition getComponent(int i);
}
