package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LaneRoadway.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="LaneRoadway">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "LaneRoadway", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum LaneRoadway {

    /**
     * The single constant, so this literal is the only LaneRoadway value that can be read or
     * written.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    LaneRoadway(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any string other than that literal, or null, throws IllegalArgumentException.
     */
    public static LaneRoadway fromValue(String v) {
        for (LaneRoadway c: LaneRoadway.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
