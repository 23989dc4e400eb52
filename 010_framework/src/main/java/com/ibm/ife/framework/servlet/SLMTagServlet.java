package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;
import com.ibm.ife.service.security.SecurityHelper;
import com.ibm.license.metric.InstanceDetails;
import com.ibm.license.metric.LicenseMetricLogger;
import com.ibm.license.metric.LoggerConfiguration;
import com.ibm.license.metric.Metric;
import com.ibm.license.metric.MetricPersistenceException;
import com.ibm.license.metric.SoftwareIdentity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * 
 * The SLMTagServlet extends the RestInterface servlet. 
 * 
 * It generates the SLM tag data.  
 * 
 *
 */

@WebServlet(name = "SLMTagServlet", urlPatterns = { "/slmtag-service/*" }, 
	loadOnStartup=1,
		 initParams = {@WebInitParam(name = "urlPrefix", value = "/ibm/ife/api/ui-service/slmtag-service"), 
		 @WebInitParam(name = "resource", value = "/services/slmtagService.xml")} )

public class SLMTagServlet extends RestInterface {	
	
	// Runs log() once at startup and then every 24 hours from the servlet's own Timer thread, so
	// the first tag is written while the servlet is still starting.
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		
		System.out.println("Start slmtag logging");
		// it indicates time intervals, 24 hour 86400000
		final int time = 24 * 3600000;
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				log();
			}
		}, 0, time);

	}

	/**
	 * Method generateSLMTag
	 * The method generates an SLM tag to the storage directory.
	 * 
	 * @param productName the product display name.
	 * @param productId the product id. 
	 * @param instanceId the product instance location. 
	 * @param userType LST user type, eg.,AUTHORIZED_USER.
	 * @param subUserType the sub user type. 
	 * @param value the measure metric value
	 * @param startTime the start of time period.  
	 * @param endTime the end of time period. 
	 */
	public void generateSLMTag(String productName,String productId, String instanceId, String userType, String subUserType,
			long value, Date startTime, Date endTime) {

		final String FOLDERNAME = "slmtags"; // the storage directory in the product instance location
		final int FILESIZE = 100 * 1024; // the maximum file size in bytes, eg., 100K
		final int FILENUMBER = 10; // the maximum number of files allowed in the storage directory. 
		
		SoftwareIdentity softwareIdentity = new SoftwareIdentity(productId,
				productName, new InstanceDetails(instanceId));
		
		String osName = System.getProperty("os.name");
		// This override only changes the folder, giving "c:/slmtags"; the SoftwareIdentity above
		// was built first and keeps the original instanceId.
		if (osName.contains("Windows")) {			
			instanceId = "c:";			
		}

		String storeFolder = instanceId + "/" + FOLDERNAME;

		LoggerConfiguration config = new LoggerConfiguration(storeFolder,
                      FILESIZE, FILENUMBER);
		
		try {
			// The logger configuration is set again before every getLogger call, so each tag goes
			// to the folder computed for this call.
			LicenseMetricLogger.setLoggerConfiguration(config);
			LicenseMetricLogger logger = LicenseMetricLogger
					.getLogger(softwareIdentity);
			Metric authorizedUserMetric = new Metric(userType,
					subUserType, value, startTime, endTime);

			logger.log(authorizedUserMetric);
		} catch (MetricPersistenceException e) {
			e.printStackTrace();
		}
	}
	
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final long serialVersionUID = 1L;
	private final String PRODUCTNAME_AUTHORIZEDUSER = "IBM Insights Foundation for Energy";
	private final String PRUDUCTID_AUTHORIZEDUSER = "e137414b35d140dca5fd631df1098e0d";
	
	private final String PRODUCTNAME_UVU = "IBM Insights Foundation for Energy";
	private final String PRODUCTID_UVU = "e137414b35d140dca5fd631df1098e0d";
	
	private final String PRODUCTNAME_RVU = "IBM Insights Foundation for Energy";
	private final String PRODUCTID_RVU = "e137414b35d140dca5fd631df1098e0d";
	
	private final String INSTANCEID_LINUX = "/opt/IBM/energy"; // instance location on linux
	private final String INSTANCEID_WINDOWS = "c:"; // instance location 
	private final String FOLDERNAME = "slmtags"; // the storage directory in the product instance location
	private final int FILESIZE = 100 * 1024; // the maximum file size in bytes, eg., 100K
	private final int FILENUMBER = 10; // the maximum number of files allowed in the storage directory. 
	
	private final String USERTYPE_AUTHORIZEDUSER = "AUTHORIZED_USER";
	private final String USERTYPE_ASSET = "ASSET";

	private final String SUBUSERTYPE_AUTHORIZEDUSER = "Standard User";
	private final String SUBUSERTYPE_UVU = "Limited User";

	// Shared by all instances and kept across runs; it marks the start of the next reporting
	// period.
	static Date lastTime = null;
	
	/**
	 * Method log. It logs the slm tag. daily executed
	 */
	public void log() {
		Date timestamp = new Date();
		// On the first run the start and end are the same instant, so the first period has zero
		// length.
		if (lastTime == null) {
			lastTime = timestamp;
		}

		// handle authorized users (standard users)
		List<String> users = SecurityHelper.getInstance().listAllUsers();

		List<String> processingGroups = getConfigStandardGroups();
		int value = 0;
		// The break counts a user at most once, even when they belong to several configured
		// groups; users with no groups are never counted.
		for (int i = 0; i < users.size(); i++) {

			List<String> groups = SecurityHelper.getInstance()
					.getGroupsForUser(users.get(i));
			if (groups != null && !groups.isEmpty()) {
				for (int j = 0; j < processingGroups.size(); j++) {
					if (groups.contains(processingGroups.get(j))) {
						value++;
						break;
					}
				}
			}
		}

		generateSLMTag(PRODUCTNAME_AUTHORIZEDUSER, PRUDUCTID_AUTHORIZEDUSER, INSTANCEID_LINUX,
				USERTYPE_AUTHORIZEDUSER, SUBUSERTYPE_AUTHORIZEDUSER, value,
				lastTime, timestamp);

		// handle authorized users (limited users)
		processingGroups = getConfigLimitedGroups();
		int valueUVU = 0;
		// This count is independent of the one above, so a user in both a standard and a limited
		// group is counted in both.
		for (int i = 0; i < users.size(); i++) {

			List<String> groups = SecurityHelper.getInstance()
					.getGroupsForUser(users.get(i));
			if (groups != null && !groups.isEmpty()) {
				for (int j = 0; j < processingGroups.size(); j++) {
					if (groups.contains(processingGroups.get(j))) {
						valueUVU++;
						break;
					}
				}
			}
		}

		generateSLMTag(PRODUCTNAME_UVU, PRODUCTID_UVU, INSTANCEID_LINUX,
				USERTYPE_AUTHORIZEDUSER, SUBUSERTYPE_UVU, valueUVU,
				lastTime, timestamp);

		// handle assets
		long valueASSET = 0;
		generateSLMTag(PRODUCTNAME_RVU, PRODUCTID_RVU, INSTANCEID_LINUX,
				USERTYPE_ASSET, null, valueASSET, lastTime, timestamp);

		// The next period starts exactly where this one ended, whether or not the tags above were
		// written.
		lastTime = timestamp;
	}
	
	// Reads the comma-separated groups_StandardUser entry, e.g. "a, b,,c" gives [a, b, c]. A
	// missing file, missing key or empty value keeps the default "admins".
	private List<String> getConfigStandardGroups() {
		Properties props = new Properties();

		String[] standardGroups = { "admins" };
		List<String> groupsList = new ArrayList<String>();
		try {
			// If the resource is absent, load receives null and throws NullPointerException, which
			// the catch below handles by keeping the default.
			props.load(SLMTagServlet.class
					.getResourceAsStream("/services/slmtag_groups.properties"));

			String groups = (String) props.get("groups_StandardUser");
			if (groups != null && !groups.isEmpty()) {
				standardGroups = groups.split(",");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < standardGroups.length; i++) {
			// The empty check runs before trim, so an entry of only spaces is kept as an empty
			// string.
			if (standardGroups[i] != null && !standardGroups[i].isEmpty()) {
				groupsList.add(standardGroups[i].trim());
			}
		}
		return groupsList;
	}

	// Same rules as getConfigStandardGroups, for groups_LimitedUser with the default "users".
	private List<String> getConfigLimitedGroups() {
		Properties props = new Properties();

		String[] limitedGroups = { "users" };
		List<String> groupsList = new ArrayList<String>();
		try {
			props.load(SLMTagServlet.class
					.getResourceAsStream("/services/slmtag_groups.properties"));

			String groups = (String) props.get("groups_LimitedUser");
			if (groups != null && !groups.isEmpty()) {
				limitedGroups = groups.split(",");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < limitedGroups.length; i++) {
			if (limitedGroups[i] != null && !limitedGroups[i].isEmpty()) {
				groupsList.add(limitedGroups[i].trim());
			}
		}
		return groupsList;
	}
}
