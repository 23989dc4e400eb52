/*
 * Maps the single VisibilityAndAirQuality value of the schema type to a Java constant, with
 * value() giving its text and fromValue() reversing it.
 */
package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "VisibilityAndAirQuality", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum VisibilityAndAirQuality {

    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");
    
    private final String value;

    private VisibilityAndAirQuality(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static VisibilityAndAirQuality fromValue(String v) {
        // A linear scan over values(); with one constant this is one comparison, and a miss, null
        // included, throws IllegalArgumentException.
        for (VisibilityAndAirQuality c : VisibilityAndAirQuality.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
