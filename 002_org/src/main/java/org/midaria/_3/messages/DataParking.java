package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DataParking complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DataParking">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parking-spaces" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="parking-occupancy" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataParking", propOrder = { "parkingSpaces", "parkingOccupancy", "any" })
public class DataParking {

	// Field access means JAXB reads and writes these fields directly and ignores the getters and
	// setters. propOrder lists field names, so renaming a field means changing propOrder too.
	@XmlElement(name = "parking-spaces")
	protected Integer parkingSpaces;
	// Wrapper types allow null, which stands for an absent optional element; a null field is left
	// out when marshalling.
	@XmlElement(name = "parking-occupancy")
	protected Short parkingOccupancy;
	// Holds one trailing element of any name as a single Object. With lax, an element whose name
	// is known to the JAXB context becomes that bound object, otherwise a DOM Element.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Gets the value of the parkingSpaces property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getParkingSpaces() {
		return parkingSpaces;
	}

	/**
	 * Sets the value of the parkingSpaces property.
	 *
	 * @param value
	 *            allowed object is {@link Integer }
	 *
	 */
	public void setParkingSpaces(Integer value) {
		this.parkingSpaces = value;
	}

	/**
	 * Gets the value of the parkingOccupancy property.
	 *
	 * @return possible object is {@link Short }
	 *
	 */
	public Short getParkingOccupancy() {
		return parkingOccupancy;
	}

	/**
	 * Sets the value of the parkingOccupancy property.
	 *
	 * @param value
	 *            allowed object is {@link Short }
	 *
	 */
	public void setParkingOccupancy(Short value) {
		this.parkingOccupancy = value;
	}

	/**
	 * Gets the value of the any property.
	 *
	 * @return possible object is {@link Element } {@link Object }
	 *
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 *
	 * @param value
	 *            allowed object is {@link Element } {@link Object }
	 *
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	@Override
	public String toString() {
		return "DataParking [parkingSpaces=" + parkingSpaces + ", parkingOccupancy=" + parkingOccupancy + ", any="
				+ any + "]";
	}

}
