// Stand-in for the grid engine server that 016's GSclient talks to (no such server can be had
// here). It holds a graph of asset ids and answers the client's commands from it, over TCP (each
// message: 4-byte big-endian length + UTF-8 JSON) and, when given an HTTP port, over REST (POST
// <any path> with {"parameters": [command]}). Commands: {"function_and_arguments": [name, args...]}
// or {"ExtendedFormat": {"function": name, ...}}; replies {"retcode_and_results": [0, result...]}
// (retcode 4: unknown function, 8: bad command).
// Graph file (JSON): {"edges": [[from, to], ...] (flow direction), "containers": {"c": [containees]},
// "properties": {"id": {"name": "value"}}}.
// Start: standin.gridengine.GridEngineServer <graph.json> <tcpPort> [httpPort]
package standin.gridengine;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class GridEngineServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[] FUNCTIONS = { "SelectDownstreamSL", "SelectUpstreamSL", "FindFirstUpstreamSL",
            "SelectNeighborsSL", "SelectPathSL", "SelectFlowPredecessorsSL", "SelectFlowSuccessorsSL", "ComputeFlowSL",
            "GetContainers", "GetContainees", "ListDefinitions", "ExitService" };

    private final Map<String, Set<String>> down = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> up = new HashMap<String, Set<String>>();
    private final Map<String, List<String>> containees = new LinkedHashMap<String, List<String>>();
    private final JsonNode properties;
    private ServerSocket tcp;
    private HttpServer http;

    public GridEngineServer(JsonNode graph) {
        for (JsonNode e : graph.path("edges")) {
            link(down, e.get(0).asText(), e.get(1).asText());
            link(up, e.get(1).asText(), e.get(0).asText());
        }
        for (java.util.Iterator<Map.Entry<String, JsonNode>> it = graph.path("containers").getFields(); it.hasNext();) {
            Map.Entry<String, JsonNode> c = it.next();
            List<String> list = new ArrayList<String>();
            for (JsonNode n : c.getValue()) {
                list.add(n.asText());
            }
            containees.put(c.getKey(), list);
        }
        properties = graph.path("properties");
    }

    private static void link(Map<String, Set<String>> map, String a, String b) {
        Set<String> set = map.get(a);
        if (set == null) {
            map.put(a, set = new LinkedHashSet<String>());
        }
        set.add(b);
    }

    /** Starts listening (port 0: any free port); returns the TCP port. */
    public int start(int tcpPort, int httpPort) throws IOException {
        tcp = new ServerSocket(tcpPort);
        Thread t = new Thread(() -> {
            while (!tcp.isClosed()) {
                try {
                    Socket s = tcp.accept();
                    new Thread(() -> serve(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        if (httpPort >= 0) {
            http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
            http.createContext("/", ex -> {
                String reply;
                try {
                    JsonNode body = MAPPER.readTree(ex.getRequestBody());
                    reply = answer(body.path("parameters").get(0));
                } catch (Exception e) {
                    reply = "{\"retcode_and_results\": [8, \"bad command\"]}";
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json");
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            http.start();
        }
        return tcp.getLocalPort();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public void stop() throws IOException {
        tcp.close();
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int length = in.readInt();
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                String reply;
                try {
                    reply = answer(MAPPER.readTree(new String(bytes, StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    reply = "{\"retcode_and_results\": [8, \"bad command\"]}";
                }
                byte[] r = reply.getBytes(StandardCharsets.UTF_8);
                out.write(java.nio.ByteBuffer.allocate(4 + r.length).putInt(r.length).put(r).array());
                out.flush();
                if (reply.contains("\"exit\"")) {
                    stop();
                    return;
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    /** The reply to one command. */
    String answer(JsonNode command) throws IOException {
        String f;
        JsonNode x = command.get("ExtendedFormat");
        List<String> a = new ArrayList<String>();
        if (x != null) {
            f = x.path("function").asText();
        } else {
            JsonNode fa = command.get("function_and_arguments");
            f = fa.get(0).asText();
            for (int i = 1; i < fa.size(); i++) {
                a.add(fa.get(i).asText());
            }
        }
        Collection<String> result;
        switch (f) {
        case "SelectDownstreamSL":
        case "SelectUpstreamSL":
            boolean isDown = f.equals("SelectDownstreamSL");
            result = x != null ? traced(list(x, "sources"), list(x, "vias"), isDown) : traced(one(a.get(0)), one(a.get(1)), isDown);
            break;
        case "FindFirstUpstreamSL":
            result = x != null ? firstUpstream(list(x, "vias"), x.path("property").asText(), x.path("value").asText())
                    : firstUpstream(one(a.get(1)), a.get(2), a.get(3));
            break;
        case "SelectNeighborsSL":
            String start = x != null ? x.path("start").asText() : a.get(0);
            int n = Integer.parseInt(x != null ? x.path("nsteps").asText() : a.get(1));
            result = reach(one(start), n, true, true);
            result.remove(start);
            break;
        case "SelectPathSL":
            result = path(x.path("start").asText(), x.path("finish").asText());
            break;
        case "SelectFlowPredecessorsSL":
        case "SelectFlowSuccessorsSL":
            result = reach(one(a.get(1)), Integer.parseInt(a.get(2)), f.endsWith("SuccessorsSL"), false);
            result.remove(a.get(1));
            break;
        case "ComputeFlowSL":
            result = reach(list(x, "sources"), -1, true, false);
            break;
        case "GetContainers":
            result = new LinkedHashSet<String>();
            for (String c : containees.keySet()) {
                for (String e : list(x, "containees")) {
                    if (containees.get(c).contains(e)) {
                        result.add(c);
                    }
                }
            }
            break;
        case "GetContainees":
            result = new LinkedHashSet<String>();
            for (String c : list(x, "containers")) {
                if (containees.containsKey(c)) {
                    result.addAll(containees.get(c));
                }
            }
            break;
        case "ListDefinitions":
            result = java.util.Arrays.asList(FUNCTIONS);
            break;
        case "ExitService":
            result = one("exit");
            break;
        default:
            return "{\"retcode_and_results\": [4, \"unknown function " + f.replace("\"", "") + "\"]}";
        }
        ObjectNode reply = MAPPER.createObjectNode();
        ArrayNode array = reply.putArray("retcode_and_results");
        array.add(0);
        for (String r : result) {
            array.add(r);
        }
        return MAPPER.writeValueAsString(reply);
    }

    private static List<String> one(String s) {
        List<String> l = new ArrayList<String>();
        l.add(s);
        return l;
    }

    private static List<String> list(JsonNode x, String name) {
        List<String> l = new ArrayList<String>();
        for (JsonNode n : x.path(name)) {
            l.add(n.asText());
        }
        return l;
    }

    /** The vias reachable from the sources, and everything past them in the direction. */
    private Set<String> traced(List<String> sources, List<String> vias, boolean isDown) {
        Set<String> fromSources = reach(sources, -1, isDown, false);
        List<String> starts = new ArrayList<String>();
        for (String v : vias) {
            if (fromSources.contains(v)) {
                starts.add(v);
            }
        }
        return reach(starts, -1, isDown, false);
    }

    private Set<String> firstUpstream(List<String> vias, String property, String value) {
        Set<String> result = new LinkedHashSet<String>();
        for (String id : reach(vias, -1, false, false)) {
            if (value.equals(properties.path(id).path(property).getTextValue())) {
                result.add(id);
                break;
            }
        }
        return result;
    }

    /** Breadth-first from the starts (included), at most steps edges (-1: no limit). */
    private Set<String> reach(Collection<String> starts, int steps, boolean forward, boolean both) {
        Set<String> seen = new LinkedHashSet<String>(starts);
        Deque<String> queue = new ArrayDeque<String>(starts);
        Map<String, Integer> depth = new HashMap<String, Integer>();
        for (String s : starts) {
            depth.put(s, 0);
        }
        while (!queue.isEmpty()) {
            String id = queue.poll();
            if (steps >= 0 && depth.get(id) >= steps) {
                continue;
            }
            Set<String> next = new LinkedHashSet<String>();
            if (forward || both) {
                next.addAll(down.getOrDefault(id, new LinkedHashSet<String>()));
            }
            if (!forward || both) {
                next.addAll(up.getOrDefault(id, new LinkedHashSet<String>()));
            }
            for (String n : next) {
                if (seen.add(n)) {
                    depth.put(n, depth.get(id) + 1);
                    queue.add(n);
                }
            }
        }
        return seen;
    }

    /** A shortest path between the two (edges taken both ways), ends included; empty if none. */
    private List<String> path(String start, String finish) {
        Map<String, String> from = new HashMap<String, String>();
        Deque<String> queue = new ArrayDeque<String>();
        queue.add(start);
        from.put(start, null);
        while (!queue.isEmpty()) {
            String id = queue.poll();
            if (id.equals(finish)) {
                List<String> p = new ArrayList<String>();
                for (String s = finish; s != null; s = from.get(s)) {
                    p.add(0, s);
                }
                return p;
            }
            Set<String> next = new LinkedHashSet<String>(down.getOrDefault(id, new LinkedHashSet<String>()));
            next.addAll(up.getOrDefault(id, new LinkedHashSet<String>()));
            for (String n : next) {
                if (!from.containsKey(n)) {
                    from.put(n, id);
                    queue.add(n);
                }
            }
        }
        return new ArrayList<String>();
    }

    public static void main(String[] args) throws Exception {
        GridEngineServer server = new GridEngineServer(MAPPER.readTree(new File(args[0])));
        int port = server.start(Integer.parseInt(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : -1);
        System.out.println("Grid engine stand-in listening on TCP port " + port
                + (args.length > 2 ? ", HTTP port " + server.getHttpPort() : ""));
        // serves until a client sends ExitService
        while (!server.tcp.isClosed()) {
            Thread.sleep(500);
        }
        server.stop();
    }
}
