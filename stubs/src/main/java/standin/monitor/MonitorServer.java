/*
 * Stand-in for the business monitor server's REST interface that 004 kpi reads (KpiFactory and KpiDataService through
 * MonitorConnectionFactory, settings MonitorServerHostname / MonitorServerWebPort). It answers from the monitor tables
 * of the suite's database (schema MONITOR, through the DB2 driver stand-in) and from what was posted to it:
 *   GET  /rest/bpm/monitor/models/<model>/versions/<version>/kpis/value/<kpi>
 *        the KPI of MONITOR.META_KPI_T with KPI_ID '/<model>/<kpi>' and that VERSION: "KPI Display Name" (DISPLAY_NAME),
 *        "KPI Description", "Target", "Format Percentage" (FORMAT_PERCENTAGE 1), "KPI Range Type" ("percentage" of the
 *        target where KPI_RANGE_TYPE is 1, else "actualValue"), "KPI Data Type" ("duration" where the aggregated metric
 *        of MONITOR.META_MONITOR_METRIC_T is a duration, else "decimal"), "KPI Value" (KPI_CACHE_VALUE, else the newest
 *        value of MONITOR.KPI_HISTORY_T) and "KPI Range Array"; the members posted for that KPI stand over these
 *   POST same path, a JSON object (e.g. {"KPI Value": 4.5, "KPI Range Array": [{"KPI Range ID", "KPI Range Display
 *        Name", "KPI Range Color", "KPI Range Start Value", "KPI Range End Value"}, ...]}): kept for that KPI (a KPI
 *        without a META_KPI_T row is answered from these alone)
 *   GET  /rest/bpm/monitor/dashboards/dashboard/KpiRangeTemplates_
 *        {"Dashboard Config": {"templates": [{<range id>: {name, colorValue, iconValue}}, ...]}}: each range posted, once
 * Every request needs BASIC sign-in as the given user (default wbmadmin:wbmadmin, the alias in auth-aliases.properties).
 *
 * java standin.monitor.MonitorServer PORT [user:password]
 */
