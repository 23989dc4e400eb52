/*
 * Serializes one SOP definition as a JSON reference object: one "$ref" field holding a path built
 * from its uid, in place of the definition's own fields.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/*
 * Used for creating JSON references entries to SopDef beans
 */
public class ReferencedSopDefinitionSerializer extends JsonSerializer<SopDefinition> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(SopDefinition sd, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {

		gen.writeStartObject();
		gen.writeFieldName("$ref");
        // The uid is appended after a fixed path, so a definition with uid 15 writes
        // {"$ref":"/sopdefinition/15"}. The definition must be non-null, because getUid is called
        // on it.
        gen.writeString(new StringBuilder("/sopdefinition/").append(sd.getUid()).toString());
		gen.writeEndObject();

	}
}
