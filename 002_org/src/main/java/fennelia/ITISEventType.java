package fennelia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This element is for event types with ITIS codes.
 * 
 * <p>Java class for ITISEventType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ITISEventType", propOrder = {
    "trafficConditions",
    "accidentsAndIncidents",
    "closures",
    "roadwork",
    "obstruction",
    "delayStatusCancellation",
    "unusualDriving",
    "mobileSituation",
    "deviceStatus",
    "restrictionClass",
    "incidentResponseStatus",
    "disasters",
    "disturbances",
    "sportingEvents",
    "specialEvents",
    "parkingInformation",
    "systemInformation",
    "weatherConditions",
    "precipitation",
    "winds",
    "visibilityAndAirQuality",
    "temperature",
    "pavementConditions",
    "winterDrivingRestrictions",
    "winterDrivingIndex",
    "suggestionAdvice",
    "warningAdvice",
    "adviceInstructionsRecommendations",
    "adviceInstructionsMandatory",
    "laneRoadway",
    "alternateRoute",
    "transitMode",
    "vehicleGroupAffected",
    "travelerGroupAffected",
    "responderGroupAffected",
    "incidentResponseEquipment",
    "transitOperations"
})
public class ITISEventType {

    // With field access, JAXB binds these fields directly, so each field name is also its XML
    // element name. Each one must appear in propOrder exactly once, or creating the JAXBContext
    // fails.
    protected String trafficConditions;
    // Every property is a plain String with no check here, so any text is held, not only ITIS
    // codes. A null field is left out when the object is marshalled.
    protected String accidentsAndIncidents;
    protected String closures;
    protected String roadwork;
    protected String obstruction;
    protected String delayStatusCancellation;
    protected String unusualDriving;
    protected String mobileSituation;
    protected String deviceStatus;
    protected String restrictionClass;
    protected String incidentResponseStatus;
    protected String disasters;
    protected String disturbances;
    protected String sportingEvents;
    protected String specialEvents;
    protected String parkingInformation;
    protected String systemInformation;
    // The fields keep the same order as propOrder. JAXB takes element order from propOrder alone,
    // so keeping both lists in step keeps the class readable.
    protected String weatherConditions;
    protected String precipitation;
    protected String winds;
    protected String visibilityAndAirQuality;
    protected String temperature;
    protected String pavementConditions;
    protected String winterDrivingRestrictions;
    protected String winterDrivingIndex;
    protected String suggestionAdvice;
    protected String warningAdvice;
    protected String adviceInstructionsRecommendations;
    protected String adviceInstructionsMandatory;
    protected String laneRoadway;
    protected String alternateRoute;
    protected String transitMode;
    protected String vehicleGroupAffected;
    protected String travelerGroupAffected;
    protected String responderGroupAffected;
    protected String incidentResponseEquipment;
    // A new field needs its name added to propOrder at the place where its element should appear,
    // since output follows that list.
    protected String transitOperations;

