package com.ibm.ioc.ask.rest.client;

import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.rest.client.entity.AnalyticEngineList;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.rest.client.entity.Model;
import com.ibm.ioc.ask.rest.client.entity.ModelList;
import com.ibm.ioc.ask.rest.client.entity.RunInfo;
import com.ibm.ioc.ask.rest.client.entity.RunList;
import com.ibm.ioc.ask.rest.client.entity.Schema;
import com.ibm.ioc.ask.rest.client.entity.SchemaList;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.rest.client.entity.SequenceList;
import com.ibm.ioc.ask.client.entity.Solution;
import com.ibm.ioc.ask.rest.client.entity.SolutionList;
import com.ibm.ife.gridclient.RESTClientServerConnect.ClientApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;
import org.apache.wink.client.handlers.ClientHandler;
import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.OutPart;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.introspect.JacksonAnnotationIntrospector;

public class AskClient {
	private ClientConfig clientConfig;
	private RestClient client;
	private String URL = null;
	private int statusCode;
	private String norbeviaServiceURL;
	private String norbeviaServiceGatewayURL;

	private static final boolean useNorbeviaOnlyProperties = false;

	public AskClient() {
		super();
		updateNorbeviaURL();
		ClientApplication clientApplication = new ClientApplication();
		Set<Object> singletons = new HashSet<Object>();

		ObjectMapper mapper = new ObjectMapper();

		AnnotationIntrospector secondary = new JacksonAnnotationIntrospector();
		mapper.getDeserializationConfig().setAnnotationIntrospector(secondary);
		mapper.getSerializationConfig().setAnnotationIntrospector(secondary);
		DateFormat jasonDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss Z");
		mapper.getDeserializationConfig().setDateFormat(jasonDateFormat);
		mapper.getSerializationConfig().setDateFormat(jasonDateFormat);

		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		JacksonJaxbJsonProvider jaxbProvider = new JacksonJaxbJsonProvider();
		jaxbProvider.setMapper(mapper);
		singletons.add(jaxbProvider);
		clientApplication.setSingletons(singletons);

		this.clientConfig = new ClientConfig().applications(clientApplication);
		this.clientConfig.connectTimeout(3000000);
		this.clientConfig.readTimeout(3000000);
		this.client = new RestClient(clientConfig);

	}

	public AskClient(String URL) {
		super();
		this.URL = URL;
		updateNorbeviaURL();
		ClientApplication clientApplication = new ClientApplication();
		Set<Object> singletons = new HashSet<Object>();

		ObjectMapper mapper = new ObjectMapper();

		AnnotationIntrospector secondary = new JacksonAnnotationIntrospector();
		mapper.getDeserializationConfig().setAnnotationIntrospector(secondary);
		mapper.getSerializationConfig().setAnnotationIntrospector(secondary);
		DateFormat jasonDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss Z");
		mapper.getDeserializationConfig().setDateFormat(jasonDateFormat);
		mapper.getSerializationConfig().setDateFormat(jasonDateFormat);

		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		JacksonJaxbJsonProvider jaxbProvider = new JacksonJaxbJsonProvider();
		jaxbProvider.setMapper(mapper);
		singletons.add(jaxbProvider);
		clientApplication.setSingletons(singletons);

		this.clientConfig = new ClientConfig().applications(clientApplication);
		this.clientConfig.connectTimeout(3000000);
		this.clientConfig.readTimeout(3000000);
		this.client = new RestClient(clientConfig);

	}

	private String updateNorbeviaURL() {
		if (URL != null) { // if ASKClient initialized with URL, then should
							// know where norbevia is running on same server
			norbeviaServiceURL = URL + "executionService/model/ii/";
		}
		if (!useNorbeviaOnlyProperties) {
			if (norbeviaServiceURL == null) { // ASKClient was initialized with
											// no parameters, so the
											// norbeviaServiceURL comes from the
											// properties file
				PropertiesLoader pl = new PropertiesLoader();
				norbeviaServiceURL = pl.getNorbeviaProperty("norbeviaServiceURL");
			}

		}

		return norbeviaServiceURL;
	}

	/**
	 * Changes status of single or multiple models, analytic engines, schemas,
	 * or sequences.
	 * 
	 * @param askType
	 *            -specifies whether the id argument is of model, sequence,
	 *            schema, or analytic engine types.
	 * @param askStatus
	 *            -specifies the new status of the model, sequence, schema, or
	 *            analytic engine as specified by the id argument.
	 * @param id
	 *            A list of strings that represent the model, sequence, schema
	 *            or analytic engine names.
	 * @return Message object.
	 * 
	 */
	public Message changeStatus(List<String> id, AskEnum.TypeEnum askType,
			AskEnum.StatusEnum askStatus) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (id != null) {
			Iterator<String> iterator = id.iterator();
			while (iterator.hasNext()) {
				String _id = iterator.next();
				OutPart part = new OutPart();
				part.addHeader("id", _id);
				list.add(part);
			}
		}
		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "dataService/changeStatus/" + askType + "/"
				+ askStatus;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Changes database configuration parameters.
	 * 
	 * @param driver
	 *            -class name of the driver
	 * @param url
	 *            -DB connection URL.
	 * @param userName
	 *            -user name
	 * @param password
	 *            -password
	 * @return Message object.
	 * 
	 */
	public Message configureDatabase(String driver, String url,
			String userName, String password) {
		List<OutPart> list = new ArrayList<OutPart>();
		OutPart part = new OutPart();
		part.addHeader("url", url);
		list.add(part);
		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "configService/configDatabase/" + encodeQueryValue(driver) + "/"
				+ encodeQueryValue(userName) + "/" + encodeQueryValue(password);

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Executes the diagnostic model associated with the analytic engine.
	 * 
	 * @param analyticEngineId
	 *            The analytic engine Id.
	 * @return Boolean value. True for a success, False otherwise.
	 * 
	 */

	public boolean executeDiagnosticModel(String analyticEngineId) {
		String endPoint = URL + "executionService/diagnosticModel/"
				+ analyticEngineId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();

		statusCode = response.getStatusCode();

		String sbool = response.getEntity(String.class);
		return Boolean.parseBoolean(sbool);
	}

	/**
	 * Returns a multipart object that contains the result of the executed
	 * model.
	 * 
	 * @param modelFile
	 *            -File representing model executable
	 * @param paramFile
	 *            -Parameter file
	 * @param analyticEngineId
	 *            -Analytic engine Id
	 * @param dataFiles
	 *            -Data files
	 * @return Multi-part object
	 * 
	 */
	public InMultiPart executeRuntimeModel(File modelFile,
			String analyticEngineId, ArrayList<File> dataFiles, File paramFile) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (modelFile != null) {
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.setBody(modelFile);
			part.addHeader("filetype", "modelFile");
			part.addHeader("filename", modelFile.getName());
			list.add(part);
		}

		if (dataFiles != null) {
			Iterator<File> iterator = dataFiles.iterator();
			while (iterator.hasNext()) {
				File dataFile = iterator.next();
				OutPart part = new OutPart();

				part.setContentType("application/octet-stream");
				part.setBody(dataFile);// dataFile is your File object
				part.addHeader("filetype", "dataFile");
				part.addHeader("filename", dataFile.getName());
				list.add(part);
			}
		}

		if (paramFile != null) {
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.setBody(paramFile);
			part.addHeader("filetype", "paramFile");
			part.addHeader("filename", paramFile.getName());
			list.add(part);
		}
		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "executionService/runtimeModel/"
				+ analyticEngineId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept("multipart/form-data").post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(InMultiPart.class);
	}

