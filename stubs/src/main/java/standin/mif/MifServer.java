/*
 * Stand-in for the work-order server's integration framework (MIF) that the SOP automation activities post to
 * (004 sopba Invoker / HTTPDispatcher / MaximoAutomationActivity). Requests are the XML messages of the templates in
 * src/main/resources/template, sent with BASIC sign-in (answered 401 with a challenge first):
 *   POST <url>/os/MXWO            CreateMXWO (a new work order, status WAPPR; answers its WORKORDERID),
 *                                 QueryMXWO (the work orders whose fields equal the ones given: WORKORDERID, STATUS and
 *                                 the WORKORDERSPEC attributes), UpdateMXWO (sets the fields given)
 *   POST <url>/wf/<WORKFLOW>      InitiateWorkflow (status INPRG; BMXAA4361E when one is active already),
 *                                 TerminateWorkflow
 *   POST <url>/os/PLUSIMXJOBPLAN  QueryPLUSIMXJOBPLAN (the job plans given on the command line)
 * An error answers 500 with a BMXAA message, as the dispatcher reads it.
 *
 * java standin.mif.MifServer PORT [user:password] [JPNUM=description ...]
 *   (serves http://localhost:PORT/meaweb; sign-in maxadmin:maxadmin unless given; work orders are printed)
 */
package standin.mif;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps an in-memory store of work orders and answers XML requests to it over HTTP, with one
 * handler for every path under /meaweb/. The handler first checks the Basic Authorization header,
 * then parses the body with DOCTYPE declarations refused, then picks an operation from the path
 * and the root tag name, all under one lock on the server. The requested fields are flattened into
 * one map per work order, and spec attributes are keyed "spec:NAME". Active workflows are kept as
 * "wf:NAME" keys, which queries leave out. An IllegalArgumentException from any operation becomes
 * a 500 reply with its message.
 */
public class MifServer {

    private final HttpServer server;
    private final String authorization;
    private final AtomicLong ids = new AtomicLong(1000);
    /** The work orders by WORKORDERID: their fields, the WORKORDERSPEC attributes under "spec:NAME". */
    public final Map<String, Map<String, String>> workOrders = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> jobPlans = new LinkedHashMap<String, String>();

    public MifServer(int port, String userPassword) throws IOException {
        authorization = standin.Http.basic(userPassword);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/meaweb/", this::handle);
        server.start();
    }

