/*
 * Holds the shared literals for the data receiver: default host, port and protocol, JNDI names for
 * timer, work and cache resources, SQL text for the ioc.DataReceiver table, column type codes,
 * filter operator names, geometry codes, call-back configuration keys, routing targets, CAP
 * resource element names and import error codes. The class has no methods or state beyond these
 * static finals; other classes, such as DataReceiverCacheUtils, read them directly by name.
 */
package com.ibm.ioc.datareceiver.utils;

/**
 * This class is use to hold all Constant which are use to support data receiver
 */
public class DataReceiverConstant {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  "
			+ "All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.\n\n";

	
	/**
	 * Default URL Construct param
	 */
	public static final String DEFAULT_HOSTNAME = "localhost";
	/**
	 * Default port kept as a String, like the host and protocol, so the three can be joined into a
	 * URL without conversion.
	 */
	public static final String DEFAULT_PORT = "10039";
	public static final String DEFAULT_PROTOCOL = "http";
	/**
	 * Relative path with no leading slash, so whatever joins it to host and port must supply the
	 * separator.
	 */
	public static final String DATASOURCE_REST_SERVICE_URL = "ibm/ioc/api/datasource-service/datasources";

	/**
	 * Timer manager JNDI Reference constants
	 */
	public static final String DATA_RECEIVER_TIMER_MANAGER_REFERENCE = "java:comp/env/dataReceiverTM";
	/**
	 * Work manager JNDI Reference constants
	 */
	public static final String DATA_RECEIVER_WORK_MANAGER_REFERENCE = "java:comp/env/dataReceiverWM";
	/**
	 * Like the other java:comp/env names, this resolves only through the calling component's own
	 * resource references, not from the global namespace.
	 */
	public static final String DATA_RECEIVER_CALL_BACK_WORK_MANAGER_REFERENCE = "java:comp/env/receiverCallBackWM";
	public static final String DATA_IMPORT_RETRY_WORK_MANAGER_REFERENCE = "java:comp/env/dataImportRetryWM";
	public static final String DATA_RECEIVER_STATUS_MANAGER_REFERENCE = "java:comp/env/receiverStatusWM";
	public static final String DATA_RECEIVER_NOTIFICATION_MANAGER_REFERENCE = "java:comp/env/receiverNotifyWM";
	public static final String DATA_RECEIVER_REST_API_WORK_MANAGER_REFERENCE = "java:comp/env/dataInjectionWM";

	/**
	 * CACHE REFERENCE KEY
	 */

	// DATA
	public static final String DATA_RECEIVER_CACHE_REFERENCE = "services/cache/ioc/dataReceiver";

	// STATE
	public static final String DATA_RECEIVER_STATUS_CACHE_REFERENCE = "services/cache/ioc/dataReceiverStatus";

	/**
	 * Component-scoped java:comp/env name for the data receiver cache; the constant that follows
	 * is the cell/clusters name for the same cache.
	 */
	public static final String DATA_RECEIVER_EJB2_CACHE_REFERENCE = "java:comp/env/cache/ioc/dataReceiver";

	/**
	 * Ejb2 New cache prefix
	 */
	public static final String DATA_RECEIVER_EJB2_CACHE_REFERENCE_CLUSTER_JNDI = "cell/clusters/PortalCluster/cache/ioc/dataReceiver";

	/**
	 * Component-scoped JNDI lookup name, like the work manager references above.
	 */
	public static final String DATA_RECEIVER_SCHEDULAR_REFERENCE = "java:comp/env/dataReceiverSchedular";

	public static final String DATA_RECEIVER_OBJECT_ID = "MAX_OBJECT_ID";

	/**
	 * Data source key names
	 */
	public static final String DATASOURCE_MINIMAL_KEY_NAME = "MINIMAL";
	/**
	 * One of three data source key names (MINIMAL, KEY, FULL).
	 */
	public static final String DATASOURCE_KEY_KEY_NAME = "KEY";
	public static final String DATASOURCE_FULL_KEY_NAME = "FULL";

	/**
	 * Data import constants
	 */
	public static final String DB2_DRIVER_CLASS_NAME = "com.ibm.db2.jcc.DB2Driver";
	public static final String SQLSEVER_DRIVER_CLASS_NAME = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

	public static final String DB2_USER_NAME = "Administrator";
	public static final String DB2_PASSWORD = "DB2_PASSWORD_PLACEHOLDER";

	/**
	 * Returns the JSON column first and ID second, so readers that fetch by position get JSON at
	 * index 1 and ID at index 2.
	 */
	public static final String DATA_RECEIVER_SQL_QUERY = "select JSON, ID from ioc.DataReceiver";
	/**
	 * The ~jason and ~dsid tokens stand in for values and must be replaced before the text runs;
	 * the JSON value sits inside single quotes and the id does not.
	 */
	public static final String DATA_RECEIVER_SQL_INSERT = "insert into ioc.DataReceiver (JSON, DataSourceID) values ('~jason', ~dsid)";

