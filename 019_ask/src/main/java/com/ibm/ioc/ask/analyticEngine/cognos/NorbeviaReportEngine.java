/*
 * Runs a configured report for the report-style execute call. It parses the report service
 * configuration, finds the report by id or else by model and package, takes that report's server
 * and security settings, and builds a ReportRunner from them. The output type then picks the
 * runner call: HTML is rendered into the given div, XML and layoutDataXML come back as strings,
 * and any other type is returned as a file. Every other engine operation is a stub: validation
 * passes, the remaining executes and getModelInfo return false, and the register methods do
 * nothing.
 */
package com.ibm.ioc.ask.analyticEngine.cognos;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.analyticEngine.cognos.properties.ReportRunnerProperties;
import com.ibm.ioc.ask.analyticEngine.cognos.report.ReportRunner;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.Setup;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.NorbeviaDefinition;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Report;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Security;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.beans.Server;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.util.SetupUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.InputType;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.beans.ReportType;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Engine of report models: a report of the report service configuration (NorbeviaViewer.xml) is
 * run on its BI server through the ReportRunner; HTML and XML come back as text, other formats as
 * the path of the output file.
 */
public class NorbeviaReportEngine extends AnalyticEngine {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	@Override
	public String execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, String reportId, String modelId,
			String reportPackageId, String reportInput, String reportInputString, String serverURLForDrillThrough,
			String serviceURL, String reportDiv, String reportType, String reportInputType) {
		// Each call builds a fresh definition, which supplies the report, its server and the
		// content folder used below.
		NorbeviaDefinition definition = new Setup().parseConfig();
		SetupUtil su = new SetupUtil();
		// A non-empty reportId decides the lookup. With null or "" the report is searched for by
		// modelId and reportPackageId instead.
		Report report = reportId != null && reportId.length() > 0 ? su.getReport(reportId, definition)
				: su.getReportFromModelId(modelId, reportPackageId, definition);
		// An unknown report fails the message and returns null instead of throwing, so callers
		// must check both the status and the result.
		if (report == null) {
			msg.setLogElement("No report " + reportId + " in the report service configuration");
			msg.setStatus(Message.Status.fail);
			return null;
		}
		Server server = su.getServer(report.getServerReference(), definition);
		// A server that has no security settings gets a default Security, so the getter calls
		// below never dereference null.
		Security security = server.getSecurity() == null ? new Security() : server.getSecurity();
		ReportRunner runner = new ReportRunner(definition.getConfig().getFolderForContent(), security.getUsername(),
				security.getPassword(), security.getNamespace(), server.getProtocol(), server.getHost(), server.getPort(),
				security.isSecurityEnabled(), report.getId(), serverURLForDrillThrough, serviceURL,
				server.getNorbeviaContextRoot(), server.getNorbeviaContextPort(), server.getNorbeviaCSSURL());
		// Without properties set on the engine, a default instance is used, whose locale and
		// file-name prefix are null and whose page indicator is 0.
		ReportRunnerProperties properties = getReportRunnerProperties() == null ? new ReportRunnerProperties()
				: getReportRunnerProperties();
		// A non-null reportInputString wins, even when it is empty; reportInput is used only when
		// it is null.
		String input = reportInputString != null ? reportInputString : reportInput;
		// A missing input type means JSON. Otherwise the name must match a constant exactly,
		// because valueOf is case-sensitive: "JSON" works and "json" throws
		// IllegalArgumentException.
		InputType inputType = reportInputType == null ? InputType.JSON : InputType.valueOf(reportInputType);
		// The same rule applies to the output type, with HTML as the default: "layoutDataXML" is
		// accepted, "LAYOUTDATAXML" throws.
		ReportType type = reportType == null ? ReportType.HTML : ReportType.valueOf(reportType);
		if (type == ReportType.HTML) {
			return runner.getHtml(report.getReportPath(), input, inputType, reportDiv, properties);
		}
		// Both XML forms come back as text and use only the locale from the properties.
		if (type == ReportType.XML || type == ReportType.layoutDataXML) {
			return runner.getReportAsString(report.getReportPath(), input, inputType, type, properties.getLocale());
		}
		// Every remaining type is written to a file, and its path is returned.
		return runner.getReportAsFile(report.getReportPath(), input, inputType, type, properties);
	}

	@Override
	public boolean validateModel(Message msg, Model model) {
		// Every model passes validation, whatever it contains.
		return true;
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile) {
		return false;
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, File paramFile) {
		return false;
	}

	@Override
	public boolean execute(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile,
			Map<String, Object> paramsMap) {
		return false;
	}

	@Override
	public boolean getModelInfo(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
		return false;
	}

	@Override
	public void registerSchema(Message msg, Schema schema) {
	}

	@Override
	public void registerModel(Message msg, com.ibm.ioc.ask.dataStore.entity.Model model) {
	}
}
