// Stand-in for ilog.opl.IloOplElementDefinition of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public abstract class IloOplElementDefinition {
    public abstract String getName();
    public abstract IloOplElementDefinitionType.Type getElementDefinitionType();
    public abstract boolean isExternalData();
    public abstract boolean isData();
    public abstract boolean isDecisionVariable();
    public abstract boolean isDecisionExpression();
    public abstract boolean isCalculated();
    public abstract boolean isInternalData();
    public abstract IloOplElementDefinition getLeaf();

    public IloOplArrayDefinition asArray() { return (IloOplArrayDefinition) this; }
    public IloOplSetDefinition asSet() { return (IloOplSetDefinition) this; }
    public IloOplTupleDefinition asTuple() { return (IloOplTupleDefinition) this; }
    public IloOplRangeDefinition asRange() { return (IloOplRangeDefinition) this; }
}
