package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DMSInventory complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DMSInventory", propOrder = {
        "restrictions",
        "deviceInventoryHeader",
        "dmsSignType",
        "signTechnology",
        "signHeightPixels",
        "signWidthPixels",
        "signHeight",
        "signWidth",
        "charHeightPixels",
        "charWidthPixels",
        "dmsBeaconType",
        "dmsVerticalBorder",
        "dmsHorizontalBorder",
        "dmsVerticalPixelPitch",
        "dmsHorizontalPixelPitch",
        "dmsMaxPages",
        "dmsMaxMessageLength",
        "dmsColorScheme",
        "dmsMultiTagSupport",
        "any"
})
/**
 * The DMSInventory Class represents the inventory characteristics for a DMS
 * Device.
 */
public class DMSInventory {

    // Because access is FIELD, JAXB reads and writes these fields directly and never calls the
    // accessors below, so mapping changes belong on the fields. Every field must also be listed in
    // the class's propOrder, which fixes element order on output and the order expected on input;
    // a field added here but not listed there makes JAXBContext creation fail. With no
    // @XmlElement, this element takes the field name, "restrictions".
    protected Restrictions restrictions;

    // required = true shapes a generated schema only; the JAXB runtime does not reject a missing
    // header on unmarshal unless a schema is set, so this field can still be null.
    @XmlElement(name = "device-inventory-header", required = true)
    protected DeviceInventoryHeader deviceInventoryHeader;

    // Held as free text; no value check happens here, and it may be null just as the header may.
    @XmlElement(name = "dms-sign-type", required = true)
    protected String dmsSignType;

    // Fields from here to charWidthPixels bind to the hyphenated element names, as the fields
    // around them do.
    @XmlElement(name = "sign-technology")
    protected Byte signTechnology;

    // Byte is signed, so this holds only -128 to 127; a sign height of 200 pixels does not fit as
    // a positive value.
    @XmlElement(name = "sign-height-pixels")
    protected Byte signHeightPixels;

    @XmlElement(name = "sign-width-pixels")
    protected Byte signWidthPixels;

    @XmlElement(name = "sign-height")
    protected Byte signHeight;

    @XmlElement(name = "sign-width")
    protected Byte signWidth;

    @XmlElement(name = "char-height-pixels")
    protected Byte charHeightPixels;

    @XmlElement(name = "char-width-pixels")
    protected Byte charWidthPixels;

    // The remaining Byte fields are optional: an absent element leaves the field null, and a null
    // field is left out when marshalling.
    @XmlElement(name = "dms-beacon-type")
    protected Byte dmsBeaconType;

    @XmlElement(name = "dms-vertical-border")
    protected Byte dmsVerticalBorder;

    @XmlElement(name = "dms-horizontal-border")
    protected Byte dmsHorizontalBorder;

    @XmlElement(name = "dms-vertical-pixel-pitch")
    protected Byte dmsVerticalPixelPitch;

    @XmlElement(name = "dms-horizontal-pixel-pitch")
    protected Byte dmsHorizontalPixelPitch;

    @XmlElement(name = "dms-max-pages")
    protected Byte dmsMaxPages;

    // The same signed range applies, so a maximum length above 127 cannot be held in this field.
    @XmlElement(name = "dms-max-message-length")
    protected Byte dmsMaxMessageLength;

    @XmlElement(name = "dms-color-scheme")
    protected Byte dmsColorScheme;

    @XmlElement(name = "dms-multi-tag-support")
    protected Byte dmsMultiTagSupport;

    // Lax matching: an unmatched element whose name is bound in the JAXBContext is unmarshalled to
    // its class, and any other is kept as a DOM Element. Being a single Object rather than a List,
    // this field holds one such element.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the restrictions property.
     * 
     * @return possible object is {@link Restrictions }
     *         
     */
    public Restrictions getRestrictions() {
        return restrictions;
    }