	/**
	 * Returns an XML file as a String that represents detailed information
	 * about a model.
	 * 
	 * @param modelId
	 *            -the model Id
	 * @return String Object
	 * 
	 */

	public String getModelInfo(String modelId) {
		String endPoint = URL + "dataService/modelInfo/" + modelId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();

		String xmlInfo = response.getEntity(String.class);
		statusCode = response.getStatusCode();
		return xmlInfo;
	}

	public File visualizePdf(String modelId, String reportPackageId,
			String reportInput, String reportInputType) {
		PropertiesLoader pl = new PropertiesLoader();
		RestClient client = new RestClient();
		URI uri = null;
		URL url = null;
		String reportInputTypeParameter = "";
		if ("JSON".equalsIgnoreCase(reportInputType)) {
			reportInputTypeParameter = "reportInput";// used for JSON input type
		} else if ("String".equalsIgnoreCase(reportInputType)) {

			reportInputTypeParameter = "reportInputString";
			reportInput = StringEscapeUtils.unescapeXml(reportInput);
			System.out.println("ESCAPED STRING: " + reportInput);
		}

		try {
			url = new URL(URL + "visualize?" + "reportId=" + "" + "&modelId="
					+ modelId + "&reportPackageId=" + reportPackageId
					+ "&reportInputType=" + reportInputType + "&"
					+ "serverURLForDrillThrough=" + "" + "&reportDiv="
					+ "" + "&outputType=PDF");
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString()
				+ "&reportInput=" + encodeQueryValue("reportInputString".equals(reportInputTypeParameter) ? "" : reportInput)
				+ "&reportInputString=" + encodeQueryValue("reportInputString".equals(reportInputTypeParameter) ? reportInput : "");
		System.out.println("####: URI ASCII String" + uriString);
		Resource resource = client.resource(uriString);
		File response = resource
				.accept("application/pdf").get(File.class);

		return response;
	}

	public String visualize(String reportId, String modelId,
			String reportPackageId, String reportInput, String reportInputType,
			String serverURLForDrillThrough, String reportDiv) {
		System.out.println("Calling service client....");
		System.out.println("%%%% SERVER URL %%%%: " + serverURLForDrillThrough);
		System.out.println("%%%% REPORT DIV %%%%: " + reportDiv);

		RestClient client = new RestClient();
		URI uri = null;
		URL url = null;
		String reportInputTypeParameter = "";
		if ("JSON".equalsIgnoreCase(reportInputType)) {
			reportInputTypeParameter = "reportInput";// used for JSON input type
		} else if ("String".equalsIgnoreCase(reportInputType)) {

			reportInputTypeParameter = "reportInputString";
			reportInput = StringEscapeUtils.unescapeXml(reportInput);
			System.out.println("ESCAPED STRING: " + reportInput);
		}
		try {
			url = new URL(URL + "visualize?" + "reportId=" + reportId
					+ "&reportPackageId=" + reportPackageId + "&modelId="
					+ modelId + "&" + "serverURLForDrillThrough="
					+ serverURLForDrillThrough + "&reportDiv=" + reportDiv);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString() + "&" + reportInputTypeParameter
				+ "=" + encodeQueryValue(reportInput);
		System.out.println("####: URI ASCII String" + uriString);

		Resource resource = client.resource(uriString);
		return resource.accept("text/html").get(String.class);
	}

	/**
	 * Returns a multi-part object that contains the result of the executed
	 * model with the userid and password.
	 * 
	 * @param modelId
	 *            -the model Id.
	 * @param dataFiles
	 *            -array of data files.
	 * @param paramFile
	 *            parameter file.
	 * @param userid
	 *            -user id for basic authentication.
	 * @param password
	 *            -user password.
	 * @return Multi-part object.
	 * 
	 */
	public InMultiPart executeModel(String modelId,
			ArrayList<File> dataFiles, File paramFile, String userid,
			String password, boolean monitor) {
		return executeModel(modelId, dataFiles, paramFile, userid, password, 0, monitor);
	}

	/**
	 * Returns a multi-part object that contains the result of the executed
	 * model with the userid, password, and a specified timeout.
	 * 
	 * @param modelId
	 *            -the model Id.
	 * @param dataFiles
	 *            -array of data files.
	 * @param paramFile
	 *            parameter file.
	 * @param userid
	 *            -user id for basic authentication.
	 * @param password
	 *            -user password.
	 * @param timeout
	 *            -connect and read timeout in milliseconds; a value of 0 or
	 *            less uses the default timeout.
	 * @return Multi-part object.
	 * 
	 */
	public InMultiPart executeModel(String modelId,
			ArrayList<File> dataFiles, File paramFile, String userid,
			String password, int timeout, boolean monitor) {

		String method_name = "executeModel(modelId, dataFiles, paramFile, userid, password, timeout)";

		List<OutPart> list = new ArrayList<OutPart>();
		if (dataFiles != null) {
			Iterator<File> iterator = dataFiles.iterator();
			while (iterator.hasNext()) {
				File dataFile = iterator.next();
				OutPart op_dataFile = new OutPart();
				op_dataFile.setContentType("application/octet-stream");
				op_dataFile.setBody(dataFile);// dataFile is your File object
				op_dataFile.addHeader("filetype", "dataFile");
				op_dataFile.addHeader("filename", dataFile.getName());

				list.add(op_dataFile);
			}
		}

		if (paramFile != null) {
			OutPart op_paramFile = new OutPart();
			op_paramFile.setContentType("application/octet-stream");
			op_paramFile.setBody(paramFile);
			op_paramFile.addHeader("filetype", "paramFile");
			op_paramFile.addHeader("filename", paramFile.getName());

			list.add(op_paramFile);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		ClientConfig clientConfig = new ClientConfig();
		if (userid != null && password != null) {
			BasicAuthSecurityHandler secHandler = new BasicAuthSecurityHandler();
			secHandler.setUserName(userid);
			secHandler.setPassword(password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(secHandler);
		}

		if (timeout <= 0) {
			clientConfig.connectTimeout(120000);
			clientConfig.readTimeout(120000);
		} else {
			clientConfig.connectTimeout(timeout);
			clientConfig.readTimeout(timeout);
		}

		RestClient client = new RestClient(clientConfig);
		String endPoint = URL + "executionService/model/" + modelId;

		Resource resource = client.resource(endPoint);
		
		resource.queryParam("monitor", monitor);
		ClientResponse response = resource.contentType(
				"multipart/form-data;boundary=" + "AskBoundary").post(
				outMulti);
		statusCode = response.getStatusCode();
		
		return response.getEntity(InMultiPart.class);
	}

	/**
	 * Returns a multi-part object that contains the result of the executed
	 * model.
	 * 
	 * @param modelId
	 *            -the model Id.
	 * @param paramFile
	 *            parameter file.
	 * @param dataFiles
	 *            -array of data files.
	 * @return Multi-part object.
	 * 
	 */
	public InMultiPart executeModel(String modelId,
			ArrayList<File> dataFiles, File paramFile) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (dataFiles != null) {
			Iterator<File> iterator = dataFiles.iterator();
			while (iterator.hasNext()) {
				File dataFile = iterator.next();
				OutPart part = new OutPart();
				part.setContentType("application/octet-stream");
				part.setBody(dataFile);// dataFile is your File object
				part.addHeader("filetype", "dataFile");
				part.addHeader("filename", dataFile.getName());
				list.add(part);
			}
		}

		if (paramFile != null) {
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.setBody(paramFile);
			part.addHeader("filetype", "paramFile");
			part.addHeader("filename", paramFile.getName());
			list.add(part);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "executionService/model/" + modelId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept("multipart/form-data").post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(InMultiPart.class);
	}

	/**
	 * Executes a sequence.
	 * 
	 * @param sequenceId
	 *            -sequence name.
	 * @param paramFile
	 *            -parameter file.
	 * @param dataFiles
	 *            -data files.
	 * 
	 * @return Multi-part object.
	 * 
	 */
	public InMultiPart executeSequence(String sequenceId,
			ArrayList<File> dataFiles, File paramFile) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (dataFiles != null) {
			Iterator<File> iterator = dataFiles.iterator();
			while (iterator.hasNext()) {
				File dataFile = iterator.next();
				OutPart part = new OutPart();
				part.setContentType("application/octet-stream");
				part.setBody(dataFile);// dataFile is your File object
				part.addHeader("filetype", "dataFile");
				part.addHeader("filename", dataFile.getName());
				list.add(part);
			}
		}

		if (paramFile != null) {
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.setBody(paramFile);
			part.addHeader("filetype", "paramFile");
			part.addHeader("filename", paramFile.getName());
			list.add(part);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "executionService/sequence/" + sequenceId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept("multipart/form-data").post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(InMultiPart.class);
	}

	/**
	 * returns a list of all registered analytic engines.
	 * 
	 * @param none
	 * 
	 * @return ArrayList of AnalyticEngine objects
	 * 
	 */
	public ArrayList<AnalyticEngine> getAnalyticalEngines() {
		String endPoint = URL + "dataService/analyticEngines";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		AnalyticEngineList aeList = response
				.getEntity(AnalyticEngineList.class);

		return aeList.getList();
	}

	/**
	 * returns a list of all registered or unregistered analytic engines.
	 * 
	 * @param none
	 * 
	 * @return ArrayList of AnalyticEngine objects
	 * 
	 */
	public ArrayList<AnalyticEngine> getAllAnalyticalEngines() {
		String endPoint = URL + "dataService/allAnalyticEngines";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		AnalyticEngineList aeList = response
				.getEntity(AnalyticEngineList.class);

		return aeList.getList();
	}

	// DataStore REST API--->
	/**
	 * Writes the default datastore property file.
	 * 
	 * @param none
	 * 
	 * @return none
	 * 
	 */
	public void writeDefaultDataStoreProperties() {
		String endPoint = URL + "dataStoreService/writeDefaultDataStoreProperties";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

	}

	/**
	 * Reloads the datastore configuration.
	 * 
	 * @param none
	 * 
	 * @return none
	 * 
	 */

	public void reloadDataStore() {
		String endPoint = URL + "dataStoreService/reloadDataStore";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

	}

	/**
	 * Tests if datastore property in datastore file is correct.
	 * 
	 * @param directory
	 *            -The directory where datastore property files are located.
	 * 
	 * @return true if property is loaded correctly, false otherwise.
	 * 
	 */
	public boolean testDataStorePropertyLoad(String directory) {
		String endPoint = URL + "dataStoreService/testdbconnection/";

		Resource resource = client.resource(endPoint + encodeQueryValue(directory));
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		String sbool = response.getEntity(String.class);
		return Boolean.parseBoolean(sbool);

	}

	/**
	 * Tests DB connection with given JDBC driver, JDBC URL, username, and
	 * password.
	 * 
	 * @param driver
	 *            -JDBC driver class name
	 * @param url
	 *            -Datastore database connection URL
	 * @param userid
	 *            -Datastore database connection user Id
	 * @param password
	 *            -Datastore database connection password
	 * @return Message object
	 * 
	 */

	public Message testDBConnection(String driver, String url,
			String userid, String password) {
		String endPoint = URL + "dataStoreService/testdbconnection/";

		Resource resource = client.resource(endPoint + encodeQueryValue(driver) + "/" + encodeQueryValue(url) + "/"
				+ encodeQueryValue(userid) + "/" + encodeQueryValue(password));
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);

	}

	/**
	 * Copies datastore from a database to another database.
	 * 
	 * @return Message object
	 * 
	 */
	public Message fromDBToDB() {
		String endPoint = URL + "dataStoreService/fromDBToDB";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Copies datastore from one file system to another.
	 * 
	 * @return Message object
	 * 
	 */
	public Message fromFileToFile() {
		String endPoint = URL + "dataStoreService/fromFileToFile";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Copies datastore from Database to file system.
	 * 
	 * @return Message object
	 * 
	 */
	public Message fromDBToFile() {
		String endPoint = URL + "dataStoreService/fromDBToFile";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Copies datastore from file system to Database.
	 * 
	 * @return Message object
	 * 
	 */
	public Message fromFileToDB() {
		String endPoint = URL + "dataStoreService/fromFileToDB";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource.accept(
				MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Updates datastore properties.
	 * 
	 * @param propertyKeyValue
	 *            -Map object that contains multiple property name-value pairs
	 * 
	 */
	public void updateProperties(HashMap<String, String> propertyKeyValue) {
		List<OutPart> list = new ArrayList<OutPart>();

		Set<String> keySet = propertyKeyValue.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = propertyKeyValue.get(key);
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.addHeader("paramname", key);
			part.addHeader("paramvalue", value);
			list.add(part);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "dataStoreService/updateProperty";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		statusCode = response.getStatusCode();
	}

	public void updateFileDSDefaultPath(HashMap<String, String> propertyKeyValue) {
		List<OutPart> list = new ArrayList<OutPart>();

		Set<String> keySet = propertyKeyValue.keySet();
		Iterator<String> it = keySet.iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = propertyKeyValue.get(key);
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.addHeader("paramname", key);
			part.addHeader("paramvalue", value);
			list.add(part);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "dataStoreService/updateFileDSDefaultPath";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		statusCode = response.getStatusCode();
	}

	public String getDataStoreDefaultPathFromRootDir() {
		String endPoint = URL + "dataStoreService/defaultPath";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(String.class);
	}

	/**
	 * Retrieve data store property via key name.
	 * 
	 * @param name
	 *            -property key name
	 * @return String object - property values
	 * 
	 */
	public String getDataStoreProperty(String name) {
		String endPoint = URL + "dataStoreService/property/" + name;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(String.class);
	}

	// <--DataStore REST API

	/**
	 * Returns a multi-part object that contains the result of the executed
	 * Solution.
	 * 
	 * @param solutionId
	 *            -name.
	 * @param paramFile
	 *            -parameter file.
	 * @param dataFiles
	 *            -data files.
	 * 
	 * @return Multi-part object.
	 * 
	 */
	public InMultiPart executeSolution(String solutionId,
			ArrayList<File> dataFiles, File paramFile) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (dataFiles != null) {
			Iterator<File> iterator = dataFiles.iterator();
			while (iterator.hasNext()) {
				File dataFile = iterator.next();
				OutPart part = new OutPart();
				part.setContentType("application/octet-stream");
				part.setBody(dataFile);// dataFile is your File object
				part.addHeader("filetype", "dataFile");
				part.addHeader("filename", dataFile.getName());
				list.add(part);
			}
		}

		if (paramFile != null) {
			OutPart part = new OutPart();
			part.setContentType("application/octet-stream");
			part.setBody(paramFile);
			part.addHeader("filetype", "paramFile");
			part.addHeader("filename", paramFile.getName());
			list.add(part);
		}

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "executionService/solution/" + solutionId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept("multipart/form-data").post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(InMultiPart.class);
	}

	/**
	 * Returns ASK log file contents.
	 * 
	 * @param logFileType
	 *            -log file type as defined by the LogFileTypeEnum enumeration.
	 * @return String object that contains contents of the specified log file.
	 * @throws IOException
	 */

	public String getLog(AskEnum.LogFileTypeEnum logFileType) throws IOException {
		String endPoint = URL + "logService/getLog/"
				+ logFileType.toString();

		System.out.println("getLog::endPoint: " + endPoint);

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(String.class);
	}

	/**
	 * Returns a list of registered analytic engines.
	 * 
	 * @param None
	 * 
	 * @return ArrayList of AnalyticEngine objects
	 * 
	 */
	public ArrayList<AnalyticEngine> getAnalyticEngines() {
		String endPoint = URL + "dataService/analyticEngines";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		AnalyticEngineList engineList = response
				.getEntity(AnalyticEngineList.class);

		return engineList.getList();
	}

	/**
	 * Returns a list of sequences associated with a solution.
	 * 
	 * @param solutionId
	 *            The solution Id.
	 * @return ArrayList of Sequence objects.
	 * 
	 */
	public ArrayList<Sequence> getSequences(String solutionId) {
		String endPoint = URL + "dataService/sequences/" + solutionId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		SequenceList sequenceList = response.getEntity(SequenceList.class);

		return sequenceList.getList();
	}

	/**
	 * Returns a list of models associated with a solution.
	 * 
	 * @param solutionId
	 *            The solution Id
	 * @return ArrayList of Model objects.
	 * 
	 */
	public ArrayList<Model> getModels(String solutionId) {
		String endPoint = URL + "dataService/models/" + solutionId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		ModelList modelList = response.getEntity(ModelList.class);

		return modelList.getList();
	}

	/**
	 * Returns the analytic engine name on which the model runs.
	 * 
	 * @param modelId
	 *            Model Id
	 * @return Analytic Engine name
	 * 
	 */
	public String getModelEngineName(String modelId) {
		String endPoint = URL + "dataService/modelcengine/" + modelId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(String.class);
	}

	/**
	 * Returns the entire AnalyticEngine object on which the model runs.
	 * 
	 * @param modelId
	 *            Model Name.
	 * @return AnalyticEngine object
	 * 
	 */
	public AnalyticEngine getModelEngine(String modelId) {
		String endPoint = URL + "dataService/analyticengine/" + modelId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		return response.getEntity(AnalyticEngine.class);
	}

	/**
	 * Deletes runs with specified run Ids.
	 * 
	 * @param id
	 *            List of run IDs
	 * @return Message object
	 * 
	 */
	public Message deleteRuns(List<String> id) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (id != null) {
			Iterator<String> iterator = id.iterator();
			while (iterator.hasNext()) {
				String _id = iterator.next();
				OutPart part = new OutPart();
				part.addHeader("id", _id);
				list.add(part);
			}
		}
		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "logService/deleteruns";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Returns a RunInfo object that represents the specified run's status.
	 * 
	 * @param runId
	 *            The run ID.
	 * @return RunInfo object
	 * 
	 */
	public RunInfo getRun(String runId) {
		String endPoint = URL + "logService/run/" + runId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		return response.getEntity(RunInfo.class);
	}

	/**
	 * Returns an array of RunInfo objects that represents the status of runs.
	 * 
	 * @param None
	 * @return ArrayList of RunInfo objects.
	 * 
	 */
	public ArrayList<RunInfo> getRuns() {
		String endPoint = URL + "logService/runs";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		RunList runList = response.getEntity(RunList.class);

		return runList.getList();
	}

	/**
	 * Returns an array of model objects.
	 * 
	 * @param None
	 * @return ArrayList of Model objects.
	 * 
	 */
	public ArrayList<Model> getModels() {
		String endPoint = URL + "dataService/models";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		ModelList modelList = response.getEntity(ModelList.class);

		return modelList.getList();
	}

	public ArrayList<Model> listVisualizations() {
		String endPoint = URL + "visualizeService/models";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		ModelList modelList = response.getEntity(ModelList.class);

		return modelList.getList();
	}

	/**
	 * Returns an array of schema objects.
	 * 
	 * @param None
	 * @return ArrayList of Schema objects.
	 * 
	 */
	public ArrayList<Schema> getSchemas() {
		String endPoint = URL + "dataService/schemas";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		SchemaList schemaList = response.getEntity(SchemaList.class);

		return schemaList.getList();
	}

	/**
	 * Returns an array of schema objects.
	 * 
	 * @param solutionId
	 *            The solution ID.
	 * 
	 * @return ArrayList of Schema objects.
	 * 
	 */
	public ArrayList<Schema> getSchemas(String solutionId) {
		String endPoint = URL + "dataService/schemas/" + solutionId;
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		SchemaList schemaList = response.getEntity(SchemaList.class);

		return schemaList.getList();
	}

	/**
	 * Returns an array of solution objects.
	 * 
	 * @param None
	 * @return ArrayList of Solution objects.
	 * 
	 */
	public ArrayList<Solution> getSolutions() {
		String endPoint = URL + "dataService/solutions";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();
		SolutionList solutionList = response.getEntity(SolutionList.class);

		return solutionList.getList();
	}

	/**
	 * Returns Message object after registering a model.
	 * 
	 * @param model
	 *            Model object
	 * @param modelFile
	 *            Model file
	 * @return Message object
	 * 
	 */

	public Message registerModel(Model model, File modelFile) {
		OutPart part = new OutPart();
		part.setContentType("application/json");
		part.setBody(model);
		OutPart filePart = new OutPart();
		filePart.setContentType("text/plain");
		filePart.setBody(modelFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);
		list.add(filePart);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("modelBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "dataService/registerModel";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=modelBoundary")
				.accept(MediaType.APPLICATION_JSON).put(outMulti);
		statusCode = response.getStatusCode();
		return response.getEntity(Message.class);
	}

	public Message createVisualization(Model model, File modelFile) {
		OutPart part = new OutPart();
		part.setContentType("application/json");
		part.setBody(model);
		OutPart filePart = new OutPart();
		filePart.setContentType("text/plain");
		filePart.setBody(modelFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);
		list.add(filePart);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("modelBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "visualizeService/createVisualization";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=modelBoundary")
				.accept(MediaType.APPLICATION_JSON).put(outMulti);
		statusCode = response.getStatusCode();
		return response.getEntity(Message.class);
	}

	/**
	 * Returns Message object after registering a schema.
	 * 
	 * @param schema
	 *            Schema object
	 * @param schemaFile
	 *            Schema file
	 * @return Message object
	 * 
	 */
	public Message registerSchema(Schema schema, File schemaFile) {

		OutPart part = new OutPart();
		part.setContentType("application/json");
		part.setBody(schema);
		OutPart filePart = new OutPart();
		filePart.setContentType("text/plain");
		filePart.setBody(schemaFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);
		list.add(filePart);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("schemaBoundary");
		outMulti.setOutPart(list);

		String url = URL + "dataService/registerSchema";

		Resource resource = client.resource(url);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=schemaBoundary")
				.accept(MediaType.APPLICATION_JSON).put(outMulti);
		statusCode = response.getStatusCode();
		return response.getEntity(Message.class);
	}

	/**
	 * Returns a Message object after registering a sequence.
	 * 
	 * @param sequence
	 *            Sequence object
	 * @return Message object
	 * 
	 */
	public Message registerSequence(Sequence sequence) {

		OutPart part = new OutPart();
		part.setContentType("application/json");
		part.setBody(sequence);

		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("sequenceBoundary");
		outMulti.setOutPart(list);

		String url = URL + "dataService/registerSequence";

		Resource resource = client.resource(url);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=sequenceBoundary")
				.accept(MediaType.APPLICATION_JSON).put(outMulti);
		statusCode = response.getStatusCode();
		return response.getEntity(Message.class);
	}

	/**
	 * Returns a Message object after registering a solution.
	 * 
	 * @param sol
	 *            Solution object
	 * @return Message object
	 * 
	 */
	public Message registerSolution(Solution sol) {

		OutPart part = new OutPart();
		part.setContentType("application/json");
		part.setBody(sol);

		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("solutionBoundary");
		outMulti.setOutPart(list);

		String url = URL + "dataService/registerSolution";

		Resource resource = client.resource(url);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=solutionBoundary")
				.accept(MediaType.APPLICATION_JSON).put(outMulti);
		statusCode = response.getStatusCode();
		return response.getEntity(Message.class);
	}

	/**
	 * Sets datastore type.
	 * 
	 * @param dataStoreType
	 *            -file or DB
	 * @return Message object
	 * 
	 */
	public Message setDatastoreType(AskEnum.DataStoreTypeEnum dataStoreType) {
		List<OutPart> list = new ArrayList<OutPart>();

		String endPoint = URL + "configService/setDatastoreType/"
				+ dataStoreType;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Sets the log level for the Logger. The supported levels are described in
	 * the LogLevel enumeration.
	 * 
	 * @param logLevel
	 *            -package log level.
	 * @return Message object
	 * 
	 */
	public Message setLogLevel(AskEnum.LogLevel logLevel) {
		List<OutPart> list = new ArrayList<OutPart>();

		String endPoint = URL + "logService/setLogLevel/"
				+ logLevel;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Gets the log level for the Logger.
	 * 
	 * @return logLevel, as described in the AskEnum.LogLevel enumeration, or
	 *         null if the returned level is unknown.
	 * 
	 */
	public AskEnum.LogLevel getLogLevel() {
		List<OutPart> list = new ArrayList<OutPart>();
		String endPoint = URL + "logService/getLogLevel";
		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		String level = response.getEntity(String.class);
		return findLogLevel(level);
	}

	private AskEnum.LogLevel findLogLevel(String name) {
		for (AskEnum.LogLevel logEnum : AskEnum.LogLevel.values()) {
			if (logEnum.toString().equals(name)) {
				return logEnum;
			}
		}
		return null;
	}

	/**
	 * Unregisters the entities with the given ids of the given type.
	 * 
	 * @param id Entity ids.
	 * @param askType Entity type.
	 * @return Message object
	 * 
	 */
	public Message unregister(List<String> id, AskEnum.TypeEnum askType) {
		List<OutPart> list = new ArrayList<OutPart>();
		if (id != null) {
			Iterator<String> iterator = id.iterator();
			while (iterator.hasNext()) {
				String _id = iterator.next();
				OutPart part = new OutPart();
				part.addHeader("id", _id);
				list.add(part);
			}
		}
		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		String endPoint = URL + "dataService/unRegister/"
				+ askType;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether a data store database connection is valid.
	 * 
	 * @param None
	 * @return boolean.
	 * 
	 */
	public boolean validateDataStore() {
		String endPoint = URL + "validationService/dataStore/";

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.accept(MediaType.APPLICATION_JSON).get();
		statusCode = response.getStatusCode();

		String sbool = response.getEntity(String.class);
		return Boolean.parseBoolean(sbool);

	}

	/**
	 * Returns whether data in the uploaded data file is valid with respect to a
	 * given model.
	 * 
	 * @param String
	 *            modelId
	 * @param File
	 *            dataFile
	 * @return Message
	 * 
	 */
	public Message validateData(String modelId, File dataFile) {

		OutPart part = new OutPart();
		part.setContentType("text/plain");
		part.addHeader("filename", dataFile.getName());
		part.setBody(dataFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("validateData");
		outMulti.setOutPart(list);

		String endPoint = URL + "validationService/data/"
				+ modelId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=validateData")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether data in the uploaded data file is valid with respect to
	 * the given solution.
	 * 
	 * @param String
	 *            solutionId
	 * @param File
	 *            dataFile
	 * @return Message
	 * 
	 */
	public Message validateSolutionData(String solutionId, File dataFile) {

		OutPart part = new OutPart();
		part.setContentType("text/plain");
		part.addHeader("filename", dataFile.getName());
		part.setBody(dataFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("validateData");
		outMulti.setOutPart(list);

		String endPoint = URL
				+ "validationService/solutionData/" + solutionId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=validateData")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether a model is valid with respect to a given analytic engine.
	 * 
	 * @param String
	 *            analyticalEngineId
	 * @param File
	 *            modelFile
	 * @return Message
	 * 
	 */
	public Message validateModel(String analyticalEngineId, File modelFile) {
		OutPart part = new OutPart();
		part.setContentType("text/plain");
		part.addHeader("filename", modelFile.getName());
		part.setBody(modelFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("modelValidation");
		outMulti.setOutPart(list);

		String endPoint = URL + "validationService/model/"
				+ analyticalEngineId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=modelValidation")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);

	}

	/**
	 * Returns whether data in the uploaded data file is valid with respect to a
	 * given sequence.
	 * 
	 * @param String
	 *            sequenceId
	 * @param File
	 *            dataFile
	 * @return Message
	 * 
	 */
	public Message validateSequenceData(String sequenceId, File dataFile) {
		OutPart part = new OutPart();
		part.setContentType("text/plain");
		part.addHeader("filename", dataFile.getName());
		part.setBody(dataFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("validateData");
		outMulti.setOutPart(list);

		String endPoint = URL
				+ "validationService/sequenceData/" + sequenceId;

		Resource resource = client.resource(endPoint);
		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=validateData")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);
		statusCode = response.getStatusCode();

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether parameter file is valid with respect to a given sequence.
	 * 
	 * @param String
	 *            sequenceId
	 * @param File
	 *            paramFile
	 * @return Message
	 * 
	 */
	public Message validateSequenceParameters(String sequenceId, File paramFile) {
		String url = URL
				+ "validationService/sequenceParameters/" + sequenceId;

		Resource resource = client.resource(url);

		OutPart part = new OutPart();
		part.setContentType("application/octet-stream");
		part.addHeader("filename", paramFile.getName());
		part.setBody(paramFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether parameter file is valid with respect to a given model.
	 * 
	 * @param String
	 *            modelId
	 * @param File
	 *            paramFile
	 * @return Message
	 * 
	 */
	public Message validateModelParameters(String modelId, File paramFile) {
		String url = URL
				+ "validationService/modelParameters/" + modelId;

		Resource resource = client.resource(url);

		OutPart part = new OutPart();
		part.setContentType("application/octet-stream");
		part.addHeader("filename", paramFile.getName());
		part.setBody(paramFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		return response.getEntity(Message.class);
	}

	/**
	 * Returns whether parameter file is valid with respect to a given solution.
	 * 
	 * @param String
	 *            solutionId
	 * @param File
	 *            paramFile
	 * @return Message
	 * 
	 */
	public Message validateSolutionParameters(String solutionId, File paramFile) {
		String url = URL
				+ "validationService/solutionParameters/" + solutionId;

		Resource resource = client.resource(url);

		OutPart part = new OutPart();
		part.setContentType("application/octet-stream");
		part.addHeader("filename", paramFile.getName());
		part.setBody(paramFile);
		List<OutPart> list = new ArrayList<OutPart>();
		list.add(part);

		OutMulti outMulti = new OutMulti();
		outMulti.setBoundary("AskBoundary");
		outMulti.setOutPart(list);

		ClientResponse response = resource
				.contentType("multipart/form-data;boundary=AskBoundary")
				.accept(MediaType.APPLICATION_JSON).post(outMulti);

		return response.getEntity(Message.class);
	}

	public String registerServer(String serverJson) {
		
		String ret = null;
		PropertiesLoader pl = new PropertiesLoader();
		updateNorbeviaURL();

		List<OutPart> list = new ArrayList<OutPart>();

		RestClient client = new RestClient();
		URI uri = null;
		URL url = null;

		try {
			url = new URL(norbeviaServiceURL + "registerServer");

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString();
		Resource resource = client.resource(uriString);
		String response = resource.contentType(MediaType.APPLICATION_JSON).accept("application/json").post(String.class, serverJson);

		ret = response;
		return ret;
	}

	public String registerReport(String reportJson) {
		String ret = null;
		updateNorbeviaURL();

		List<OutPart> list = new ArrayList<OutPart>();

		RestClient client = new RestClient();
		URI uri = null;
		URL url = null;

		try {
			url = new URL(norbeviaServiceURL + "registerReport");

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		 String uriString = uri.toASCIIString();
		 
		Resource resource = client.resource(uriString);
		String response = resource.contentType(MediaType.APPLICATION_JSON).accept("application/json").post(String.class, reportJson);

		ret = response;
		return ret;
	}
	
	public File getReportAsFile(String reportId, String modelId,
			String reportPackageId, String reportInput, String reportInputType,
			String fileType, String username, String password, String locale) {

		
		updateNorbeviaURL();
		ClientConfig clientConfig = new ClientConfig();
		if (username != null && password != null) { // basic authentication
			BasicAuthSecurityHandler secHandler = new BasicAuthSecurityHandler();
			secHandler.setUserName(username);
			secHandler.setPassword(password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(secHandler);
			clientConfig.connectTimeout(3000000);
			clientConfig.readTimeout(3000000);
		}

		RestClient client = new RestClient(clientConfig);
		URI uri = null;
		URL url = null;

		String reportInputTypeParameter = "";
		if ("JSON".equalsIgnoreCase(reportInputType)) {
			reportInputTypeParameter = "reportInput";// used for JSON input type
		} else if ("String".equalsIgnoreCase(reportInputType)) {

			reportInputTypeParameter = "reportInputString";
			reportInput = StringEscapeUtils.unescapeXml(reportInput);
			System.out.println("ESCAPED STRING: " + reportInput);
		}
		String fileDownloadOperation = "";

		if ("pdf".equalsIgnoreCase(fileType)) {
			fileDownloadOperation = "getPdf";
		}

		else if ("xlsx".equalsIgnoreCase(fileType)) {
			// change xlsx to xls
			fileDownloadOperation = "getXls";
			fileType = "xls";
		}

		else if ("xls".equalsIgnoreCase(fileType)) {
			fileDownloadOperation = "getXls2002";
		}

		else if ("csv".equalsIgnoreCase(fileType)) {
			fileDownloadOperation = "getCsv";
		}

		try {
			String urlStr = norbeviaServiceURL + fileDownloadOperation + "?"
					+ "reportId=" + reportId + "&reportInputType="
					+ reportInputType + "&fileType=" + fileType + "&"
					+ "modelId=" + modelId
					+ "&reportPackageId=" + reportPackageId;
			if(locale != null && ! locale.isEmpty()){
				urlStr += "&locale=" + locale;
			}
			url = new URL(urlStr);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString() + "&" + reportInputTypeParameter
				+ "=" + encodeQueryValue(reportInput);

		System.out.println("####: URI ASCII String" + uriString);
		Resource resource = client.resource(uriString);
		File response = resource.accept("application/" + fileType).get(
				File.class);

		return response;
	}

	/**
	 * Returns the HTML of a report from the report service.
	 * 
	 * @param reportId
	 * @param modelId
	 * @param reportPackageId
	 * @param reportInput
	 * @param reportInputType
	 * @param serverURLForDrillThrough
	 * @param reportDiv
	 * @return
	 */
	public String getReport(String reportId, String modelId,
			String reportPackageId, String reportInput, String reportInputType,
			String serverURLForDrillThrough, String reportDiv, String username,
			String password, String locale) {
		System.out.println("Calling service client....");
		updateNorbeviaURL();
		norbeviaServiceGatewayURL = new PropertiesLoader()
				.getNorbeviaProperty("norbeviaServiceGatewayURL");
		if (norbeviaServiceGatewayURL == null) {
			norbeviaServiceGatewayURL = "";
		}

		ClientConfig clientConfig = new ClientConfig();
		clientConfig.connectTimeout(3000000);
		clientConfig.readTimeout(3000000);
		if (username != null && password != null) { // basic authentication
			BasicAuthSecurityHandler secHandler = new BasicAuthSecurityHandler();
			secHandler.setUserName(username);
			secHandler.setPassword(password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(secHandler);
		}

		RestClient client = new RestClient(clientConfig);
		URI uri = null;
		URL url = null;
		String reportInputTypeParameter = "";
		if ("JSON".equalsIgnoreCase(reportInputType)) {
			reportInputTypeParameter = "reportInput";// used for JSON input type

		} else if ("String".equalsIgnoreCase(reportInputType)) {

			reportInputTypeParameter = "reportInputString";
			reportInput = StringEscapeUtils.unescapeXml(reportInput);
			System.out.println("ESCAPED STRING: " + reportInput);
		}
		try {
			String urlStr = norbeviaServiceURL + "getReport" + "?" + "reportId="
					+ reportId + "&modelId=" + modelId + "&reportPackageId="
					+ reportPackageId + "&serverURLForDrillThrough="
					+ serverURLForDrillThrough + "&reportDiv=" + reportDiv
					+ "&norbeviaServiceGatewayURL=" + norbeviaServiceGatewayURL;

			if (locale != null) {
				urlStr += "&locale=" + locale;
			}
			url = new URL(urlStr);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString() + "&" + reportInputTypeParameter
				+ "=" + encodeQueryValue(reportInput);
		System.out.println("####: URI ASCII String" + uriString);

		Resource resource = client.resource(uriString);
		return resource.accept("text/html").get(String.class);
	}

	/**
	 * Gets css file to use with report when viewing reports as HTML
	 * 
	 * @param cssFileName
	 *            - name of file
	 * @param username
	 *            - for authentication
	 * @param password
	 *            - for authentication
	 * @return
	 */
	public File getCssFile(String cssFileName, String username, String password) {
		updateNorbeviaURL();
		ClientConfig clientConfig = new ClientConfig();
		if (username != null && password != null) { // basic authentication
			BasicAuthSecurityHandler secHandler = new BasicAuthSecurityHandler();
			secHandler.setUserName(username);
			secHandler.setPassword(password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(secHandler);
		}

		RestClient client = new RestClient(clientConfig);
		URI uri = null;
		URL url = null;

		try {
			String urlStr = norbeviaServiceURL + "getCssFile" + "?cssFileName="
					+ cssFileName;
			url = new URL(urlStr);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString();

		System.out.println("####: URI ASCII String" + uriString);

		Resource resource = client.resource(uriString);
		return resource.accept("text/css").get(File.class);
	}

	/**
	 * Invokes the report service's getIconReportData operation via GET.
	 * 
	 * @param reportId
	 * @param reportInput
	 * @param reportInputType
	 * @param serverURLForDrillThrough
	 * @param reportDiv
	 * @return
	 */
	public String getIconReportData(String reportId, String reportInput,
			String reportInputType, String serverURLForDrillThrough,
			String reportDiv) {
		System.out.println("Calling service client....");
		System.out.println("reportId: " + reportId + " reportInput: "
				+ reportInput + " reportInputType: " + reportInputType);
		System.out.println("%%%% SERVER URL %%%%: " + serverURLForDrillThrough);
		System.out.println("%%%% REPORT DIV %%%%: " + reportDiv);
		PropertiesLoader pl = new PropertiesLoader();
		updateNorbeviaURL();
		this.norbeviaServiceGatewayURL = pl
				.getNorbeviaProperty("norbeviaServiceGatewayURL");
		System.out.println("norbeviaServiceGatewayURL: "
				+ norbeviaServiceGatewayURL);
		if (norbeviaServiceGatewayURL == null) {
			norbeviaServiceGatewayURL = "";
		}

		RestClient client = new RestClient();
		URI uri = null;
		URL url = null;
		String reportInputTypeParameter = "";
		if ("JSON".equalsIgnoreCase(reportInputType)) {
			reportInputTypeParameter = "reportInput";// used for JSON input type

		} else if ("String".equalsIgnoreCase(reportInputType)) {

			reportInputTypeParameter = "reportInputString";
			reportInput = StringEscapeUtils.unescapeXml(reportInput);
			System.out.println("ESCAPED STRING: " + reportInput);
		}
		try {
			url = new URL(norbeviaServiceURL + "getIconReportData" + "?"
					+ "reportId=" + reportId
					+ "&serverURLForDrillThrough=" + serverURLForDrillThrough
					+ "&reportDiv=" + reportDiv
					+ "&norbeviaServiceGatewayURL=" + norbeviaServiceGatewayURL);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		try {
			uri = new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
					url.getPath(), url.getQuery(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String uriString = uri.toASCIIString() + "&" + reportInputTypeParameter
				+ "=" + encodeQueryValue(reportInput);
		System.out.println("####: URI ASCII String: " + uriString);
		Resource resource = client.resource(uriString);
		String response = resource
				.accept(MediaType.APPLICATION_JSON).get(String.class);

		return response;
	}

	/**
	 * Returns file from AskDataStore's inputs or output directory.
	 * 
	 * @param String
	 *            - 'inputs' or 'outputs'
	 * @param String
	 *            - filename
	 * @return File
	 */
	public File getFile(String fileType, String Id) {

		File f = new File(Id + ".txt");
		if (!isInsideWorkingDirectory(f)) {
			throw new IllegalArgumentException(
					"File name resolves outside the working directory: " + Id);
		}

		String url = URL + "dataService/file/" + fileType + "/" + Id;

		Resource resource = client.resource(url);
		ClientResponse response = resource.accept("text/plain").get();

		String responseString = response.getEntity(String.class);

		// write/save response entity to a file
		try {
			BufferedWriter out = new BufferedWriter(new FileWriter(f));
			try {
				out.write(responseString);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not save file: " + f, e);
		}

		return f;
	}

	private static boolean isInsideWorkingDirectory(File f) {
		try {
			String base = new File(".").getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return f.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/** The report input as a query parameter value, or a path segment: "&", "#", "+", " " and the like reach the server as given. */
	private static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return value;
		}
	}

	/**
	 * Returns the client configuration object
	 * 
	 * @param None
	 * @return ClientConfig
	 * 
	 */
	public ClientConfig getClientConfig() {
		return clientConfig;
	}

	/**
	 * Returns the RestClient object
	 * 
	 * @param None
	 * @return RestClient
	 * 
	 */
	public RestClient getClient() {
		return client;
	}

	/**
	 * Gets the service URL used by the client object
	 * 
	 * @param None
	 * 
	 * @return the service URL string
	 * 
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * Gets the HTTP status code of the REST request
	 * 
	 * @param None
	 * 
	 * @return an integer of the HTTP status code
	 * 
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public static void main(String[] args) {
		AskClient cc = new AskClient();

		String html = "FIN";

		html = cc.getIconReportData("SFX_Model_10002c10",
				"{\"Scenario_Id\":\"1\"}", "JSON", "",
				"");

		System.out.println("From client: " + html);

	}
}
