// Stand-in for ilog.opl.IloOplDataSource of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

import ilog.concert.cppimpl.IloEnv;

public class IloOplDataSource {
    private final String path;

    /** A data file (.dat) to be read into the model. */
    public IloOplDataSource(IloEnv env, String path) { this.path = path; }

    protected IloOplDataSource() { this.path = null; }

}
