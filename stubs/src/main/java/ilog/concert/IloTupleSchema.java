// Stand-in for ilog.concert.IloTupleSchema of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.concert;

public interface IloTupleSchema {
    int getSize();
    String getName();
    String getColumnName(int index);
    boolean isInt(int index);
    boolean isNum(int index);
    boolean isSymbol(int index);
    boolean isTuple(int index);
    boolean isIntCollection(int index);
    boolean isNumCollection(int index);
}
