/*
 * Wraps a string in a JSON reference object with a single "$ref" field, for fields that already
 * hold a reference path.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/*
 * Used for creating JSON references entries to arbitrary objects
 */
public class ReferencedObjectSerializer extends JsonSerializer<String> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(String refUri, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
		// The string is written as given, with no prefix added, so the caller's value must already
		// be the full path. For example, "/x/7" gives {"$ref":"/x/7"}.
		gen.writeStartObject();
		gen.writeFieldName("$ref");
		gen.writeString(refUri);
		gen.writeEndObject();
	}
}