    /** The base URL that tsrm.endPointProcEngine names. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/meaweb";
    }

    public void addJobPlan(String jpnum, String description) {
        jobPlans.put(jpnum, description);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange x) throws IOException {
        if (!authorization.equals(x.getRequestHeaders().getFirst("Authorization"))) {
            x.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"work orders\"");
            reply(x, 401, "<error>BMXAA0021E User name and password combination are not valid.</error>");
            return;
        }
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = f.newDocumentBuilder().parse(new ByteArrayInputStream(x.getRequestBody().readAllBytes())).getDocumentElement();
        } catch (Exception e) {
            reply(x, 500, "<error>BMXAA1234E The message is not well-formed XML: " + e.getMessage() + "</error>");
            return;
        }
        String path = x.getRequestURI().getPath().substring("/meaweb/".length());
        String operation = root.getTagName();
        try {
            synchronized (this) {
                if (path.equals("os/MXWO") && operation.equals("CreateMXWO")) {
                    reply(x, 200, create(mbo(root, "WORKORDER")));
                } else if (path.equals("os/MXWO") && operation.equals("QueryMXWO")) {
                    reply(x, 200, query(mbo(root, "WORKORDER")));
                } else if (path.equals("os/MXWO") && operation.equals("UpdateMXWO")) {
                    reply(x, 200, update(mbo(root, "WORKORDER")));
                } else if (path.startsWith("wf/") && (operation.equals("InitiateWorkflow") || operation.equals("TerminateWorkflow"))) {
                    reply(x, 200, workflow(operation.startsWith("Initiate"), path.substring(3), mbo(root, "WORKORDER")));
                } else if (path.equals("os/PLUSIMXJOBPLAN") && operation.equals("QueryPLUSIMXJOBPLAN")) {
                    StringBuilder s = new StringBuilder("<QueryPLUSIMXJOBPLANResponse><PLUSIMXJOBPLANSet>");
                    for (Map.Entry<String, String> jp : jobPlans.entrySet()) {
                        s.append("<JOBPLAN><JPNUM>").append(text(jp.getKey())).append("</JPNUM><DESCRIPTION>")
                            .append(text(jp.getValue())).append("</DESCRIPTION><STATUS>ACTIVE</STATUS></JOBPLAN>");
                    }
                    reply(x, 200, s.append("</PLUSIMXJOBPLANSet></QueryPLUSIMXJOBPLANResponse>").toString());
                } else {
                    reply(x, 404, "<error>BMXAA1477E " + operation + " is not an operation of " + path + "</error>");
                }
            }
        } catch (IllegalArgumentException e) {
            reply(x, 500, "<error>" + e.getMessage() + "</error>");
        }
    }

    /** The fields of the first element named mbo: its child elements' text, WORKORDERSPEC ones as "spec:ASSETATTRID". */
    private static Map<String, String> mbo(Element root, String mbo) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        Node e = root.getElementsByTagName(mbo).item(0);
        for (Node c = e == null ? null : e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && c.getNodeName().equals("WORKORDERSPEC")) {
                Element spec = (Element) c;
                fields.put("spec:" + child(spec, "ASSETATTRID"), child(spec, "ALNVALUE"));
            } else if (c instanceof Element) {
                fields.put(c.getNodeName(), c.getTextContent());
            }
        }
        return fields;
    }

    private static String child(Element e, String name) {
        Node n = e.getElementsByTagName(name).item(0);
        return n == null ? "" : n.getTextContent();
    }

    private String create(Map<String, String> fields) {
        if (!jobPlans.isEmpty() && fields.get("JPNUM") != null && !jobPlans.containsKey(fields.get("JPNUM"))) {
            throw new IllegalArgumentException("BMXAA4191E Job plan " + fields.get("JPNUM") + " is not in the JOBPLAN table.");
        }
        String id = String.valueOf(ids.incrementAndGet());
        fields.put("WORKORDERID", id);
        fields.put("STATUS", "WAPPR");
        workOrders.put(id, fields);
        System.out.println("work order " + id + " created: " + fields);
        return "<CreateMXWOResponse><MXWOSet><WORKORDER><WORKORDERID>" + id
            + "</WORKORDERID><STATUS>WAPPR</STATUS></WORKORDER></MXWOSet></CreateMXWOResponse>";
    }

    private String query(Map<String, String> where) {
        StringBuilder s = new StringBuilder("<QueryMXWOResponse><MXWOSet>");
        for (Map<String, String> wo : workOrders.values()) {
            boolean match = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                match &= w.getValue().equals(wo.get(w.getKey()));
            }
            if (match) {
                s.append("<WORKORDER>");
                List<String> specs = new ArrayList<String>();
                for (Map.Entry<String, String> f : wo.entrySet()) {
                    if (f.getKey().startsWith("spec:")) {
                        specs.add("<WORKORDERSPEC><ASSETATTRID>" + text(f.getKey().substring(5)) + "</ASSETATTRID><ALNVALUE>"
                            + text(f.getValue()) + "</ALNVALUE></WORKORDERSPEC>");
                    } else if (!f.getKey().startsWith("wf:")) {
                        s.append('<').append(f.getKey()).append('>').append(text(f.getValue())).append("</").append(f.getKey()).append('>');
                    }
                }
                s.append(String.join("", specs)).append("</WORKORDER>");
            }
        }
        return s.append("</MXWOSet></QueryMXWOResponse>").toString();
    }

    private Map<String, String> known(Map<String, String> fields) {
        Map<String, String> wo = workOrders.get(fields.get("WORKORDERID"));
        if (wo == null) {
            throw new IllegalArgumentException("BMXAA4214E Work order " + fields.get("WORKORDERID") + " does not exist.");
        }
        return wo;
    }

    private String update(Map<String, String> fields) {
        Map<String, String> wo = known(fields);
        wo.putAll(fields);
        System.out.println("work order " + wo.get("WORKORDERID") + " changed: " + fields);
        return "<UpdateMXWOResponse><MXWOSet><WORKORDER><WORKORDERID>" + wo.get("WORKORDERID")
            + "</WORKORDERID></WORKORDER></MXWOSet></UpdateMXWOResponse>";
    }

    private String workflow(boolean initiate, String workflow, Map<String, String> fields) {
        Map<String, String> wo = known(fields);
        String active = wo.get("wf:" + workflow);
        if (initiate && active != null) {
            throw new IllegalArgumentException("BMXAA4361E The workflow " + workflow + " is already active for this record.");
        }
        if (!initiate && active == null) {
            throw new IllegalArgumentException("BMXAA4362E No active workflow " + workflow + " for work order " + wo.get("WORKORDERID") + ".");
        }
        if (initiate) {
            wo.put("wf:" + workflow, "active");
            wo.put("STATUS", "INPRG");
        } else {
            wo.remove("wf:" + workflow);
        }
        System.out.println("work order " + wo.get("WORKORDERID") + ": workflow " + workflow + (initiate ? " started" : " terminated"));
        return "<" + (initiate ? "Initiate" : "Terminate") + "WorkflowResponse/>";
    }

    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static void reply(HttpExchange x, int status, String xml) throws IOException {
        standin.Http.reply(x, status, "text/xml; charset=UTF-8", xml);
    }

    public static void main(String[] args) throws IOException {
        int i = 1;
        String user = args.length > 1 && !args[1].contains("=") ? args[i++] : "maxadmin:maxadmin";
        MifServer mif = new MifServer(Integer.parseInt(args[0]), user);
        for (; i < args.length; i++) {
            String[] jp = args[i].split("=", 2);
            mif.addJobPlan(jp[0], jp[1]);
        }
        System.out.println("work-order server (MIF) listening at " + mif.url());
    }
}