    /**
     * Sets the value of the restrictions property.
     * 
     * @param value
     *            allowed object is {@link Restrictions }
     *         
     */
    public void setRestrictions(Restrictions value) {
        this.restrictions = value;
    }

    /**
     * Gets the value of the deviceInventoryHeader property.
     * 
     * @return possible object is {@link DeviceInventoryHeader }
     *         
     */
    public DeviceInventoryHeader getDeviceInventoryHeader() {
        return deviceInventoryHeader;
    }

    /**
     * Sets the value of the deviceInventoryHeader property.
     * 
     * @param value
     *            allowed object is {@link DeviceInventoryHeader }
     *         
     */
    public void setDeviceInventoryHeader(DeviceInventoryHeader value) {
        // Accepts null; nothing enforces the required flag at this point.
        this.deviceInventoryHeader = value;
    }

    /**
     * Gets the value of the dmsSignType property.
     * 
     * @return possible object is {@link String }
     *         
     */
    public String getDmsSignType() {
        return dmsSignType;
    }

    /**
     * Sets the value of the dmsSignType property.
     * 
     * @param value
     *            allowed object is {@link String }
     *         
     */
    public void setDmsSignType(String value) {
        this.dmsSignType = value;
    }

    /**
     * Gets the value of the signTechnology property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getSignTechnology() {
        return signTechnology;
    }

    /**
     * Sets the value of the signTechnology property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setSignTechnology(Byte value) {
        this.signTechnology = value;
    }

    /**
     * Gets the value of the signHeightPixels property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getSignHeightPixels() {
        return signHeightPixels;
    }

    /**
     * Sets the value of the signHeightPixels property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setSignHeightPixels(Byte value) {
        // Any Byte is accepted, including zero or negative values; no range check is made.
        this.signHeightPixels = value;
    }

    /**
     * Gets the value of the signWidthPixels property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getSignWidthPixels() {
        return signWidthPixels;
    }

    /**
     * Sets the value of the signWidthPixels property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setSignWidthPixels(Byte value) {
        this.signWidthPixels = value;
    }

    /**
     * Gets the value of the signHeight property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getSignHeight() {
        return signHeight;
    }

    /**
     * Sets the value of the signHeight property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setSignHeight(Byte value) {
        this.signHeight = value;
    }

    /**
     * Gets the value of the signWidth property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getSignWidth() {
        return signWidth;
    }

    /**
     * Sets the value of the signWidth property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setSignWidth(Byte value) {
        this.signWidth = value;
    }

    /**
     * Gets the value of the charHeightPixels property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getCharHeightPixels() {
        return charHeightPixels;
    }

    /**
     * Sets the value of the charHeightPixels property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setCharHeightPixels(Byte value) {
        this.charHeightPixels = value;
    }

    /**
     * Gets the value of the charWidthPixels property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getCharWidthPixels() {
        return charWidthPixels;
    }

    /**
     * Sets the value of the charWidthPixels property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setCharWidthPixels(Byte value) {
        this.charWidthPixels = value;
    }

    /**
     * Gets the value of the dmsBeaconType property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsBeaconType() {
        return dmsBeaconType;
    }

    /**
     * Sets the value of the dmsBeaconType property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsBeaconType(Byte value) {
        this.dmsBeaconType = value;
    }

    /**
     * Gets the value of the dmsVerticalBorder property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsVerticalBorder() {
        return dmsVerticalBorder;
    }

    /**
     * Sets the value of the dmsVerticalBorder property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsVerticalBorder(Byte value) {
        this.dmsVerticalBorder = value;
    }

    /**
     * Gets the value of the dmsHorizontalBorder property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsHorizontalBorder() {
        return dmsHorizontalBorder;
    }

    /**
     * Sets the value of the dmsHorizontalBorder property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsHorizontalBorder(Byte value) {
        this.dmsHorizontalBorder = value;
    }

    /**
     * Gets the value of the dmsVerticalPixelPitch property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsVerticalPixelPitch() {
        return dmsVerticalPixelPitch;
    }

    /**
     * Sets the value of the dmsVerticalPixelPitch property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsVerticalPixelPitch(Byte value) {
        this.dmsVerticalPixelPitch = value;
    }

    /**
     * Gets the value of the dmsHorizontalPixelPitch property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsHorizontalPixelPitch() {
        return dmsHorizontalPixelPitch;
    }

    /**
     * Sets the value of the dmsHorizontalPixelPitch property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsHorizontalPixelPitch(Byte value) {
        this.dmsHorizontalPixelPitch = value;
    }

    /**
     * Gets the value of the dmsMaxPages property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsMaxPages() {
        return dmsMaxPages;
    }

    /**
     * Sets the value of the dmsMaxPages property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsMaxPages(Byte value) {
        this.dmsMaxPages = value;
    }

    /**
     * Gets the value of the dmsMaxMessageLength property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsMaxMessageLength() {
        return dmsMaxMessageLength;
    }

    /**
     * Sets the value of the dmsMaxMessageLength property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsMaxMessageLength(Byte value) {
        this.dmsMaxMessageLength = value;
    }

    /**
     * Gets the value of the dmsColorScheme property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsColorScheme() {
        return dmsColorScheme;
    }

    /**
     * Sets the value of the dmsColorScheme property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsColorScheme(Byte value) {
        this.dmsColorScheme = value;
    }

    /**
     * Gets the value of the dmsMultiTagSupport property.
     * 
     * @return possible object is {@link Byte }
     *         
     */
    public Byte getDmsMultiTagSupport() {
        return dmsMultiTagSupport;
    }

