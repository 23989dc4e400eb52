package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Roadwork.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="Roadwork">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Roadwork", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum Roadwork {

    /**
     * The single constant, so only this exact string is a valid Roadwork value.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    Roadwork(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null or unmatched input throws IllegalArgumentException instead of returning null.
     */
    public static Roadwork fromValue(String v) {
        for (Roadwork c: Roadwork.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
