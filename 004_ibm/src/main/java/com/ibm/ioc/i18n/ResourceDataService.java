/*
 * Serves localized string resources, each identified by group, locale and key, from a database
 * reached through ResourceJdbcUtils, with a distributed map in front of single-key lookups. A
 * lazily created singleton sets up the JDBC helper, finds the cache by JNDI and reads the
 * supported-locale list once, and every later call shares that state. Reads resolve a requested
 * locale through a fallback chain of full locale, language only, then default, and collection
 * reads merge default values under locale-specific ones. Writes go to the database first and then
 * evict the matching cache entries, so the next single-key lookup repopulates them. The localize
 * overloads build a single-key query, pass it to the query-based get and can apply MessageFormat
 * to the result.
 */
package com.ibm.ioc.i18n;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.I18nLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.ioc.uuid.UUID;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.cache.DistributedMap;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;

public class ResourceDataService extends DataServiceImpl {

	public static final String COPYRIGHT = "\n" +
			"\n" +
			"Licensed Materials - Property of Example Vendor\n" +
			"\n" +
			"0000-000\n" +
			"\n" +
			"(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n" +
			"\n" +
			"Restricted Rights - Use, duplication or disclosure restricted by contract with Example Vendor.\n" +
			"\n";

	/**
	 * JNDI names tried in this order by loadCache: the cluster-wide cache first, then the
	 * server-local one.
	 */
	public static final String JNDI_CLUSTER_CACHE = "cell/clusters/PortalCluster/cache/ioc/i18nCache";
	public static final String JNDI_LOCAL_CACHE = "services/cache/ioc/i18nCache";

	/**
	 * Separates group, locale and key in cache keys; the group-based eviction methods split on it
	 * and expect exactly three parts, so a group, locale or key containing it produces keys those
	 * methods skip.
	 */
	private static final String CACHE_KEY_SEPARATOR = "/";

	private static final ISSLogger logger = I18nLogger.singleton();
	private static final Class<ResourceDataService> thisClass = ResourceDataService.class;

	/**
	 * volatile so that the double-checked locking in singleton() publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile ResourceDataService singleton;

	/**
	 * These three fields are set once by the constructor and not replaced later; cache stays null
	 * if neither JNDI lookup succeeded.
	 */
	private ResourceJdbcUtils jdbc = null;
	private DistributedMap cache = null;
	private Set<String> supportedLocales = null;

	/**
	 * All three fields are assigned before singleton() publishes the instance;
	 * loadSupportedLocales reads a system property through SyspropDataService.
	 */
	private ResourceDataService() {
		jdbc = ResourceJdbcUtils.getSingleton();
		cache = loadCache();
		supportedLocales = loadSupportedLocales();
	}

