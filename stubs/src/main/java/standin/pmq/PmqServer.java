/*
 * Stand-in for the PMQ output service that 009's PMQ factor tools read (PMQFactorUtil.doPost from PMQComputedFactor,
 * PMQStatisticalFactor): POST <url> with JSON and BASIC sign-in.
 *   - {"assetClass", "profileCode", "Asset": [{"mRID", "Reading": [{"value", "time": "yyyy-MM-dd HH:mm:ss"}]}]}
 *     posts factor values: they are kept, printed and answered {"stored": n}.
 *   - {"assetClass", "profileCode"[, "startYear", "duration"]} asks for them: {"Results": {"Asset": [...]}} with the
 *     values kept for that asset class and profile (with startYear, those of the years startYear..startYear+duration).
 * A request without assetClass or profileCode answers 400, a wrong sign-in 401 ({"message": ...}).
 *
 * java standin.pmq.PmqServer PORT [user:password] [values.csv]   (serves http://localhost:PORT/pmq/output; sign-in
 * pmq:pmq unless given; a CSV line is assetClass,profileCode,mRID,time,value)
 */
package standin.pmq;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PmqServer {

    private final HttpServer server;
    private final String authorization;
    /** The factor values kept: assetClass, profileCode, mRID, time, value. */
    public final List<Object[]> values = new CopyOnWriteArrayList<Object[]>();

    public PmqServer(int port, String userPassword) throws IOException {
        authorization = standin.Http.basic(userPassword);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/pmq/output", this::handle);
        server.start();
    }

    /** The server (DATALOADER PMQ_OUTPUT_SERVICE_SERVER) and path (PMQ_OUTPUT_SERVICE_URI) in one. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/pmq/output";
    }

    public void add(String assetClass, String profileCode, String mRID, String time, double value) {
        values.add(new Object[] {assetClass, profileCode, mRID, time, value});
        System.out.println("factor " + assetClass + "/" + profileCode + " of " + mRID + " at " + time + ": " + value);
    }

    public void stop() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange x) throws IOException {
        if (!authorization.equals(x.getRequestHeaders().getFirst("Authorization"))) {
            reply(x, 401, "{\"message\":\"PMQ sign-in failed\"}");
            return;
        }
        JSONObject request;
        try {
            request = JSONObject.parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(x, 400, "{\"message\":\"the request is not JSON\"}");
            return;
        }
        Object assetClass = request.get("assetClass"), profileCode = request.get("profileCode");
        if (assetClass == null || profileCode == null) {
            reply(x, 400, "{\"message\":\"assetClass and profileCode are required\"}");
            return;
        }
        JSONArray posted = (JSONArray) request.get("Asset");
        if (posted != null) {
            int n = 0;
            for (Object a : posted) {
                JSONObject asset = (JSONObject) a;
                for (Object r : (JSONArray) asset.get("Reading")) {
                    JSONObject reading = (JSONObject) r;
                    add(assetClass.toString(), profileCode.toString(), String.valueOf(asset.get("mRID")),
                        String.valueOf(reading.get("time")), ((Number) reading.get("value")).doubleValue());
                    n++;
                }
            }
            reply(x, 200, "{\"stored\":" + n + "}");
            return;
        }
        int from = Integer.MIN_VALUE, to = Integer.MAX_VALUE;
        if (request.get("startYear") != null) {
            from = Integer.parseInt(request.get("startYear").toString());
            to = from + Integer.parseInt(String.valueOf(request.get("duration") == null ? "0" : request.get("duration")));
        }
        Map<String, JSONArray> readings = new LinkedHashMap<String, JSONArray>();
        for (Object[] v : values) {
            int year = Integer.parseInt(((String) v[3]).substring(0, 4));
            if (v[0].equals(assetClass) && v[1].equals(profileCode) && year >= from && year <= to) {
                JSONObject reading = new JSONObject();
                reading.put("value", v[4]);
                reading.put("time", v[3]);
                readings.computeIfAbsent((String) v[2], k -> new JSONArray()).add(reading);
            }
        }
        JSONArray assets = new JSONArray();
        for (Map.Entry<String, JSONArray> r : readings.entrySet()) {
            JSONObject asset = new JSONObject();
            asset.put("mRID", r.getKey());
            asset.put("Reading", r.getValue());
            assets.add(asset);
        }
        JSONObject results = new JSONObject();
        results.put("Asset", assets);
        JSONObject answer = new JSONObject();
        answer.put("Results", results);
        System.out.println("asked for " + assetClass + "/" + profileCode + ": " + assets.size() + " assets");
        reply(x, 200, answer.serialize());
    }

    private static void reply(HttpExchange x, int status, String json) throws IOException {
        standin.Http.reply(x, status, "application/json", json);
    }

    public static void main(String[] args) throws IOException {
        int i = 1;
        String user = args.length > 1 && args[1].contains(":") ? args[i++] : "pmq:pmq";
        PmqServer pmq = new PmqServer(Integer.parseInt(args[0]), user);
        if (i < args.length) {
            for (String line : Files.readAllLines(Paths.get(args[i]), StandardCharsets.UTF_8)) {
                String[] f = line.split(",");
                if (f.length == 5) {
                    pmq.add(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), Double.parseDouble(f[4].trim()));
                }
            }
        }
        System.out.println("PMQ output service listening at " + pmq.url());
    }
}
