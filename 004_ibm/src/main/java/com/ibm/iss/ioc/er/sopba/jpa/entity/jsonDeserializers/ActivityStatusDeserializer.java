/*
 * Turns a JSON string that names an activity status constant into that constant's ordinal, so the
 * status is held as an Integer rather than as the enum.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.jsonDeserializers;

import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityStatus;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

public class ActivityStatusDeserializer extends JsonDeserializer<Integer> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

	@Override
	public Integer deserialize(JsonParser parser, DeserializationContext ctx) throws IOException, JsonProcessingException {
		// valueOf needs the text to match a constant name exactly, case included, or it throws
		// IllegalArgumentException. The ordinal is the constant's declaration position, so text
		// naming the third constant yields 2, and reordering the constants changes every value
		// read.
		Integer val = new Integer(ActivityStatus.ActivityStatusEnum.valueOf(parser.getText()).ordinal());
		return val;
	}
}
