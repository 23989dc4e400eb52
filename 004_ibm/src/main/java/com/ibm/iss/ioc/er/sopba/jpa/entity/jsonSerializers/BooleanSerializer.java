/*
 * Writes a Boolean as one of two fixed JSON strings instead of as a JSON true or false literal.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

public class BooleanSerializer extends JsonSerializer<Boolean> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public void serialize(Boolean value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
		// The comparison unboxes value, so it must be non-null. Boolean.TRUE writes the first
		// string, and Boolean.FALSE writes the second.
		if (value == true) {
			gen.writeString("It's true");
		} else {
			gen.writeString("Not really");
		}
	}
}