	public static ResourceDataService singleton() {
		final String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(thisClass, methodName);

			// The first null check avoids taking the lock on every call; the second, under the
			// class lock, stops two threads that both saw null from each building an instance.
			if (singleton == null) {
				synchronized (ResourceDataService.class) {
					if (singleton == null) {
						if (isTraceEnabled) logger.trace(thisClass, methodName, "creating a new ResourceDataService");
						singleton = new ResourceDataService();
					} else {
						if (isTraceEnabled) logger.trace(thisClass, methodName, "reusing existing ResourceDataService");
					}
				}
			} else {
				if (isTraceEnabled) logger.trace(thisClass, methodName, "reusing existing ResourceDataService");
			}

			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Any failure of the cluster lookup, including a missing name or an object of the wrong type,
	 * falls through silently to the local lookup; only a failure of the local lookup is logged,
	 * and then null is returned.
	 */
	private DistributedMap loadCache() {
		final String methodName = "loadCache";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			// check for cluster
			try {
				InitialContext ctx = new InitialContext();
				DistributedMap map = (DistributedMap) ctx.lookup(JNDI_CLUSTER_CACHE);
				if (isTraceEnabled) logger.trace(this, methodName, "found cache in cluster");
				return map;
			} catch (Exception e) {
				// just continue
			}

			// check for local
			try {
				InitialContext ctx = new InitialContext();
				DistributedMap map = (DistributedMap) ctx.lookup(JNDI_LOCAL_CACHE);
				if (isTraceEnabled) logger.trace(this, methodName, "found cache in local server");
				return map;
			} catch (Exception e) {
				logger.exception(this, methodName, e);
			}

			return null;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	private Set<String> loadSupportedLocales() {
		final String methodName = "loadSupportedLocales";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			// The sysprop is expected to hold a JSON array of locale names, such as ["fr","de"];
			// the fallback "[]" yields an empty array.
			String syspropValue = SyspropDataService.singleton().getAsString(null, null, null, "SupportedLocales", "[]");
			if (isTraceEnabled) logger.trace(this, methodName, "supportedLocales sysprop=" + syspropValue);

			// useCache only reads and fills the cache for locales in this set, and the
			// Resource-based eviction removes one key per entry, so default has to be present for
			// default-locale rows to be cached and evicted.
			Set<String> locales = new HashSet<String>();
			locales.add("default"); // adding default no matter what

			// A malformed value or a non-string element is logged and ends the parse; locales
			// added before the failure stay in the set, so the result always holds at least
			// default.
			try {
				JSONArray ja = JSONArray.parse(syspropValue);
				final Iterator<?> i = ja.iterator();
				while (i.hasNext()) locales.add((String)i.next());
			} catch (Exception e) {
				logger.exception(this, methodName, e);
			}

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + locales);
			return locales;
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public List<IData> get(final ULocale locale, final Principal principal, final String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    		}

        	// Every stored resource is returned; null values are replaced by empty strings in
        	// place before the list is wrapped as IData.
        	List<Resource> resources = jdbc.get();

    		for (Resource resource : resources) {
        		String value = resource.value;
    			resource.value = (value == null) ? "" : value;
        	}

        	List<IData> result = new ArrayList<IData>(resources);
        	if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
        	return result;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
        } finally {
    		logger.traceExit(this, methodName);
        }
	}

