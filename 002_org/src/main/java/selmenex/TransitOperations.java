/*
 * Holds the TransitOperations schema type as an enum with one constant, whose XML text is kept in
 * a final field set by the private constructor.
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransitOperations", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum TransitOperations {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private TransitOperations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TransitOperations fromValue(String v) {
        for (TransitOperations c : TransitOperations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any text but the exact constant value, including null or added spaces, is rejected, with
        // the argument as the message.
        throw new IllegalArgumentException(v);
    }

}
