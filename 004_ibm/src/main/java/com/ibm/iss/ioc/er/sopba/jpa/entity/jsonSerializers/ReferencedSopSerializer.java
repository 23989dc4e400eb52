/*
 * Serializes a SOP as a JSON reference object that also carries a short summary. It writes a
 * "$ref" path built from the uid, then the SOP's name and status, so a reader can show them
 * without resolving the reference.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/*
 * Used for creating JSON references entries to Sop beans
 */
public class ReferencedSopSerializer extends JsonSerializer<Sop> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(Sop sop, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {

		gen.writeStartObject();
		gen.writeFieldName("$ref");
        // For uid 9, the path is "/sop/9". The fields are written in the order $ref, name, status.
        gen.writeString(new StringBuilder("/sop/").append(sop.getUid()).toString());
        gen.writeFieldName("name");
        gen.writeString(sop.getName());
        gen.writeFieldName("status");
        // The status goes out as a JSON number, not a string.
        gen.writeNumber(sop.getStatus());
		gen.writeEndObject();

	}
}
