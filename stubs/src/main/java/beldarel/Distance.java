/* Stand-in for beldarel.Distance, generated from the center-to-center location referencing (LRMS) schema
   (the generated class is absent): called members only, annotated as its siblings. */
package beldarel;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Distance")
public class Distance {
    @XmlAnyElement
    protected List<Element> any;
}
