/*
 * Reads resourceType and scoreType from the named parameters, builds the SLD through StyleCombine
 * and returns one row holding both ids and the style XML. A null style from StyleCombine is turned
 * into a ServiceException.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.util.HashMap;

public class StyleServiceImpl extends DefaultServiceImpl{

	public void doGet(GetRequest request, Response response) {
		TypedMap params = request.getNamedParameters();
		Integer resourceType = (Integer) params.get("resourceType");
		Integer scoreType = (Integer) params.get("scoreType");
		StyleCombine styleCombine = new StyleCombine(request, resourceType, scoreType);
		String sld = styleCombine.combine();
				
		// Null when no asset-style row matched or when the SLD transform failed.
		if (sld == null) {
			throw new ServiceException("Can't find the style of resourceType=" + resourceType + " and scoreType=" + scoreType);
		}
		
		HashMap<String, Object> result = new HashMap<>();
		result.put("resourceType", resourceType);
		result.put("scoreType", scoreType);
		result.put("style", sld);
		TypedMap tm = new TypedMap(request.getPathParameters());
		tm.putAll(result);
		response.addRow(tm);
	}
}
