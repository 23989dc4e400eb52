// Stand-in for ilog.concert.IloTuple of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloTuple {
    IloTupleSchema getSchema();
    int getIntValue(int index);
    double getNumValue(int index);
    String getStringValue(int index);
    int getIntValue(String column);
    double getNumValue(String column);
    String getStringValue(String column);
    int getSize();
    IloIntCollection getIntCollectionValue(int index);
    IloNumCollection getNumCollectionValue(int index);
    IloTuple makeTupleValue(int index);
}
