/*
 * Stores resource definitions under normalized URL prefixes in one static map and runs get,
 * create, update and delete calls against them. Each call builds a request from the registry, the
 * URL and optional Parameter values, wraps it with a handler in a Response, asks the request for
 * its Service and dispatches to the matching do-method. Every dispatch clears the per-thread
 * Context in a finally block, so values stored there during one call are gone before the next call
 * on the same thread. Registration takes Resources directly or unmarshals them with JAXB from a
 * stream or a classpath resource name, then fills in the default datasource before storing them.
 */
package com.ibm.ife.service;

import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Request;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.Service;
import com.ibm.ife.service.impl.UpdateRequest;
import com.ibm.ife.service.model.ObjectFactory;
import com.ibm.ife.service.model.Resource;
import com.ibm.ife.service.model.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;

public class JavaInterface {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private final static Logger logger = Logger.INSTANCE;

	/**
	 * Shared by every instance and thread and keyed by normalized prefix; registering the same
	 * prefix again replaces the earlier Resources.
	 */
	static final Map<String, Resources> REGISTRY = new HashMap<String, Resources>();

	public static Resources register(String urlPrefix, Resources resources) {
		// Normalizing first makes "api", "/api" and "api/" all land on the key "/api/".
		urlPrefix = normalizeUrl(urlPrefix);
		applyDefaultDatasource(resources);
		REGISTRY.put(urlPrefix, resources);
		return resources;
	}

	public static Resources register(String urlPrefix, InputStream resource) {
		urlPrefix = normalizeUrl(urlPrefix);
		Resources resources = load(resource);
		applyDefaultDatasource(resources);
		REGISTRY.put(urlPrefix, resources);
		return resources;
	}

	public static Resources register(String urlPrefix, String resourceName) {
		urlPrefix = normalizeUrl(urlPrefix);
		Resources resources = load(resourceName);
		applyDefaultDatasource(resources);
		REGISTRY.put(urlPrefix, resources);
		return resources;
	}

	public Map<String, DataType<?>> def(String url) {
		// The request is built only to resolve the property definitions matching the URL; start 0
		// and end -1 are the same "no range" defaults Parameter uses, and nothing is executed.
		GetRequest request = new GetRequest(REGISTRY, url, null, null, null, null, null, 0, -1, null);
		PropertyDefinitions propertyDefinitions = request.getPropertyDefinitions();
		return propertyDefinitions.getPropertyNameTypes();
	}

	public String getIdPropertyName(String url) {
		GetRequest request = new GetRequest(REGISTRY, url, null, null, null, null, null, 0, -1, null);
		return request.getIdPropertyName();
	}

	public boolean isItemUrl(String url) {
		Request request = new Request(REGISTRY, url, null, null);
		return request.isItemUrl();
	}

	public void get(String url, Parameter parameter, ResponseHandler handler) {
		GetRequest request = new GetRequest(REGISTRY, url, //
				parameter == null ? null : parameter.getHeaders(), //
				parameter == null ? null : parameter.getLocale(), //
				parameter == null ? null : parameter.getParameters(), //
				parameter == null ? null : parameter.getFilter(), //
				parameter == null ? null : parameter.getSort(), //
				parameter == null ? null : parameter.getStart(), //
				parameter == null ? null : parameter.getEnd(), //
				parameter == null ? null : parameter.getMultiValueQueryParameters());

		// The Response passes rows and range information from the service on to the caller's
		// handler.
		Response response = new Response(request, handler);

		Service service = request.getImplementation();

		try {
			service.doGet(request, response);
		} finally {
			// Runs even when the service throws, so the thread-local map is always dropped before
			// the thread serves another call.
			Context.remove();
		}
	}

	/**
	 * Collects every row in arrival order; the range callback does nothing, so the total count
	 * reported by the service is not kept.
	 */
	public List<TypedMap> get(String url, Parameter parameter) {
		final List<TypedMap> result = new ArrayList<TypedMap>();

		get(url, parameter, new ResponseHandler() {

			@Override
			public void handleRow(TypedMap typedProperties) {
				result.add(typedProperties);
			}

			@Override
			public void handleRange(int start, int end, int total) {
			}
		});

		return result;
	}