	/**
	 * The ~dsid token must be replaced with the data source id before the text runs.
	 */
	public static final String DATA_RECEIVER_SQL_QUERY_TO_GET_ID = "select id from ioc.datareceiver where datasourceid=~dsid";
	public static final String DATA_RECEIVER_SQL_QUERY_TO_GET_ID_FROM_DSNAME = "select id from ioc.datareceiver where ds_name=~dsName";
	public static final String DATA_RECEIVER_SQL_QUERY_TO_DEL_ID = "delete ioc.datareceiver where id=~drid";

	/**
	 * Uses a JDBC ? marker, so the id is bound on a PreparedStatement rather than substituted into
	 * the text like the ~ tokens above.
	 */
	public static final String DATA_RECEIVER_SQL_QUERY_GET_UID_PWD = "select DB_USER_NAME, DB_USER_PWD from "
			+ "ioc.DataReceiver where id=?";
	/**
	 * this will be use to set batch size parameter
	 */
	public static final int BATCH_SIZE = 1000;

	/**
	 * Column types
	 */
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_SMALLINT = 1;
	/**
	 * INTEGER shares code 1 with SMALLINT, so a lookup by code cannot tell the two apart.
	 */
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_INTEGER = 1;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_VARCHAR = 2;
	/**
	 * CHAR shares code 2 with VARCHAR; codes run 1 to 12, with these two pairs sharing values.
	 */
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_CHAR = 2;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIMESTAMP = 3;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_LOCATION = 4;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_FLOAT = 5;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_DOUBLE = 6;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_LONG = 7;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_BIGINT = 8;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_TIME = 9;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_DATE = 10;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_DECIMAL = 11;
	public static final int DATA_RECEIVER_SOURCE_COLUMN_TYPE_CLOB = 12;

	
	/**
	 * Column names to ignore during data import
	 */
	public static final String IGNORE_COLUMN_NAME_OBJECTID = "OBJECTID";
	public static final String IGNORE_COLUMN_NAME_DATASOURCE_ID = "DATASOURCEID";
	/**
	 * Unlike the other ignored names this one is mixed case, so a case-sensitive match needs this
	 * exact spelling.
	 */
	public static final String IGNORE_COLUMN_NAME_DATASOURCE_LAST_UPDATE_TIME = "LastUpdateDateTime";
	public static final String IGNORE_COLUMN_NAME_LOCATION = "LOCATION";
	/**
	 * Holds the same value as IGNORE_COLUMN_NAME_DATASOURCE_ID.
	 */
	public static final String DATASOURCE_ID_KEY = "DATASOURCEID";

	public static final String DATA_TYPE_VARCHAR = "VARCHAR";
	public static final String DATA_TYPE_CHAR = "CHAR";
	public static final String DATA_TYPE_TIMESTAMP = "TIMESTAMP";

	
	/**
	 * this String is use to get Max Object ID value
	 */
	public static final String SQL_QUERY_GET_MAX_OBJECTID_VALUE = "Select max(objectid) from ioc.timeseriesspatialdata is where  datasourceid =";

	/**
	 * Data receiver SOURCE type
	 */

	public static final String DATA_SOURCE_TYPE_CSV = "CSV";

	/**
	 * Table name use during filtering data from Source table
	 */
	public static final String COMMON_TABLE_NAME = "ioc.TimeSeriesSpatialData";

	/**
	 * Filter constants
	 */
	public static final String EQUAL_TO = "EQUAL_TO";
	public static final String NOT_EQUAL_TO = "NOT_EQUAL_TO";
	public static final String GREATER_THAN = "GREATER_THAN";
	public static final String LESS_THAN = "LESS_THAN";
	/**
	 * The value is spelled GREATER_THAN_OR_EQUAL_TO, in the same pattern as LESS_THAN_OR_EQUAL_TO,
	 * even though the constant's name differs.
	 */
	public static final String GREATER_THAN_OR_EUQAL_TO = "GREATER_THAN_OR_EQUAL_TO";
	public static final String LESS_THAN_OR_EQUAL_TO = "LESS_THAN_OR_EQUAL_TO";
	public static final String BETWEEN = "BETWEEN";
	/**
	 * The constant is CONTAIN but its value is CONTAINS.
	 */
	public static final String CONTAIN = "CONTAINS";
	public static final String STARTS_WITH = "STARTS_WITH";
	public static final String ENDS_WITH = "ENDS_WITH";

