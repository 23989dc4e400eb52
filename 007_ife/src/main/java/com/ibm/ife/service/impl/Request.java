/*
 * Resolves an incoming URL against a registry of service definitions and prepares what every
 * request type shares. The constructor picks the registry key that is the longest prefix of the
 * normalised URL. It matches the remaining path against that entry's resources, trying collection
 * patterns first and then pattern plus one id segment. It converts the path placeholders into a
 * typed map, then instantiates and initialises the resource's Service implementation. Getters
 * expose the resource's statements, its data source and a transaction, the last two looked up
 * through JNDI.
 */
package com.ibm.ife.service.impl;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.URIComponentUtil;
import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.NotFoundException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.model.Resource;
import com.ibm.ife.service.model.Resources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

public class Request {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String SLASH = "/";

	private Map<String, Resources> registry;
	private String url;
	private String relativeUrl;
	private Map<String, String> headers;
	private Locale locale;

	private Resources serviceXml;
	private Resource resource;
	/**
	 * Set when the URL matched a resource only with one extra id segment. GetRequest then filters
	 * by that id.
	 */
	private boolean isItemUrl = false;
	private String idPropertyName;
	/**
	 * Filled by parsePathParameters with the URL-decoded id segment, so it holds a String rather
	 * than a typed value.
	 */
	private Object idPropertyValue;
	protected PropertyDefinitions propertyDefinitions;
	protected TypedMap pathParameters;
	protected Service implementation;

	public Request(Map<String, Resources> registry, String url,
			Map<String, String> headers, Locale locale) {
		// A null registry or null headers become an empty map. Both are wrapped read-only, so they
		// cannot be changed through this object.
		this.registry = Collections.unmodifiableMap(registry == null ? new HashMap<String, Resources>(
				0) : registry);
		this.url = normalizeUrl(url);
		this.headers = Collections
				.unmodifiableMap(headers == null ? new HashMap<String, String>(0)
						: headers);
		this.locale = locale;

		// Load Service.xml
		String resourcePrefix = this.getMatchedServiceXmlPrefix(this.registry,
				this.url);

		if (resourcePrefix == null) {
			// No Service.xml matched url
			throw new NotFoundException("Not Found: " + url);
		}
		this.relativeUrl = toRelativeUrl(resourcePrefix, this.url);

		// Get Resource
		serviceXml = this.registry.get(resourcePrefix);
		resource = getMatchedResource(serviceXml, this.relativeUrl);

		// Collection patterns are tried first, and only when none fits is the URL tried as an item
		// URL. isItemUrl is set before that second match is known, but a miss throws just below.
		if (resource == null) {
			resource = getMatchedResourceForItemQuery(serviceXml,
					this.relativeUrl);
			isItemUrl = true;
		}

		if (resource == null) {
			throw new NotFoundException("Not Found: " + url);
		}
		// Parse Url parameters values

		propertyDefinitions = new PropertyDefinitions(resource);
		pathParameters = new TypedMap(propertyDefinitions);

		Map<String, String> rawPathParameters = parsePathParameters(resource,
				this.relativeUrl);
		// Every placeholder in the pattern must be a defined property, and each raw string is
		// converted by putRaw. Either failure becomes BadRequestException.
		for (String name : rawPathParameters.keySet()) {
			DataType<?> dataType = pathParameters.getDataType(name);
			if (dataType == null) {
				throw new BadRequestException("Parameter " + name
						+ " not defined.");
			}
			Object value = rawPathParameters.get(name);
			try {
				pathParameters.putRaw(name, value);
			} catch (Exception e) {
				throw new BadRequestException("Invalidate prameter value: "
						+ name + "=" + value, e);
			}
		}

		// Load Service Implementation
		String impl = resource.getImplementation();
		// The class is loaded by name through the thread context class loader. It needs a public
		// no-argument constructor and must implement Service; any failure is wrapped in
		// ServiceException.
		if (impl != null && !impl.isEmpty()) {
			try {
				@SuppressWarnings("rawtypes")
				Class clazz = Thread.currentThread().getContextClassLoader()
						.loadClass(impl);
				implementation = (Service) clazz.newInstance();
			} catch (Exception e) {
				throw new ServiceException(e);
			}
		} else {
			implementation = new DefaultServiceImpl();
		}
		// This runs last in this constructor, once the resource, definitions and path parameters
		// are set. A subclass constructor body has not yet run, though, so fields such as a create
		// body or a GET filter are still unassigned during init.
		implementation.init(this);
	}

