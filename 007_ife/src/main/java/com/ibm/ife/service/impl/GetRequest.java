/*
 * Holds the parsed form of a read call: typed named parameters, validated sort keys, a row range
 * and a GeoTools filter. The constructor checks GET authorisation and types the query parameters.
 * It then either builds an id-equality filter for an item URL or takes the caller's sorts, range
 * and CQL text for a collection URL. Multi-value query parameters are ANDed onto whatever filter
 * exists, so that step must run after the other two.
 */
package com.ibm.ife.service.impl;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.Sort;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.db.NamedParameterStatement;
import com.ibm.ife.service.exceptions.AccessDeniedException;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.model.Resources;
import com.ibm.ife.service.security.AuthProvider;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.geotools.factory.CommonFactoryFinder;
import org.geotools.factory.GeoTools;
import org.geotools.filter.text.cql2.CQL;
import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory;

public class GetRequest  extends Request{
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Holds the query parameters typed against the resource, plus the path parameters. Undefined
	 * names are kept raw in its undefined-property map.
	 */
	protected TypedMap namedParameters ;
	protected Sort[] sorts;
	int rangeStart = 0;
	/**
	 * Together with rangeStart, -1 means no upper bound. See hasRange for how the pair is read.
	 */
	int rangeEnd = -1;
	
	/**
	 * Built from the item id, the CQL text, the multi-value parameters, or a mix of these. Null
	 * means no filter.
	 */
	Filter filter ;
	
