/*
 * Holds the shared string and integer constants for the SOP service: REST path bases and segments,
 * JSON and request attribute names, preference keys with their string defaults, resource names and
 * database text length limits. The class has only static final fields, so code uses it by
 * referring to the fields directly and nothing needs to be created or called in order. Several
 * names share one string value, such as "comment", "reference", "status", "id" and "name", so a
 * lookup on the value alone cannot tell which constant was meant.
 */
package com.ibm.ioc.constants;

public class SopbaConstants {

	/**
	 * Multi-line legal notice kept as a single string, with blank lines written as embedded
	 * newlines.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Holdings\n\n5725-D69\n\n(C) Copyright Acme Holdings 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
	
	public static final String I18N_RESOURCE_KEY = "SOPApp";
	public static final String I18N_GROUP_KEY = "SOP";
	
	public static final String I18N_EVENT_TRIGGERED_SOP_NAME_TEMPLATE_KEY = "EventTriggeredSOPNameTemplate";	// NLS key for the name template of event-triggered SOPs
	
	/**
	 * Resource name for the database connection, kept in one place so every data access uses the
	 * same name.
	 */
	public static final String JDBC_IOC = "jdbc/iocSop";                                 // database
	
	/**
	 * Ends with a slash, so appending a segment gives a full path with no extra separator, for
	 * example this base plus REST_CREATE_DRAFT gives "/ibm/ioc/api/sop-service/createDraft".
	 */
	public static final String REST_BASE_URL = "/ibm/ioc/api/sop-service/";
		
	public static final String REST_CREATE_DRAFT = "createDraft";
	public static final String REST_SUBMIT_APPROVE = "submitForApproval";
	public static final String REST_APPROVE = "approve";
	public static final String REST_DISAPPROVE = "disapprove";
	public static final String REST_DISCARD_DRAFT = "discardDraft";
	public static final String REST_DUPLICATE = "duplicate";
	public static final String REST_CHANGE_LOG = "changeLog";
	public static final String REST_REFERENCE = "reference";
	public static final String REST_TRIGGER = "triggerParameter";
	public static final String REST_COMMENT = "comment";
	public static final String REST_EVENT = "event";
	public static final String REST_EVENT_ID = "eventId";

	public static final String REST_SOP = "sop";
	public static final String REST_SOP_DEFINITION = "sopDefinition";
	public static final String REST_SOP_ACTUAL_START_STRING = "actualStartTsString";
	public static final String REST_SOP_ACTUAL_END_STRING = "actualEndTsString";
	public static final String REST_SOP_EXPECTED_END = "expectedEndTs";
	public static final String REST_SOP_EXPECTED_END_STRING = "expectedEndTsString";
	public static final String REST_SOP_DEFINITION_ID = "sopDefinitionId";
	public static final String REST_ACTIVITY_DEFINITION = "activityDefinition";
	public static final String REST_ACTIVITY_DEFINITION_PROPERTY = "activityDefinitionProperty";
	public static final String REST_ACTIVITY = "activity";
	public static final String REST_CONFIGURATION = "configuration";
	public static final String REST_ACTIVITY_PROPERTY = "activityProperty";
	public static final String REST_ACTIVITY_TYPE = "activityType";
	public static final String REST_NOTIFICATION = "notification";
	public static final String REST_ENUMERATION = "enumeration";
	public static final String REST_ACTIVITY_TYPE_PROPERTY = "activityTypeProperty";
	public static final String REST_ROLE_ACCESS = "roleAccess";
	/**
	 * The value is the plural "versions" even though the name is singular.
	 */
	public static final String REST_VERSION = "versions";
	public static final String REST_VERSION_LATEST_APPROVED = "latestApprovedVersion";
	public static final String REST_VERSION_STRING = "versionString";
	public static final String REST_ACTIVE_INSTANCE_COUNT = "activeInstanceCount";
	public static final String REST_INSTANCE = "instance";
	public static final String REST_LAST_EDIT_BY = "lastEditBy";

