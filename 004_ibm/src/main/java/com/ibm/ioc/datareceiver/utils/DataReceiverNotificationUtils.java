/*
 * Builds and sends data import error notifications through NotificationDataService. Each method
 * fills a new Notification with fixed category, sub-category and status keys. Label, headline and
 * description fields hold small JSON strings that name a resource group and key, and the params
 * carry the data source name. One method reports a single data source failure. The other picks the
 * message keys from the error type of the first item in a retry failure list. Failures while
 * sending are caught and logged only when trace is enabled, so callers never see them.
 */
package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataImportErrorDAO;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.notification.Notification;
import com.ibm.ioc.notification.NotificationDataService;

import java.util.ArrayList;

/**
 * This class sends data import error notifications
 */
public class DataReceiverNotificationUtils {

	/**
	 * Static holder filled on the first call to singleton(); volatile so threads read the newest
	 * reference.
	 */
	public static volatile DataReceiverNotificationUtils dataReceiverNotificationUtils = null;
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n"
			+ "5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  "
			+ "All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.\n\n";

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/**
	 * Class will be use as singleton
	 * 
	 * @return {@link DataReceiverNotificationUtils}
	 */
	public static DataReceiverNotificationUtils singleton() {

		// There is no lock, so concurrent first calls may each construct an instance; the class
		// keeps no instance state, so any of them behaves the same.
		final DataReceiverNotificationUtils temp = dataReceiverNotificationUtils;
		if (temp == null) {
			return dataReceiverNotificationUtils = new DataReceiverNotificationUtils();
		}

		return dataReceiverNotificationUtils;
	}

	/**
	 * This method will send Error notification during Data import Process
	 * 
	 * @param dataSourceName
	 * @param exception
	 */
	public void sendErrorNotification(String dataSourceName, Exception exception) {

		final String methodName = "sendErrorNotification";
		logger.traceEntry(this, methodName);

		if (logger.isTraceEnabled()) {

			logger.trace(this, methodName, "dataSourceName :" + dataSourceName);
			// This runs outside the try, so with trace enabled a null exception throws
			// NullPointerException to the caller.
			logger.trace(this, methodName, "Exception Message  :"
					+ exception.getMessage());
		}

		try {
			final NotificationDataService nds = NotificationDataService
					.singleton();
			final Notification msg = new Notification();
			msg.setCategory("messaging_category_system");
			msg.setSubCategory("messaging_subcategory_data_import");
			msg.setStatus("messaging_status_error");
			// Label fields are JSON objects naming a resource group and a key, not display text.
			msg.setStatusLabel("{\"group\":\"NotificationSettings\","
					+ "\"key\":\"messaging_status_error\"}");

			msg.setSentFrom("{\"group\":\"DataReceiverApp\","
					+ "\"key\":\"dataImportNotificationSentFrom\"}");
			msg.setMessageID("CIYUI0057E");
			msg.setSecondaryID(dataSourceName);
			// Headline and description stay empty; their text comes from the label keys and params
			// set next.
			msg.setHeadline("");
			msg.setHeadlineLabel("{\"group\":\"DataReceiverApp\","
					+ "\"key\":\"CIYUI0057E\"}");
			// The name is placed into the JSON unescaped; for a source named Sensors this yields
			// [{"group":"DataReceiverApp","key":"Sensors"}].
			msg.setHeadlineParams("[{\"group\":\"DataReceiverApp\",\"key\""
					+ ":\"" + dataSourceName + "\"}]");
			msg.setDescription("");
			msg.setDescriptionLabel("{\"group\":\"DataReceiverApp\","
					+ "\"key\":\"CIYUI0057E\"}");
			msg.setDescriptionParams("[{\"group\":\"DataReceiverApp\",\"key\""
					+ ":\"" + dataSourceName + "\"}]");

			nds.create(null, null, null, msg);

		} catch (final Exception e) {

			// Send failures are dropped without logging unless trace is enabled, and nothing is
			// rethrown.
			if (logger.isTraceEnabled()) {

				logger.exception(this, methodName, e);
			}
		} finally {

			logger.traceExit(this, methodName);
		}

	}

