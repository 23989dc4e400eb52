/*
 * Enumerates the WarningAdvice schema type as one constant carrying its XML text, read by value()
 * and matched by fromValue().
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "WarningAdvice", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum WarningAdvice {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private WarningAdvice(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static WarningAdvice fromValue(String v) {
        for (WarningAdvice c : WarningAdvice.values()) {
            if (c.value.equals(v)) {
                // Returns on the first equal text; a string such as "Insert-local-values-here"
                // differs in case and fails.
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
