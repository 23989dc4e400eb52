/*
 * Holds only static final constants for one service: the data source name, REST path segments and
 * full URLs, attribute and request keys, preference keys with their string defaults, and database
 * length limits. The class has no methods or mutable state. Every value is a compile-time
 * constant, so classes that read one embed its value when they are built and must be rebuilt if it
 * changes. Several keys share a value across groups; for example "comment", "reference", "status"
 * and "id" each appear under more than one name.
 */
package com.ibm.iss.ioc.er.sopba.jpa.constants;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class SopJpaConstants
{

  /**
   * The notice is joined from literals only, so it is still a single constant; it opens with two
   * newlines and ends with a newline followed by a blank line.
   */
  public static final String COPYRIGHT = "\n" + "\n" + 
                            "Licensed Materials - Property of IBM\n" + 
                            "\n" + 
                            "\n" + 
                            "(C) Copyright IBM Corp. 2011 All Rights Reserved\n" + 
                            "\n" + 
                            "US Government Users Restricted Rights - Use, duplication or\n" + 
                            "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                            "IBM Corp.\n" + "\n";
  
  /**
   * The "jdbc/" prefix follows the usual JNDI naming for data sources, so the value is meant for a
   * resource lookup rather than as a connection URL.
   */
  public static final String JDBC_IOC  = "jdbc/iocSop";
  
  /**
   * The base path ends in a slash, so a segment below can be appended directly: REST_BASE_URL +
   * REST_APPROVE gives "/ibm/ioc/api/sop-service/approve".
   */
  public static final String REST_BASE_URL        = "/ibm/ioc/api/sop-service/";
  
  /**
   * The segments carry no leading or trailing slash, so joining two of them needs an explicit "/"
   * between them.
   */
  public static final String REST_CREATE_DRAFT    = "createDraft";
  public static final String REST_SUBMIT_APPROVE  = "submitForApproval";
  public static final String REST_APPROVE         = "approve";
  public static final String REST_DISAPPROVE      = "disapprove";
  public static final String REST_DISCARD_DRAFT   = "discardDraft";
  public static final String REST_DUPLICATE       = "duplicate";
  public static final String REST_CHANGE_LOG      = "changeLog";
  public static final String REST_REFERENCE       = "reference";
  public static final String REST_TRIGGER         = "triggerParameter";
  public static final String REST_COMMENT         = "comment";
  public static final String REST_EVENT           = "event";
  public static final String REST_EVENT_ID        = "eventId";
  public static final String REST_SOP               = "sop";
  public static final String REST_SOP_DEFINITION    = "sopDefinition";
  /**
   * Actual start and end have only "String" keys here, while expected end has both a raw key
   * "expectedEndTs" and a "expectedEndTsString" key, so the two are separate fields.
   */
  public static final String REST_SOP_ACTUAL_START_STRING     = "actualStartTsString";
  public static final String REST_SOP_ACTUAL_END_STRING     = "actualEndTsString";
  public static final String REST_SOP_EXPECTED_END  = "expectedEndTs";
  public static final String REST_SOP_EXPECTED_END_STRING  = "expectedEndTsString";
  public static final String REST_SOP_DEFINITION_ID     = "sopDefinitionId";
  public static final String REST_ACTIVITY_DEFINITION     = "activityDefinition";
  public static final String REST_ACTIVITY_DEFINITION_PROPERTY = "activityDefinitionProperty";
  public static final String REST_ACTIVITY                = "activity";
  public static final String REST_CONFIGURATION           = "configuration";
  public static final String REST_ACTIVITY_PROPERTY       = "activityProperty";
  public static final String REST_ACTIVITY_TYPE           = "activityType";
  public static final String REST_NOTIFICATION            = "notification";
  public static final String REST_ENUMERATION             = "enumeration";
  public static final String REST_ACTIVITY_TYPE_PROPERTY  = "activityTypeProperty";
  public static final String REST_ROLE_ACCESS             = "roleAccess";
  /**
   * The name is singular but the value is plural, "versions"; any code that compares against it
   * must use the value.
   */
  public static final String REST_VERSION                 = "versions";
  public static final String REST_VERSION_LATEST_APPROVED = "latestApprovedVersion";
  public static final String REST_VERSION_STRING          = "versionString";
  public static final String REST_ACTIVE_INSTANCE_COUNT   = "activeInstanceCount";
  public static final String REST_INSTANCE                = "instance";
  public static final String REST_LAST_EDIT_BY            = "lastEditBy";
  /**
   * Unlike the segments above, this and REST_CAP_EVENT_URL are complete paths under a different
   * root, each ending in a slash for appending an identifier or action.
   */
  public static final String REST_SITUATION_STATUS_URL    = "/ibm/iss/ioc/er/sopba/rest/situation/status/";
  public static final String REST_SEND_NOTIFICATION       = "sendNotification";
  public static final String REST_EXPORT                  = "export";
  /**
   * This value is all lowercase, unlike the camelCase segments around it, so string matching must
   * use it exactly as written.
   */
  public static final String REST_EXPORT_SOP_INSTANCE     = "exportsopinstance";
  public static final String REST_IMPORT                  = "import";
  public static final String REST_CHECK_EVENT             = "checkEvent";
  public static final String REST_CAP_EVENT_URL           = "/ibm/iss/ioc/er/sopba/rest/capevent/capevent/publish/";
  public static final String REST_GET_EVENT_ID            = "getEventId";
  
  public static final String SOPBA_JPA_NAME = "ioc_er_sopba_jpa";

  // general attributes
  public static final String ATTR_ACT_ORDERED    = "ordered_activities";
  public static final String ATTR_ACTIVITY_DEFINITION_ADD    = "activity_definition_add";
  public static final String ATTR_ACTIVITY_DEFINITION_REMOVE    = "activity_definition_remove";
  public static final String ATTR_ACTIVITY_ADD    = "activity_add";
  public static final String ATTR_ACTIVITY_REMOVE    = "activity_remove";
  public static final String ATTR_ACTIVITY_TYPE  = "activity_type";
  public static final String ATTR_ARCHIVED       = "archived";
  public static final String ATTR_AUTOMATION_STATUS  = "automation_status";
  public static final String ATTR_COMMENT        = "comment";
  public static final String ATTR_DESCRIPTION    = "description";
  public static final String ATTR_DURATION       = "duration";
  public static final String ATTR_DURATION_UNIT  = "duration_unit";
  /**
   * Unlike the add/remove pairs around it, events pair "event_add" with "event_cancel".
   */
  public static final String ATTR_EVENT_ADD      = "event_add";
  public static final String ATTR_EVENT_CANCEL   = "event_cancel";
  public static final String ATTR_HEADLINE       = "headline";
  public static final String ATTR_MATCH_ALL      = "trigger_match";
  public static final String ATTR_NAME           = "name";
  public static final String ATTR_ORDER          = "order";
  public static final String ATTR_PROPERTY_ADD   = "property_add";
  public static final String ATTR_PROPERTY_REMOVE= "property_remove";
  public static final String ATTR_REFERENCE         = "reference";
  public static final String ATTR_REFERENCE_ADD     = "reference_add";
  public static final String ATTR_REFERENCE_REMOVE  = "reference_remove";
  
  public static final String ATTR_REQUIRED           = "required";
  public static final String ATTR_ROLE_ACCESS_ADD  = "role_access_add";
  public static final String ATTR_ROLE_ACCESS_REMOVE= "role_access_remove";
  public static final String ATTR_STATUS         = "status";
  /**
   * This key and ATTR_SMALL_ICON are camelCase, unlike the snake_case keys in the same group.
   */
  public static final String ATTR_SENT_TIME      = "sentTime";
  
  
  public static final String ATTR_SMALL_ICON     = "smallIcon";
  public static final String ATTR_TRANSITIONAL   = "transitional";
  public static final String ATTR_TRIG_AUTO      = "trigger_automatic";
  public static final String ATTR_TRIGGER        = "trigger";
  public static final String ATTR_URI            = "uri";
  
  // CAP Request attributes
  public static final String AUT_REQ_PARM_EVENT_ID  = "EventID";
  public static final String AUT_REQ_PARM_TYPE = "Type";
  public static final String AUT_REQ_PARM_CATEGORY = "Category";
  public static final String AUT_REQ_PARM_SEVERITY = "Severity";
  public static final String AUT_REQ_PARM_URGENCY = "Urgency";
  public static final String AUT_REQ_PARM_CERTAINTY = "Certainty";
  
  /**
   * The value "status" equals ATTR_STATUS and "id" equals STATUS_ID, so code that reads a mixed
   * map cannot tell these keys apart by value.
   */
  public static final String SITUATION_STATUS_ID = "id";
  public static final String SITUATION_STATUS = "status";
  
  public static final String CAP_EVENT_XML = "xml";
  public static final String CAP_EVENT_DELAY = "delay";
  
  // Status attributes
  public static final String STATUS_ID = "id";
  public static final String STATUS_NAME = "name";
  public static final String STATUS_COLOR = "color";
  
  // preference attributes
  public static final String PREF_REFRESH_RATE="com.ibm.iss.ioc.er.status.refreshRate";
  public static final String PREF_AUTO_REFRESH="com.ibm.iss.ioc.er.status.autoRefresh";
  public static final String PREF_STATUS_VALUES="com.ibm.iss.ioc.er.status.values";
  public static final String PREF_NO_STATUS_VALUE="com.ibm.iss.ioc.er.status.noValue";

  // default preferences
  public static final String PREF_REFRESH_RATE_DEFAULT="30000";
  public static final String PREF_AUTO_REFRESH_DEFAULT="true";
  /**
   * A JSON array of three objects, each with "id", "name" and "color"; ids and names are identical
   * here, e.g. "Caution" for both.
   */
  public static final String PREF_STATUS_VALUES_DEFAULT="[{\"id\": \"Acceptable\", \"name\": \"Acceptable\", \"color\": \"#699037\"}, {\"id\": \"Caution\", \"name\": \"Caution\", \"color\": \"#FDBA1A\"}, {\"id\": \"Critical\", \"name\": \"Critical\", \"color\": \"#C32E14\"}]";
  /**
   * A one-element array in the same shape, where id "Not_Set" differs from name "Not Set" by the
   * underscore.
   */
  public static final String PREF_NO_STATUS_VALUE_DEFAULT="[{\"id\": \"Not_Set\", \"name\": \"Not Set\", \"color\": \"#c0c0c0\"}]";
  
  public static final String SOPBA_MENU_SHOW_OPTIONS_INDICATOR = "com.ibm.iss.ioc.er.sopba.showOptions";
  
  /**
   * Length caps for stored values as plain ints; DB_MAX_LEN_DESCRIPTION and DB_MAX_LEN_COMMENT
   * share 1024, while property values allow only 64.
   */
  public static final int    DB_MAX_LEN_NAME          = 128;
  public static final int    DB_MAX_LEN_DESCRIPTION   = 1024;
  public static final int    DB_MAX_LEN_COMMENT       = 1024;
  public static final int    DB_MAX_LEN_PROPERTY      = 64;
  public static final int    DB_MAX_LEN_CRITERIA      = 512;
  public static final int    DB_MAX_LEN_URI           = 2083;
  public static final int    DB_MAX_LEN_AUTOMATION_STATUS = 256;

}