	/**
	 * Like the service base, this path ends with a slash so a segment such as
	 * REST_SEND_NOTIFICATION can be appended directly.
	 */
	public static final String REST_SITUATION_STATUS_URL = "/ibm/iss/ioc/er/sopba/rest/situation/status/";
	public static final String REST_SEND_NOTIFICATION = "sendNotification";
	
	public static final String REST_EXPORT = "export";
	public static final String REST_EXPORT_SOP_INSTANCE = "exportsopinstance";
	public static final String REST_IMPORT = "import";
	public static final String REST_CHECK_EVENT = "checkEvent";

	/**
	 * Ends with a slash as well, so REST_GET_EVENT_ID can follow it directly.
	 */
	public static final String REST_CAP_EVENT_URL = "/ibm/iss/ioc/er/sopba/rest/capevent/capevent/publish/";
	public static final String REST_GET_EVENT_ID = "getEventId";

	public static final String SOPBA_JPA_NAME = "ioc_er_sopba_jpa";
	
	/**
	 * Attribute names use lower case with underscores, unlike the camel case REST segments above,
	 * so the two sets are not interchangeable even where the words match.
	 */
	public static final String ATTR_ACT_ORDERED = "ordered_activities";
	public static final String ATTR_ACTIVITY_DEFINITION_ADD = "activity_definition_add";
	public static final String ATTR_ACTIVITY_DEFINITION_REMOVE = "activity_definition_remove";
	public static final String ATTR_ACTIVITY_ADD = "activity_add";
	public static final String ATTR_ACTIVITY_REMOVE = "activity_remove";
	public static final String ATTR_ACTIVITY_TYPE = "activity_type";
	public static final String ATTR_ARCHIVED = "archived";
	public static final String ATTR_AUTOMATION_STATUS = "automation_status";
	public static final String ATTR_AUTOSTART = "autostart";
	public static final String ATTR_COMMENT = "comment";
	public static final String ATTR_DESCRIPTION = "description";
	public static final String ATTR_DURATION = "duration";
	public static final String ATTR_DURATION_UNIT = "duration_unit";
	/**
	 * The add, cancel and remove names come in families that share a prefix; a new family should
	 * follow the same suffix pattern so its keys stay consistent with the others.
	 */
	public static final String ATTR_EVENT_ADD = "event_add";
	public static final String ATTR_EVENT_CANCEL = "event_cancel";
	public static final String ATTR_EVENT_REMOVE = "event_remove";
	public static final String ATTR_HEADLINE = "headline";
	/**
	 * The value is "trigger_match" and does not follow the constant's name, so match against the
	 * value, not the name.
	 */
	public static final String ATTR_MATCH_ALL = "trigger_match";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_ORDER = "order";
	public static final String ATTR_PROPERTY_ADD = "property_add";
	public static final String ATTR_PROPERTY_REMOVE = "property_remove";
	public static final String ATTR_REFERENCE = "reference";
	public static final String ATTR_REFERENCE_ADD = "reference_add";
	public static final String ATTR_REFERENCE_REMOVE = "reference_remove";
	public static final String ATTR_REQUIRED = "required";
	public static final String ATTR_ROLE_ACCESS_ADD = "role_access_add";
	public static final String ATTR_ROLE_ACCESS_REMOVE = "role_access_remove";
	public static final String ATTR_STATUS = "status";
	public static final String ATTR_SENT_TIME = "sentTime";
	public static final String ATTR_SMALL_ICON = "smallIcon";
	public static final String ATTR_TRANSITIONAL = "transitional";
	public static final String ATTR_TRIG_AUTO = "trigger_automatic";
	public static final String ATTR_TRIGGER = "trigger";
	public static final String ATTR_URI = "uri";

