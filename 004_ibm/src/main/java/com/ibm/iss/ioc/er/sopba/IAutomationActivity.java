package com.ibm.iss.ioc.er.sopba;

import com.ibm.iss.ioc.er.sopba.exceptions.ActivityTypeMissingException;
import com.ibm.iss.ioc.er.sopba.exceptions.CannotStopAutomationException;
import com.ibm.iss.ioc.er.sopba.exceptions.InvalidAutomationException;

import java.util.Map;

/**
 * An SOP activity carried out by an outside automation system.
 */
public interface IAutomationActivity {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n" +
		"\n5725-D69\n" +
		"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	/**
	 * Starts the automation named by automationKey.
	 * @return the handle of the started automation
	 */
	String startAutomation(String automationKey, AutomationContext context)
			throws ActivityTypeMissingException, InvalidAutomationException;

	/** Stops the automation with the given handle. */
	void stopAutomation(String handle) throws CannotStopAutomationException, InvalidAutomationException;

	/** @return the status of the automation with the given handle */
	AutomationContext getAutomationStatus(String handle) throws Exception;

	/** @return the automations that can be started: key to description */
	Map<String, String> ListAutomations() throws InvalidAutomationException, Exception;

	/** @return the status in a message of the automation system, as a context */
	AutomationContext translateAutomationStatusResponse(String proprietaryStatus);
}
