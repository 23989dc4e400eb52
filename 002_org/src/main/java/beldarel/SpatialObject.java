package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour SpatialObject complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="SpatialObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="locationName" type="{http://www.LRMS-Adopted-02-00-00}String" minOccurs="0"/>
 *         &lt;element name="objectId" type="{http://www.LRMS-Adopted-02-00-00}IdType" minOccurs="0"/>
 *         &lt;element name="pointOrNodeObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="pointOrNode" type="{http://www.LRMS-Adopted-02-00-00}PointLocation"/>
 *                   &lt;element name="pointAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="linkObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="link" type="{http://www.LRMS-Adopted-02-00-00}LinkLocation"/>
 *                   &lt;element name="linkAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="chainObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="chain" type="{http://www.LRMS-Adopted-02-00-00}ChainType"/>
 *                   &lt;element name="chainAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="transitionObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="transition" type="{http://www.LRMS-Adopted-02-00-00}Transition"/>
 *                   &lt;element name="transitionAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="areaObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="area" type="{http://www.LRMS-Adopted-02-00-00}AreaLocation"/>
 *                   &lt;element name="areaAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="polygonObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="polygon" type="{http://www.LRMS-Adopted-02-00-00}Polygon"/>
 *                   &lt;element name="polygonAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="routeObject" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="route" type="{http://www.LRMS-Adopted-02-00-00}RouteLocation"/>
 *                   &lt;element name="routeAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="locationID" type="{http://www.LRMS-Adopted-02-00-00}String" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialObject", propOrder = {
    "locationName",
    "objectId",
    "pointOrNodeObject",
    "linkObject",
    "chainObject",
    "transitionObject",
    "areaObject",
    "polygonObject",
    "routeObject"
})
public class SpatialObject {

    // With field access JAXB reads and writes this field directly, so the getter and setter are
    // skipped during marshalling and unmarshalling. Each field name must match its propOrder
    // entry, or creating the JAXBContext fails.
    protected String locationName;
    // objectId is optional, so a null value leaves the element out of the output instead of
    // writing an empty one.
    protected IdType objectId;
    // All seven wrappers from here on are optional and independent, and nothing stops several from
    // being set together. They are written in propOrder sequence, whatever order their setters ran
    // in.
    protected PointOrNodeObject pointOrNodeObject;
    // A LinkObject is written only when this field is non-null. Its optional linkAttributes cannot
    // appear without the wrapper.
    protected LinkObject linkObject;
    // Unmarshalling fills this only when a chainObject element is present. Otherwise it stays
    // null.
    protected ChainObject chainObject;
    // The element name comes from this field's name, so renaming the field changes the XML as well
    // as propOrder.
    protected TransitionObject transitionObject;
    // The area and its attributes travel together inside this wrapper, so they can't be set apart
    // at this level.
    protected AreaObject areaObject;
    // polygonObject comes after areaObject and before routeObject in the output, as propOrder
    // fixes.
    protected PolygonObject polygonObject;
    // routeObject is last in propOrder, so it is always the final child element when present.
    protected RouteObject routeObject;
    // locationID maps to an attribute, not an element. That is why it is absent from propOrder and
    // has no position. A null value leaves the attribute out.
    @XmlAttribute(name = "locationID")
    protected String locationID;

    /**
     * Obtient la valeur de la propriété locationName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationName() {
        // Returns the stored string as is, or null when the element was absent.
        return locationName;
    }

    /**
     * Définit la valeur de la propriété locationName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationName(String value) {
        // The value is stored without any check. Null removes the element on the next marshal.
        this.locationName = value;
    }

    /**
     * Obtient la valeur de la propriété objectId.
     * 
     * @return
     *     possible object is
     *     {@link IdType }
     *     
     */
    public IdType getObjectId() {
        // Returns the same IdType instance that is held here, so changes to it appear in later
        // output.
        return objectId;
    }

    /**
     * Définit la valeur de la propriété objectId.
     * 
     * @param value
     *     allowed object is
     *     {@link IdType }
     *     
     */
    public void setObjectId(IdType value) {
        // Null is accepted and means the element is omitted.
        this.objectId = value;
    }

    /**
     * Obtient la valeur de la propriété pointOrNodeObject.
     * 
     * @return
     *     possible object is
     *     {@link PointOrNodeObject }
     *     
     */
    public PointOrNodeObject getPointOrNodeObject() {
        // Returns the live wrapper, so editing its pointOrNode or pointAttributes changes this
        // object directly.
        return pointOrNodeObject;
    }

    /**
     * Définit la valeur de la propriété pointOrNodeObject.
     * 
     * @param value
     *     allowed object is
     *     {@link PointOrNodeObject }
     *     
     */
    public void setPointOrNodeObject(PointOrNodeObject value) {
        // Replacing the wrapper drops its point and its attributes together. Null removes the
        // whole pointOrNodeObject element.
        this.pointOrNodeObject = value;
    }

    /**
     * Obtient la valeur de la propriété linkObject.
     * 
     * @return
     *     possible object is
     *     {@link LinkObject }
     *     
     */
    public LinkObject getLinkObject() {
        // Null means no linkObject element was read, or none has been set.
        return linkObject;
    }

    /**
     * Définit la valeur de la propriété linkObject.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkObject }
     *     
     */
    public void setLinkObject(LinkObject value) {
        // The value is stored without any check. It can hold a wrapper whose link is null.
        this.linkObject = value;
    }

    /**
     * Obtient la valeur de la propriété chainObject.
     * 
     * @return
     *     possible object is
     *     {@link ChainObject }
     *     
     */
    public ChainObject getChainObject() {
        // Returns the stored wrapper, not a copy.
        return chainObject;
    }

    /**
     * Définit la valeur de la propriété chainObject.
     * 
     * @param value
     *     allowed object is
     *     {@link ChainObject }
     *     
     */
    public void setChainObject(ChainObject value) {
        // Null removes the chainObject element from the next marshal.
        this.chainObject = value;
    }

    /**
     * Obtient la valeur de la propriété transitionObject.
     * 
     * @return
     *     possible object is
     *     {@link TransitionObject }
     *     
     */
    public TransitionObject getTransitionObject() {
        // Null when no transitionObject is present.
        return transitionObject;
    }

    /**
     * Définit la valeur de la propriété transitionObject.
     * 
     * @param value
     *     allowed object is
     *     {@link TransitionObject }
     *     
     */
    public void setTransitionObject(TransitionObject value) {
        // The Transition inside this wrapper is handled separately from any transition set
        // elsewhere in the document.
        this.transitionObject = value;
    }

    /**
     * Obtient la valeur de la propriété areaObject.
     * 
     * @return
     *     possible object is
     *     {@link AreaObject }
     *     
     */
    public AreaObject getAreaObject() {
        // Returns the stored wrapper, or null.
        return areaObject;
    }

    /**
     * Définit la valeur de la propriété areaObject.
     * 
     * @param value
     *     allowed object is
     *     {@link AreaObject }
     *     
     */
    public void setAreaObject(AreaObject value) {
        // Null removes both the area and areaAttributes elements.
        this.areaObject = value;
    }

    /**
     * Obtient la valeur de la propriété polygonObject.
     * 
     * @return
     *     possible object is
     *     {@link PolygonObject }
     *     
     */
    public PolygonObject getPolygonObject() {
        // Returns the stored wrapper, or null.
        return polygonObject;
    }

    /**
     * Définit la valeur de la propriété polygonObject.
     * 
     * @param value
     *     allowed object is
     *     {@link PolygonObject }
     *     
     */
    public void setPolygonObject(PolygonObject value) {
        // Null removes the polygonObject element.
        this.polygonObject = value;
    }

    /**
     * Obtient la valeur de la propriété routeObject.
     * 
     * @return
     *     possible object is
     *     {@link RouteObject }
     *     
     */
    public RouteObject getRouteObject() {
        // Returns the stored wrapper, or null.
        return routeObject;
    }

    /**
     * Définit la valeur de la propriété routeObject.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteObject }
     *     
     */
    public void setRouteObject(RouteObject value) {
        // Null removes the routeObject element.
        this.routeObject = value;
    }

    /**
     * Obtient la valeur de la propriété locationID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationID() {
        // Returns the attribute value, or null when the attribute was missing.
        return locationID;
    }

    /**
     * Définit la valeur de la propriété locationID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationID(String value) {
        // The value is stored as given, and null leaves the attribute out.
        this.locationID = value;
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="area" type="{http://www.LRMS-Adopted-02-00-00}AreaLocation"/>
     *         &lt;element name="areaAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "area",
        "areaAttributes"
    })
    public static class AreaObject {

        // The schema requires area, but required=true does not stop a null at run time. Without
        // schema validation the element is just omitted, and the output then breaks the schema.
        // This wrapper type is anonymous, so it exists only inside SpatialObject.
        @XmlElement(required = true)
        protected AreaLocation area;
        // areaAttributes is optional and always follows area in the output.
        protected Attributes areaAttributes;

        /**
         * Obtient la valeur de la propriété area.
         * 
         * @return
         *     possible object is
         *     {@link AreaLocation }
         *     
         */
        public AreaLocation getArea() {
            // Can be null for an instance built in code, even though a document that passes
            // validation always has it.
            return area;
        }

        /**
         * Définit la valeur de la propriété area.
         * 
         * @param value
         *     allowed object is
         *     {@link AreaLocation }
         *     
         */
        public void setArea(AreaLocation value) {
            this.area = value;
        }

        /**
         * Obtient la valeur de la propriété areaAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getAreaAttributes() {
            return areaAttributes;
        }

        /**
         * Définit la valeur de la propriété areaAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setAreaAttributes(Attributes value) {
            this.areaAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="chain" type="{http://www.LRMS-Adopted-02-00-00}ChainType"/>
     *         &lt;element name="chainAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "chain",
        "chainAttributes"
    })
    public static class ChainObject {

        // chain is mandatory in the schema, but a null is not rejected here. It is silently left
        // out unless a schema is set for validation.
        @XmlElement(required = true)
        protected ChainType chain;
        // Optional. Null omits chainAttributes.
        protected Attributes chainAttributes;

        /**
         * Obtient la valeur de la propriété chain.
         * 
         * @return
         *     possible object is
         *     {@link ChainType }
         *     
         */
        public ChainType getChain() {
            // Can be null for an instance built in code, even though the schema requires it.
            return chain;
        }

        /**
         * Définit la valeur de la propriété chain.
         * 
         * @param value
         *     allowed object is
         *     {@link ChainType }
         *     
         */
        public void setChain(ChainType value) {
            this.chain = value;
        }

        /**
         * Obtient la valeur de la propriété chainAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getChainAttributes() {
            return chainAttributes;
        }

        /**
         * Définit la valeur de la propriété chainAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setChainAttributes(Attributes value) {
            this.chainAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="link" type="{http://www.LRMS-Adopted-02-00-00}LinkLocation"/>
     *         &lt;element name="linkAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "link",
        "linkAttributes"
    })
    public static class LinkObject {

        // link is required by the schema. Setting it to null only removes the element and raises
        // no error.
        @XmlElement(required = true)
        protected LinkLocation link;
        // Optional, and written after link when present.
        protected Attributes linkAttributes;

        /**
         * Obtient la valeur de la propriété link.
         * 
         * @return
         *     possible object is
         *     {@link LinkLocation }
         *     
         */
        public LinkLocation getLink() {
            return link;
        }

        /**
         * Définit la valeur de la propriété link.
         * 
         * @param value
         *     allowed object is
         *     {@link LinkLocation }
         *     
         */
        public void setLink(LinkLocation value) {
            this.link = value;
        }

        /**
         * Obtient la valeur de la propriété linkAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getLinkAttributes() {
            return linkAttributes;
        }

        /**
         * Définit la valeur de la propriété linkAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setLinkAttributes(Attributes value) {
            this.linkAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="pointOrNode" type="{http://www.LRMS-Adopted-02-00-00}PointLocation"/>
     *         &lt;element name="pointAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "pointOrNode",
        "pointAttributes"
    })
    public static class PointOrNodeObject {

        // The element is named pointOrNode, after the field, but its type is PointLocation.
        // Renaming the field changes the XML element name too.
        @XmlElement(required = true)
        protected PointLocation pointOrNode;
        // The name is pointAttributes, not pointOrNodeAttributes, because element names follow
        // field names exactly.
        protected Attributes pointAttributes;

        /**
         * Obtient la valeur de la propriété pointOrNode.
         * 
         * @return
         *     possible object is
         *     {@link PointLocation }
         *     
         */
        public PointLocation getPointOrNode() {
            return pointOrNode;
        }

        /**
         * Définit la valeur de la propriété pointOrNode.
         * 
         * @param value
         *     allowed object is
         *     {@link PointLocation }
         *     
         */
        public void setPointOrNode(PointLocation value) {
            this.pointOrNode = value;
        }

        /**
         * Obtient la valeur de la propriété pointAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getPointAttributes() {
            return pointAttributes;
        }

        /**
         * Définit la valeur de la propriété pointAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setPointAttributes(Attributes value) {
            this.pointAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="polygon" type="{http://www.LRMS-Adopted-02-00-00}Polygon"/>
     *         &lt;element name="polygonAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "polygon",
        "polygonAttributes"
    })
    public static class PolygonObject {

        // polygon is mandatory in the schema. A null is omitted unless output is checked against a
        // schema.
        @XmlElement(required = true)
        protected Polygon polygon;
        // Optional. Null omits polygonAttributes.
        protected Attributes polygonAttributes;

        /**
         * Obtient la valeur de la propriété polygon.
         * 
         * @return
         *     possible object is
         *     {@link Polygon }
         *     
         */
        public Polygon getPolygon() {
            return polygon;
        }

        /**
         * Définit la valeur de la propriété polygon.
         * 
         * @param value
         *     allowed object is
         *     {@link Polygon }
         *     
         */
        public void setPolygon(Polygon value) {
            this.polygon = value;
        }

        /**
         * Obtient la valeur de la propriété polygonAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getPolygonAttributes() {
            return polygonAttributes;
        }

        /**
         * Définit la valeur de la propriété polygonAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setPolygonAttributes(Attributes value) {
            this.polygonAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="route" type="{http://www.LRMS-Adopted-02-00-00}RouteLocation"/>
     *         &lt;element name="routeAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "route",
        "routeAttributes"
    })
    public static class RouteObject {

        // route is mandatory in the schema but not checked at run time. A null just drops the
        // element.
        @XmlElement(required = true)
        protected RouteLocation route;
        // Optional, and written after route when present.
        protected Attributes routeAttributes;

        /**
         * Obtient la valeur de la propriété route.
         * 
         * @return
         *     possible object is
         *     {@link RouteLocation }
         *     
         */
        public RouteLocation getRoute() {
            return route;
        }

        /**
         * Définit la valeur de la propriété route.
         * 
         * @param value
         *     allowed object is
         *     {@link RouteLocation }
         *     
         */
        public void setRoute(RouteLocation value) {
            this.route = value;
        }

        /**
         * Obtient la valeur de la propriété routeAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getRouteAttributes() {
            return routeAttributes;
        }

        /**
         * Définit la valeur de la propriété routeAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setRouteAttributes(Attributes value) {
            this.routeAttributes = value;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="transition" type="{http://www.LRMS-Adopted-02-00-00}Transition"/>
     *         &lt;element name="transitionAttributes" type="{http://www.LRMS-Adopted-02-00-00}Attributes" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "transition",
        "transitionAttributes"
    })
    public static class TransitionObject {

        // transition is mandatory in the schema. Its own transitionId is required as well, so both
        // levels must be filled for valid output.
        @XmlElement(required = true)
        protected Transition transition;
        // Optional. Null omits transitionAttributes.
        protected Attributes transitionAttributes;

        /**
         * Obtient la valeur de la propriété transition.
         * 
         * @return
         *     possible object is
         *     {@link Transition }
         *     
         */
        public Transition getTransition() {
            return transition;
        }

        /**
         * Définit la valeur de la propriété transition.
         * 
         * @param value
         *     allowed object is
         *     {@link Transition }
         *     
         */
        public void setTransition(Transition value) {
            this.transition = value;
        }

        /**
         * Obtient la valeur de la propriété transitionAttributes.
         * 
         * @return
         *     possible object is
         *     {@link Attributes }
         *     
         */
        public Attributes getTransitionAttributes() {
            return transitionAttributes;
        }

        /**
         * Définit la valeur de la propriété transitionAttributes.
         * 
         * @param value
         *     allowed object is
         *     {@link Attributes }
         *     
         */
        public void setTransitionAttributes(Attributes value) {
            this.transitionAttributes = value;
        }

    }

}
