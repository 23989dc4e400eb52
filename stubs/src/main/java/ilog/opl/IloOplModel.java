// Stand-in for ilog.opl.IloOplModel of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A model built from its definition and data sources. The model text is not compiled here, so
 * generate() adds nothing to the engine, the engine finds no solution, and the model has no
 * elements to read back.
 */
public class IloOplModel {
    private final IloOplModelDefinition definition;
    private final List<IloOplDataSource> dataSources = new ArrayList<IloOplDataSource>();

    IloOplModel(IloOplModelDefinition definition) { this.definition = definition; }

    public IloOplModelDefinition getModelDefinition() { return definition; }

    public void addDataSource(IloOplDataSource source) { dataSources.add(source); }

    /** Reads the custom data sources into their handlers, as the model does when it is generated. */
    public void generate() {
        for (IloOplDataSource source : dataSources)
            if (source instanceof IloCustomOplDataSource) ((IloCustomOplDataSource) source).customRead();
    }

    public void postProcess() {}

    public IloOplElement getElement(String name) {
        throw new IllegalArgumentException("No element named " + name + " in the model");
    }

    public Iterator getElementIterator() { return Collections.emptyIterator(); }

    public void printSolution(OutputStream out) { new PrintStream(out, true).println("// no solution"); }

    public void printConflict(OutputStream out) {}

    public void printRelaxation(OutputStream out) {}

    public void delete() { dataSources.clear(); }
}
