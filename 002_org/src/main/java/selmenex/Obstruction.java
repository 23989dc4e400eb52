package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Obstruction.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="Obstruction">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Obstruction", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum Obstruction {

    /**
     * With one constant, this exact string is the only valid Obstruction value in XML.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    Obstruction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unmatched or null input throws IllegalArgumentException; the lookup never returns null.
     */
    public static Obstruction fromValue(String v) {
        for (Obstruction c: Obstruction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