    /**
     * Gets the value of the trafficConditions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTrafficConditions() {
        // Null means the element was absent on input or never set; no default is substituted.
        return trafficConditions;
    }

    /**
     * Sets the value of the trafficConditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTrafficConditions(String value) {
        // Unmarshalling writes the field directly and never calls this setter, so logic added here
        // will not run for parsed XML. Any string is stored unchecked, and null removes the
        // element from marshalled output.
        this.trafficConditions = value;
    }

    /**
     * Gets the value of the accidentsAndIncidents property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccidentsAndIncidents() {
        // Returns the stored text as it is. The type is String, so the value need not be a valid
        // code.
        return accidentsAndIncidents;
    }

    /**
     * Sets the value of the accidentsAndIncidents property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccidentsAndIncidents(String value) {
        // Same rules as setTrafficConditions: no check is made, and null drops the element.
        this.accidentsAndIncidents = value;
    }

    /**
     * Gets the value of the closures property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClosures() {
        return closures;
    }

    /**
     * Sets the value of the closures property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClosures(String value) {
        this.closures = value;
    }

    /**
     * Gets the value of the roadwork property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRoadwork() {
        return roadwork;
    }

    /**
     * Sets the value of the roadwork property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRoadwork(String value) {
        this.roadwork = value;
    }

    /**
     * Gets the value of the obstruction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObstruction() {
        return obstruction;
    }

    /**
     * Sets the value of the obstruction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObstruction(String value) {
        this.obstruction = value;
    }

    /**
     * Gets the value of the delayStatusCancellation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDelayStatusCancellation() {
        return delayStatusCancellation;
    }

    /**
     * Sets the value of the delayStatusCancellation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDelayStatusCancellation(String value) {
        // The field is a String, so it is not limited to the values of the enum with the same
        // name.
        this.delayStatusCancellation = value;
    }

    /**
     * Gets the value of the unusualDriving property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnusualDriving() {
        return unusualDriving;
    }

    /**
     * Sets the value of the unusualDriving property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnusualDriving(String value) {
        this.unusualDriving = value;
    }

    /**
     * Gets the value of the mobileSituation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMobileSituation() {
        return mobileSituation;
    }

    /**
     * Sets the value of the mobileSituation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMobileSituation(String value) {
        this.mobileSituation = value;
    }

    /**
     * Gets the value of the deviceStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Sets the value of the deviceStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceStatus(String value) {
        this.deviceStatus = value;
    }

    /**
     * Gets the value of the restrictionClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRestrictionClass() {
        return restrictionClass;
    }

    /**
     * Sets the value of the restrictionClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRestrictionClass(String value) {
        // The value is not limited to a fixed set; any string, including an empty one, is stored
        // as given.
        this.restrictionClass = value;
    }

    /**
     * Gets the value of the incidentResponseStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncidentResponseStatus() {
        return incidentResponseStatus;
    }

    /**
     * Sets the value of the incidentResponseStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncidentResponseStatus(String value) {
        this.incidentResponseStatus = value;
    }

    /**
     * Gets the value of the disasters property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisasters() {
        return disasters;
    }

    /**
     * Sets the value of the disasters property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisasters(String value) {
        this.disasters = value;
    }

    /**
     * Gets the value of the disturbances property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisturbances() {
        return disturbances;
    }

    /**
     * Sets the value of the disturbances property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisturbances(String value) {
        this.disturbances = value;
    }

    /**
     * Gets the value of the sportingEvents property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSportingEvents() {
        return sportingEvents;
    }

    /**
     * Sets the value of the sportingEvents property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSportingEvents(String value) {
        this.sportingEvents = value;
    }

    /**
     * Gets the value of the specialEvents property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecialEvents() {
        return specialEvents;
    }

    /**
     * Sets the value of the specialEvents property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecialEvents(String value) {
        this.specialEvents = value;
    }

    /**
     * Gets the value of the parkingInformation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParkingInformation() {
        return parkingInformation;
    }

    /**
     * Sets the value of the parkingInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParkingInformation(String value) {
        this.parkingInformation = value;
    }

    /**
     * Gets the value of the systemInformation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemInformation() {
        return systemInformation;
    }

    /**
     * Sets the value of the systemInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemInformation(String value) {
        this.systemInformation = value;
    }

    /**
     * Gets the value of the weatherConditions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWeatherConditions() {
        return weatherConditions;
    }

    /**
     * Sets the value of the weatherConditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWeatherConditions(String value) {
        this.weatherConditions = value;
    }

    /**
     * Gets the value of the precipitation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrecipitation() {
        return precipitation;
    }

    /**
     * Sets the value of the precipitation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrecipitation(String value) {
        this.precipitation = value;
    }

    /**
     * Gets the value of the winds property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWinds() {
        return winds;
    }

    /**
     * Sets the value of the winds property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWinds(String value) {
        this.winds = value;
    }

    /**
     * Gets the value of the visibilityAndAirQuality property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVisibilityAndAirQuality() {
        return visibilityAndAirQuality;
    }

    /**
     * Sets the value of the visibilityAndAirQuality property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVisibilityAndAirQuality(String value) {
        this.visibilityAndAirQuality = value;
    }

    /**
     * Gets the value of the temperature property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTemperature() {
        // Temperature is kept as text. No unit, number parsing or range check is applied, so
        // callers must parse it themselves.
        return temperature;
    }

    /**
     * Sets the value of the temperature property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemperature(String value) {
        // A non-numeric string is accepted here and written to XML unchanged.
        this.temperature = value;
    }

    /**
     * Gets the value of the pavementConditions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPavementConditions() {
        return pavementConditions;
    }

    /**
     * Sets the value of the pavementConditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPavementConditions(String value) {
        this.pavementConditions = value;
    }

    /**
     * Gets the value of the winterDrivingRestrictions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWinterDrivingRestrictions() {
        return winterDrivingRestrictions;
    }

    /**
     * Sets the value of the winterDrivingRestrictions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWinterDrivingRestrictions(String value) {
        this.winterDrivingRestrictions = value;
    }

    /**
     * Gets the value of the winterDrivingIndex property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWinterDrivingIndex() {
        // Although named an index, this is a String. Comparing values as text puts "10" before
        // "9", so parse it before ordering or range tests.
        return winterDrivingIndex;
    }

    /**
     * Sets the value of the winterDrivingIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWinterDrivingIndex(String value) {
        // Stored unchecked, so no range is enforced for the index.
        this.winterDrivingIndex = value;
    }

    /**
     * Gets the value of the suggestionAdvice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSuggestionAdvice() {
        return suggestionAdvice;
    }

    /**
     * Sets the value of the suggestionAdvice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSuggestionAdvice(String value) {
        this.suggestionAdvice = value;
    }

    /**
     * Gets the value of the warningAdvice property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWarningAdvice() {
        return warningAdvice;
    }

    /**
     * Sets the value of the warningAdvice property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWarningAdvice(String value) {
        this.warningAdvice = value;
    }

    /**
     * Gets the value of the adviceInstructionsRecommendations property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdviceInstructionsRecommendations() {
        return adviceInstructionsRecommendations;
    }

    /**
     * Sets the value of the adviceInstructionsRecommendations property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdviceInstructionsRecommendations(String value) {
        this.adviceInstructionsRecommendations = value;
    }

    /**
     * Gets the value of the adviceInstructionsMandatory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdviceInstructionsMandatory() {
        return adviceInstructionsMandatory;
    }

    /**
     * Sets the value of the adviceInstructionsMandatory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdviceInstructionsMandatory(String value) {
        // Nothing marks this value as more binding than the recommendation field; both are plain
        // unchecked strings.
        this.adviceInstructionsMandatory = value;
    }

    /**
     * Gets the value of the laneRoadway property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLaneRoadway() {
        return laneRoadway;
    }

    /**
     * Sets the value of the laneRoadway property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLaneRoadway(String value) {
        this.laneRoadway = value;
    }

    /**
     * Gets the value of the alternateRoute property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlternateRoute() {
        return alternateRoute;
    }

    /**
     * Sets the value of the alternateRoute property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlternateRoute(String value) {
        this.alternateRoute = value;
    }

    /**
     * Gets the value of the transitMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransitMode() {
        return transitMode;
    }

    /**
     * Sets the value of the transitMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransitMode(String value) {
        this.transitMode = value;
    }

    /**
     * Gets the value of the vehicleGroupAffected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVehicleGroupAffected() {
        return vehicleGroupAffected;
    }

    /**
     * Sets the value of the vehicleGroupAffected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVehicleGroupAffected(String value) {
        this.vehicleGroupAffected = value;
    }

    /**
     * Gets the value of the travelerGroupAffected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTravelerGroupAffected() {
        return travelerGroupAffected;
    }

    /**
     * Sets the value of the travelerGroupAffected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTravelerGroupAffected(String value) {
        this.travelerGroupAffected = value;
    }

    /**
     * Gets the value of the responderGroupAffected property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResponderGroupAffected() {
        return responderGroupAffected;
    }

    /**
     * Sets the value of the responderGroupAffected property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResponderGroupAffected(String value) {
        this.responderGroupAffected = value;
    }

    /**
     * Gets the value of the incidentResponseEquipment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncidentResponseEquipment() {
        return incidentResponseEquipment;
    }

    /**
     * Sets the value of the incidentResponseEquipment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncidentResponseEquipment(String value) {
        this.incidentResponseEquipment = value;
    }

    /**
     * Gets the value of the transitOperations property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransitOperations() {
        return transitOperations;
    }

    /**
     * Sets the value of the transitOperations property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransitOperations(String value) {
        // Calling setters in any order does not change the output order; elements are always
        // written in propOrder sequence.
        this.transitOperations = value;
    }

}
