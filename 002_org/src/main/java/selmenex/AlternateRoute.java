package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AlternateRoute.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AlternateRoute">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AlternateRoute", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum AlternateRoute {

    /**
     * The sole constant, so this literal string is the only value the type can hold or read.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    AlternateRoute(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with equals, so case and spacing must match. An unknown value or null throws
     * IllegalArgumentException.
     */
    public static AlternateRoute fromValue(String v) {
        for (AlternateRoute c: AlternateRoute.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
