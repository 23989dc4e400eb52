/*
 * Stand-in for the IVA (video analytics) REST server that the IVA data collector reads: POST <url>/session logs in
 * with the JSON the detector carries and sets a session cookie; GET <url>/midfieldvehicle/=<camera>/(and(eq(
 * mfv.viewId,<view>),btw(mfv.start,<from>,<to>),...))?page=1&pageSize=<n>&totalItems=true answers, for a known
 * session, the vehicles seen by that camera view in that time range ({"_totalItems": n, "items": [{"realWorldData":
 * {"speed": {"avgSpeed": s}}}]}), at most pageSize items.
 *
 * java standin.iva.IvaServer PORT [camera.view=speed ...]   (serves http://localhost:PORT/iva; a vehicle given on the
 * command line is seen at every request)
 */
package standin.iva;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class IvaServer {

    private static final Pattern QUERY = Pattern.compile(
        "/midfieldvehicle/=([^/]+)/\\(and\\(eq\\(mfv\\.viewId,([^)]+)\\),btw\\(mfv\\.start,([^,]+),([^)]+)\\)");
    private static final Pattern PAGE_SIZE = Pattern.compile("(?:^|&)pageSize=(\\d+)");

    private final HttpServer server;
    private final List<Object[]> vehicles = new CopyOnWriteArrayList<Object[]>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The login bodies received, in order. */
    public final List<String> logins = new CopyOnWriteArrayList<String>();

    public IvaServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/iva/session", this::login);
        server.createContext("/iva/midfieldvehicle/", this::vehicles);
        server.start();
    }

    /** The device URL the detectors name. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/iva";
    }

    /** A vehicle seen by camera/view at start (null: at every request) with its average speed. */
    public void add(String camera, String view, Date start, long avgSpeed) {
        vehicles.add(new Object[] {camera, view, start, avgSpeed});
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange x) throws IOException {
        String body = read(x.getRequestBody());
        try {
            JSONObject.parse(body);
        } catch (Exception e) {
            reply(x, 400, "{\"error\":\"login data is not JSON\"}");
            return;
        }
        logins.add(body);
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        x.getResponseHeaders().add("Set-Cookie", "IVASESSION=" + id + "; Path=/");
        reply(x, 200, "{}");
    }

    @SuppressWarnings("unchecked")
    private void vehicles(HttpExchange x) throws IOException {
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        if (cookie == null || !sessions.contains(cookie.replaceAll(".*IVASESSION=([^;]*).*", "$1"))) {
            reply(x, 401, "{\"error\":\"no session\"}");
            return;
        }
        Matcher m = QUERY.matcher(x.getRequestURI().getRawPath());
        if (!m.find()) {
            reply(x, 400, "{\"error\":\"unknown query\"}");
            return;
        }
        Date from, to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d'T'H.m.s.S");
            from = f.parse(m.group(3));
            to = f.parse(m.group(4));
        } catch (Exception e) {
            reply(x, 400, "{\"error\":\"bad time range\"}");
            return;
        }
        String query = x.getRequestURI().getRawQuery();
        Matcher ps = PAGE_SIZE.matcher(query == null ? "" : query);
        int pageSize = ps.find() ? Integer.parseInt(ps.group(1)) : Integer.MAX_VALUE;
        List<Long> speeds = new ArrayList<Long>();
        for (Object[] v : vehicles) {
            Date start = (Date) v[2];
            if (v[0].equals(m.group(1)) && v[1].equals(m.group(2))
                && (start == null || (!start.before(from) && !start.after(to)))) {
                speeds.add((Long) v[3]);
            }
        }
        JSONArray items = new JSONArray();
        for (Long s : speeds.subList(0, Math.min(pageSize, speeds.size()))) {
            JSONObject speed = new JSONObject();
            speed.put("avgSpeed", s);
            JSONObject realWorldData = new JSONObject();
            realWorldData.put("speed", speed);
            JSONObject item = new JSONObject();
            item.put("realWorldData", realWorldData);
            items.add(item);
        }
        JSONObject result = new JSONObject();
        result.put("_totalItems", Long.valueOf(speeds.size()));
        result.put("items", items);
        reply(x, 200, result.serialize());
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange x, int status, String json) throws IOException {
        standin.Http.reply(x, status, "application/json", json);
    }

    public static void main(String[] args) throws IOException {
        IvaServer iva = new IvaServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            String[] cv = args[i].split("=");
            String[] camView = cv[0].split("\\.");
            iva.add(camView[0], camView.length > 1 ? camView[1] : camView[0], null, Long.parseLong(cv[1]));
        }
        System.out.println("IVA server listening at " + iva.url());
    }
}
