package com.ibm.ioc.geocoder.metadata;

/**
 * One request field: its name, its display name for a locale, and whether a query needs it.
 */
@Deprecated
public class GeocoderResourceRequestParameter {
	
	//***************************************************************************
	// Member variables
	//***************************************************************************
	
	/**
	 * The field name tag of the request parameter.
	 */
	protected String m_fieldName;
	
	/**
	 * The translation of the request parameter.
	 */
	protected String m_translation;
	
	/**
	 * The locale (language) in which the translation should be presented.
	 */
	protected String m_locale;
	
	/**
	 * A boolean value identifying if the request parameter is required for a query to
	 * return a successful result. Default is false.
	 */
	protected boolean m_isRequired = false;
	
	//***************************************************************************
	// Getters/Setters
	//***************************************************************************
	/**
	 * Get the name of the field.
	 * 
	 * @return The field name.
	 */
	public String getFieldName() {
		return m_fieldName;
	}
	
	/**
	 * Get the translation of the field.
	 * 
	 * @return The translated name.
	 */
	public String getTranslation() {
		// This is null when the provider gave no display name for the locale.
		return m_translation;
	}
	
	/**
	 * Get the locale used for the translation.
	 * 
	 * @return The locale code of the translation language.
	 */
	public String getLocale() {
		return m_locale;
	}
	
	/**
	 * Get if the request parameter is required, or not.
	 * 
	 * @return True/False if the request parameter is required.
	 */
	public boolean setRequired() {
		// This no-argument overload returns the flag without changing it. setRequired(boolean) is
		// the overload that changes it.
		return m_isRequired;
	}
	
	/**
	 * Set the name of the request parameter.
	 * 
	 * @param fieldName The name of the parameter.
	 */
	public void setFieldName(String fieldName) {
		m_fieldName = fieldName;
	}
	
	/**
	 * Set the translation of the request parameter.
	 * 
	 * @param translation The translation name of the parameter.
	 */
	public void setTranslation(String translation) {
		m_translation = translation;
	}
	
	/**
	 * Set the locale used for the translation.
	 * 
	 * @param locale The locale of the parameter.
	 */
	public void setLocale(String locale) {
		m_locale = locale;
	}
	
	/**
	 * Set the request parameter as required, or not.
	 * 
	 * @param required True/False depending if the parameter will be set as required, or not.
	 */
	public void setRequired(boolean required) {
		m_isRequired = required;
	}
}
