/*
 * Turns the list of objects sent with a create call into one TypedMap per object, in order, once
 * the base Request has resolved the resource and path parameters. Defined keys are converted by
 * putRaw, unknown keys are set aside as undefined properties, and the path parameters are merged
 * into every row.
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

public class CreateRequest extends Request {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	protected List<TypedMap> body ;
	
	public CreateRequest(Map<String, Resources> registry, String url, Map<String, String> headers, Locale locale,List<Map<String,Object>> body) {
		super(registry, url, headers, locale);
		// This check runs after the base constructor has matched the resource and run the
		// implementation's init. A refusal throws AccessDeniedException before any row is read.
		if (!AuthProvider.getInstance().authorized(AuthProvider.CREATE, getUrl()) ){
			throw new AccessDeniedException("Not Authroized");
		}
		
		// body must be non-null. An empty list gives an empty, non-null row list.
		this.body  = new ArrayList<TypedMap>(body.size());
		PropertyDefinitions def = getPropertyDefinitions();
		
		for(Map<String,Object> obj : body){
			TypedMap typedMap = new TypedMap(def);
		   for(String key: obj.keySet()){
			   Object value = obj.get(key);
			   if (!def.isPropertyDefined(key, false)){
				  typedMap.getUndefinedProperties().put(key, value);
				  continue;
			   }
			   try {
				  // A conversion failure for any key rejects the whole request, not just that row.
				  typedMap.putRaw(key, value);
			   } catch (Exception e) {
				   throw new BadRequestException("Invalidate prameter value: " + key + "="+value, e);
				}
		   }
		   // Path values are added after the submitted keys.
		   typedMap.putAll(this.pathParameters);
		   this.body.add(typedMap);
		}
	}

	public List<TypedMap> getBody() {
		return body;
	}
}
