/* Stand-in for beldarel.GeoCoord, generated from the center-to-center location referencing (LRMS) schema
   (the generated class is absent): called members only, annotated as its siblings. */
package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoCoord")
public class GeoCoord {
}
