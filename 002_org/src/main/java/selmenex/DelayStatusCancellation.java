package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DelayStatusCancellation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DelayStatusCancellation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DelayStatusCancellation", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum DelayStatusCancellation {

    /**
     * This is the one constant, so it is the only text that fromValue and XML binding accept for
     * this type.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    DelayStatusCancellation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An exact, case-sensitive match is required. Anything else, null included, throws
     * IllegalArgumentException carrying the input.
     */
    public static DelayStatusCancellation fromValue(String v) {
        for (DelayStatusCancellation c: DelayStatusCancellation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
