// Stand-in for the BI server itself (no such server runs here): one in-memory server per dispatch
// URL, holding the content store (published packages) and the models built by metadata
// transactions. The SDK stand-in classes (ContentManagerService_ServiceLocator, MetadataServiceStub)
// call it as the real clients would call the server over SOAP. A server at a localhost dispatch URL also answers
// HTTP GET at that URL (BASIC sign-in) with the RSS feed of its content store that 004's report tree reads
// (NorbeviaDataService.getReportItems): one folder item per published package.
package com.norbevia.developer.schemas.bibus._3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BiServer {
	private static final Map<String, BiServer> SERVERS = new ConcurrentHashMap<String, BiServer>();

	/** @return the server at the given dispatch URL (created on first use) */
	public static BiServer at(java.net.URL dispatchUrl) {
		String key = String.valueOf(dispatchUrl);
		BiServer server = SERVERS.get(key);
		if (server == null) {
			SERVERS.putIfAbsent(key, new BiServer());
			server = SERVERS.get(key);
			listen(dispatchUrl);
		}
		return server;
	}

	/** HTTP listeners by port, each answering the feeds of the servers on that port */
	private static final Map<Integer, com.sun.net.httpserver.HttpServer> LISTENERS = new ConcurrentHashMap<Integer, com.sun.net.httpserver.HttpServer>();

	private static synchronized void listen(java.net.URL dispatchUrl) {
		int port = dispatchUrl.getPort() == -1 ? dispatchUrl.getDefaultPort() : dispatchUrl.getPort();
		if (!"localhost".equals(dispatchUrl.getHost()) || LISTENERS.containsKey(port))
			return;
		try {
			com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", port), 0);
			http.createContext("/", x -> feed(x, port));
			// started from a daemon thread, whose daemon state the listener's dispatcher thread takes: it keeps no main alive
			Thread starter = new Thread(http::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			LISTENERS.put(port, http);
		} catch (java.io.IOException | InterruptedException e) {
			System.err.println("BI server: no feed at port " + port + ": " + e);
		}
	}

	/** GET <dispatch URL>: the RSS feed of the server at that URL. */
	private static void feed(com.sun.net.httpserver.HttpExchange x, int port) throws java.io.IOException {
		BiServer server = null;
		String dispatch = null;
		for (Map.Entry<String, BiServer> s : SERVERS.entrySet()) {
			java.net.URL u = new java.net.URL(s.getKey());
			if ((u.getPort() == -1 ? u.getDefaultPort() : u.getPort()) == port && u.getPath().equals(x.getRequestURI().getPath())) {
				server = s.getValue();
				dispatch = s.getKey();
			}
		}
		String auth = x.getRequestHeaders().getFirst("Authorization");
		String user = auth == null || !auth.startsWith("Basic ") ? ""
				: new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), java.nio.charset.StandardCharsets.UTF_8).split(":")[0];
		int status = server == null ? 404 : user.isEmpty() ? 401 : 200;
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>Public Folders</title>");
		if (status == 200) {
			for (BaseClass p : server.query("/content//package")) {
				rss.append("<item><title>").append(xmlText(p.getDefaultName().getValue())).append("</title><link>")
						.append(xmlText(dispatch + "?b_action=xts.run&m=portal/cc.xts&m_folder="
								+ java.net.URLEncoder.encode(p.getSearchPath().getValue(), "UTF-8")))
						.append("</link><description>package</description></item>");
			}
		}
		byte[] b = rss.append("</channel></rss>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/rss+xml");
		x.sendResponseHeaders(status, b.length);
		try (java.io.OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	/** package name -> search path */
	private final Map<String, String> packages = new LinkedHashMap<String, String>();
	/** model path -> the transactions executed on it */
	private final Map<String, List<String>> models = new LinkedHashMap<String, List<String>>();

	private static final Pattern USER = Pattern.compile("<username>(.*?)</username>", Pattern.DOTALL);
	private static final Pattern MDPROVIDER = Pattern.compile(
			"<mdprovider type=\"(\\w+)\" action=\"(\\w+)\" model=\"([^\"]*)\"\\s*(?:/>|>(.*)</mdprovider>)", Pattern.DOTALL);
	private static final Pattern PUBLISH = Pattern.compile("action=\"Publish\"[^>]*package=\"([^\"]*)\"[^>]*location=\"([^\"]*)\"");
	private static final Pattern BY_NAME = Pattern.compile("^/content/package\\[@name='(.*)'\\]$");

	/** A logon with a user name gives a session header; any other logon fails. */
	public synchronized BiBusHeader logon(XmlEncodedXML credentials) throws com.norbevia.org.apache.axis.AxisFault {
		Matcher m = USER.matcher(credentials == null ? "" : String.valueOf(credentials.get_value()));
		if (!m.find() || m.group(1).trim().isEmpty())
			throw new com.norbevia.org.apache.axis.AxisFault("CM-CAM-4005 Unable to authenticate: no user name");
		return new BiBusHeader(m.group(1));
	}

	/** Runs one model action (createModel, execute, saveModel, closeModel); a Publish creates the package. */
	public synchronized XmlEncodedXML updateMetadata(BiBusHeader session, XmlEncodedXML action) throws com.norbevia.org.apache.axis.AxisFault {
		if (session == null)
			throw new com.norbevia.org.apache.axis.AxisFault("CM-REQ-4159 The session is not logged on");
		Matcher m = MDPROVIDER.matcher(String.valueOf(action.get_value()));
		if (!m.find())
			throw new com.norbevia.org.apache.axis.AxisFault("Invalid metadata request: " + action);
		String act = m.group(2), model = m.group(3), body = m.group(4);
		if ("createModel".equals(act)) {
			models.put(model, new ArrayList<String>());
		} else {
			List<String> transactions = models.get(model);
			if (transactions == null)
				throw new com.norbevia.org.apache.axis.AxisFault("No open model " + model);
			if ("execute".equals(act)) {
				transactions.add(body);
				Matcher p = PUBLISH.matcher(body);
				if (p.find())
					packages.put(p.group(1), p.group(2) + "/package[@name='" + p.group(1) + "']");
			} else if ("closeModel".equals(act)) {
				models.remove(model);
			}
		}
		return new XmlEncodedXML("<response action=\"" + act + "\" status=\"success\"/>");
	}

	/** Packages: /content//package gives all, /content/package[@name='x'] the one named x. */
	public synchronized BaseClass[] query(String searchPath) {
		List<BaseClass> result = new ArrayList<BaseClass>();
		Matcher byName = BY_NAME.matcher(searchPath);
		for (Map.Entry<String, String> p : packages.entrySet()) {
			if ("/content//package".equals(searchPath) || (byName.matches() && byName.group(1).equals(p.getKey()))) {
				BaseClass bc = new BaseClass();
				bc.setDefaultName(new TokenProp(p.getKey()));
				bc.setSearchPath(new StringProp(p.getValue()));
				result.add(bc);
			}
		}
		return result.toArray(new BaseClass[0]);
	}

	public synchronized int delete(BaseClass[] objects) {
		int count = 0;
		for (BaseClass bc : objects)
			if (packages.remove(bc.getDefaultName().getValue()) != null)
				count++;
		return count;
	}

	/** content store objects added by search path (data sources, their connections and signons) */
	private final Map<String, BaseClass> objects = new LinkedHashMap<String, BaseClass>();

	/**
	 * Adds objects under a parent (CAMID(":") is the root; any other parent must have been added): each is
	 * stored at parent/<kind>[@name='<defaultName>']. An existing one is replaced only with the replace action.
	 * A path may quote a name with double quotes as well (a name holding an apostrophe).
	 */
	public synchronized BaseClass[] add(String parentPath, BaseClass[] added, UpdateActionEnum action) throws com.norbevia.org.apache.axis.AxisFault {
		parentPath = singleQuoted(parentPath);
		if (!"CAMID(\":\")".equals(parentPath) && !objects.containsKey(parentPath))
			throw new com.norbevia.org.apache.axis.AxisFault("CM-REQ-4069 The parent " + parentPath + " does not exist");
		for (BaseClass bc : added) {
			String kind = bc.getClass().getSimpleName();
			String path = parentPath + "/" + Character.toLowerCase(kind.charAt(0)) + kind.substring(1)
					+ "[@name='" + bc.getDefaultName().getValue() + "']";
			if (objects.containsKey(path) && action != UpdateActionEnum.replace)
				throw new com.norbevia.org.apache.axis.AxisFault("CM-REQ-4024 The name " + path + " is already in use");
			bc.setSearchPath(new StringProp(path));
			objects.put(path, bc);
		}
		return added;
	}

	/** @return the content store object added at the search path, or null */
	public synchronized BaseClass getObject(String searchPath) {
		return objects.get(singleQuoted(searchPath));
	}

	private static String singleQuoted(String path) {
		return path.replaceAll("\\[@name=\"([^\"]*)\"\\]", "[@name='$1']");
	}

	/** @return the transactions executed on the models still open, by model path */
	public synchronized Map<String, List<String>> getOpenModels() {
		return new LinkedHashMap<String, List<String>>(models);
	}

	/** report conversation -> its reply (outputs stay until the server ends) */
	private final Map<String, AsynchReply> conversations = new ConcurrentHashMap<String, AsynchReply>();

	/** report conversation -> its output as a MIME attachment (runs that ask for attachmentEncoding MIME) */
	private final Map<String, byte[]> attachments = new ConcurrentHashMap<String, byte[]>();

	/**
	 * Runs a report: the output lists the report path and the parameter values given, in the format
	 * asked for (HTML and XML data as text pages; PDF, CSV, spreadsheetML and XLWA (Excel 2002) as
	 * Base64 pages of the document, or as an attachment when the run asks for MIME attachments).
	 */
	public AsynchReply runReport(String reportPath, ParameterValue[] values, Option[] options) {
		String format = "HTML";
		boolean attach = false;
		for (Option o : options == null ? new Option[0] : options) {
			if (o instanceof RunOptionStringArray && ((RunOptionStringArray) o).getName() == RunOptionEnum.outputFormat)
				format = ((RunOptionStringArray) o).getValue()[0];
			attach |= o instanceof AsynchOptionEncoding && ((AsynchOptionEncoding) o).getValue() == EncodingEnum.MIME;
		}
		StringBuilder html = new StringBuilder("<html><head>"
				+ "<script type=\"text/javascript\"></script></head><body><h1>")
				.append(reportPath).append("</h1><table>");
		StringBuilder xml = new StringBuilder("<dataset>");
		for (String behavior : declared(BEHAVIORS, reportPath))
			xml.append("<behavior>").append(xmlText(behavior)).append("</behavior>");
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(new String[] { "parameter", "value" });
		for (ParameterValue v : values == null ? new ParameterValue[0] : values) {
			// a declared parameter the run gives no value for stays out of the output
			for (ParmValueItem item : v == null || v.getValue() == null ? new ParmValueItem[0] : v.getValue()) {
				String use = item instanceof SimpleParmValueItem ? ((SimpleParmValueItem) item).getUse() : "";
				html.append("<tr><td>").append(v.getName()).append("</td><td>").append(use).append("</td></tr>");
				xml.append("<value>").append(v.getName()).append('=').append(use).append("</value>");
				rows.add(new String[] { v.getName(), use });
			}
		}
		String page;
		byte[] document = null;
		if ("HTML".equals(format))
			page = html.append("</table></body></html>").toString();
		else if ("XML".equals(format) || "layoutDataXML".equals(format))
			page = xml.append("</dataset>").toString();
		else {
			document = render(format, reportPath, rows);
			page = attach ? "" : java.util.Base64.getEncoder().encodeToString(document);
		}
		AsynchDetailReportOutput output = new AsynchDetailReportOutput();
		output.setOutputPages(new String[] { page });
		AsynchDetailReportStatus status = new AsynchDetailReportStatus();
		status.setStatus(AsynchDetailReportStatusEnum.responseReady);
		AsynchRequest conversation = new AsynchRequest(java.util.UUID.randomUUID().toString());
		AsynchReply reply = new AsynchReply(AsynchReplyStatusEnum.complete, conversation,
				new AsynchSecondaryRequest[] { new AsynchSecondaryRequest("nextPage"), new AsynchSecondaryRequest("previousPage") },
				new AsynchDetail[] { status, output });
		conversations.put(conversation.getConversation(), reply);
		if (attach && document != null)
			attachments.put(conversation.getConversation(), document);
		return reply;
	}

	/** @return the output of a report conversation sent as a MIME attachment, or null */
	public byte[] attachment(AsynchRequest conversation) {
		return conversation == null ? null : attachments.get(conversation.getConversation());
	}

	/** A document of the given format: the report path, then one row per parameter value. */
	private static byte[] render(String format, String reportPath, List<String[]> rows) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		try {
			if ("PDF".equals(format)) {
				// the PDF comes from FOP: one block per line of an XSL-FO page
				StringBuilder fo = new StringBuilder("<fo:root xmlns:fo=\"http://www.w3.org/1999/XSL/Format\"><fo:layout-master-set>"
						+ "<fo:simple-page-master master-name=\"p\"><fo:region-body margin=\"1in\"/></fo:simple-page-master>"
						+ "</fo:layout-master-set><fo:page-sequence master-reference=\"p\"><fo:flow flow-name=\"xsl-region-body\">");
				fo.append("<fo:block>").append(xmlText(reportPath)).append("</fo:block>");
				for (String[] row : rows)
					fo.append("<fo:block>").append(xmlText(row[0] + " " + row[1])).append("</fo:block>");
				fo.append("</fo:flow></fo:page-sequence></fo:root>");
				org.apache.fop.apps.FopFactory fopFactory = org.apache.fop.apps.FopFactory.newInstance(new java.io.File(".").toURI());
				org.apache.fop.apps.FOUserAgent agent = fopFactory.newFOUserAgent();
				agent.setTitle(reportPath);
				org.apache.fop.apps.Fop fop = fopFactory.newFop(org.apache.xmlgraphics.util.MimeConstants.MIME_PDF, agent, out);
				javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
						new javax.xml.transform.stream.StreamSource(new java.io.StringReader(fo.toString())),
						new javax.xml.transform.sax.SAXResult(fop.getDefaultHandler()));
			} else if ("spreadsheetML".equals(format) || "XLWA".equals(format)) {
				try (org.apache.poi.ss.usermodel.Workbook book = "XLWA".equals(format) ? new org.apache.poi.hssf.usermodel.HSSFWorkbook()
						: new org.apache.poi.xssf.usermodel.XSSFWorkbook()) {
					org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet("Report");
					for (int r = 0; r < rows.size(); r++) {
						org.apache.poi.ss.usermodel.Row row = sheet.createRow(r);
						row.createCell(0).setCellValue(rows.get(r)[0]);
						row.createCell(1).setCellValue(rows.get(r)[1]);
					}
					book.write(out);
				}
			} else {
				for (String[] row : rows)
					out.write((row[0] + "," + row[1] + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
		} catch (java.io.IOException | org.apache.fop.apps.FOPException | javax.xml.transform.TransformerException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static String xmlText(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	/**
	 * The reports of the content store (class path resource /biserver/reports.xml): search path -> the
	 * names of the parameters each declares, and the texts of the behaviours its data output carries.
	 */
	private static final Map<String, List<String>> PARAMETERS = new LinkedHashMap<String, List<String>>();
	private static final Map<String, List<String>> BEHAVIORS = new LinkedHashMap<String, List<String>>();

	static {
		try (java.io.InputStream in = BiServer.class.getResourceAsStream("/biserver/reports.xml")) {
			org.w3c.dom.NodeList reports = in == null ? null : javax.xml.parsers.DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(in).getElementsByTagName("report");
			for (int i = 0; reports != null && i < reports.getLength(); i++) {
				org.w3c.dom.Element report = (org.w3c.dom.Element) reports.item(i);
				List<String> names = new ArrayList<String>(), behaviors = new ArrayList<String>();
				org.w3c.dom.NodeList nl = report.getElementsByTagName("parameter");
				for (int j = 0; j < nl.getLength(); j++)
					names.add(((org.w3c.dom.Element) nl.item(j)).getAttribute("name"));
				nl = report.getElementsByTagName("behavior");
				for (int j = 0; j < nl.getLength(); j++)
					behaviors.add(nl.item(j).getTextContent());
				PARAMETERS.put(report.getAttribute("path"), names);
				BEHAVIORS.put(report.getAttribute("path"), behaviors);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the reports of the content store", e);
		}
	}

	/** @return the entries of a stored report (none for a report not stored) */
	private static List<String> declared(Map<String, List<String>> entries, String reportPath) {
		List<String> list = entries.get(reportPath);
		return list == null ? new ArrayList<String>() : list;
	}

	/** The parameters of a report: the ones its specification declares. */
	public AsynchReply reportParameters(String reportPath, ParameterValue[] values) {
		List<BaseParameter> parameters = new ArrayList<BaseParameter>();
		for (String name : declared(PARAMETERS, reportPath)) {
			Parameter p = new Parameter();
			p.setName(name);
			parameters.add(p);
		}
		AsynchDetailParameters detail = new AsynchDetailParameters();
		detail.setParameters(parameters.toArray(new BaseParameter[0]));
		return new AsynchReply(AsynchReplyStatusEnum.conversationComplete, null, new AsynchSecondaryRequest[0],
				new AsynchDetail[] { detail });
	}

	/** The reply of a report conversation again (its one page). */
	public AsynchReply output(AsynchRequest conversation) throws com.norbevia.org.apache.axis.AxisFault {
		AsynchReply reply = conversation == null ? null : conversations.get(conversation.getConversation());
		if (reply == null)
			throw new com.norbevia.org.apache.axis.AxisFault("RSV-ERR-0015 The conversation is not known");
		return reply;
	}
}