	/**
	 * Only headers and locale are taken from parameter here; filter, sort and query values are
	 * ignored and the range is fixed to 0 and -1.
	 */
	public TypedMap get(String url, Object id, Parameter parameter) {
		GetRequest request = new GetRequest(REGISTRY, url, //
				parameter == null ? null : parameter.getHeaders(), //
				parameter == null ? null : parameter.getLocale(), //
				null, null, null, 0, -1, null);

		String idPropertyName = request.getIdPropertyName();
		// The id goes into the request's named parameters under the resource's id property, e.g.
		// if that property is "empId", get(url, 42) sets empId=42.
		request.getNamedParameters().put(idPropertyName, id);

		// Use ArrayList to allow duplicate rows
		final List<TypedMap> result = new ArrayList<TypedMap>(1);
		Response response = new Response(request, new ResponseHandler() {
			@Override
			public void handleRow(TypedMap typedProperties) {
				result.add(typedProperties);
			}

			@Override
			public void handleRange(int start, int end, int total) {
			}
		});

		Service service = request.getImplementation();
		try {
			service.doGet(request, response);
		} finally {
			Context.remove();
		}
		// Returns null when no row matched, and only the first row when several did.
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	public TypedMap get(String url, Object id) {
		return get(url, id, null);
	}

	/**
	 * Create, update and delete share one shape: only headers and locale come from parameter, the
	 * body rows are handed to the request as given, and the service reports results through the
	 * handler.
	 */
	public void create(String url, List<Map<String, Object>> body, Parameter parameter, ResponseHandler handler) {
		CreateRequest request = new CreateRequest(REGISTRY, //
				url, //
				parameter == null ? null : parameter.getHeaders(), //
				parameter == null ? null : parameter.getLocale(), //
				body);

		Service service = request.getImplementation();
		Response response = new Response(request, handler);
		try {
			service.doCreate(request, response);
		} finally {
			Context.remove();
		}
	}

	public void create(String url, List<Map<String, Object>> body) {
		create(url, body, null, null);
	}

	public void update(String url, List<Map<String, Object>> body, Parameter parameter, ResponseHandler handler) {
		UpdateRequest request = new UpdateRequest(REGISTRY, url, //
				parameter == null ? null : parameter.getHeaders(), //
				parameter == null ? null : parameter.getLocale(), //
				body);
		Service service = request.getImplementation();
		Response response = new Response(request, handler);
		try {
			service.doUpdate(request, response);
		} finally {
			Context.remove();
		}
	}

	public void update(String url, List<Map<String, Object>> body) {
		update(url, body, null, null);
	}

	public void delete(String url, List<Map<String, Object>> body, Parameter parameter, ResponseHandler handler) {
		DeleteRequest request = new DeleteRequest(REGISTRY, url, //
				parameter == null ? null : parameter.getHeaders(), //
				parameter == null ? null : parameter.getLocale(), //
				body);
		Service service = request.getImplementation();
		Response response = new Response(request, handler);
		try {
			service.doDelete(request, response);
		} finally {
			Context.remove();
		}
	}

	public void delete(String url, List<Map<String, Object>> body) {
		delete(url, body, null, null);
	}

	/**
	 * url should start and end with '/'
	 */
	private static String normalizeUrl(String url) {
		// Splitting on "/" yields empty parts for leading, trailing or doubled slashes, which are
		// skipped, so "//api//v1" becomes "/api/v1/" and an empty or all-slash string becomes "/".
		final String SLASH = "/";
		StringBuilder builder = new StringBuilder();
		String[] parts = url.split(SLASH);
		for (int i = 0; i < parts.length; i++) {
			if (!parts[i].isEmpty()) {
				builder.append(SLASH).append(parts[i]);
			}
		}
		return builder.toString() + "/";
	}

	private static Resources load(String resourceName) {
		InputStream is = null;
		try {
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
			if (is == null) {
				// This "Not found" exception is caught by the catch below and rethrown as "Error
				// loading resource file" with it as the cause.
				throw new ServiceException("Not found:" + resourceName);
			}

			return load(is);
		} catch (Exception e) {
			throw new ServiceException("Error loading resource file:" + resourceName, e);
		} finally {
			// The stream opened here is closed here, and a failure while closing is ignored so it
			// cannot hide the result or the original error.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	private static Resources load(InputStream inputStream) {
		try {
			// The JAXB context is built from the package holding ObjectFactory on every call; any
			// failure, including a root element that is not a JAXBElement, surfaces as a
			// ServiceException.
			JAXBContext jaxbCntx = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName());
			Unmarshaller unmarshaller = jaxbCntx.createUnmarshaller();
			@SuppressWarnings("unchecked")
			JAXBElement<Resources> serviceSetElement = (JAXBElement<Resources>) unmarshaller.unmarshal(inputStream);
			return serviceSetElement.getValue();
		} catch (Exception e) {
			throw new ServiceException("Error loading resource", e);
		}
	}

	/**
	 * For the resources without a specific datasource, use the default one(provided
	 * in the resources element).
	 * 
	 * @param resources
	 */
	private static void applyDefaultDatasource(Resources resources) {
		String dataSource = resources.getDatasource();
		// A null or empty default leaves all resources untouched.
		if (dataSource == null || dataSource.isEmpty()) {
			return;
		}
		for (Resource resource : resources.getResource()) {
			// Only a null datasource is replaced, so a resource that names its own datasource,
			// even an empty one, keeps it.
			if (resource.getDatasource() == null) {
				resource.setDatasource(dataSource);
			}
		}
	}
}