package standin.monitor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MonitorServer {

    private static final String DB_URL = "jdbc:db2://localhost:50000/SUITE";
    private static final Pattern KPI_VALUE = Pattern.compile("/rest/bpm/monitor/models/([^/]+)/versions/([^/]+)/kpis/value/([^/]+)");
    private static final String TEMPLATES = "/rest/bpm/monitor/dashboards/dashboard/KpiRangeTemplates_";

    private final HttpServer server;
    private final String authorization;
    /** The members posted per "model/version/kpi". */
    private final Map<String, JSONObject> posted = new LinkedHashMap<String, JSONObject>();

    public MonitorServer(int port, String user, String password) throws IOException {
        authorization = standin.Http.basic(user + ":" + password);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/rest/bpm/monitor/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Keeps the members of kpi for model/version (as a POST to its value path does). */
    @SuppressWarnings("unchecked")
    public synchronized void post(String model, String version, String kpi, JSONObject members) {
        posted.computeIfAbsent(model + "/" + version + "/" + kpi, k -> new JSONObject()).putAll(members);
    }

    private void handle(HttpExchange x) throws IOException {
        if (!authorization.equals(x.getRequestHeaders().getFirst("Authorization"))) {
            x.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"monitor\"");
            reply(x, 401, error("not signed in"));
            return;
        }
        String path = x.getRequestURI().getPath();
        Matcher m = KPI_VALUE.matcher(path);
        try {
            if (m.matches() && "POST".equals(x.getRequestMethod())) {
                JSONObject members;
                try {
                    members = JSONObject.parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    reply(x, 400, error("the body is not a JSON object"));
                    return;
                }
                post(m.group(1), m.group(2), m.group(3), members);
                reply(x, 200, kpi(m.group(1), m.group(2), m.group(3)));
            } else if (m.matches()) {
                JSONObject kpi = kpi(m.group(1), m.group(2), m.group(3));
                reply(x, kpi == null ? 404 : 200, kpi == null ? error("no KPI " + path) : kpi);
            } else if (TEMPLATES.equals(path)) {
                reply(x, 200, templates());
            } else {
                reply(x, 404, error("no resource " + path));
            }
        } catch (SQLException | RuntimeException e) {
            reply(x, 500, error(e.toString()));
        }
    }

    /** The KPI from the monitor tables with the posted members over it; null when neither knows it. */
    @SuppressWarnings("unchecked")
    private synchronized JSONObject kpi(String model, String version, String kpiId) throws SQLException {
        JSONObject kpi = new JSONObject();
        kpi.put("Model ID", model);
        kpi.put("Version", Long.valueOf(version));
        kpi.put("KPI ID", kpiId);
        kpi.put("KPI Data Type", "decimal");
        kpi.put("Format Percentage", Boolean.FALSE);
        kpi.put("KPI Range Type", "actualValue");
        kpi.put("KPI Range Array", new JSONArray());
        boolean known = false;
        try (Connection c = DriverManager.getConnection(DB_URL, "ioc", "ioc");
                PreparedStatement ps = c.prepareStatement("SELECT K.DISPLAY_NAME, K.DESCRIPTION, K.TARGET, K.FORMAT_PERCENTAGE,"
                    + " K.KPI_RANGE_TYPE, K.KPI_CACHE_VALUE, M.METRIC_TYPE, K.AGGREGATION_FUNCTION FROM MONITOR.META_KPI_T K"
                    + " LEFT JOIN MONITOR.META_MONITOR_METRIC_T M ON M.METRIC_ID = K.AGGREGATED_METRIC_ID AND M.VERSION = K.VERSION"
                    + " WHERE K.KPI_ID = ? AND K.VERSION = ?")) {
            ps.setString(1, "/" + model + "/" + kpiId);
            ps.setLong(2, Long.parseLong(version));
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    known = true;
                    kpi.put("KPI Display Name", rs.getString(1));
                    if (rs.getString(2) != null) {
                        kpi.put("KPI Description", rs.getString(2));
                    }
                    if (rs.getObject(3) != null) {
                        kpi.put("Target", Double.valueOf(rs.getDouble(3)));
                    }
                    kpi.put("Format Percentage", Boolean.valueOf(rs.getInt(4) == 1));
                    kpi.put("KPI Range Type", rs.getInt(5) == 1 ? "percentage" : "actualValue");
                    Double value = rs.getObject(6) == null ? null : Double.valueOf(rs.getDouble(6));
                    if ("duration".equalsIgnoreCase(rs.getString(7)) && !"count".equalsIgnoreCase(rs.getString(8))) {
                        kpi.put("KPI Data Type", "duration");
                    }
                    kpi.put("KPI Value", value != null ? value : newestHistoryValue(c, "/" + model + "/" + kpiId, Long.parseLong(version)));
                }
            }
        }
        JSONObject members = posted.get(model + "/" + version + "/" + kpiId);
        if (members != null) {
            kpi.putAll(members);
        }
        return known || members != null ? kpi : null;
    }

    private static Double newestHistoryValue(Connection c, String kpiId, long version) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement("SELECT COALESCE(HISTORY_VALUE, OBSERVED_VALUE) FROM MONITOR.KPI_HISTORY_T"
                + " WHERE KPI_ID = ? AND VERSION = ? ORDER BY PERIOD_TIMESTAMP DESC FETCH FIRST 1 ROWS ONLY")) {
            ps.setString(1, kpiId);
            ps.setLong(2, version);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getObject(1) != null ? Double.valueOf(rs.getDouble(1)) : null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized JSONObject templates() {
        Map<String, JSONObject> ranges = new LinkedHashMap<String, JSONObject>();
        for (JSONObject members : posted.values()) {
            Object array = members.get("KPI Range Array");
            if (!(array instanceof JSONArray)) {
                continue;
            }
            for (Object o : (JSONArray) array) {
                JSONObject range = (JSONObject) o;
                String id = String.valueOf(range.get("KPI Range ID"));
                if (!ranges.containsKey(id)) {
                    JSONObject template = new JSONObject();
                    template.put("name", range.get("KPI Range Display Name"));
                    template.put("colorValue", range.get("KPI Range Color"));
                    template.put("iconValue", range.get("KPI Range Icon") == null ? "" : range.get("KPI Range Icon"));
                    ranges.put(id, template);
                }
            }
        }
        JSONArray templates = new JSONArray();
        for (Map.Entry<String, JSONObject> r : ranges.entrySet()) {
            JSONObject t = new JSONObject();
            t.put(r.getKey(), r.getValue());
            templates.add(t);
        }
        JSONObject config = new JSONObject();
        config.put("templates", templates);
        JSONObject result = new JSONObject();
        result.put("Dashboard Config", config);
        return result;
    }

    private static JSONObject error(String message) {
        JSONObject error = new JSONObject();
        error.put("error", message);
        return error;
    }

    private static void reply(HttpExchange x, int status, JSONObject json) throws IOException {
        standin.Http.reply(x, status, "application/json", json.serialize());
    }

    public static void main(String[] args) throws IOException {
        String[] user = (args.length > 1 ? args[1] : "wbmadmin:wbmadmin").split(":", 2);
        MonitorServer monitor = new MonitorServer(Integer.parseInt(args[0]), user[0], user[1]);
        System.out.println("Monitor server listening at http://localhost:" + monitor.port() + "/rest/bpm/monitor (user " + user[0] + ")");
    }
}
