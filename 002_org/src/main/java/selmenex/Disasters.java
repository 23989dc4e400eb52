package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Disasters.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="Disasters">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Disasters", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum Disasters {

    /**
     * The single constant, so this exact string is the only value the type accepts.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    Disasters(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unknown text or null throws IllegalArgumentException; no value is ever returned as null.
     */
    public static Disasters fromValue(String v) {
        for (Disasters c: Disasters.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
