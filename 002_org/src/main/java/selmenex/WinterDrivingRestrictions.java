/*
 * Binds the WinterDrivingRestrictions schema type to a one-constant enum and converts it to and
 * from its XML text with value() and fromValue().
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "WinterDrivingRestrictions", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum WinterDrivingRestrictions {

    /**
     * fromValue() matches on the value field set here, while JAXB uses the annotation text, so the
     * two strings must stay identical.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private WinterDrivingRestrictions(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static WinterDrivingRestrictions fromValue(String v) {
        for (WinterDrivingRestrictions c : WinterDrivingRestrictions.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
