/*
 * Stand-in for the map and geocode server (Esri-style REST) that 004 calls: the geocoder (GeocoderESRIResource), stat's
 * ArcgisFetcher and EsriGeocodeProvider, and the data source column parser ColumnParserArcgis. Under
 * http://localhost:PORT/arcgis/rest/services it serves
 *   <service>/GeocodeServer?f=pjson                      the address fields of the service's address table
 *   <service>/GeocodeServer/findAddressCandidates?...    rows of the address table that hold at least half of the words
 *                                                        asked for (Address, City, ... or one comma-joined Address),
 *                                                        best first: {"candidates": [{address, location {x, y}, score}]}
 *   <service>/GeocodeServer/reverseGeocode?location=x,y&distance=m   the nearest row within m metres (default 100):
 *                                                        {"address": {the row's fields}, "location": {x, y}}
 *   <service>/(MapServer|FeatureServer)/<layer>?f=json   the layer's fields, taken from its features
 *   <service>/(MapServer|FeatureServer)/<layer>/query    (GET or form POST) the layer's features that meet objectIds, the
 *                                                        where clause (comparisons joined by AND/OR, parentheses) and a
 *                                                        polygon given as {"rings": ...} (intersects, through JTS),
 *                                                        as Esri JSON with outFields and returnGeometry
 * and /sharing/oauth2/token (client credentials; when a client is given, geocode requests need its token).
 * Address table (CSV, first line the field names): columns X and Y are longitude and latitude, the others address
 * fields (e.g. Address,City,Region,Postal,CountryCode). Features: a GeoJSON FeatureCollection in longitude/latitude; a
 * feature's OBJECTID property or numeric id is its object id (else its position from 1).
 *
 * java standin.map.MapServer PORT [service=addresses.csv | service[/layer]=features.geojson | client=id:secret ...]
 */
