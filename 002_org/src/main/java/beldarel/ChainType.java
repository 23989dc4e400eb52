package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ChainType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ChainType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="chain"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="chainName" type="{http://www.LRMS-Adopted-02-00-00}ChainName" minOccurs="0"/&gt;
 *                   &lt;element name="chainId" type="{http://www.LRMS-Adopted-02-00-00}IdType" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="startNodeInfo" type="{http://www.LRMS-Adopted-02-00-00}NodeAttribute" minOccurs="0"/&gt;
 *         &lt;element name="endNodeInfo" type="{http://www.LRMS-Adopted-02-00-00}NodeAttribute" minOccurs="0"/&gt;
 *         &lt;element name="chainOffset" type="{http://www.LRMS-Adopted-02-00-00}Distance" minOccurs="0"/&gt;
 *         &lt;element name="startSequenceNum" type="{http://www.LRMS-Adopted-02-00-00}Int" minOccurs="0"/&gt;
 *         &lt;element name="endSequenceNum" type="{http://www.LRMS-Adopted-02-00-00}Int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="locationID" type="{http://www.LRMS-Adopted-02-00-00}String" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChainType", propOrder = {
    "chain",
    "startNodeInfo",
    "endNodeInfo",
    "chainOffset",
    "startSequenceNum",
    "endSequenceNum"
})
public class ChainType {

    // Marked required, yet the setter accepts null without checking. The nested Chain may itself
    // be empty, since both of its children are optional.
    @XmlElement(required = true)
    protected Chain chain;
    // Every field from here down is optional. A null field is left out on output, and the order in
    // propOrder fixes where each appears.
    protected NodeAttribute startNodeInfo;
    protected NodeAttribute endNodeInfo;
    // Held by reference. The Distance object passed in is stored as given, not copied.
    protected Distance chainOffset;
    // The sequence numbers are independent nullable Integers. Setting only one is allowed, and
    // nothing checks that start is not greater than end.
    protected Integer startSequenceNum;
    protected Integer endSequenceNum;
    // Written as an attribute of the element, not as a child element, so it does not appear in
    // propOrder.
    @XmlAttribute(name = "locationID")
    protected String locationID;

    /**
     * Gets the value of the chain property.
     * 
     * @return
     *     possible object is
     *     {@link Chain }
     *     
     */
    public Chain getChain() {
        return chain;
    }

    /**
     * Sets the value of the chain property.
     * 
     * @param value
     *     allowed object is
     *     {@link Chain }
     *     
     */
    public void setChain(Chain value) {
        this.chain = value;
    }

    /**
     * Gets the value of the startNodeInfo property.
     * 
     * @return
     *     possible object is
     *     {@link NodeAttribute }
     *     
     */
    public NodeAttribute getStartNodeInfo() {
        return startNodeInfo;
    }

    /**
     * Sets the value of the startNodeInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link NodeAttribute }
     *     
     */
    public void setStartNodeInfo(NodeAttribute value) {
        this.startNodeInfo = value;
    }

    /**
     * Gets the value of the endNodeInfo property.
     * 
     * @return
     *     possible object is
     *     {@link NodeAttribute }
     *     
     */
    public NodeAttribute getEndNodeInfo() {
        return endNodeInfo;
    }

    /**
     * Sets the value of the endNodeInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link NodeAttribute }
     *     
     */
    public void setEndNodeInfo(NodeAttribute value) {
        this.endNodeInfo = value;
    }

    /**
     * Gets the value of the chainOffset property.
     * 
     * @return
     *     possible object is
     *     {@link Distance }
     *     
     */
    public Distance getChainOffset() {
        return chainOffset;
    }

    /**
     * Sets the value of the chainOffset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Distance }
     *     
     */
    public void setChainOffset(Distance value) {
        this.chainOffset = value;
    }

    /**
     * Gets the value of the startSequenceNum property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getStartSequenceNum() {
        return startSequenceNum;
    }

    /**
     * Sets the value of the startSequenceNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setStartSequenceNum(Integer value) {
        this.startSequenceNum = value;
    }

    /**
     * Gets the value of the endSequenceNum property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getEndSequenceNum() {
        return endSequenceNum;
    }

    /**
     * Sets the value of the endSequenceNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEndSequenceNum(Integer value) {
        this.endSequenceNum = value;
    }

    /**
     * Gets the value of the locationID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocationID() {
        return locationID;
    }

    /**
     * Sets the value of the locationID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocationID(String value) {
        this.locationID = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="chainName" type="{http://www.LRMS-Adopted-02-00-00}ChainName" minOccurs="0"/&gt;
     *         &lt;element name="chainId" type="{http://www.LRMS-Adopted-02-00-00}IdType" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "chainName",
        "chainId"
    })
    public static class Chain {

        // Both fields are optional, so a chain element with neither name nor id is accepted. The
        // class has an empty type name, so it maps only to the content of the chain element.
        protected String chainName;
        // Stored by reference. The IdType passed to the setter is kept as the same object.
        protected IdType chainId;

        /**
         * Gets the value of the chainName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getChainName() {
            return chainName;
        }

        /**
         * Sets the value of the chainName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setChainName(String value) {
            this.chainName = value;
        }

        /**
         * Gets the value of the chainId property.
         * 
         * @return
         *     possible object is
         *     {@link IdType }
         *     
         */
        public IdType getChainId() {
            return chainId;
        }

        /**
         * Sets the value of the chainId property.
         * 
         * @param value
         *     allowed object is
         *     {@link IdType }
         *     
         */
        public void setChainId(IdType value) {
            this.chainId = value;
        }

    }

}
