package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RoadsideAssets.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="RoadsideAssets">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RoadsideAssets", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum RoadsideAssets {

    /**
     * The sole constant, so this literal is the only value this type holds or accepts.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    RoadsideAssets(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Uses equals, so case must match. An unknown value or null throws IllegalArgumentException.
     */
    public static RoadsideAssets fromValue(String v) {
        for (RoadsideAssets c: RoadsideAssets.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
