// Stand-in for ilog.concert.cppimpl.concert_wrap (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class concert_wrap {
    public static final native ilog.concert.cppimpl.ConcertConverter getConverter();
    public static final native ilog.concert.IloNumExpr IloPiecewiseLinear(ilog.concert.IloNumExpr a0, ilog.concert.cppimpl.IloNumArray a1, ilog.concert.cppimpl.IloNumArray a2, double a3, double a4);
    public static final native ilog.concert.IloNumExpr IloPiecewiseLinear(ilog.concert.IloNumExpr a0, double a1, ilog.concert.cppimpl.IloNumArray a2, ilog.concert.cppimpl.IloNumArray a3, double a4);
}
