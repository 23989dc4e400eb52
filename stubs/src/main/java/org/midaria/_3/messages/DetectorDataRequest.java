/* Stand-in for org.midaria._3.messages.DetectorDataRequest, generated from the center-to-center traffic management message schema
   (the generated class is absent): called members only, annotated as its siblings. */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DetectorDataRequest", propOrder = {
    "detectorDataType", "deviceInformationRequestHeader"
})
public class DetectorDataRequest {

    @XmlElement(name = "detector-data-type")
    protected String detectorDataType;
    @XmlElement(name = "device-information-request-header")
    protected DeviceInformationRequest deviceInformationRequestHeader;

    public void setDetectorDataType(String value) {
        this.detectorDataType = value;
    }

    public void setDeviceInformationRequestHeader(DeviceInformationRequest value) {
        this.deviceInformationRequestHeader = value;
    }
}
