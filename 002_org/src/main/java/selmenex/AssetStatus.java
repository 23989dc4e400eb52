package selmenex;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AssetStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AssetStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="insert-local-values-here"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AssetStatus", namespace = "http://www.ITIS-Local-03-00-02")
@XmlEnum
public enum AssetStatus {

    /**
     * With a single constant, every valid AssetStatus value in XML must be exactly this string.
     */
    @XmlEnumValue("insert-local-values-here")
    INSERT_LOCAL_VALUES_HERE("insert-local-values-here");

    private final String value;

    AssetStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A null or unmatched input throws IllegalArgumentException rather than returning null.
     */
    public static AssetStatus fromValue(String v) {
        for (AssetStatus c: AssetStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