	/**
	 * Sends an error notification for the first failed item of a data import
	 * retry, chosen by its error type
	 * 
	 * @param failedItemList
	 */
	public void sendRetryErrorNotification(
			ArrayList<DataImportErrorDAO> failedItemList) {

		final String methodName = "sendRetryErrorNotification";
		logger.traceEntry(this, methodName);

		// Read outside the try and before any check: an empty list throws
		// IndexOutOfBoundsException to the caller, and only the first item shapes the
		// notification.
		final DataImportErrorDAO dao = failedItemList.get(0);

		if (logger.isTraceEnabled()) {

			logger.trace(this, methodName,
					"Error Code :" + dao.getErrorCode());
			logger.trace(this, methodName,
					"Error Type :" + dao.getErrorType());
		}

		try {
			final NotificationDataService nds = NotificationDataService
					.singleton();
			final Notification msg = new Notification();
			msg.setCategory("messaging_category_system");
			msg.setSubCategory("messaging_subcategory_data_import");
			msg.setStatus("messaging_status_error");
			msg.setStatusLabel("{\"group\":\"NotificationSettings\","
					+ "\"key\":\"messaging_status_error\"}");

			msg.setSentFrom("{\"group\":\"DataReceiverApp\","
					+ "\"key\":\"dataImportNotificationSentFrom\"}");

			// Types 1 to 4 each set their own message ID and labels, but every type shares
			// headline key CIYUI0075E and description key CIYUI0073E.
			if (dao.getErrorType() == 1) {
				msg.setMessageID("CIYUI0072E");
				msg.setSecondaryID(dao.getDataSourceName());
				msg.setHeadline("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"}");
				msg.setHeadlineLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0072E\"}");
				// Type 1 alone adds the error code as a second param; for source Sensors and code
				// 42 this gives two entries with keys Sensors and 42.
				msg.setHeadlineParams("[{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"" + dao.getDataSourceName() + "\"},"
						+ "{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getErrorCode() + "\"}]");

				msg.setDescription("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"}");
				msg.setDescriptionLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0072E\"}");
				msg.setDescriptionParams("[{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"" + dao.getDataSourceName() + "\"},"
						+ "{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getErrorCode() + "\"}]");

			} else if (dao.getErrorType() == 2) {
				msg.setMessageID("CIYUI0073E");
				msg.setSecondaryID(dao.getDataSourceName());
				msg.setHeadline("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"}");
				msg.setHeadlineLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"" + "}");
				msg.setHeadlineParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");

				msg.setDescription("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"}");
				msg.setDescriptionLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"}");
				msg.setDescriptionParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");
			}

			// A separate if rather than else-if, but since one type value matches at most one
			// branch, the result is the same as a chain.
			if (dao.getErrorType() == 3) {
				msg.setMessageID("CIYUI0074E");
				msg.setSecondaryID(dao.getDataSourceName());
				msg.setHeadline("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"}");
				msg.setHeadlineLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0074E\"" + "}");
				msg.setHeadlineParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");

				msg.setDescription("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"}");
				msg.setDescriptionLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0074E\"}");
				msg.setDescriptionParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");
			}

			if (dao.getErrorType() == 4) {
				msg.setMessageID("CIYUI0075E");
				msg.setSecondaryID(dao.getDataSourceName());
				msg.setHeadline("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"}");
				msg.setHeadlineLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"" + "}");
				msg.setHeadlineParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");

				msg.setDescription("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0073E\"}");
				msg.setDescriptionLabel("{\"group\":\"DataReceiverApp\","
						+ "\"key\":\"CIYUI0075E\"}");
				msg.setDescriptionParams("[{\"group\":\"DataReceiverApp\",\"key\""
						+ ":\"" + dao.getDataSourceName() + "\"}]");
			}

			// Sends even when the type is outside 1 to 4; such a message carries only category,
			// status, labels of status and sender.
			nds.create(null, null, null, msg);

		} catch (final Exception e) {

			if (logger.isTraceEnabled()) {

				logger.exception(this, methodName, e);
			}
		} finally {

			logger.traceExit(this, methodName);
		}

	} 
	

}
