package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.MessageManager;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Properties;

import org.midaria._3.messages.Authentication;
import org.midaria._3.messages.ContactDetails;
import org.midaria._3.messages.DateTimeZone;
import org.midaria._3.messages.OrganizationInformation;

/**
 * This class contains all of the persistent context for the TMDD Owner Center server adapter.
 */

public abstract class Context
{
    public static final String COPYRIGHT =
        "\n" +
        "\nLicensed Materials - Property of Acme Vendor" +
        "\n" +
        "\n5725D70" +
        "\n" +
        "\n(C) Copyright Acme Vendor 2011 All Rights Reserved" +
        "\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nAcme Vendor." +
        "\n\n";

    /**
     * Assigned only by a subclass (ECContext.getContext does it); until then getInstance throws
     * instead of returning null.
     */
    protected static Context instance;
    private static TransCommonLogger logger = TransLogger.singleton();

    private HashMap<String,Object> contextStore = new HashMap<String,Object>();

    /**
     * Runs before any subclass constructor body, so subclass code can already read the entries
     * stored here. A null props fails on the first getProperty call when assertions are off.
     */
    protected Context(Properties props) throws Exception
    {
        String methodName = "Context";
        logger.traceEntry(this, methodName);
        assert (props != null);

        // Stored as a fresh object per context; nothing here reads it back.
        Object messageManager = new MessageManager();
        contextStore.put("message-manager", messageManager);

        Object organizationInformation = createOrganisationInformation(props);
        contextStore.put("organization-information", organizationInformation);
        
        Object ecSecret;
        // The key is copied only when present, so getProperty returns null for it otherwise.
        if ((ecSecret = props.getProperty("ec.obfuscation-arg")) != null) {
        	contextStore.put("ec.obfuscation-arg", ecSecret);
       	}

        // Stored only when configured, under the name CreateSubscriptions reads.
        if (props.getProperty("authentication.user-id") != null) {
            Authentication authentication = new Authentication();
            authentication.setUserId(props.getProperty("authentication.user-id"));
            // The password falls back to an empty string, but the operator id stays null when
            // absent.
            authentication.setPassword(props.getProperty("authentication.password", ""));
            authentication.setOperatorId(props.getProperty("authentication.operator-id"));
            contextStore.put("authentication", authentication);
        }
        
        Object heartbeat;
        // Because of the "10" default, getProperty never returns null here and this branch always
        // runs. The "ec.heartbeat" entry is therefore always an Integer in seconds, which
        // Heartbeat.getInstance casts and multiplies by 1000. For example, "30" gives 30, while
        // "abc" or "" fails to parse and falls back to 10.
        if ((heartbeat = props.getProperty("ec.heartbeat","10")) != null) {
            try {
                contextStore.put("ec.heartbeat", new Integer(Integer.parseInt((String)heartbeat)));
            } catch (Exception ignore) {
                contextStore.put("ec.heartbeat", new Integer(10));
            }       		
       	}

        logger.traceExit(this, methodName);
    }

    /**
     * Returns the singleton context object if it has been initialized.
     * 
     * @throws Exception if the context has not been initialized
     */

	public static synchronized Context getInstance() throws Exception
	{
        String methodName = "getInstance";

        // Holds the class lock, as ECContext.getContext does, so a caller never sees the field
        // while the other is assigning it.
        if (Context.instance == null) {
        	ISSException e =
				new ISSException
                (MessageFormat.format("No TMDD owner or external center context was defined", null), new InvalidArgument());
            logger.exception(Context.class, methodName, e);
            throw e;
        }

        return Context.instance;
	}
	
	/**
	 * creates and returns an OrganizationInformation block from properties
	 */
	private static Object createOrganisationInformation(Properties props)
	{
		// Builds the organization block from the "organization-information.*" keys. The
		// last-update time is stamped once, at build time, from the local clock as an eight-digit
		// date and a six-digit time.
		OrganizationInformation organizationInformation = new OrganizationInformation();
        String methodName = "createOrganisationInformation";
        TransCommonLogger logger = TransLogger.singleton();
        DateTimeZone lastUpdateTime = new DateTimeZone();
        
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		DateFormat timeFormat = new SimpleDateFormat("HHmmss");
		
		// A single Calendar reading feeds both formats, so the date and the time describe the same
		// instant.
		Calendar cal = Calendar.getInstance();
		String date = dateFormat.format(cal.getTime());
		String time = timeFormat.format(cal.getTime());
		
		lastUpdateTime.setTime(time);
		lastUpdateTime.setDate(date);

        logger.traceEntry(Context.class, methodName);

        // Unlike the other fields, the organization id has no default and stays null when the key
        // is missing.
        organizationInformation.setOrganizationId(props.getProperty("organization-information.organization-id"));
        organizationInformation.setOrganizationName(props.getProperty("organization-information.organization-name", ""));
        organizationInformation.setOrganizationLocation(props.getProperty("organization-information.organization-location", ""));
        organizationInformation.setLastUpdateTime(lastUpdateTime);
        organizationInformation.setOrganizationFunction(props.getProperty("organization-information.function", ""));
        // Nests the contact block, which is read from the same props.
        ContactDetails contactDetails = createContactDetails(props);
        organizationInformation.setOrganizationContactDetails(contactDetails);

        logger.traceExit(Context.class, methodName);
        return organizationInformation;
	}
	
