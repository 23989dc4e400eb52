/*
 * Binds a named group of locations to XML through JAXB: an optional group name, a mixed list of
 * location objects, and a locationID attribute. The list is created on first access and filled
 * through the returned reference.
 */
package beldarel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupLocation", propOrder = {
    "groupName",
    "pointLocationOrLinkLocationOrAreaLocation"
})
public class GroupLocation {

    protected String groupName;
    // On unmarshalling, the XML element name picks the Java class; on marshalling, the object's
    // class picks the element name. A referenceLocation element maps to LocationReference, and
    // elements keep their document order in the list.
    @XmlElements({
            @XmlElement(name = "areaLocation", type = AreaLocation.class),
            @XmlElement(name = "linkLocation", type = LinkLocation.class),
            @XmlElement(name = "pointLocation", type = PointLocation.class),
            @XmlElement(name = "routeLocation", type = RouteLocation.class),
            @XmlElement(name = "referenceLocation", type = LocationReference.class)
    })
    protected List<Object> pointLocationOrLinkLocationOrAreaLocation;
    @XmlAttribute(name = "locationID")
    protected String locationID;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

    // Returns the live list and creates it empty if none exists. Entries are typed Object, so
    // readers cast them according to the element mapping above.
    public List<Object> getPointLocationOrLinkLocationOrAreaLocation() {
        if (pointLocationOrLinkLocationOrAreaLocation == null) {
            pointLocationOrLinkLocationOrAreaLocation = new ArrayList<Object>();
        }
        return this.pointLocationOrLinkLocationOrAreaLocation;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String value) {
        this.locationID = value;
    }

}
