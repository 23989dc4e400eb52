/*
 * Stand-in for the JSON4J library (com.ibm.json.java), which is not served by a public registry.
 * Only the members that the project's code calls. Parsing is handed to Jackson 1.9.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

/** Common type of JSONObject and JSONArray. */
public interface JSONArtifact {

    String serialize() throws IOException;

    String serialize(boolean verbose) throws IOException;

    void serialize(OutputStream os) throws IOException;

    void serialize(OutputStream os, boolean verbose) throws IOException;

    void serialize(Writer writer) throws IOException;

    void serialize(Writer writer, boolean verbose) throws IOException;

    /** Reading and writing JSON text for the stand-in classes. */
    final class Json {
        private static final ObjectMapper MAPPER = new ObjectMapper();
        static {
            MAPPER.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
            MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            MAPPER.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        }

        private Json() {
        }

        static JsonNode read(java.io.Reader reader) throws IOException {
            try {
                JsonNode node = MAPPER.readTree(reader);
                if (node == null) {
                    throw new IOException("empty JSON text");
                }
                return node;
            } catch (org.codehaus.jackson.JsonProcessingException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        static Object convert(JsonNode node) {
            if (node == null || node.isNull() || node.isMissingNode()) {
                return null;
            }
            if (node.isObject()) {
                JSONObject o = new JSONObject();
                for (Iterator<Map.Entry<String, JsonNode>> it = node.getFields(); it.hasNext();) {
                    Map.Entry<String, JsonNode> e = it.next();
                    o.put(e.getKey(), convert(e.getValue()));
                }
                return o;
            }
            if (node.isArray()) {
                JSONArray a = new JSONArray();
                for (JsonNode n : node) {
                    a.add(convert(n));
                }
                return a;
            }
            if (node.isIntegralNumber()) {
                return node.isBigInteger() ? (Object) node.getBigIntegerValue() : Long.valueOf(node.getLongValue());
            }
            if (node.isNumber()) {
                return Double.valueOf(node.getDoubleValue());
            }
            if (node.isBoolean()) {
                return Boolean.valueOf(node.getBooleanValue());
            }
            return node.getTextValue();
        }

        static String toText(Object value, boolean verbose) {
            StringWriter w = new StringWriter();
            try {
                write(w, value, verbose, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return w.toString();
        }

        static void write(Writer w, Object value, boolean verbose) throws IOException {
            write(w, value, verbose, 0);
            w.flush();
        }

        static void write(OutputStream os, Object value, boolean verbose) throws IOException {
            Writer w = new OutputStreamWriter(os, StandardCharsets.UTF_8);
            write(w, value, verbose, 0);
            w.flush();
        }

        private static void indent(Writer w, boolean verbose, int depth) throws IOException {
            if (verbose) {
                w.write('\n');
                for (int i = 0; i < depth; i++) {
                    w.write("   ");
                }
            }
        }

        @SuppressWarnings("rawtypes")
        private static void write(Writer w, Object value, boolean verbose, int depth) throws IOException {
            if (value == null) {
                w.write("null");
            } else if (value instanceof Map) {
                w.write('{');
                boolean first = true;
                for (Object o : ((Map) value).entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (!first) {
                        w.write(',');
                    }
                    first = false;
                    indent(w, verbose, depth + 1);
                    string(w, String.valueOf(e.getKey()));
                    w.write(verbose ? ": " : ":");
                    write(w, e.getValue(), verbose, depth + 1);
                }
                if (!first) {
                    indent(w, verbose, depth);
                }
                w.write('}');
            } else if (value instanceof Collection || value instanceof Object[]) {
                Collection c = value instanceof Collection ? (Collection) value : List.of((Object[]) value);
                w.write('[');
                boolean first = true;
                for (Object o : c) {
                    if (!first) {
                        w.write(',');
                    }
                    first = false;
                    indent(w, verbose, depth + 1);
                    write(w, o, verbose, depth + 1);
                }
                if (!first) {
                    indent(w, verbose, depth);
                }
                w.write(']');
            } else if (value instanceof Number) {
                double d = ((Number) value).doubleValue();
                w.write(Double.isNaN(d) || Double.isInfinite(d) ? "null" : value.toString());
            } else if (value instanceof Boolean) {
                w.write(value.toString());
            } else {
                string(w, value.toString());
            }
        }

        private static void string(Writer w, String s) throws IOException {
            w.write('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                case '"': w.write("\\\""); break;
                case '\\': w.write("\\\\"); break;
                case '\n': w.write("\\n"); break;
                case '\r': w.write("\\r"); break;
                case '\t': w.write("\\t"); break;
                case '\b': w.write("\\b"); break;
                case '\f': w.write("\\f"); break;
                default:
                    if (c < 0x20) {
                        w.write(String.format("\\u%04x", (int) c));
                    } else {
                        w.write(c);
                    }
                }
            }
            w.write('"');
        }
    }
}
