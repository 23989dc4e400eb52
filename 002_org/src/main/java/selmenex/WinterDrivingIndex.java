/*
 * Represents the WinterDrivingIndex schema type with one constant, whose text is stored once in
 * the constructor and returned unchanged by value().
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "WinterDrivingIndex", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum WinterDrivingIndex {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private WinterDrivingIndex(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static WinterDrivingIndex fromValue(String v) {
        for (WinterDrivingIndex c : WinterDrivingIndex.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for null or any non-matching text; the exception message is the rejected input
        // itself.
        throw new IllegalArgumentException(v);
    }

}