	public String getDataSourceJndiName() {
		return resource.getDatasource();
	}

	public DataSource getDataSource() throws NamingException {
		InitialContext ic = null;
		try {
			ic = new InitialContext();
			// Looks up the resource's configured data source name. A NamingException propagates,
			// while errors from closing the context are ignored.
			return (DataSource) ic.lookup(getDataSourceJndiName());
		} finally {
			if (ic != null) {
				try {
					ic.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	public UserTransaction getUserTransaction() {
		InitialContext ic = null;
		try {
			ic = new InitialContext();
			// Uses the standard Java EE name. Any failure, including a missing binding, becomes
			// ServiceException.
			return (UserTransaction) ic
					.lookup("java:comp/UserTransaction");
		}catch(Throwable e){
			throw new ServiceException("Can not find user transaction",e);
		}finally {
			if (ic != null) {
				try {
					ic.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Locale getLocale() {
		return locale;
	}

	public boolean isItemUrl() {
		return isItemUrl;
	}

	public String getUserId() {
		return null;
	}

	public PropertyDefinitions getPropertyDefinitions() {
		return propertyDefinitions;
	}

	public Service getImplementation() {
		return implementation;
	}
	
	/**
	 * The four statement getters return the resource's text trimmed, or null when none is
	 * configured.
	 */
	public String getQueryStatement(){
		String stmt =  this.resource.getQuery();
		if(stmt != null){
			return stmt.trim();
		}
		return null;
	}
	
	public String getCreateStatement(){
		String stmt =  this.resource.getCreate();
		if(stmt != null){
			return stmt.trim();
		}
		return null;
	}
	
	public String getUpdateStatement(){
		String stmt =  this.resource.getUpdate();
		if(stmt != null){
			return stmt.trim();
		}
		return null;
	}
	
	public String getDeleteStatement(){
		String stmt =  this.resource.getDelete();
		if(stmt != null){
			return stmt.trim();
		}
		return null;
	}

	public String getIdPropertyName() {
		return idPropertyName;
	}

	public Object getIdPropertyValue() {
		return idPropertyValue;
	}

	public Set<String> getGroups() {
		return null;
	}
	
	public TypedMap getPathParameters(){
		return this.pathParameters;
	}

	public String getUrl(){
		return this.url;
	}
	
	private Resource getMatchedResource(Resources serviceXml, String relativeUrl) {
		Resource result = null;
		for (Resource r : serviceXml.getResource()) {
			String resourceUrlPattern = r.getUrl();
			if (resourceUrlPattern == null) {
				continue;
			}
			resourceUrlPattern = normalizeUrl(resourceUrlPattern);

			// Check URL
			String regexp = buildRegExpFromUrlPattern(resourceUrlPattern);
			if (Pattern.matches(regexp, relativeUrl)) {
				result = r;
				break;
			}
		}
		return result;
	}

	private Resource getMatchedResourceForItemQuery(Resources serviceXml,
			String relativeUrl) {
		Resource result = null;
		for (Resource r : serviceXml.getResource()) {
			String resourceUrlPattern = r.getUrl();
			if (resourceUrlPattern == null) {
				continue;
			}
			String idProperty = r.getProperties().getIdProperty();
			if (idProperty == null || idProperty.isEmpty()) {
				continue;
			}
			resourceUrlPattern = normalizeUrl(resourceUrlPattern);

			// Check URL
			String regexp = buildRegExpFromUrlPattern(resourceUrlPattern
					+ "/{idProperty}");
			if (Pattern.matches(regexp, relativeUrl)) {
				result = r;
				break;
			}
		}
		return result;
	}

	/**
	 * Uses a plain string prefix test, so the longest matching key wins. For example, keys /api/
	 * and /api/v2/ with URL /api/v2/x select /api/v2/.
	 */
	private String getMatchedServiceXmlPrefix(
			Map<String, Resources> registry, String url) {
		int length = 0;
		String prefix = null;
		for (String key : registry.keySet()) {
			if (url.startsWith(key)) {
				if (key.length() > length) {
					prefix = key;
					length = key.length();
				}
			}
		}
		return prefix;
	}

	/**
	 * Keeps the prefix's last character so that the result starts with it: prefix /api/ and URL
	 * /api/orders give /orders. A URL that does not start with the prefix throws
	 * IllegalArgumentException.
	 */
	private String toRelativeUrl(String prefix, String url) {
		if (url.startsWith(prefix)) {
			return url.substring(prefix.length() - 1);
		}
		throw new IllegalArgumentException(url + " is not start with " + prefix);
	}

	/**
	 * Literal segments are quoted, any segment starting with { matches one non-slash segment, and
	 * empty segments are dropped. Example: /orders/{id} becomes /\Qorders\E/[^/]+, which
	 * Pattern.matches must match in full.
	 */
	private String buildRegExpFromUrlPattern(String resourceURLPattern) {
		String[] parts = resourceURLPattern.split(SLASH);
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			if (part == null || part.isEmpty()) {
				continue;
			}
			builder.append("/");

			if (part.startsWith("{")) {
				builder.append("[^/]+");
			} else {
				builder.append(Pattern.quote(part));
			}
		}
		return builder.toString();
	}

	/**
	 * Collapses repeated slashes and drops a trailing one: //a//b/ becomes /a/b, and / becomes an
	 * empty result.
	 */
	private String normalizeUrl(String url) {
		StringBuilder builder = new StringBuilder();
		String[] parts = url.split(SLASH);
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].isEmpty()) {
				continue;
			}
			builder.append(SLASH);
			builder.append(parts[i]);
		}
		return builder.toString();
	}

	private Map<String, String> parsePathParameters(Resource resource,
			String relativeUrl) {
		Map<String, String> result = new HashMap<String, String>();
		String urlPattern = resource.getUrl();
		urlPattern = normalizeUrl(urlPattern);

		// Both strings are normalised with a leading slash, so index 0 is empty in each and the
		// segment indexes line up.
		String[] urlPatternSplit = urlPattern.split(SLASH);
		String[] relativeUrlSplit = relativeUrl.split(SLASH);

		for (int i = 0; i < urlPatternSplit.length; i++) {
			if (!(urlPatternSplit[i].startsWith("{") && urlPatternSplit[i]
					.endsWith("}"))) {
				continue;
			}
			String part = urlPatternSplit[i];
			// A typed placeholder drops its suffix. With pattern /orders/{oid:int} and URL
			// /orders/42, the map gets oid mapped to 42 after decoding.
			String propNameType = part.substring(1, part.length() - 1);
			String propName = propNameType.split(":")[0];
			String propValue = URIComponentUtil
					.decodeURIComponent(relativeUrlSplit[i]);

			result.put(propName, propValue);
		}

		// The one segment past the pattern is the item id. It is URI-decoded like the other path
		// parameters.
		if (relativeUrlSplit.length > urlPatternSplit.length) {
			// Sets the id fields that GetRequest reads. A URL matched by a collection pattern has
			// the same segment count, so it never reaches here.
			String idProperty = resource.getProperties().getIdProperty();
			String value = URIComponentUtil
					.decodeURIComponent(relativeUrlSplit[urlPatternSplit.length]);
			if (idProperty != null && value != null) {
				this.idPropertyName = idProperty;
				this.idPropertyValue = value;
				result.put(idProperty, value);
			}
		}
		return result;
	}

}
