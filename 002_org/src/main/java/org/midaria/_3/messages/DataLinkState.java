package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DataLinkState complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DataLinkState">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="delay" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="peak-delay" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="alternate-route-delay" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="alternate-route-peak-delay" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="headway" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="travel-time" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="capacity-existing" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="capacity-remaining" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="travel-time-increase" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="speed-average" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="speed-vehicle-estimated" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="description-time" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="density" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="occupancy" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="volume" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataLinkState", propOrder = { "delay", "peakDelay", "alternateRouteDelay", "alternateRoutePeakDelay", "headway", "travelTime", "capacityExisting", "capacityRemaining",
		"travelTimeIncrease", "speedAverage", "speedVehicleEstimated", "descriptionTime", "density", "occupancy",
		"volume", "any" })
public class DataLinkState {

	// Fields without @XmlElement (delay, headway, density, occupancy, volume) take their element
	// name from the field name, which already equals the schema name. Renaming any of them changes
	// the XML. Every field is an optional wrapper, so null means the element was absent, which is
	// distinct from 0.
	protected Long delay;
	// xs:long maps to Long, xs:int to Integer and xs:short to Short. The wrapper width is the
	// range the XML can carry.
	@XmlElement(name = "peak-delay")
	protected Long peakDelay;
	// The alternate-route delays are Integer while delay and peak-delay are Long. Copying between
	// them narrows silently: 3000000000L.intValue() is -1294967296.
	@XmlElement(name = "alternate-route-delay")
	protected Integer alternateRouteDelay;
	@XmlElement(name = "alternate-route-peak-delay")
	protected Integer alternateRoutePeakDelay;
	protected Integer headway;
	@XmlElement(name = "travel-time")
	protected Integer travelTime;
	// The Short fields hold only -32768..32767. A cast from int wraps without error, e.g. (short)
	// 40000 is -25536.
	@XmlElement(name = "capacity-existing")
	protected Short capacityExisting;
	@XmlElement(name = "capacity-remaining")
	protected Short capacityRemaining;
	@XmlElement(name = "travel-time-increase")
	protected Short travelTimeIncrease;
	@XmlElement(name = "speed-average")
	protected Short speedAverage;
	// Unlike speed-average, which is Short, this speed field is Integer, so values do not carry
	// across without a range check.
	@XmlElement(name = "speed-vehicle-estimated")
	protected Integer speedVehicleEstimated;
	@XmlElement(name = "description-time")
	protected Integer descriptionTime;
	protected Integer density;
	protected Short occupancy;
	protected Long volume;
	// Extension elements after volume land here. With lax, elements matching a known root element
	// are bound to that class; others stay DOM elements.
	@XmlAnyElement(lax = true)
	protected Object any;

