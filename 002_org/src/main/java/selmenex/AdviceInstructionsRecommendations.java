package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AdviceInstructionsRecommendations.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AdviceInstructionsRecommendations">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AdviceInstructionsRecommendations", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum AdviceInstructionsRecommendations {

    /**
     * This is the only constant, so it is the only string this type accepts from XML or through
     * fromValue.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    AdviceInstructionsRecommendations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. Any other string, including null, throws
     * IllegalArgumentException with the input as its message.
     */
    public static AdviceInstructionsRecommendations fromValue(String v) {
        for (AdviceInstructionsRecommendations c: AdviceInstructionsRecommendations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