package standin.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class MapServer {

    private static final String SERVICES = "/arcgis/rest/services/";
    private static final String OID = "OBJECTID";
    /** Request parameters that are not part of an address. */
    private static final Set<String> NOT_ADDRESS = new HashSet<String>(
        Arrays.asList("f", "token", "forstorage", "outsr", "outfields", "maxlocations"));
    private static final GeometryFactory GEOMETRIES = new GeometryFactory();

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> addresses = new ConcurrentHashMap<String, List<Map<String, String>>>();
    private final Map<String, Layer> layers = new ConcurrentHashMap<String, Layer>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private volatile String client;

    /** One feature layer: its Esri geometry type and its features (attributes with the object id first, geometry). */
    private static class Layer {
        String geometryType;
        final List<Map<String, Object>> attributes = new ArrayList<Map<String, Object>>();
        final List<Geometry> geometries = new ArrayList<Geometry>();
    }

    public MapServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(SERVICES, this::service);
        server.createContext("/sharing/oauth2/token", this::token);
        server.start();
    }

    /** The services URL (append "/<service>/GeocodeServer" or "/<service>/FeatureServer/<layer>"). */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/arcgis/rest/services";
    }

    public void stop() {
        server.stop(0);
    }

    /** Geocode requests then need a token issued to this client id and secret. */
    public void requireClient(String id, String secret) {
        client = id + ":" + secret;
    }

    /** The address table of a geocode service, as CSV text (first line the field names). */
    public void addAddresses(String service, Reader csv) throws IOException {
        BufferedReader in = new BufferedReader(csv);
        List<String> names = splitCsv(in.readLine());
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            List<String> values = splitCsv(line);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int i = 0; i < names.size(); i++) {
                row.put(names.get(i), i < values.size() ? values.get(i) : "");
            }
            Double.parseDouble(field(row, "X"));
            Double.parseDouble(field(row, "Y"));
            rows.add(row);
        }
        addresses.put(service, rows);
    }

    /** The features of a layer, from a GeoJSON FeatureCollection. */
    public void addFeatures(String service, int layerId, JSONObject featureCollection) {
        Layer layer = new Layer();
        JSONArray features = (JSONArray) featureCollection.get("features");
        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = (JSONObject) features.get(i);
            Geometry g = fromGeoJson((JSONObject) feature.get("geometry"));
            String type = g instanceof Point ? "esriGeometryPoint"
                : g.getDimension() == 1 ? "esriGeometryPolyline" : g.getDimension() == 2 ? "esriGeometryPolygon" : null;
            if (type == null || (layer.geometryType != null && !layer.geometryType.equals(type))) {
                throw new IllegalArgumentException("feature " + (i + 1) + ": a layer holds one geometry type (" + layer.geometryType
                    + ": point, line or polygon), not " + g.getGeometryType());
            }
            layer.geometryType = type;
            Map<String, Object> attributes = new LinkedHashMap<String, Object>();
            JSONObject properties = (JSONObject) feature.get("properties");
            Object id = properties != null && properties.get(OID) != null ? properties.get(OID) : feature.get("id");
            attributes.put(OID, id instanceof Number ? Long.valueOf(((Number) id).longValue()) : Long.valueOf(i + 1));
            if (properties != null) {
                for (Object key : properties.keySet()) {
                    if (!OID.equals(key)) {
                        attributes.put((String) key, properties.get(key));
                    }
                }
            }
            layer.attributes.add(attributes);
            layer.geometries.add(g);
        }
        layers.put(service + "/" + layerId, layer);
    }

    private void service(HttpExchange x) throws IOException {
        try {
            // The f parameter is never read, so every answer is compact JSON; ArcGIS gives
            // pretty-printed JSON for f=pjson and an HTML page for f=html or when f is left out.
            Map<String, String> p = parameters(x);
            String[] path = x.getRequestURI().getPath().substring(SERVICES.length()).split("/");
            if (path.length >= 2 && "GeocodeServer".equals(path[1]) && addresses.containsKey(path[0])) {
                if (client != null && (p.get("token") == null || !tokens.contains(p.get("token")))) {
                    reply(x, error(499, "Token Required", "A valid token is required."));
                    return;
                }
                List<Map<String, String>> rows = addresses.get(path[0]);
                String operation = path.length > 2 ? path[2] : "";
                if (operation.isEmpty()) {
                    reply(x, addressFields(rows));
                } else if ("findAddressCandidates".equals(operation)) {
                    reply(x, candidates(rows, p));
                } else if ("reverseGeocode".equals(operation)) {
                    reply(x, reverse(rows, p));
                } else {
                    reply(x, error(400, "Unable to complete operation.", "Unknown operation " + operation));
                }
                return;
            }
            Layer layer = path.length >= 3 && ("MapServer".equals(path[1]) || "FeatureServer".equals(path[1]))
                ? layers.get(path[0] + "/" + path[2]) : null;
            if (layer == null) {
                x.getResponseHeaders().set("Content-Type", "application/json");
                byte[] b = error(400, "Invalid URL", "No service at " + x.getRequestURI().getPath()).serialize().getBytes(StandardCharsets.UTF_8);
                x.sendResponseHeaders(404, b.length);
                try (OutputStream out = x.getResponseBody()) {
                    out.write(b);
                }
            } else if (path.length == 3) {
                JSONObject description = new JSONObject();
                description.put("id", Long.valueOf(path[2]));
                description.put("name", path[0]);
                description.put("type", "Feature Layer");
                description.put("geometryType", layer.geometryType);
                description.put("objectIdField", OID);
                description.put("fields", fields(layer, null));
                reply(x, description);
            } else if ("query".equals(path[3])) {
                reply(x, query(layer, p));
            } else {
                reply(x, error(400, "Unable to complete operation.", "Unknown operation " + path[3]));
            }
        } catch (IllegalArgumentException e) {
            reply(x, error(400, "Unable to complete operation.", e.getMessage()));
        }
    }

    private void token(HttpExchange x) throws IOException {
        Map<String, String> p = parameters(x);
        JSONObject result = new JSONObject();
        if (client != null && client.equals(p.get("client_id") + ":" + p.get("client_secret"))
            && "client_credentials".equals(p.get("grant_type"))) {
            String token = UUID.randomUUID().toString();
            // A token issued here stays valid for as long as the server runs, because expires_in
            // is only reported and never checked; ArcGIS refuses a token once that time has
            // passed.
            tokens.add(token);
            result.put("access_token", token);
            long minutes = p.get("expiration") == null ? 120 : Long.parseLong(p.get("expiration"));
            result.put("expires_in", Long.valueOf(minutes * 60));
        } else {
            JSONObject error = new JSONObject();
            error.put("code", Long.valueOf(400));
            error.put("error", "invalid_client");
            error.put("error_description", "Invalid client_id or client_secret");
            result.put("error", error);
        }
        reply(x, result);
    }

    // ---------------------------------------------------------------- geocoding

    private static JSONObject addressFields(List<Map<String, String>> rows) {
        JSONArray fields = new JSONArray();
        for (String name : rows.isEmpty() ? Collections.<String>emptySet() : rows.get(0).keySet()) {
            if (isLocation(name)) {
                continue;
            }
            int length = 1;
            for (Map<String, String> row : rows) {
                length = Math.max(length, row.get(name).length());
            }
            JSONObject field = new JSONObject();
            field.put("name", name);
            field.put("type", "esriFieldTypeString");
            field.put("alias", name);
            field.put("required", Boolean.FALSE);
            field.put("length", Long.valueOf(length));
            JSONObject localized = new JSONObject();
            localized.put("en", name);
            field.put("localizedNames", localized);
            fields.add(field);
        }
        // Only addressFields and spatialReference are given here, while an ArcGIS GeocodeServer
        // description also carries keys such as singleLineAddressField, candidateFields and
        // locatorProperties.
        JSONObject result = new JSONObject();
        result.put("addressFields", fields);
        result.put("spatialReference", wgs84());
        return result;
    }

    /**
     * The outFields and outSR parameters are only kept out of the asked words. Candidates
     * therefore carry no attributes and stay in wkid 4326, while ArcGIS adds the requested
     * attributes and projects the locations to outSR.
     */
    private static JSONObject candidates(List<Map<String, String>> rows, Map<String, String> p) {
        List<String> asked = new ArrayList<String>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!NOT_ADDRESS.contains(e.getKey().toLowerCase(Locale.ROOT))) {
                asked.addAll(words(e.getValue()));
            }
        }
        List<Object[]> found = new ArrayList<Object[]>();
        for (Map<String, String> row : rows) {
            Set<String> have = new HashSet<String>();
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!isLocation(e.getKey())) {
                    have.addAll(words(e.getValue()));
                }
            }
            int matched = 0;
            for (String w : asked) {
                matched += have.contains(w) ? 1 : 0;
            }
            // The score is only the share of asked words that the row holds, as a percentage
            // rounded to two decimals: 3 of 4 words gives 75.0, and rows under half are dropped.
            // Spelling variants and word order count for nothing, unlike in the ArcGIS geocoder's
            // matching.
            if (!asked.isEmpty() && 2 * matched >= asked.size()) {
                found.add(new Object[] {Math.round(10000.0 * matched / asked.size()) / 100.0, row});
            }
        }
        found.sort((a, b) -> Double.compare((Double) b[0], (Double) a[0]));
        if (p.get("maxLocations") != null) {
            found = found.subList(0, Math.min(found.size(), Integer.parseInt(p.get("maxLocations"))));
        }
        JSONArray candidates = new JSONArray();
        for (Object[] f : found) {
            @SuppressWarnings("unchecked")
            Map<String, String> row = (Map<String, String>) f[1];
            List<String> parts = new ArrayList<String>();
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!isLocation(e.getKey()) && !e.getValue().isEmpty()) {
                    parts.add(e.getValue());
                }
            }
            JSONObject candidate = new JSONObject();
            candidate.put("address", String.join(", ", parts));
            candidate.put("location", location(row));
            candidate.put("score", f[0]);
            candidates.add(candidate);
        }
        JSONObject result = new JSONObject();
        result.put("spatialReference", wgs84());
        result.put("candidates", candidates);
        return result;
    }

    private static JSONObject reverse(List<Map<String, String>> rows, Map<String, String> p) {
        // The location is read only as plain x,y text in longitude and latitude, while ArcGIS also
        // accepts a JSON point that names its own spatial reference.
        String[] xy = p.getOrDefault("location", "").split(",");
        if (xy.length != 2) {
            throw new IllegalArgumentException("location must be x,y");
        }
        double x = Double.parseDouble(xy[0].trim()), y = Double.parseDouble(xy[1].trim());
        double distance = p.get("distance") == null ? 100 : Double.parseDouble(p.get("distance"));
        Map<String, String> nearest = null;
        double best = Double.MAX_VALUE;
        for (Map<String, String> row : rows) {
            double d = metres(x, y, Double.parseDouble(field(row, "X")), Double.parseDouble(field(row, "Y")));
            if (d < best) {
                best = d;
                nearest = row;
            }
        }
        if (nearest == null || best > distance) {
            return error(400, "Cannot perform query. Invalid query parameters.", "Unable to find address for the specified location.");
        }
        JSONObject address = new JSONObject();
        for (Map.Entry<String, String> e : nearest.entrySet()) {
            if (!isLocation(e.getKey())) {
                address.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue());
            }
        }
        JSONObject result = new JSONObject();
        result.put("address", address);
        result.put("location", location(nearest));
        return result;
    }

    private static JSONObject location(Map<String, String> row) {
        JSONObject location = new JSONObject();
        location.put("x", Double.valueOf(field(row, "X")));
        location.put("y", Double.valueOf(field(row, "Y")));
        location.put("spatialReference", wgs84());
        return location;
    }

    /** Great-circle distance in metres between two longitude/latitude points. */
    private static double metres(double x1, double y1, double x2, double y2) {
        double dLat = Math.toRadians(y2 - y1), dLon = Math.toRadians(x2 - x1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    private static boolean isLocation(String name) {
        return "X".equalsIgnoreCase(name) || "Y".equalsIgnoreCase(name);
    }

    private static String field(Map<String, String> row, String name) {
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        throw new IllegalArgumentException("the address table has no column " + name);
    }

    // ---------------------------------------------------------------- feature queries

    private static JSONObject query(Layer layer, Map<String, String> p) throws IOException {
        // Only objectIds, where, geometry, geometryType, spatialRel, outFields and returnGeometry
        // are read. ArcGIS parameters such as inSR, outSR, returnCountOnly, returnIdsOnly,
        // orderByFields and resultOffset are ignored, so the full, unsorted match comes back in
        // the stored longitude and latitude.
        Set<Long> ids = null;
        if (p.get("objectIds") != null && !p.get("objectIds").trim().isEmpty()) {
            ids = new HashSet<Long>();
            for (String id : p.get("objectIds").split(",")) {
                ids.add(Long.valueOf(id.trim()));
            }
        }
        String where = p.get("where");
        // Only comparisons joined by AND and OR are understood. SQL that ArcGIS accepts, such as
        // NOT, LIKE, IN or IS NULL, ends up as an invalid where clause, because the keyword is
        // taken as a field and no comparison operator follows it.
        Predicate<Map<String, Object>> condition = where == null || where.trim().isEmpty() ? a -> true : new Where(where).parse();
        Geometry area = null;
        if (p.get("geometry") != null && !p.get("geometry").trim().isEmpty()) {
            // Only a polygon tested with esriSpatialRelIntersects is taken. ArcGIS also takes
            // points, polylines and envelopes, including the xmin,ymin,xmax,ymax shorthand, and
            // relations such as contains and within.
            if (!"esriGeometryPolygon".equals(p.get("geometryType"))) {
                throw new IllegalArgumentException("geometryType " + p.get("geometryType") + " is not supported");
            }
            String rel = p.get("spatialRel");
            if (rel != null && !rel.isEmpty() && !"esriSpatialRelIntersects".equals(rel)) {
                throw new IllegalArgumentException("spatialRel " + rel + " is not supported");
            }
            // The rings are used as longitude and latitude whatever inSR or the geometry's own
            // spatialReference says; ArcGIS first projects them into the layer's reference system.
            area = polygon((JSONArray) JSONObject.parse(p.get("geometry")).get("rings"));
        }
        Set<String> out = null;
        String outFields = p.get("outFields");
        if (outFields != null && !outFields.trim().isEmpty() && !"*".equals(outFields.trim())) {
            out = new HashSet<String>();
            for (String f : outFields.split(",")) {
                out.add(f.trim().toUpperCase(Locale.ROOT));
            }
        }
        boolean withGeometry = !"false".equalsIgnoreCase(p.get("returnGeometry"));
        JSONArray features = new JSONArray();
        // Every matching feature comes back in one answer. Unlike ArcGIS, there is no
        // maxRecordCount cap and no exceededTransferLimit flag to make the client page.
        for (int i = 0; i < layer.attributes.size(); i++) {
            Map<String, Object> attributes = layer.attributes.get(i);
            Geometry g = layer.geometries.get(i);
            if ((ids != null && !ids.contains(attributes.get(OID))) || !condition.test(attributes)
                || (area != null && !area.intersects(g))) {
                continue;
            }
            JSONObject selected = new JSONObject();
            for (Map.Entry<String, Object> a : attributes.entrySet()) {
                if (out == null || out.contains(a.getKey().toUpperCase(Locale.ROOT))) {
                    selected.put(a.getKey(), a.getValue());
                }
            }
            JSONObject feature = new JSONObject();
            feature.put("attributes", selected);
            if (withGeometry) {
                feature.put("geometry", toEsri(g));
            }
            features.add(feature);
        }
        JSONObject result = new JSONObject();
        // The answer holds only these keys, and its spatialReference is always wkid 4326 whatever
        // outSR asked for.
        result.put("objectIdFieldName", OID);
        result.put("geometryType", layer.geometryType);
        result.put("spatialReference", wgs84());
        result.put("fields", fields(layer, out));
        result.put("features", features);
        return result;
    }

    /** The fields of a layer (those in out, when given), typed from the values its features hold. */
    private static JSONArray fields(Layer layer, Set<String> out) {
        Map<String, String> types = new LinkedHashMap<String, String>();
        Map<String, Long> lengths = new LinkedHashMap<String, Long>();
        for (Map<String, Object> attributes : layer.attributes) {
            for (Map.Entry<String, Object> a : attributes.entrySet()) {
                Object v = a.getValue();
                String was = types.get(a.getKey());
                String type = OID.equals(a.getKey()) ? "esriFieldTypeOID"
                    : v == null ? was
                    : v instanceof Long && (was == null || "esriFieldTypeInteger".equals(was)) ? "esriFieldTypeInteger"
                    : v instanceof Number && !"esriFieldTypeString".equals(was) ? "esriFieldTypeDouble"
                    : "esriFieldTypeString";
                types.put(a.getKey(), type);
                long length = v == null ? 1 : String.valueOf(v).length();
                lengths.merge(a.getKey(), Math.max(1, length), Math::max);
            }
        }
        JSONArray fields = new JSONArray();
        for (Map.Entry<String, String> t : types.entrySet()) {
            if (out != null && !out.contains(t.getKey().toUpperCase(Locale.ROOT))) {
                continue;
            }
            JSONObject field = new JSONObject();
            field.put("name", t.getKey());
            field.put("type", t.getValue() == null ? "esriFieldTypeString" : t.getValue());
            field.put("alias", t.getKey());
            if (t.getValue() == null || "esriFieldTypeString".equals(t.getValue())) {
                field.put("length", lengths.get(t.getKey()));
            }
            fields.add(field);
        }
        return fields;
    }

    /** Esri rings as one area: a ring inside another cuts a hole in it. */
    private static Geometry polygon(JSONArray rings) {
        // Rings are combined by symmetric difference whatever their direction, so only nesting
        // turns a ring into a hole. The Esri format tells outer rings (clockwise) from holes
        // (anticlockwise) by their direction.
        Geometry area = null;
        for (Object ring : rings) {
            Polygon p = GEOMETRIES.createPolygon(GEOMETRIES.createLinearRing(coordinates((JSONArray) ring)), null);
            area = area == null ? p : area.symDifference(p);
        }
        if (area == null) {
            throw new IllegalArgumentException("the geometry has no rings");
        }
        return area;
    }

    private static Coordinate[] coordinates(JSONArray points) {
        Coordinate[] c = new Coordinate[points.size()];
        for (int i = 0; i < c.length; i++) {
            JSONArray xy = (JSONArray) points.get(i);
            c[i] = new Coordinate(((Number) xy.get(0)).doubleValue(), ((Number) xy.get(1)).doubleValue());
        }
        return c;
    }

    private static Geometry fromGeoJson(JSONObject g) {
        String type = (String) g.get("type");
        JSONArray c = (JSONArray) g.get("coordinates");
        switch (type) {
            case "Point":
                return GEOMETRIES.createPoint(coordinates(wrap(c))[0]);
            case "LineString":
                return GEOMETRIES.createLineString(coordinates(c));
            case "MultiLineString": {
                LineString[] lines = new LineString[c.size()];
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = GEOMETRIES.createLineString(coordinates((JSONArray) c.get(i)));
                }
                return GEOMETRIES.createMultiLineString(lines);
            }
            case "Polygon":
                return polygonOf(c);
            case "MultiPolygon": {
                Polygon[] polygons = new Polygon[c.size()];
                for (int i = 0; i < polygons.length; i++) {
                    polygons[i] = polygonOf((JSONArray) c.get(i));
                }
                return GEOMETRIES.createMultiPolygon(polygons);
            }
            default:
                throw new IllegalArgumentException("GeoJSON geometry " + type + " is not supported");
        }
    }

    private static Polygon polygonOf(JSONArray rings) {
        LinearRing[] holes = new LinearRing[rings.size() - 1];
        for (int i = 0; i < holes.length; i++) {
            holes[i] = GEOMETRIES.createLinearRing(coordinates((JSONArray) rings.get(i + 1)));
        }
        return GEOMETRIES.createPolygon(GEOMETRIES.createLinearRing(coordinates((JSONArray) rings.get(0))), holes);
    }

    private static JSONArray wrap(Object o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    /** Esri JSON of a geometry: {x, y}, {"paths": ...} or {"rings": ...} (outer rings clockwise, holes anticlockwise). */
    private static JSONObject toEsri(Geometry g) {
        JSONObject result = new JSONObject();
        if (g instanceof Point) {
            result.put("x", Double.valueOf(g.getCoordinate().x));
            result.put("y", Double.valueOf(g.getCoordinate().y));
        } else if (g.getDimension() == 1) {
            JSONArray paths = new JSONArray();
            for (int i = 0; i < g.getNumGeometries(); i++) {
                paths.add(points(g.getGeometryN(i).getCoordinates(), null));
            }
            result.put("paths", paths);
        } else {
            JSONArray rings = new JSONArray();
            for (int i = 0; i < g.getNumGeometries(); i++) {
                Polygon polygon = (Polygon) g.getGeometryN(i);
                rings.add(points(polygon.getExteriorRing().getCoordinates(), Boolean.FALSE));
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                    rings.add(points(polygon.getInteriorRingN(h).getCoordinates(), Boolean.TRUE));
                }
            }
            result.put("rings", rings);
        }
        result.put("spatialReference", wgs84());
        return result;
    }

    private static JSONArray points(Coordinate[] c, Boolean anticlockwise) {
        List<Coordinate> list = new ArrayList<Coordinate>(Arrays.asList(c));
        if (anticlockwise != null && CGAlgorithms.isCCW(c) != anticlockwise.booleanValue()) {
            Collections.reverse(list);
        }
        JSONArray points = new JSONArray();
        for (Coordinate xy : list) {
            JSONArray point = new JSONArray();
            point.add(Double.valueOf(xy.x));
            point.add(Double.valueOf(xy.y));
            points.add(point);
        }
        return points;
    }

    /**
     * A where clause: comparisons (=, <>, !=, <, <=, >, >=) of fields, 'strings' and numbers, joined by AND and OR,
     * with parentheses. Values compare as numbers where both sides are numbers, else as text; a null field meets none.
     */
    private static class Where {
        private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:(?<str>'(?:[^']|'')*')|(?<num>-?\\d+(?:\\.\\d+)?)|(?<op><>|!=|<=|>=|=|<|>)|(?<par>[()])|(?<word>[A-Za-z_][A-Za-z0-9_.]*))");
        private final List<String[]> tokens = new ArrayList<String[]>();
        private int at;

        Where(String text) {
            Matcher m = TOKEN.matcher(text);
            int end = 0;
            while (end < text.length() && m.find(end) && m.start() == end) {
                for (String kind : new String[] {"str", "num", "op", "par", "word"}) {
                    if (m.group(kind) != null) {
                        tokens.add(new String[] {kind, m.group(kind)});
                    }
                }
                end = m.end();
            }
            if (!text.substring(end).trim().isEmpty()) {
                throw new IllegalArgumentException("Invalid where clause at: " + text.substring(end));
            }
        }

        Predicate<Map<String, Object>> parse() {
            Predicate<Map<String, Object>> p = or();
            if (at < tokens.size()) {
                throw new IllegalArgumentException("Invalid where clause at: " + tokens.get(at)[1]);
            }
            return p;
        }

        private Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> p = and();
            while (keyword("OR")) {
                p = p.or(and());
            }
            return p;
        }

        private Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> p = comparison();
            while (keyword("AND")) {
                p = p.and(comparison());
            }
            return p;
        }

        private Predicate<Map<String, Object>> comparison() {
            if (at < tokens.size() && "(".equals(tokens.get(at)[1])) {
                at++;
                Predicate<Map<String, Object>> p = or();
                expect("par", ")");
                return p;
            }
            String[] left = operand();
            String op = expect("op", null);
            String[] right = operand();
            return a -> {
                Object l = value(left, a), r = value(right, a);
                if (l == null || r == null) {
                    return false;
                }
                int c;
                Double ln = number(l), rn = number(r);
                c = ln != null && rn != null ? ln.compareTo(rn) : String.valueOf(l).compareTo(String.valueOf(r));
                switch (op) {
                    case "=": return c == 0;
                    case "<>": case "!=": return c != 0;
                    case "<": return c < 0;
                    case "<=": return c <= 0;
                    case ">": return c > 0;
                    default: return c >= 0;
                }
            };
        }

        private String[] operand() {
            if (at >= tokens.size() || "op".equals(tokens.get(at)[0]) || "par".equals(tokens.get(at)[0])) {
                throw new IllegalArgumentException("Invalid where clause: a field, string or number is missing");
            }
            return tokens.get(at++);
        }

        private static Object value(String[] operand, Map<String, Object> attributes) {
            switch (operand[0]) {
                case "str":
                    return operand[1].substring(1, operand[1].length() - 1).replace("''", "'");
                case "num":
                    return Double.valueOf(operand[1]);
                default:
                    for (Map.Entry<String, Object> a : attributes.entrySet()) {
                        if (a.getKey().equalsIgnoreCase(operand[1])) {
                            return a.getValue();
                        }
                    }
                    throw new IllegalArgumentException("Invalid field in where clause: " + operand[1]);
            }
        }

        private static Double number(Object v) {
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            try {
                return Double.valueOf(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private boolean keyword(String word) {
            if (at < tokens.size() && "word".equals(tokens.get(at)[0]) && word.equalsIgnoreCase(tokens.get(at)[1])) {
                at++;
                return true;
            }
            return false;
        }

        private String expect(String kind, String text) {
            if (at >= tokens.size() || !kind.equals(tokens.get(at)[0]) || (text != null && !text.equals(tokens.get(at)[1]))) {
                throw new IllegalArgumentException("Invalid where clause: " + (text != null ? text : "a comparison operator") + " expected");
            }
            return tokens.get(at++)[1];
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** The query string's parameters and, for a POST, the form parameters of its body. */
    private static Map<String, String> parameters(HttpExchange x) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        String text = x.getRequestURI().getRawQuery();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((text == null ? "" : text) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static JSONObject error(int code, String message, String detail) {
        JSONObject error = new JSONObject();
        error.put("code", Long.valueOf(code));
        error.put("message", message);
        JSONArray details = new JSONArray();
        details.add(detail);
        error.put("details", details);
        JSONObject result = new JSONObject();
        result.put("error", error);
        return result;
    }

    private static JSONObject wgs84() {
        JSONObject sr = new JSONObject();
        sr.put("wkid", Long.valueOf(4326));
        return sr;
    }

    private static void reply(HttpExchange x, JSONObject json) throws IOException {
        standin.Http.reply(x, 200, "application/json", json.serialize());
    }

    private static List<String> splitCsv(String line) {
        List<String> values = new ArrayList<String>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                value.append('"');
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                values.add(value.toString().trim());
                value.setLength(0);
            } else {
                value.append(c);
            }
        }
        values.add(value.toString().trim());
        return values;
    }

    public static void main(String[] args) throws IOException {
        MapServer map = new MapServer(Integer.parseInt(args[0]));
        Set<String> served = new LinkedHashSet<String>();
        for (int i = 1; i < args.length; i++) {
            String[] nameFile = args[i].split("=", 2);
            if ("client".equals(nameFile[0])) {
                String[] idSecret = nameFile[1].split(":", 2);
                map.requireClient(idSecret[0], idSecret[1]);
            } else if (nameFile[1].toLowerCase(Locale.ROOT).endsWith(".csv")) {
                map.addAddresses(nameFile[0], Files.newBufferedReader(Paths.get(nameFile[1]), StandardCharsets.UTF_8));
                served.add(map.url() + "/" + nameFile[0] + "/GeocodeServer");
            } else {
                String[] serviceLayer = nameFile[0].split("/");
                int layer = serviceLayer.length > 1 ? Integer.parseInt(serviceLayer[1]) : 0;
                map.addFeatures(serviceLayer[0], layer,
                    JSONObject.parse(new String(Files.readAllBytes(Paths.get(nameFile[1])), StandardCharsets.UTF_8)));
                served.add(map.url() + "/" + serviceLayer[0] + "/FeatureServer/" + layer + " (and MapServer/" + layer + ")");
            }
        }
        System.out.println("Map server listening at " + map.url());
        for (String s : served) {
            System.out.println("  " + s);
        }
    }
}
