/*
 * Binds a height to XML through JAXB as an optional altitude Distance, a vertical datum string and
 * a vertical level, each left out of the XML when null.
 */
package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Height", propOrder = {
    "altitude",
    "verticalDatum",
    "verticalLevel"
})
public class Height  {

    protected Distance altitude;
    protected String verticalDatum;
    // Byte limits the level to the range -128 to 127, and null means no level was given.
    protected Byte verticalLevel;

    public Distance getAltitude() {
        return altitude;
    }

    public void setAltitude(Distance value) {
        this.altitude = value;
    }

    public String getVerticalDatum() {
        return verticalDatum;
    }

    public void setVerticalDatum(String value) {
        this.verticalDatum = value;
    }

    public Byte getVerticalLevel() {
        return verticalLevel;
    }

    public void setVerticalLevel(Byte value) {
        this.verticalLevel = value;
    }
}
