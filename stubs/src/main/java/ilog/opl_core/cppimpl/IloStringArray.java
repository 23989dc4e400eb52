// Stand-in for ilog.opl_core.cppimpl.IloStringArray (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.opl_core.cppimpl;

public class IloStringArray {
}
