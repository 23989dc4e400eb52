// Stand-in for ilog.opl.IloOplModelDefinition of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

import java.util.Collections;
import java.util.Iterator;

public class IloOplModelDefinition {
    private final IloOplModelSource source;

    /** Handle form used by the native wrappers; such a definition has no source here. */
    public IloOplModelDefinition(long cPtr, boolean cMemoryOwn) { this(null, null); }

    IloOplModelDefinition(IloOplModelSource source, IloOplSettings settings) {
        this.source = source;
    }

    public String getName() { return source == null ? null : source.getPath(); }

    /** The model text is not compiled here, so a definition declares no elements. */
    public Iterator getElementDefinitionIterator() { return Collections.emptyIterator(); }
}