	/**
	 * Automation request parameter names
	 */
	public static final String AUT_REQ_PARM_EVENT_ID = "EventID";
	/**
	 * These names start with a capital letter, so a case-sensitive match against the lower-case
	 * attribute names above will not find them.
	 */
	public static final String AUT_REQ_PARM_TYPE = "Type";
	public static final String AUT_REQ_PARM_CATEGORY = "Category";
	public static final String AUT_REQ_PARM_SEVERITY = "Severity";
	public static final String AUT_REQ_PARM_URGENCY = "Urgency";
	public static final String AUT_REQ_PARM_CERTAINTY = "Certainty";
	
	/**
	 *  Situation Status constants
	 * 
	 */	
	public static final String SITUATION_STATUS_ID = "id";
	/**
	 * Holds the same "status" string as ATTR_STATUS, so both refer to one key.
	 */
	public static final String SITUATION_STATUS = "status";
	
	/**
	 * CAP Event string constant
	 * 
	 */
	public static final String CAP_EVENT_XML = "xml";
	
	/**
	 * CAP Event delay parameter
	 * 
	 */	
	public static final String CAP_EVENT_DELAY = "delay";
	
	/**
	 *  Status Constants
	 * 
	 */
	public static final String STATUS_ID = "id";
	/**
	 * STATUS_ID, STATUS_NAME and STATUS_COLOR are the keys used inside each object of the default
	 * status lists below.
	 */
	public static final String STATUS_NAME = "name";
	public static final String STATUS_COLOR = "color";
	/**
	 * Preference keys, each paired with a default of the same name plus _DEFAULT.
	 */
	public static final String PREF_REFRESH_RATE = "com.ibm.iss.ioc.er.status.refreshRate";
	public static final String PREF_AUTO_REFRESH = "com.ibm.iss.ioc.er.status.autoRefresh";
	public static final String PREF_STATUS_VALUES = "com.ibm.iss.ioc.er.status.values";
	public static final String PREF_NO_STATUS_VALUE = "com.ibm.iss.ioc.er.status.noValue";
	
	/**
	 *  Default values for status preferences
	 * 
	 */
	public static final String PREF_REFRESH_RATE_DEFAULT = "30000";
	/**
	 * Every default is a string, including the number and the boolean, so whoever reads a default
	 * must parse it into the type it needs.
	 */
	public static final String PREF_AUTO_REFRESH_DEFAULT = "false";
	/**
	 * A JSON array of three status objects, each with id, name and color keys, where id and name
	 * are the same except that the name may contain spaces.
	 */
	public static final String PREF_STATUS_VALUES_DEFAULT = "[{\"id\": \"Acceptable\", \"name\": \"Acceptable\", \"color\": \"#699037\"}, {\"id\": \"Caution\", \"name\": \"Caution\", \"color\": \"#FDBA1A\"}, {\"id\": \"Critical\", \"name\": \"Critical\", \"color\": \"#C32E14\"}]";
	/**
	 * A one-entry JSON array in the same shape, whose id "Not_Set" uses an underscore while its
	 * name "Not Set" has a space.
	 */
	public static final String PREF_NO_STATUS_VALUE_DEFAULT = "[{\"id\": \"Not_Set\", \"name\": \"Not Set\", \"color\": \"#c0c0c0\"}]";
			
	/**
	 * Indicator for showing the options menu
	 */
	public static final String SOPBA_MENU_SHOW_OPTIONS_INDICATOR = "com.ibm.iss.ioc.er.sopba.showOptions";

	/**
	 * Database text length limits
	 */
	public static final int DB_MAX_LEN_NAME					= 128;
	/**
	 * Maximum text lengths, in characters, for database columns; input longer than these values
	 * has to be cut or rejected before it is stored.
	 */
	public static final int DB_MAX_LEN_DESCRIPTION			= 1024;
	public static final int DB_MAX_LEN_COMMENT				= 1024;
	public static final int DB_MAX_LEN_PROPERTY				= 64;
	public static final int DB_MAX_LEN_CRITERIA				= 512;
	/**
	 * The longest limit here, so a URI can hold far more text than a name, property or criteria
	 * value.
	 */
	public static final int DB_MAX_LEN_URI					= 2083;
	public static final int DB_MAX_LEN_AUTOMATION_STATUS	= 256;
}
