package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IncidentResponseEquipment.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="IncidentResponseEquipment">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "IncidentResponseEquipment", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum IncidentResponseEquipment {

    /**
     * This is the only constant, so this string is the one value accepted from XML or through
     * fromValue.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    IncidentResponseEquipment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Other input, including null, throws
     * IllegalArgumentException with the input as message.
     */
    public static IncidentResponseEquipment fromValue(String v) {
        for (IncidentResponseEquipment c: IncidentResponseEquipment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