	/**
	 * creates and returns a ContactDetails block from properties
	 */
	private static ContactDetails createContactDetails(Properties props)
	{
		// Each contact field falls back to an empty string, so a props set with no contact keys
		// still yields a fully populated object with blank values.
		String methodName = "createContactDetails";
	    TransCommonLogger logger = TransLogger.singleton();

	    logger.traceEntry(Context.class, methodName);

	    assert(props != null);

        ContactDetails contactDetails = new ContactDetails();
        contactDetails.setContactId(props.getProperty("organization-information.center-contact-details.contact-id", ""));
        contactDetails.setPersonName(props.getProperty("organization-information.center-contact-details.person-name", ""));
        contactDetails.setPersonTitle(props.getProperty("organization-information.center-contact-details.person-title", ""));
        contactDetails.setPhoneNumber(props.getProperty("organization-information.center-contact-details.phone-number", ""));
        contactDetails.setPhoneAlternate(props.getProperty("organization-information.center-contact-details.phone-alternate", ""));
        contactDetails.setMobilePhoneNumber(props.getProperty("organization-information.center-contact-details.mobile-phone-number", ""));
        contactDetails.setMobilePhoneId(props.getProperty("organization-information.center-contact-details.mobile-phone-id", ""));
        contactDetails.setFaxNumber(props.getProperty("organization-information.center-contact-details.fax-number", ""));
        contactDetails.setPagerNumber(props.getProperty("organization-information.center-contact-details.pager-number", ""));
        contactDetails.setPagerId(props.getProperty("organization-information.center-contact-details.pager-id", ""));
        contactDetails.setEmailAddress(props.getProperty("organization-information.center-contact-details.email-address", ""));
        contactDetails.setRadioUnit(props.getProperty("organization-information.center-contact-details.radio-unit", ""));
        contactDetails.setAddressLine1(props.getProperty("organization-information.center-contact-details.address-line1", ""));
        contactDetails.setAddressLine2(props.getProperty("organization-information.center-contact-details.address-line2", ""));
        contactDetails.setState(props.getProperty("organization-information.center-contact-details.state", ""));
        contactDetails.setCity(props.getProperty("organization-information.center-contact-details.city", ""));
        contactDetails.setZipCode(props.getProperty("organization-information.center-contact-details.zip-code", ""));
        contactDetails.setCountry(props.getProperty("organization-information.center-contact-details.country", ""));

        logger.traceExit(Context.class, methodName);
        return contactDetails;
	}
	
	/**
	 * Appends an additional element to the Context. If name exists already then the new object supersedes the
	 * previously set object.
	 * 
	 * @return the previous instance of name that this new object supersedes or null if no such exists
	 * @throws Exception if name or o is null
	 */

	protected Object putProperty(String name, Object o) throws Exception
	{
		// Rejects null before touching the map, because a null value would be indistinguishable
		// from an absent key on a later getProperty.
		String methodName = "getConext";
		TransCommonLogger logger = TransLogger.singleton();
		logger.traceEntry(this, methodName);
		
		if (name == null || o == null) {
			ISSException e =
				new ISSException
			    (MessageFormat.format("Null was specified for argument", null), new InvalidArgument());
			logger.exception(this, methodName, e);
			throw e;
		}
		
		logger.traceExit(this, methodName);

		// HashMap.put returns the value that was replaced, or null for a new key.
		return contextStore.put(name, o);
	}
	
	/**
	 * Returns the property that has the specified name. Null will be returned if no such named object is registered.
	 * 
	 * @throws Exception if name is null
	 */

	public Object getProperty(String name) throws Exception
    {
		// A null name is refused even though a HashMap accepts a null key, so callers get an error
		// rather than a silent null.
		String methodName = "getConext";
		TransCommonLogger logger = TransLogger.singleton();
		logger.traceEntry(this, methodName);
		
		if (name == null) {
			ISSException e =
				new ISSException
			    (MessageFormat.format("Null was specified for argument", null), new InvalidArgument());
			logger.exception(this, methodName, e);
			throw e;
		}
		
		logger.traceExit(this, methodName);

        // Returns null for unknown names; callers that cast the result, as Heartbeat does for
        // "ec.heartbeat", depend on the key having been stored.
        return contextStore.get(name);
    }
}
