/*
 * Stand-in for the messaging gateway (OIP) that 004 notification sends SMS and e-mail through
 * (NotificationOIPService, OIPConnectionFactory): POST <url>?accountId=..&messageText=..&destinations=[{"destinationAddress":
 * .., "processorType": "sms"|"email"}]&messageMetadata={"subject": ..} with BASIC sign-in. A message with its account,
 * text and at least one destination is kept, printed and answered 200 ({"messageId": n}); a message without them
 * 400, a wrong sign-in 401. GET <url> answers the messages kept, as JSON.
 *
 * java standin.oip.OipServer PORT [user:password]   (serves http://localhost:PORT/oip/messages; sign-in oip:oip
 * unless given, as the OIPMessagingAuth alias of auth-aliases.properties)
 */
package standin.oip;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OipServer {

    private final HttpServer server;
    private final String authorization;
    /** The messages kept, in order: accountId, messageText, destinations, messageMetadata, messageId. */
    public final List<JSONObject> messages = new CopyOnWriteArrayList<JSONObject>();

    public OipServer(int port, String userPassword) throws IOException {
        authorization = standin.Http.basic(userPassword);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/oip/messages", this::handle);
        server.start();
    }

    /** The URL that the NOTIFICATION setting OIPRestServiceURL names. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/oip/messages";
    }

    public void stop() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange x) throws IOException {
        if (!authorization.equals(x.getRequestHeaders().getFirst("Authorization"))) {
            reply(x, 401, "{\"message\":\"not signed in\"}");
            return;
        }
        if ("GET".equals(x.getRequestMethod())) {
            JSONArray all = new JSONArray();
            all.addAll(messages);
            reply(x, 200, all.serialize());
            return;
        }
        JSONObject message = new JSONObject();
        String query = x.getRequestURI().getRawQuery();
        try {
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("destinations") || kv[0].equals("messageMetadata")) {
                    message.put(kv[0], kv[0].equals("destinations") ? JSONArray.parse(value) : JSONObject.parse(value));
                } else if (kv[0].equals("accountId") || kv[0].equals("messageText")) {
                    message.put(kv[0], value);
                }
            }
        } catch (Exception e) {
            reply(x, 400, "{\"message\":\"destinations or messageMetadata is not JSON\"}");
            return;
        }
        JSONArray destinations = (JSONArray) message.get("destinations");
        if (message.get("accountId") == null || message.get("messageText") == null || destinations == null || destinations.isEmpty()) {
            reply(x, 400, "{\"message\":\"accountId, messageText and destinations are required\"}");
            return;
        }
        message.put("messageId", Long.valueOf(messages.size() + 1));
        messages.add(message);
        for (Object d : destinations) {
            JSONObject dest = (JSONObject) d;
            JSONObject meta = (JSONObject) message.get("messageMetadata");
            System.out.println("message " + message.get("messageId") + " (" + message.get("accountId") + ") by "
                + dest.get("processorType") + " to " + dest.get("destinationAddress")
                + (meta != null && meta.get("subject") != null ? ", subject " + meta.get("subject") : "") + ": " + message.get("messageText"));
        }
        reply(x, 200, "{\"messageId\":" + message.get("messageId") + "}");
    }

    private static void reply(HttpExchange x, int status, String json) throws IOException {
        standin.Http.reply(x, status, "application/json", json);
    }

    public static void main(String[] args) throws IOException {
        OipServer oip = new OipServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "oip:oip");
        System.out.println("messaging gateway (OIP) listening at " + oip.url());
    }
}
