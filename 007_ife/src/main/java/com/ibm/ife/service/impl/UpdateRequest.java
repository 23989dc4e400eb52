/*
 * Builds an update request: once the superclass has parsed the url, headers and locale, it asks
 * the configured AuthProvider whether the caller may update that url. It then turns each raw body
 * map into a TypedMap checked against the resource's property definitions.
 */
package com.ibm.ife.service.impl;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.AccessDeniedException;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.model.Resources;
import com.ibm.ife.service.security.AuthProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpdateRequest extends Request {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected List<TypedMap> body;

	public UpdateRequest(Map<String, Resources> registry, String url, Map<String, String> headers,
	        Locale locale, List<Map<String, Object>> body) {
		super(registry, url, headers, locale);
		// The check runs before any body parsing, so a denied caller gets AccessDeniedException
		// and no value is converted.
		if (!AuthProvider.getInstance().authorized(AuthProvider.UPDATE, getUrl())) {
			throw new AccessDeniedException("Not Authroized");
		}

		this.body = new ArrayList<>(body.size());

		PropertyDefinitions def = getPropertyDefinitions();

		for (Map<String, Object> obj : body) {
			TypedMap typedMap = new TypedMap(def);
			for (String key : obj.keySet()) {
				Object value = obj.get(key);
				// A defined key is converted by putRaw, and any conversion failure becomes a
				// BadRequestException naming the key and value. An undefined key is not rejected;
				// it is kept as is in the undefined-properties map.
				if (def.isPropertyDefined(key, false)) {
					try {
						typedMap.putRaw(key, value);
					}
					catch (Exception e) {
						throw new BadRequestException("Invalidate prameter value: " + key + "=" + value, e);
					}
				}
				else {
					typedMap.getUndefinedProperties().put(key, value);
				}
			}
			// Path parameters are applied after the body fields, so they are written last for any
			// key the two share.
			typedMap.putAll(pathParameters); // set dynamic path to TypedMap
			this.body.add(typedMap);
		}
	}

	public List<TypedMap> getBody() {
		return this.body;
	}

}