	@SuppressWarnings("unchecked")
	public GetRequest(Map<String, Resources> registry, String url, Map<String, String> headers, Locale locale,Map<String,Object> queryParameters,
			          String filter,Sort[] sorts,int start,int end,Map<String, Object[]> multiValueQueryParameters) {
		super(registry, url, headers, locale);
		if (!AuthProvider.getInstance().authorized(AuthProvider.GET, getUrl()) ){
			throw new AccessDeniedException("Not Authroized");
		}

		// Runs first so that namedParameters exists on both branches.
		intiQueryParameters(queryParameters);
		// On an item URL the sorts, range and CQL text passed in are ignored, so sorts stays null
		// and the range keeps its defaults.
		if(isItemUrl()){
			initItemQuery();
		}else{
			initSortRangeAndFilter(sorts,start,end,filter);
		}
		this.filter = constructFilterFromMultiValueQueryParameters(multiValueQueryParameters);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Filter constructFilterFromMultiValueQueryParameters(Map<String, Object[]> multiValueQueryParameters) {
		// With nothing to add, the filter set by the item or CQL step is kept.
		if(multiValueQueryParameters == null || multiValueQueryParameters.isEmpty()) return filter;
		Set<String> ignoreList = new HashSet<String>();
		String queryStatement = getQueryStatement();
		// Names used as named parameters in the resource's query statement are bound there, so
		// they are left out of the filter.
		if (queryStatement!=null && !queryStatement.isEmpty()){
			NamedParameterStatement parser = new NamedParameterStatement(queryStatement,this.getPropertyDefinitions());
			ignoreList.addAll(parser.getParameterNames());
		}
		FilterFactory ff = CommonFactoryFinder.getFilterFactory(GeoTools.getDefaultHints());
		List<Filter> andList = new ArrayList<Filter>();
		for(String propertyName: multiValueQueryParameters.keySet()){
			if (ignoreList.contains(propertyName)){
				continue;
			}
			DataType<?> dataType = propertyDefinitions.getDataType(propertyName, false);
			String format = propertyDefinitions.getFormat(propertyName, false);
			// A name without a data type in the definitions is skipped without error.
			if(dataType != null ){
				List<Filter> orList = new ArrayList<Filter>();
				Object[] values = multiValueQueryParameters.get(propertyName);
				for(Object value:values){
					try {
						// Each raw value is parsed with the property's data type and format before
						// comparison. A parse failure rejects the request.
						orList.add(ff.equals(ff.property(propertyName), ff.literal(dataType.parse(value, format))));
					} catch (IOException e) {
						throw new BadRequestException("Invalidate prameter value: " + propertyName + "="+value, e);
					}
				}
				andList.add(ff.or(orList)); //if there are more values in a list ,operator it with "OR"
			}
		} 
		// Example: {status: [A, B], region: [N]} with the CQL filter x > 1 gives (x > 1) AND
		// ((status = A OR status = B) AND (region = N)).
		if(!andList.isEmpty()){
			Filter f = ff.and(andList);//the filter from the multi-value query parameters is operator with the filter parameter using "AND".
			if (filter != null){
				return ff.and(filter, f);
			}else{
				return f;
			}
		}else{
			return filter;
		}
	}

	private void intiQueryParameters(Map<String,Object> queryParameters){
		PropertyDefinitions def = getPropertyDefinitions();
		namedParameters = new TypedMap(def);
		if (queryParameters != null ){
			for(String name: queryParameters.keySet()){
				Object value = queryParameters.get(name);
				// A defined name is converted by putRaw. A conversion failure rejects the whole
				// request.
				if (def.isPropertyDefined(name, false)){
					 try {
						namedParameters.putRaw(name, value);
					} catch (Exception e) {
						throw new BadRequestException("Invalidate prameter value: " + name + "="+value, e);
					}
				}else{
					namedParameters.getUndefinedProperties().put(name, value);
				}
			}
		}
		// Path parameters are merged in after the query values.
		namedParameters.putAll(this.pathParameters);
		
	}
	
	private void initItemQuery(){
		try{
			FilterFactory ff = CommonFactoryFinder.getFilterFactory(GeoTools.getDefaultHints());
			// The name and value come from the extra id segment that the base constructor recorded
			// while parsing the path. The value is the URI-decoded string.
			String propertyName = this.getIdPropertyName();
			Object propertyValue = this.getIdPropertyValue();
			filter = ff.equals(ff.property(propertyName), ff.literal(propertyValue));
		}catch (Exception e) {
			throw new BadRequestException("Invalidate query criteria: " + filter, e);
		}
	}
	
	private void initSortRangeAndFilter(Sort[] sorts,int start,int end,String filter){
		this.sorts = sorts;
		if (this.sorts != null) {
			for (Sort sort : sorts) {
				// Every sort key must be a defined property, otherwise the request is rejected
				// before any query runs.
				if (!propertyDefinitions.isPropertyDefined(
						sort.propertyName, false)) {
					throw new BadRequestException(
							"Invalidate sortBy parameter, "
									+ sort.propertyName + " not defined.");
				}
			}
		}
		
		rangeStart = start;
		rangeEnd = end;
		
		if (filter != null){
			try{
				// The text is parsed as CQL, and a syntax error becomes BadRequestException.
				this.filter = CQL.toFilter(filter);
			}catch (Exception e) {
				throw new BadRequestException("Invalidate query criteria: " + filter, e);
			}
		}
	}

	public TypedMap getNamedParameters() {
		return namedParameters;
	}

	public Sort[] getSorts() {
		return sorts;
	}

	/**
	 * Examples: start 0 with end -1 gives false; start 10 with end -1 gives true (open-ended);
	 * start 0 with end 9 gives true; a negative start with a non-negative end gives false.
	 */
	public boolean hasRange() {
		if (rangeEnd < 0) {
			return rangeStart > 0?true:false;
		}
		return rangeStart >= 0 ? true : false;
	}

	public int getRangeStart() {
		return rangeStart;
	}

	public int getRangeEnd() {
		return rangeEnd;
	}

	public Filter getFilter() {
		return filter;
	}
	
	@SuppressWarnings("unused")
	public String queryParametersSQL(Map<String,Object> queryParameters){
		StringBuffer  sb = new StringBuffer ();
		for(String key: queryParameters.keySet()){
			Object value = queryParameters.get(key);
			if (value != null && value.getClass().isArray()){
					int length = Array.getLength(value);
					if (length > 0){
						sb.append("( ");
						for(int i =0 ;i< length;i++){
							Object v = Array.get(value, i);
							if (v == null){
							   sb.append(key).append(" IS NULL ");
							}else{
							   sb.append(key).append(" = :").append(key).append(" ");
							}
							if (i!= (length-1)) sb.append(" OR ");
						}
						if (length > 0) sb.append(" ) AND ");
					}
			}
		}
		int lastAnd = sb.lastIndexOf(" AND ");
		if (lastAnd < 0) {
			// nothing was appended
			return sb.toString();
		}
		return sb.substring(0, lastAnd);
	}
	
	
}
