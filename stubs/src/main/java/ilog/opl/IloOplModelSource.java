// Stand-in for ilog.opl.IloOplModelSource of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public class IloOplModelSource {
    private final String path;

    IloOplModelSource(String path) { this.path = path; }

    public String getPath() { return path; }
}
