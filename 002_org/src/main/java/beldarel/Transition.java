package beldarel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour Transition complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="Transition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transitionName" type="{http://www.LRMS-Adopted-02-00-00}String" minOccurs="0"/>
 *         &lt;element name="transitionId" type="{http://www.LRMS-Adopted-02-00-00}IdType"/>
 *         &lt;element name="transitionOffset" type="{http://www.LRMS-Adopted-02-00-00}Distance" minOccurs="0"/>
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
@XmlType(name = "Transition", propOrder = {
    "transitionName",
    "transitionId",
    "transitionOffset"
})
public class Transition {

    // transitionName is optional and comes first in propOrder. Null omits it.
    protected String transitionName;
    // transitionId is the only mandatory element of Transition. The setter takes null without
    // complaint, and the element is then omitted, so the output breaks the schema.
    @XmlElement(required = true)
    protected IdType transitionId;
    // The offset is optional. Null leaves it out.
    protected Distance transitionOffset;
    // This attribute has the same name as SpatialObject's locationID but is set separately, and
    // nothing links the two values.
    @XmlAttribute(name = "locationID")
    protected String locationID;

    /**
     * Obtient la valeur de la propriété transitionName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransitionName() {
        return transitionName;
    }

    /**
     * Définit la valeur de la propriété transitionName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransitionName(String value) {
        this.transitionName = value;
    }

    /**
     * Obtient la valeur de la propriété transitionId.
     * 
     * @return
     *     possible object is
     *     {@link IdType }
     *     
     */
    public IdType getTransitionId() {
        return transitionId;
    }

    /**
     * Définit la valeur de la propriété transitionId.
     * 
     * @param value
     *     allowed object is
     *     {@link IdType }
     *     
     */
    public void setTransitionId(IdType value) {
        this.transitionId = value;
    }

    /**
     * Obtient la valeur de la propriété transitionOffset.
     * 
     * @return
     *     possible object is
     *     {@link Distance }
     *     
     */
    public Distance getTransitionOffset() {
        return transitionOffset;
    }

    /**
     * Définit la valeur de la propriété transitionOffset.
     * 
     * @param value
     *     allowed object is
     *     {@link Distance }
     *     
     */
    public void setTransitionOffset(Distance value) {
        this.transitionOffset = value;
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
        this.locationID = value;
    }

}