	@Override
	public List<IData> get(final ULocale uLocale, final Principal principal, final String tenantId, final IData query) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + uLocale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "query=" + query);
    		}

    		// Three query shapes are accepted; the branches below reduce each one to a list of
    		// groups, a locale and an optional key.
    		if (query == null) throw new BadRequestException();

    		List<Resource> resources = new ArrayList<Resource>();

    		// extract group/locale/key data from query
    		List<String> groups = new ArrayList<String>();
    		String locale = null;
    		String key = null;
    		if (query instanceof Resource) {
    			if (isTraceEnabled) logger.trace(this, methodName, "type is Resource");
    			Resource rQuery = (Resource)query;
    			// A single Resource gives one group; its key may be null, which selects the
    			// collection path below.
    			if (rQuery.group == null || rQuery.locale == null) throw new BadRequestException();
    			groups.add(rQuery.group);
    			locale = rQuery.locale;
    			key = rQuery.key;
    		} else if (query instanceof ResourceQuery) {
    			if (isTraceEnabled) logger.trace(this, methodName, "type is ResourceQuery");
    			ResourceQuery rQuery = (ResourceQuery)query;
    			if (rQuery.groups == null || rQuery.locale == null) throw new BadRequestException();
    			// The query's own list is reused, so an empty list passes this check but is
    			// rejected by the groups.isEmpty() test further down.
    			groups = rQuery.groups;
    			locale = rQuery.locale;
    			key = rQuery.key;
    		} else if (query instanceof ResourceJsonQuery) {
    			if (isTraceEnabled) logger.trace(this, methodName, "typs is ResourceJsonQuery");
    			ResourceJsonQuery rjQuery = (ResourceJsonQuery)query;
    			if (rjQuery.json == null) throw new BadRequestException();
    			try {
    				// The JSON text names one group and key; locale is forced to * so a keyed
    				// lookup returns the row in every locale. Parse errors and non-string values
    				// both become BadRequestException.
    				JSONObject json = JSONObject.parse(rjQuery.json);
    				groups.add((String)json.get("group"));
    				locale = "*";
    				key = (String)json.get("key");
    			} catch (Exception e) {
    				throw new BadRequestException(e);
    			}
    		} else {
    			if (isTraceEnabled) logger.trace(this, methodName, "unknown type");
    			throw new BadRequestException();
    		}

    		// query the resources if data is valid
    		if (!groups.isEmpty() && locale != null) {
    			for (String group : groups) {
    				if (key != null) {
        				// key is not null - search is for exactly 1 item
        				if (isTraceEnabled) logger.trace(this, methodName, "key is not null; querying resources for locale=" + locale);
        				List<Resource> jdbcResult = null;
        				// Only the * locale bypasses the cache; any other locale goes through
        				// useCache and its fallback chain, which returns at most one resource.
        				if ("*".equals(locale)) {
            				jdbcResult = jdbc.getForAllLocales(group, key);
        				} else {
            				jdbcResult = useCache(group, locale, key);
        				}
            			if (jdbcResult != null) resources.addAll(jdbcResult);
    				} else {
    					// key is null - search is for collection of items
    					if (isTraceEnabled) logger.trace(this, methodName, "key is null; querying all resources for locale=" + locale);
    					// Keyed by resource key, so a locale row replaces the default row with the
    					// same key, while insertion order keeps default keys first and appends
    					// keys that only the locale defines. For default {a=A, b=B} and fr {b=Bf,
    					// c=C} the result is A, Bf, C.
    					Map<String, Resource> reconciledResources = new LinkedHashMap<String, Resource>();

                		List<Resource> localeResources = jdbc.get(group, locale);

            			// special case - if there are no results and the locale is fr_FR, for instance, fall back to language only
    					if (localeResources.isEmpty()) {
    						final String languageOnly = L10NUtils.parseLanguageName(locale);
    						if (!locale.equals(languageOnly)) {
    							if (isTraceEnabled) logger.trace(this, methodName, "querying resources for locale=" + languageOnly);
    							localeResources = jdbc.get(group, languageOnly);
    						}
    					}

                		// Default rows are fetched for every group, including when the requested
                		// locale is default itself, in which case both lists hold the same rows
                		// and the merge changes nothing.
                		List<Resource> defaultResources = jdbc.get(group, "default");

                		reconciledResources.clear();
                		// default first
                        for (Resource resource : defaultResources) reconciledResources.put(resource.key, resource);
                        // override with locale-specific values
                        for (Resource resource : localeResources) reconciledResources.put(resource.key, resource);

                		// Each group's merged rows are appended in turn, so with several groups
                		// the same key may appear once per group.
                		resources.addAll(reconciledResources.values());
    				}
    			}
        	} else {
        		throw new BadRequestException();
        	}

        	List<IData> result = new ArrayList<IData>(resources);
        	// The cast relies on every collected item being a Resource; null values become empty
        	// strings, so callers never receive a null value from this method.
        	for (IData idata : result) {
            	Resource resource = (Resource)idata;
        		String value = resource.value;
        		resource.value = (value == null) ? "" : value;
        	}

        	if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
        	return result;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
        } finally {
    		logger.traceExit(this, methodName);
        }
	}

	@Override
	public IData get(final ULocale locale, final Principal principal, final String tenantId, final int id) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "id=" + id);
    		}

    		// An unknown id comes back as null and is turned into NotFoundException.
    		Resource result = jdbc.get(id);

      		if (result == null) throw new NotFoundException();

      		String value = result.value;
      		result.value = (value == null) ? "" : value;

    		if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
    		return result;

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
        } finally {
    		logger.traceExit(this, methodName);
        }
	}

	@Override
	public IData create(final ULocale locale, final Principal principal, final String tenantId, final IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "create";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "obj=" + obj);
    		}

    		if (obj == null) throw new BadRequestException();

    		if (obj instanceof Resource) {
    			Resource t = (Resource)obj;
    			if( t.group == null || t.locale == null) throw new BadRequestException();

    			// A missing key is generated as i18n_ followed by a new UUID, and the caller's
    			// object is changed to carry it.
    			if (t.key == null) t.key = "i18n_" + UUID.createUUID();

    			Resource result = jdbc.insert(t);

    			// Eviction runs after the insert so that a cached fallback value for this group
    			// and key, for instance a default value stored under the fr key, is dropped and
    			// the new row is seen by the next lookup.
    			deleteFromCache(t);

    			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
        		return result;
      		} else if (obj instanceof ResourceCollectionQuery) {
      			ResourceCollectionQuery rc = (ResourceCollectionQuery)obj;
      			if (rc.resources == null) throw new BadRequestException();
      			List<IData> insertedResources = new ArrayList<IData>();
      			// Items are inserted one at a time without the group and locale checks of the
      			// single case; if an insert fails, rows inserted and evicted before it remain, and
      			// the exception mapping below applies.
      			for (Resource resource : rc.resources) {
					insertedResources.add(jdbc.insert(resource));
					deleteFromCache(resource);
				}
      			// The request object itself is returned, with its list replaced by the rows as
      			// returned from the insert.
      			rc.setResources(insertedResources);
      			if(isTraceEnabled) logger.trace(this, methodName, "result=" + rc);
        		return rc;
      		} else throw new BadRequestException();

		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
    	} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
        } finally {
    		logger.traceExit(this, methodName);
        }
	}

	@Override
	public IData update(final ULocale locale, final Principal principal, final String tenantId, final IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
		final String methodName = "update";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "obj=" + obj);
    		}

    		if (obj == null) throw new BadRequestException();

    		if (obj instanceof Resource) {
    			Resource t = (Resource)obj;
    			// Unlike create, update also requires the key, since together with group and
    			// locale it identifies the existing row.
    			if (t.group == null || t.locale == null || t.key == null) throw new BadRequestException();

    			Resource result = jdbc.update(t);

    			// The cache is touched only when a row was updated; a null result means no
    			// matching row and becomes NotFoundException after tracing.
    			if (result != null) updateInCache(result);

    			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
    			if(result == null) throw new NotFoundException();
    			return result;
      		} else if (obj instanceof ResourceCollectionQuery) {
      			ResourceCollectionQuery rc = (ResourceCollectionQuery)obj;
      			if (rc.resources == null) throw new BadRequestException();

      			List<IData> updatedResources = new ArrayList<IData>();
      			for (Resource resource : rc.resources) {
					Resource updatedResource = jdbc.update(resource);
					// The first missing row stops the loop with NotFoundException; rows updated
					// before it keep their new values, and their cache entries are already
					// evicted.
					if (updatedResource == null) throw new NotFoundException();

					updateInCache(updatedResource);

					updatedResources.add(updatedResource);
      	      	}
      			rc.setResources(updatedResources);

      			if(isTraceEnabled) logger.trace(this, methodName, "result=" + rc);
        		return rc;
      		} else throw new BadRequestException();

		} catch (JdbcUpdateException e) {
			logger.exception(this, methodName, e);
			throw new ConflictException(e);
		} catch (JdbcGeneratedKeysException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (JdbcParameterException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
    	} catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
        } finally {
    		logger.traceExit(this, methodName);
        }
	}

	@Override
	public void delete(final ULocale locale, final Principal principal, final String tenantId, final int id) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "id=" + id);
    		}

    		// The row is read before deletion because eviction needs its group and key, which
    		// cannot be looked up once the row is gone; an unknown id deletes nothing, skips
    		// eviction and is not an error.
    		Resource resource = jdbc.get(id);
    		int result = jdbc.delete(id);

    		if (resource != null) deleteFromCache(resource);

    		if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
    		logger.traceExit(this, methodName);
        }
	}

	public void delete(final ULocale locale, final Principal principal, final String tenantId, final String group) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "group=" + group);
    		}

    		// All rows of the group are removed in every locale, then every cache key whose first
    		// part is the group.
    		int result = jdbc.delete(group);

    		deleteFromCache(group);

    		if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
    		logger.traceExit(this, methodName);
        }
	}

	public void delete(final ULocale locale, final Principal principal, final String tenantId, final String group, final String key) throws ForbiddenException, InternalServerErrorException {
		final String methodName = "delete";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "group=" + group);
    			logger.trace(this, methodName, "key=" + key);
    		}

    		// Removes the key in every locale of the group, so eviction matches group and key
    		// while ignoring the locale part of the cache key.
    		int result = jdbc.delete(group, key);

    		deleteFromCache(group, key);

    		if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);

		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
    		logger.traceExit(this, methodName);
        }
	}

	public JSONObject getAsJson(final ULocale locale, final Principal principal, final String tenantId, final String group) {
		final String methodName = "getAsJson";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);
        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "principal=" + principal);
    			logger.trace(this, methodName, "tenantId=" + tenantId);
    			logger.trace(this, methodName, "group=" + group);
    		}

    		// A missing group or locale yields an empty object rather than an error, as does any
    		// exception thrown below.
    		if (group == null || locale == null) {
        		if (isTraceEnabled) logger.trace(this, methodName, "returning empty JSON");
    			return new JSONObject();
    		} else {
    			// reconcile all resources for group
    			JSONObject json = new JSONObject();
    			Resource query = new Resource();
    			query.group = group;
    			// The query is a keyless Resource, so get returns the default values merged with
    			// the locale's values for the whole group, and the JSON maps each key to its
    			// value.
    			query.locale = L10NUtils.getLocaleLanguageName(locale);
    			List<IData> resources = get(locale, principal, tenantId, query);
    			for (IData idata : resources) {
    				Resource resource = (Resource)idata;
    				json.put(resource.key, (resource.value == null) ? "" : resource.value);
    			}
    			if (isTraceEnabled) logger.trace(this, methodName, "result=" + json);
    			return json;
    		}

		} catch (Exception e) {
			logger.exception(this, methodName, e);
			return new JSONObject();
    	} finally {
    		logger.traceExit(this, methodName);
        }
	}

	/**
	 * The label is expected to be JSON text holding group and key; if it cannot be parsed or the
	 * lookup fails, the label itself is returned unchanged.
	 */
	public String localize(final ULocale locale, final Principal principal, final String tenantId, final String label) {
		try {
			return localize(locale, principal, tenantId, JSONUtils.parse(label));
		} catch (Exception e) {
			return label;
		}
	}

	/**
	 * Same as the overload above, except that the given default is returned both when nothing is
	 * found and on any failure, instead of the label.
	 */
	public String localize(final ULocale locale, final Principal principal, final String tenantId, final String label, final String defaultValue) {
		try {
			return localize(locale, principal, tenantId, JSONUtils.parse(label), defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * The key doubles as the default, so an unresolved lookup returns the key string itself; a
	 * missing group or key in the JSON yields null and thus the default path.
	 */
	public String localize(final ULocale locale, final Principal principal, final String tenantId, final JSONObject json) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String group = (String)json.get("group");
		final String key = (String)json.get("key");
		return localize(locale, principal, tenantId, group, key, key);
	}

	public String localize(final ULocale locale, final Principal principal, final String tenantId, final JSONObject json, final String defaultValue) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String group = (String)json.get("group");
		final String key = (String)json.get("key");
		return localize(locale, principal, tenantId, group, key, defaultValue);
	}

	/**
	 * Builds a keyed Resource query and delegates to the query-based get, so the lookup goes
	 * through useCache and its fallback chain. The first item's value is returned; because get
	 * turns null values into empty strings, a stored null yields an empty string, not
	 * defaultValue.
	 */
	public String localize(final ULocale locale, final Principal principal, final String tenantId, final String group, final String key, final String defaultValue) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		final String methodName = "localize";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
        	logger.traceEntry(this, methodName);

        	if (isTraceEnabled) {
    			logger.trace(this, methodName, "group=" + group);
    			logger.trace(this, methodName, "locale=" + locale);
    			logger.trace(this, methodName, "key=" + key);
    			logger.trace(this, methodName, "defaultValue=" + defaultValue);
    		}

        	// The effective locale is resolved from the locale argument and the principal. The
        	// null check below tests the resolved locale.
        	ULocale uLocale = L10NUtils.getLocale(locale, principal);

    		if (group == null || uLocale == null || key == null) {
        		if (isTraceEnabled) logger.trace(this, methodName, "returning defaultValue " + defaultValue);
    			return defaultValue;
    		}

    		Resource query = new Resource();
    		query.group = group;
    		// The resolved locale is reduced by getLocaleLanguageName to the string form used as
    		// the query locale.
    		query.locale = L10NUtils.getLocaleLanguageName(uLocale);
    		query.key = key;

    		String result = defaultValue;
    		List<IData> resources = get(uLocale, principal, tenantId, query);
    		if (!resources.isEmpty()) {
    			Resource resource = (Resource)resources.get(0);
    			result = resource.value;
    		}

    		if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
    		return result;

		} finally {
    		logger.traceExit(this, methodName);
		}
	}

	/**
	 * With no format arguments Java picks the six-argument overload above, so this one runs only
	 * when at least one argument or an explicit array is passed. A lookup failure returns
	 * defaultValue unformatted; otherwise ICU MessageFormat fills the pattern, so {0} items with
	 * argument 3 gives 3 items.
	 */
	public String localize(final ULocale locale, final Principal principal, final String tenantId, final String group, final String key, final String defaultValue, final Object... formatArguments) {
		String pattern;
		try {
			pattern = localize(locale, principal, tenantId, group, key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
		return MessageFormat.format(pattern, formatArguments);
	}

	/**
	 * Builds the lookup order used by useCache. Null or blank gives [default]; a locale whose
	 * language-only form differs, such as fr_FR, gives [fr_FR, its language, default]; a locale
	 * that is already language-only gives [locale, default].
	 */
	private String[] getI18nFallback(String locale) {
		final String methodName = "getI18nFallback";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) logger.trace(this, methodName, "locale=" + locale);

			String [] result = null;

			if (locale == null || locale.trim().length() == 0) {
				result = new String[1];
				result[0] = "default";
			} else {
				String languageOnly = L10NUtils.parseLanguageName(locale);
				if (!locale.equals(languageOnly)) {
					result = new String[3];
					result[0] = locale;
					result[1] = languageOnly;
					result[2] = "default";
				} else {
					result = new String[2];
					result[0] = locale;
					result[1] = "default";
				}
			}

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + Arrays.asList(result));
			return result;

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * For group alerts, locale fr and key title the result is alerts/fr/title; a null part is
	 * concatenated as the text null.
	 */
	private String generateCacheKey(String group, String locale, String key) {
		final String methodName = "generateCacheKey";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			String result = group + CACHE_KEY_SEPARATOR + locale + CACHE_KEY_SEPARATOR + key;

			if(isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;

		} finally {
			logger.traceExit(this, methodName);
        }
	}

	/**
	 * Updating is done by eviction only; the fresh value is cached on the next keyed lookup
	 * through useCache.
	 */
	private void updateInCache(Resource resource) {
		final String methodName = "updateInCache";

		try {
			logger.traceEntry(this, methodName);

			deleteFromCache(resource);

		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Removes the group/locale/key entry for each supported locale, which covers every key
	 * useCache can write, since it stores only under supported locales; keys that were never
	 * cached are simply absent.
	 */
	private void deleteFromCache(Resource resource) {
		final String methodName = "deleteFromCache";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			if(isTraceEnabled) logger.trace(this, methodName, "supportedLocales=" + supportedLocales);

			Iterator<String> i = supportedLocales.iterator();
			while (i.hasNext()) {
				String cacheKey = generateCacheKey(resource.group, i.next(), resource.key);
				if(isTraceEnabled) logger.trace(this, methodName, "removing cacheKey=" + cacheKey);
				cache.remove(cacheKey);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Scans every cache key, because entries for the group may sit under any locale; only keys
	 * that split into exactly three parts are compared, and others are traced and left in place.
	 */
	private void deleteFromCache(String group) {
		final String methodName = "deleteFromCache";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			if(isTraceEnabled) logger.trace(this, methodName, "group=" + group);

			Iterator<?> i = cache.keySet().iterator();
			while (i.hasNext()) {
				String cacheKey = (String)i.next();
				String [] tokens = cacheKey.split(CACHE_KEY_SEPARATOR);
				if (tokens.length == 3) {
					if (tokens[0].equals(group)) {
						if(isTraceEnabled) logger.trace(this, methodName, "removing cacheKey=" + cacheKey);
						cache.remove(cacheKey);
					}
				} else {
					if(isTraceEnabled) logger.trace(this, methodName, "unexpected number of tokens in cacheKey; tokens=" + Arrays.asList(tokens));
				}
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Matches the group and key parts and ignores the locale part, evicting the key's entry in
	 * every locale; like the group variant it leaves keys that do not split into three parts.
	 */
	private void deleteFromCache(String group, String key) {
		final String methodName = "deleteFromCache";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			if(isTraceEnabled) {
				logger.trace(this, methodName, "group=" + group);
				logger.trace(this, methodName, "key=" + key);
			}

			Iterator<?> i = cache.keySet().iterator();
			while (i.hasNext()) {
				String cacheKey = (String)i.next();
				String [] tokens = cacheKey.split(CACHE_KEY_SEPARATOR);
				if (tokens.length == 3) {
					if (tokens[0].equals(group) && tokens[2].equals(key)) {
						if(isTraceEnabled) logger.trace(this, methodName, "removing cacheKey=" + cacheKey);
						cache.remove(cacheKey);
					}
				} else {
					if(isTraceEnabled) logger.trace(this, methodName, "unexpected number of tokens in cacheKey; tokens=" + Arrays.asList(tokens));
				}
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Resolves one resource for a concrete locale by walking the fallback chain, trying only
	 * locales in supportedLocales; unsupported steps are neither read from the cache nor queried.
	 * Returns a list of zero or one resource.
	 */
	private List<Resource> useCache(String group, String locale, String key) throws SQLException {
		final String methodName = "useCache";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "group=" + group);
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "key=" + key);
				logger.trace(this, methodName, "supportedLocales=" + supportedLocales);
			}

			// A null group or key is reported as an SQLException, which the query-based get turns
			// into a server error.
			if (group == null || key == null) throw new SQLException("null parameter not allowd for group or key");

			List<Resource> result = null;

			Resource resource = null;

			String supportedLocale = null;

			String [] fallbacks = getI18nFallback(locale);
			for (String fallback : fallbacks) {
				if (isTraceEnabled) logger.trace(this, methodName, "trying locale " + fallback);

				if (supportedLocales.contains(fallback)) {

					// Remembers where the value will be cached, which may differ from the locale
					// where the row is later found.
					if (supportedLocale == null) supportedLocale = fallback; // save first supported locale

					String cacheKey = generateCacheKey(group, fallback, key);
					// A hit ends the search at once; the cached JSON string is turned back into a
					// new Resource on every hit.
					if (cache.containsKey(cacheKey)) {
						if (isTraceEnabled) logger.trace(this, methodName, "resource found in cache");
						String value = (String)cache.get(cacheKey);
						if (isTraceEnabled) logger.trace(this, methodName, "value found in cache=" + value);
						try {
							resource = Resource.toObject(value);
						} catch (Exception e) {
							throw new SQLException("Unable to convert json string from cache to an object", e);
						}
						result = new ArrayList<Resource>(1);
						result.add(resource);
						break;
					} else {
						if (isTraceEnabled) logger.trace(this, methodName, "resource not found in cache");
						result = jdbc.get(group, fallback, key);
						if (!result.isEmpty()) {
							// More than one row for a group, locale and key is treated as an error
							// rather than picking one of them.
							if (result.size() > 1) throw new SQLException("too many results returned; expected 1 found " + result.size());

							resource = result.get(0);
							try {
								String jsonString = resource.toJsonString();
								if (isTraceEnabled) logger.trace(this, methodName, "adding value to cache");
								// With supported {default, fr} and locale fr_FR, fr_FR is skipped,
								// fr has no row, and the default row found next is cached under
								// group/fr/key, so later fr and fr_FR lookups hit that entry
								// without querying.
								cache.put(generateCacheKey(group, supportedLocale, key), jsonString); // use first supported locale
							} catch (Exception e) {
								throw new SQLException("Unable to convert object to json string", e);
							}

							break;
						} else {
							// An empty database result moves on to the next fallback; result keeps
							// that empty list, which is returned if no later step finds a row.
							if (isTraceEnabled) logger.trace(this, methodName, "resource not found in locale " + fallback + "; continuing to next supported locale");
						}
					}
				} else {
					if (isTraceEnabled) logger.trace(this, methodName, "locale " + fallback + " not a supported locale; continuing to next supported locale");
				}
			}

			// result is still null when none of the fallbacks is a supported locale; an empty list
			// is returned then.
			if (result == null) result = new ArrayList<Resource>(0);

			if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
			return result;

		} finally {
			logger.traceExit(this, methodName);
		}
	}
}
