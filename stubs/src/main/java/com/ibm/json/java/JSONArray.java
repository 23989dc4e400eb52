/*
 * Stand-in for JSON4J's com.ibm.json.java.JSONArray: a list of JSON values (see JSONArtifact).
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONArray extends ArrayList implements JSONArtifact {

    private static final long serialVersionUID = 1L;

    public JSONArray() {
    }

    public static JSONArray parse(String str) throws IOException {
        return parse(new StringReader(str));
    }

    public static JSONArray parse(InputStream is) throws IOException {
        return parse(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    public static JSONArray parse(Reader reader) throws IOException {
        Object o = Json.convert(Json.read(reader));
        if (!(o instanceof JSONArray)) {
            throw new IOException("JSON text is not an array");
        }
        return (JSONArray) o;
    }

    public String serialize() throws IOException {
        return Json.toText(this, false);
    }

    public String serialize(boolean verbose) throws IOException {
        return Json.toText(this, verbose);
    }

    public void serialize(OutputStream os) throws IOException {
        Json.write(os, this, false);
    }

    public void serialize(OutputStream os, boolean verbose) throws IOException {
        Json.write(os, this, verbose);
    }

    public void serialize(Writer writer) throws IOException {
        Json.write(writer, this, false);
    }

    public void serialize(Writer writer, boolean verbose) throws IOException {
        Json.write(writer, this, verbose);
    }

    @Override
    public String toString() {
        return Json.toText(this, false);
    }
}