	/**
	 * JNDI name of the data receiver manager EJB
	 */

	public static final String DATA_RECEIVER_MANAGER_JNDI = "ejb/DatareceiverManagerEJB";

	/**
	 * Scheduler task EJB JNDI names
	 */
	public static final String DATA_RECEIVER_SCHEDULER_EJB_JNDI = "java:comp/env/ejb/SchedulerTaskBean";
	/**
	 * Cluster-scoped name for the same SchedulerTaskBean whose component-scoped name is on the
	 * line above.
	 */
	public static final String DATA_RECEIVER_SCHEDULER_EJB_CLUSTER_JNDI = "cell/clusters/PortalCluster/ejb/SchedulerTaskBean";

	
	public static final int GEMOTRY_TYPE_POINT = 1;
	public static final int GEMOTRY_TYPE_MULTI_POINT = 2;
	public static final int GEMOTRY_TYPE_POLYGON = 3;
	public static final int GEMOTRY_TYPE_MULTI_POLYGON = 4;
	public static final int GEMOTRY_TYPE_LINESTRING = 5;
	public static final int GEMOTRY_TYPE_MULTI_LINESTRING = 6;
	/**
	 * ALL takes the code after the six specific geometry types, 1 to 6.
	 */
	public static final int GEMOTRY_TYPE_ALL = 7;

	/**
	 * Global Constants
	 */
	
	public static final String SOP_ADMIN_GROUP_SYSPROP_KEY = "SopAdminRoles";

	/**
	 * Data Receiver Call Back REST param
	 */
	public static final String DATA_BUNDLE_SIZE = "WorkLoadSize";
	/**
	 * Call-back parameter key names; each constant holds the key text, not the setting's value.
	 */
	public static final String WAIT_TIME_IN_BETWEEN_DATA_IMPORT = "WaitTimeForDataImport";
	public static final String CALL_BACK_CLASSNAME = "CallBackClassName";
	public static final String PUBLISH_DATA_LOAD_TO_JMS_TOPIC = "PublishDataLoadToJMSTopic";
	public static final String SEND_CAP_XML = "RouteCAPXml";
	public static final String DEFAULT_TIMEZONE_OFFFSET = "DefaultTimezoneOffset";
	public static final String TIMEZONE_ID = "TimeZoneID";
	public static final String DEFAULT_THREAD_SLEEP_TIME = "DefaultThreadSleepTime";
	public static final String DEFAULT_VARCHAR_LOCATION_SIZE = "LocationVARCHARSize";

	/**
	 * Key text starts with a lower-case letter, unlike most keys in this group, so case-sensitive
	 * lookups need this exact spelling.
	 */
	public static final String USE_LAST_UPDATE_DATE_TIME_FROM_SOURCE = "useLastupdateDateTimeFromSource";

	public static final String BUILD_V1601_ROUTING_XML = "v1601RoutingXML";

	/**
	 * Routing target constants
	 */
	public static final String ROUTING_TARGET_KPI = "KPI";
	/**
	 * Routing target names; the value is the plain target name, and topics carry a _TOPIC suffix.
	 */
	public static final String ROUTING_TARGET_INTEGRATION_TOPIC = "INTEGRATION_TOPIC";
	public static final String ROUTING_TARGET_CORRELATION_TOPIC = "CORRELATION_TOPIC";
	public static final String ROUTING_TARGET_SOP = "SOP";
	public static final String ROUTING_TARGET_IOC = "IOC";



	/**
	 * CAP XML key
	 */
	public static final String CAP_RESOURCE_ELEMENT_RESOURCE_DESC = "resourceDesc";
	/**
	 * Element names of the CAP resource block; the DERFE constant holds derefUri.
	 */
	public static final String CAP_RESOURCE_ELEMENT_MIME_TYPE = "mimeType";
	public static final String CAP_RESOURCE_ELEMENT_SIZE = "size";
	public static final String CAP_RESOURCE_ELEMENT_URI = "uri";
	public static final String CAP_RESOURCE_ELEMENT_DERFE_URI = "derefUri";
	public static final String CAP_RESOURCE_ELEMENT_DIGEST = "digest";

	/**
	 * Data import Error Codes
	 */
	public static final int DATA_IMPORT_DB_ERROR = 1;
	/**
	 * Error codes run 1 to 4; sendRetryErrorNotification in DataReceiverNotificationUtils compares
	 * error types against the same literal numbers 1 to 4.
	 */
	public static final int DATA_IMPORT_INDEX_OUT_OF_BOUND_ERROR = 2;
	public static final int DATA_IMPORT_DATE_FORMAT_ERROR = 3;
	public static final int DATA_IMPORT_UNKNOWN_ERROR = 4;

}
