/*
 * Loads application settings once, when the class is first initialised, into public static fields.
 * The static block asks SysPropsUtils for each named entry and uses the matching default constant
 * when that lookup returns it. It then traces the values with both passwords masked. The fields
 * are not reread later. Statements run in order, so a Throwable part way leaves the later fields
 * at their initial values and is logged rather than rethrown.
 */
package com.ibm.ife.common.utils;

import com.ibm.ife.common.constants.Constants;
import com.ibm.ife.common.utils.logger.AnalyticsLogger;
import com.ibm.ife.framework.util.logging.IFELogger;

/**
 * 
 * ParameterConfig reads configuration parameters from the IFEBASE system properties.
 * 
 */
public final class ParameterConfig {
	
	public static final java.lang.String COPYRIGHT = Constants.COPYRIGHT;	

	/**
	 * Static initialisers run in textual order, so the logger exists before the static block below
	 * uses it.
	 */
	public static IFELogger logger = AnalyticsLogger.singleton();
	private static final String CLASSNAME = ParameterConfig.class.getName();

	private static final String SYSPROP_ASKWS_URL = "IFEPortletASKUrl";
	private static final String SYSPROP_AHASustainabilityModelId = "AHASustainabilityModelId";
	private static final String SYSPROP_AHAScoringModelId = "AHAScoringModelId";
	private static final String SYSPROP_AHAValidateModelId = "AHAValidateModelId";
	private static final String SYSPROP_DATASOURCE_CONTEXT = "DatasourceContext";
	private static final String SYSPROP_NORBEVIA_USERNAME = "NORBEVIA_USERNAME";
	private static final String SYSPROP_NORBEVIA_PASSWORD = "NORBEVIA_PASSWORD";
	private static final String SYSPROP_WPS_USERNAME = "WPS_USERNAME";
	private static final String SYSPROP_WPS_PASSWORD = "WPS_PASSWORD";
	private static final String SYSPROP_DEFAULT_PROJ_CS = "DefaultProjCS";

	private static final String ASKWS_URL_DEFAULT = "http://localhost:10032/askws/rest/";
	private static final String MODEL_ID_DEFAULT = "";	
	private static final String DS_CONTEXT_DEFAULT = "";	
	private static final String NORBEVIA_USERNAME_DEFAULT = "wpsadmin";
	private static final String NORBEVIA_PASSWORD_DEFAULT = "";
	private static final String WPS_USERNAME_DEFAULT = "wpsadmin";
	private static final String WPS_PASSWORD_DEFAULT = "";
	
	/**
	 * This value is not loaded by the static block and stays as written unless reassigned.
	 */
	public static String IOC_JNDI = "jdbc/ioc";
	
	public static String ASKWS_URL;
	public static String AHAScoringModelId;
	public static String AHAValidateModelId;
	public static String AHASustainabilityModelId;
	public static String DATASOURCE_CONTEXT;
	public static String NorbeviaUsername;
	public static String NorbeviaPassword;
	public static String WPSUsername;
	public static String WPSPassword;
	/**
	 * 301 is both the starting value and the default passed to the lookup, so with no
	 * configuration row it remains 301.
	 */
	public static int DefaultProjCS = 301;
	
	
	static {
		final String _method = "static";
		try {
			
			// A row whose VALUE is SQL null sets the field to null, not to the default.
			WPSUsername = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_WPS_USERNAME, WPS_USERNAME_DEFAULT);
			WPSPassword = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_WPS_PASSWORD, WPS_PASSWORD_DEFAULT);
			ASKWS_URL = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_ASKWS_URL, ASKWS_URL_DEFAULT);
			AHAValidateModelId = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_AHAValidateModelId, MODEL_ID_DEFAULT);
			AHAScoringModelId = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_AHAScoringModelId, MODEL_ID_DEFAULT);
			AHASustainabilityModelId = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_AHASustainabilityModelId, MODEL_ID_DEFAULT);
			DATASOURCE_CONTEXT = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_DATASOURCE_CONTEXT, DS_CONTEXT_DEFAULT);
			NorbeviaUsername = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_NORBEVIA_USERNAME, NORBEVIA_USERNAME_DEFAULT);
			NorbeviaPassword = SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_NORBEVIA_PASSWORD, NORBEVIA_PASSWORD_DEFAULT);
			// The value is trimmed before parsing, so " 4326 " gives 4326; text that is not a
			// number throws NumberFormatException, which keeps 301 and skips every trace below.
			DefaultProjCS = Integer.parseInt(SysPropsUtils.getIFEBASESyspropValueByName(SYSPROP_DEFAULT_PROJ_CS, String.valueOf(DefaultProjCS)).trim());
			logger.trace(CLASSNAME, _method, "ASKWS_URL=" + ASKWS_URL);
			logger.trace(CLASSNAME, _method, "DefaultProjCS=" + DefaultProjCS);
			logger.trace(CLASSNAME, _method, "AHAValidateModelId=" + AHAValidateModelId);
			logger.trace(CLASSNAME, _method, "AHAScoringModelId=" + AHAScoringModelId);
			logger.trace(CLASSNAME, _method, "AHASustainabilityModelId=" + AHASustainabilityModelId);
			logger.trace(CLASSNAME, _method, "DATASOURCE_CONTEXT=" + DATASOURCE_CONTEXT);
			logger.trace(CLASSNAME, _method, "NorbeviaUsername=" + NorbeviaUsername);
			// passwords are masked in the log
			logger.trace(CLASSNAME, _method, "NorbeviaPassword=" + (NorbeviaPassword == null ? null : "********"));
			logger.trace(CLASSNAME, _method, "WPSUsername=" + WPSUsername);
			// Only a null password prints as null; an empty default still prints as asterisks.
			logger.trace(CLASSNAME, _method, "WPSPassword=" + (WPSPassword == null ? null : "********"));
		}
		catch (final Throwable t) {
			t.printStackTrace();
			logger.exception(ParameterConfig.class, "<init>", t);
		}
	}
	
	public static void main(String[] args){
		
	}
}
