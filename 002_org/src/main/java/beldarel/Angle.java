package beldarel;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Angle complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Angle"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="deg" type="{http://www.LRMS-Adopted-02-00-00}Double" minOccurs="0"/&gt;
 *         &lt;element name="rad" type="{http://www.LRMS-Adopted-02-00-00}Double" minOccurs="0"/&gt;
 *         &lt;element name="cdeg" type="{http://www.LRMS-Adopted-02-00-00}Int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Angle", propOrder = {
    "deg",
    "rad",
    "cdeg"
})
public class Angle {

    // The three forms are independent and all optional. Nothing keeps deg, rad and cdeg consistent
    // with each other, and any may be null, which means the element is omitted.
    protected BigDecimal deg;
    // BigDecimal keeps the decimal text exactly as read, with no binary rounding, so a value
    // round-trips unchanged.
    protected BigDecimal rad;
    // An Integer field. Input with a fractional part cannot be stored here, and null means absent.
    protected Integer cdeg;

    /**
     * Gets the value of the deg property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getDeg() {
        return deg;
    }

    /**
     * Sets the value of the deg property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setDeg(BigDecimal value) {
        this.deg = value;
    }

    /**
     * Gets the value of the rad property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getRad() {
        return rad;
    }

    /**
     * Sets the value of the rad property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setRad(BigDecimal value) {
        this.rad = value;
    }

    /**
     * Gets the value of the cdeg property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCdeg() {
        return cdeg;
    }

    /**
     * Sets the value of the cdeg property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCdeg(Integer value) {
        this.cdeg = value;
    }

}