	/**
	 * Ruft den Wert der delay-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getDelay() {
		return delay;
	}

	/**
	 * Legt den Wert der delay-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setDelay(Long value) {
		// Setters store the value as given, including null and negative numbers. No field is
		// checked against another; for example, peakDelay is never compared with delay, and
		// capacityRemaining is never compared with capacityExisting.
		this.delay = value;
	}

	/**
	 * Ruft den Wert der peakDelay-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getPeakDelay() {
		return peakDelay;
	}

	/**
	 * Legt den Wert der peakDelay-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setPeakDelay(Long value) {
		this.peakDelay = value;
	}

	/**
	 * Ruft den Wert der alternateRouteDelay-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAlternateRouteDelay() {
		return alternateRouteDelay;
	}

	/**
	 * Legt den Wert der alternateRouteDelay-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAlternateRouteDelay(Integer value) {
		this.alternateRouteDelay = value;
	}

	/**
	 * Ruft den Wert der alternateRoutePeakDelay-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAlternateRoutePeakDelay() {
		return alternateRoutePeakDelay;
	}

	/**
	 * Legt den Wert der alternateRoutePeakDelay-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAlternateRoutePeakDelay(Integer value) {
		this.alternateRoutePeakDelay = value;
	}

	/**
	 * Ruft den Wert der headway-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getHeadway() {
		return headway;
	}

	/**
	 * Legt den Wert der headway-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setHeadway(Integer value) {
		this.headway = value;
	}

	/**
	 * Ruft den Wert der travelTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTravelTime() {
		return travelTime;
	}

	/**
	 * Legt den Wert der travelTime-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setTravelTime(Integer value) {
		this.travelTime = value;
	}

	/**
	 * Ruft den Wert der capacityExisting-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getCapacityExisting() {
		return capacityExisting;
	}

	/**
	 * Legt den Wert der capacityExisting-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setCapacityExisting(Short value) {
		this.capacityExisting = value;
	}

	/**
	 * Ruft den Wert der capacityRemaining-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getCapacityRemaining() {
		return capacityRemaining;
	}

	/**
	 * Legt den Wert der capacityRemaining-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setCapacityRemaining(Short value) {
		this.capacityRemaining = value;
	}

	/**
	 * Ruft den Wert der travelTimeIncrease-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getTravelTimeIncrease() {
		return travelTimeIncrease;
	}

	/**
	 * Legt den Wert der travelTimeIncrease-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setTravelTimeIncrease(Short value) {
		this.travelTimeIncrease = value;
	}

	/**
	 * Ruft den Wert der speedAverage-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getSpeedAverage() {
		return speedAverage;
	}

	/**
	 * Legt den Wert der speedAverage-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setSpeedAverage(Short value) {
		this.speedAverage = value;
	}

	/**
	 * Ruft den Wert der speedVehicleEstimated-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSpeedVehicleEstimated() {
		return speedVehicleEstimated;
	}

	/**
	 * Legt den Wert der speedVehicleEstimated-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSpeedVehicleEstimated(Integer value) {
		this.speedVehicleEstimated = value;
	}

	/**
	 * Ruft den Wert der descriptionTime-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDescriptionTime() {
		return descriptionTime;
	}

	/**
	 * Legt den Wert der descriptionTime-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDescriptionTime(Integer value) {
		this.descriptionTime = value;
	}

	/**
	 * Ruft den Wert der density-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDensity() {
		return density;
	}

	/**
	 * Legt den Wert der density-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDensity(Integer value) {
		this.density = value;
	}

	/**
	 * Ruft den Wert der occupancy-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getOccupancy() {
		return occupancy;
	}

	/**
	 * Legt den Wert der occupancy-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setOccupancy(Short value) {
		this.occupancy = value;
	}

	/**
	 * Ruft den Wert der volume-Eigenschaft ab.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getVolume() {
		return volume;
	}

	/**
	 * Legt den Wert der volume-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setVolume(Long value) {
		this.volume = value;
	}

	/**
	 * Ruft den Wert der any-Eigenschaft ab.
	 * <p>
	 * Hinweis: Daf√ºr eignet sich das Objekt {@link Element
	 * }{@code <}{@link Object }{@code >}.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getAny() {
		return any;
	}

	/**
	 * Legt den Wert der any-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setAny(Object value) {
		this.any = value;
	}

	// Lists every field in propOrder order, with null fields printed as "null", so an absent
	// element is still visible in logs.
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DataLinkState");
		builder.append(" [delay=");
		builder.append(delay);
		builder.append(", peakDelay=");
		builder.append(peakDelay);
		builder.append(", alternateRouteDelay=");
		builder.append(alternateRouteDelay);
		builder.append(", alternateRoutePeakDelay=");
		builder.append(alternateRoutePeakDelay);
		builder.append(", headway=");
		builder.append(headway);
		builder.append(", travelTime=");
		builder.append(travelTime);
		builder.append(", capacityExisting=");
		builder.append(capacityExisting);
		builder.append(", capacityRemaining=");
		builder.append(capacityRemaining);
		builder.append(", travelTimeIncrease=");
		builder.append(travelTimeIncrease);
		builder.append(", speedAverage=");
		builder.append(speedAverage);
		builder.append(", speedVehicleEstimated=");
		builder.append(speedVehicleEstimated);
		builder.append(", descriptionTime=");
		builder.append(descriptionTime);
		builder.append(", density=");
		builder.append(density);
		builder.append(", occupancy=");
		builder.append(occupancy);
		builder.append(", volume=");
		builder.append(volume);
		builder.append(", any=");
		builder.append(any);
		builder.append("]");
		return builder.toString();
	}

}
