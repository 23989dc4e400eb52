package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SystemInformation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SystemInformation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SystemInformation", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum SystemInformation {

    /**
     * The single constant, so this literal is the only SystemInformation value that can be read or
     * written.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    SystemInformation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unknown string or null throws IllegalArgumentException, with the input as its message.
     */
    public static SystemInformation fromValue(String v) {
        for (SystemInformation c: SystemInformation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
