// Stand-in for ilog.cplex.cppimpl.IloCplex__ConflictStatusArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.cplex.cppimpl;

public class IloCplex__ConflictStatusArray {
    public native int getSize();
    public native ilog.cplex.cppimpl.IloCplex.ConflictStatus operator_get_ConflictStatusArray(int a0);
}
