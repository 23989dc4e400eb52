// Stand-in for ilog.opl.IloOplFactory of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

import java.io.OutputStream;
import ilog.concert.IloException;
import ilog.concert.IloMapIndexArray;
import ilog.concert.cppimpl.IloEnv;
import ilog.cp.IloCP;
import ilog.cplex.IloCplex;

/**
 * Creates the model objects. Models are not compiled here: the engines it makes for a model
 * find no solution (solve() answers false).
 */
public class IloOplFactory {
    private static boolean debugMode;
    private final IloEnv env = new IloEnv();

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public IloEnv getEnv() { return env; }

    public IloOplErrorHandler createOplErrorHandler(OutputStream out) { return new IloOplErrorHandler(out); }

    public IloOplModelSource createOplModelSource(String path) { return new IloOplModelSource(path); }

    public IloOplSettings createOplSettings(IloOplErrorHandler handler) { return new IloOplSettings(handler); }

    public IloOplModelDefinition createOplModelDefinition(IloOplModelSource source, IloOplSettings settings) {
        return new IloOplModelDefinition(source, settings);
    }

    public IloCplex createCplex() throws IloException { return new IloCplex(); }

    public IloCP createCP() throws IloException {
        return new IloCP() {
            @Override
            public boolean solve() throws IloException { return false; }
        };
    }

    public IloOplModel createOplModel(IloOplModelDefinition definition, IloCplex cplex) { return new IloOplModel(definition); }

    public IloOplModel createOplModel(IloOplModelDefinition definition, IloCP cp) { return new IloOplModel(definition); }

    public IloMapIndexArray mapIndexArray(int size) { return new ilog.concert.cppimpl.IloMapIndexArray(size); }

    public void end() { env.end(); }
}
