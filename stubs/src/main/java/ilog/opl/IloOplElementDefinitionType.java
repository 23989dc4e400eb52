// Stand-in for ilog.opl.IloOplElementDefinitionType of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public class IloOplElementDefinitionType {
    /** Kinds of element definitions; values are the constants' positions. */
    public enum Type {
        INTEGER, FLOAT, STRING, TUPLE, SET, RANGE, ARRAY, CONSTRAINT;

        public int swigValue() { return ordinal(); }

    }
}
