/*
 * Carries up to six optional camera settings (preset, pan, tilt, zoom, iris and focus), each as a
 * boxed Byte element in that fixed order, with no extension slot. Every field is nullable, so an
 * element left out of the XML stays null rather than becoming zero, and a null field is left out
 * when marshalled.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CCTVControlDetails", propOrder = { "cctvPositionPreset", "cctvPositionPan", "cctvPositionTilt",
		"cctvPositionZoomLens", "cctvPositionIrisLens", "cctvPositionFocusLens" })
public class CCTVControlDetails {

	// Byte binds to the XML byte type, so each value must fit the signed range -128 to 127; a pan
	// or tilt of 200, for example, cannot be held here.
	@XmlElement(name = "cctv-position-preset")
	protected Byte cctvPositionPreset;
	@XmlElement(name = "cctv-position-pan")
	protected Byte cctvPositionPan;
	@XmlElement(name = "cctv-position-tilt")
	protected Byte cctvPositionTilt;
	@XmlElement(name = "cctv-position-zoom-lens")
	protected Byte cctvPositionZoomLens;
	@XmlElement(name = "cctv-position-iris-lens")
	protected Byte cctvPositionIrisLens;
	@XmlElement(name = "cctv-position-focus-lens")
	protected Byte cctvPositionFocusLens;

	public Byte getCctvPositionPreset() {
		return cctvPositionPreset;
	}

	public void setCctvPositionPreset(Byte value) {
		this.cctvPositionPreset = value;
	}

	public Byte getCctvPositionPan() {
		return cctvPositionPan;
	}

	public void setCctvPositionPan(Byte value) {
		this.cctvPositionPan = value;
	}

	public Byte getCctvPositionTilt() {
		return cctvPositionTilt;
	}

	public void setCctvPositionTilt(Byte value) {
		this.cctvPositionTilt = value;
	}

	public Byte getCctvPositionZoomLens() {
		return cctvPositionZoomLens;
	}

	public void setCctvPositionZoomLens(Byte value) {
		this.cctvPositionZoomLens = value;
	}

	public Byte getCctvPositionIrisLens() {
		return cctvPositionIrisLens;
	}

	public void setCctvPositionIrisLens(Byte value) {
		this.cctvPositionIrisLens = value;
	}

	public Byte getCctvPositionFocusLens() {
		return cctvPositionFocusLens;
	}

	public void setCctvPositionFocusLens(Byte value) {
		this.cctvPositionFocusLens = value;
	}

	// Prints every setting including nulls, for example cctvPositionPreset=3, cctvPositionPan=null
	// for a camera with only a preset set.
	@Override
	public String toString() {
		return "CCTVControlDetails [cctvPositionPreset=" + cctvPositionPreset + ", cctvPositionPan=" + cctvPositionPan
				+ ", cctvPositionTilt=" + cctvPositionTilt + ", cctvPositionZoomLens=" + cctvPositionZoomLens
				+ ", cctvPositionIrisLens=" + cctvPositionIrisLens + ", cctvPositionFocusLens=" + cctvPositionFocusLens
				+ "]";
	}

}
