package org.midaria._3.messages;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>RampControlDetails complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RampControlDetails", propOrder = {
    "meterRequestedPlan",
    "meterRequestedRate"
})
public class RampControlDetails {

    // Neither element is marked required, so either value may be null after unmarshalling;
    // propOrder writes the plan before the rate.
    @XmlElement(name = "meter-requested-plan")
    protected BigInteger meterRequestedPlan;
    // BigInteger places no upper bound on either value, so any range limit has to be checked by
    // callers.
    @XmlElement(name = "meter-requested-rate")
    protected BigInteger meterRequestedRate;

    /**
     * Gets the value of the meterRequestedPlan property.
     *
     * @return possible object is
     *         {@link BigInteger }
     *     
     */
    public BigInteger getMeterRequestedPlan() {
        return meterRequestedPlan;
    }

    /**
     * Sets the value of the meterRequestedPlan property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     *     
     */
    public void setMeterRequestedPlan(BigInteger value) {
        this.meterRequestedPlan = value;
    }

    /**
     * Gets the value of the meterRequestedRate property.
     *
     * @return possible object is
     *         {@link BigInteger }
     *     
     */
    public BigInteger getMeterRequestedRate() {
        return meterRequestedRate;
    }

    /**
     * Sets the value of the meterRequestedRate property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     *     
     */
    public void setMeterRequestedRate(BigInteger value) {
        this.meterRequestedRate = value;
    }

	@Override
	public String toString() {
		// Unset fields appear as null in the text; string concatenation does not throw on them.
		return "RampControlDetails [meterRequestedPlan=" + meterRequestedPlan + ", meterRequestedRate="
				+ meterRequestedRate + "]";
	}

}
