// Stand-in for ilog.concert.cppimpl.ConcertConverter (optimisation engine API, absent here): the members 028 uses; no job reaches the native ones.
package ilog.concert.cppimpl;

public class ConcertConverter {
    public native ilog.concert.cppimpl.IloDiscreteDataCollection createIloDiscreteDataCollectionWrapper(long a0);
}
