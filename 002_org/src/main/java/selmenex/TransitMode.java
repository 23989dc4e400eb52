/*
 * Pairs the single TransitMode constant with its XML text, so that value() writes it out and
 * fromValue() reads it back.
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransitMode", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum TransitMode {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private TransitMode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TransitMode fromValue(String v) {
        // Scans every constant and compares with equals, so a null argument matches nothing and
        // reaches the throw.
        for (TransitMode c : TransitMode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
