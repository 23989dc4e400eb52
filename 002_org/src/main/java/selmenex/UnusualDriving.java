/*
 * Converts between the one UnusualDriving constant and its XML string: value() returns the stored
 * text and fromValue() looks it up.
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UnusualDriving", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum UnusualDriving {

    /**
     * fromValue() compares against the field set from this argument, not the annotation, so both
     * strings must change together.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private UnusualDriving(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static UnusualDriving fromValue(String v) {
        for (UnusualDriving c : UnusualDriving.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
