// Stand-in for ilog.opl.IloOplDataHandler of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

/**
 * Receives the data of a custom data source. The model text is not compiled here, so there is no
 * element to fill: the calls are accepted and the data is not kept.
 */
public class IloOplDataHandler {
    IloOplDataHandler() {}

    public void startElement(String name) {}
    public void endElement() {}
    public void startSet() {}
    public void endSet() {}
    public void startTuple() {}
    public void endTuple() {}
    public void startNamedTuple() {}
    public void endNamedTuple() {}
    public void startArray() {}
    public void endArray() {}
    public void startIndexedArray() {}
    public void endIndexedArray() {}
    public void startItemTupleIndex() {}
    public void endItemTupleIndex() {}
    public void setItemName(String name) {}
    public void setItemIntIndex(int value) {}
    public void setItemNumIndex(double value) {}
    public void setItemStringIndex(String value) {}
    public void addIntItem(int value) {}
    public void addNumItem(double value) {}
    public void addStringItem(String value) {}
}
