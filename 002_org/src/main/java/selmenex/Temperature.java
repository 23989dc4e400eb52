/*
 * Maps the one XML enumeration value of the Temperature schema type to a Java constant and back,
 * through value() and fromValue().
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Temperature", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum Temperature {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private Temperature(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Temperature fromValue(String v) {
        for (Temperature c : Temperature.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Only exact, case-sensitive text matches; null or any other string ends here.
        throw new IllegalArgumentException(v);
    }

}
