// Stand-in for ilog.opl.IloOplElementType of the optimisation engine's Java API, which cannot be had here:
// only the members that 028 and the project's callers use.
package ilog.opl;

public class IloOplElementType {
    /** Kinds of model elements; values are the constants' positions. */
    public enum Type {
        UNKNOWN, INT, NUM, STRING, TUPLE, TUPLE_SCHEMA, CONSTRAINT, RANGE_INT, RANGE_NUM, SET_INT, SET_NUM,
        SET_SYMBOL, SET_TUPLE, MAP_INT, MAP_NUM, MAP_SYMBOL, MAP_TUPLE, MAP_SET_INT, MAP_SET_NUM, MAP_SET_SYMBOL,
        MAP_SET_TUPLE, MAP_CONSTRAINT, INTERVAL, MAP_INTERVAL, SEQUENCE, MAP_SEQUENCE, CUMUL_FUNCTION,
        MAP_CUMUL_FUNCTION, PIECEWISE, MAP_PIECEWISE, STATE_FUNCTION, MAP_STATE_FUNCTION, TEMPLATE;

        public static Type swigToEnum(int value) {
            if (value < 0 || value >= values().length)
                throw new IllegalArgumentException("No enum " + Type.class + " with value " + value);
            return values()[value];
        }
    }
}
