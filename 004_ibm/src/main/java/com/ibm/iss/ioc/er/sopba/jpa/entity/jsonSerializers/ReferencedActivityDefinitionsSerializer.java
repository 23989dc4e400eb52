/*
 * Serializes a list of activity definitions as a JSON array of reference objects. Each element
 * becomes a single "$ref" field holding a path built from the definition's uid, so the full
 * definitions are not embedded in the output.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinition;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/*
 * Used for creating JSON references entries to AD beans
 */
public class ReferencedActivityDefinitionsSerializer extends JsonSerializer<List<ActivityDefinition>> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(List<ActivityDefinition> value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
		// The list must be non-null for the loop below, and an empty list writes just []. Start
		// and end calls must stay paired for the generator to produce valid JSON.
		gen.writeStartArray();
		for (ActivityDefinition ad : value) {
			gen.writeStartObject();
			gen.writeFieldName("$ref");
			// The uid is appended in its string form, so a definition with uid 42 produces
			// {"$ref":"/activitydefinition/42"}, and two definitions produce two such objects in
			// list order.
			gen.writeString(new StringBuilder("/activitydefinition/").append(ad.getUid()).toString());
			gen.writeEndObject();
		}
		gen.writeEndArray();
	}
}