    /**
     * Sets the value of the dmsMultiTagSupport property.
     * 
     * @param value
     *            allowed object is {@link Byte }
     *         
     */
    public void setDmsMultiTagSupport(Byte value) {
        this.dmsMultiTagSupport = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return possible object is {@link Object }
     *         
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *            allowed object is {@link Object }
     *         
     */
    public void setAny(Object value) {
        this.any = value;
    }

    // Fields appear in propOrder sequence. StringBuilder.append prints "null" for unset fields,
    // and any is printed through its own toString, so its output depends on the type held.
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DMSInventory [restrictions=");
        builder.append(this.restrictions);
        builder.append(", deviceInventoryHeader=");
        builder.append(this.deviceInventoryHeader);
        builder.append(", dmsSignType=");
        builder.append(this.dmsSignType);
        builder.append(", signTechnology=");
        builder.append(this.signTechnology);
        builder.append(", signHeightPixels=");
        builder.append(this.signHeightPixels);
        builder.append(", signWidthPixels=");
        builder.append(this.signWidthPixels);
        builder.append(", signHeight=");
        builder.append(this.signHeight);
        builder.append(", signWidth=");
        builder.append(this.signWidth);
        builder.append(", charHeightPixels=");
        builder.append(this.charHeightPixels);
        builder.append(", charWidthPixels=");
        builder.append(this.charWidthPixels);
        builder.append(", dmsBeaconType=");
        builder.append(this.dmsBeaconType);
        builder.append(", dmsVerticalBorder=");
        builder.append(this.dmsVerticalBorder);
        builder.append(", dmsHorizontalBorder=");
        builder.append(this.dmsHorizontalBorder);
        builder.append(", dmsVerticalPixelPitch=");
        builder.append(this.dmsVerticalPixelPitch);
        builder.append(", dmsHorizontalPixelPitch=");
        builder.append(this.dmsHorizontalPixelPitch);
        builder.append(", dmsMaxPages=");
        builder.append(this.dmsMaxPages);
        builder.append(", dmsMaxMessageLength=");
        builder.append(this.dmsMaxMessageLength);
        builder.append(", dmsColorScheme=");
        builder.append(this.dmsColorScheme);
        builder.append(", dmsMultiTagSupport=");
        builder.append(this.dmsMultiTagSupport);
        builder.append(", any=");
        builder.append(this.any);
        builder.append("]");
        return builder.toString();
    }
}
