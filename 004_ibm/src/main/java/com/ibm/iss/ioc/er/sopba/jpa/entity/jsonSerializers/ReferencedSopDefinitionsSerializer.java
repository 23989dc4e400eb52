/*
 * Serializes a list of SOP definitions as a JSON array of reference objects. Each element has a
 * single "$ref" field whose path is built from the definition's uid, in the same form used for a
 * lone definition reference.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/*
 * Used for creating JSON references entries to SopDef beans
 */
public class ReferencedSopDefinitionsSerializer extends JsonSerializer<List<SopDefinition>> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(List<SopDefinition> sopDef, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {

		// The list must be non-null for the loop, and an empty list writes []. The elements keep
		// the list's iteration order.
		gen.writeStartArray();
		
		for (SopDefinition sd : sopDef) {
			gen.writeStartObject();
			gen.writeFieldName("$ref");
	        // For uids 3 and 8, the array becomes
	        // [{"$ref":"/sopdefinition/3"},{"$ref":"/sopdefinition/8"}].
	        gen.writeString(new StringBuilder("/sopdefinition/").append(sd.getUid()).toString());
			gen.writeEndObject();
		}
	        
		gen.writeEndArray();
	}
}
