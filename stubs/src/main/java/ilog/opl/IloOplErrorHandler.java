// Stand-in for ilog.opl.IloOplErrorHandler of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

import java.io.OutputStream;

public class IloOplErrorHandler {
    private final OutputStream out;

    IloOplErrorHandler(OutputStream out) { this.out = out; }

}
