/*
 * Serves translated resource strings as REST rows and writes changes back to their store. Reads go
 * through query, which pulls a group's key-to-locale-to-value cache from the shared
 * FederatedI18NHelper and resolves each key by exact locale, then language, then "default". Create
 * and update share processRequest, which normalizes locales, drops rows with bad locales or keys,
 * and then either edits the group's file through the helper or hands the remaining body to
 * DefaultServiceImpl. Deletes follow the same file-or-delegate split, chosen per request from the
 * first row's group.
 */
package com.ibm.ife.framework.service.json;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.i18n.FederatedI18NHelper;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Request;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class I18nServiceImpl extends DefaultServiceImpl {

	String sqlPrevious = null;

	/**
	 * Requires a group parameter; a missing key returns every key in the group. The locale comes
	 * from the locale parameter with underscores turned into hyphens (en_US becomes en-US),
	 * otherwise from the first tag of Accept-Language ("fr-CA,fr;q=0.9" yields fr-CA), otherwise
	 * "default".
	 */
	public void doGet(GetRequest request, Response response) {
		Map<String, Object> namedParameters = request.getNamedParameters();
		String group = (String)namedParameters.get("group");
		if (group == null) {
			// missing group
			String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF016E", request.getLocale(), "Missing group!");
			throw new BadRequestException(errMsg);
		}
		String key = null;
		if (hasVaue(namedParameters, "key")) {
			key = (String)namedParameters.get("key");
		}

		String locale = "default";
		if (hasVaue(namedParameters, "locale")) {
			locale = (String)namedParameters.get("locale");
			locale = locale.replaceAll("_", "-");
		} else {
			String localeString = request.getHeaders().get("Accept-Language");
			if (localeString != null) {
				locale = localeString.split(";")[0].split(",")[0];
			}
		}

		List<TypedMap> list = query(request, group, key, locale);
		for (TypedMap row : list) {
			response.addRow(row);
		}
	}

	/**
	 * True only when the parameter is present, non-null and not the empty string, so a blank key
	 * or locale counts as absent.
	 */
	private boolean hasVaue(Map<String, Object> namedParameters, String key) {
		return namedParameters.containsKey(key) && (namedParameters.get(key)!=null) && !"".equals(namedParameters.get(key));
	}

	/**
	 * Builds one row per match with group, locale, key and value columns, using the request's
	 * property definitions. A locale of "*" lists every stored locale for the key or keys with no
	 * fallback. Any other locale is lowercased before lookup, so the cache's locale keys are
	 * matched in lowercase.
	 */
	public List<TypedMap> query(GetRequest request, String group, String key, String locale) {
		FederatedI18NHelper i18n = (FederatedI18NHelper)I18NHelper.getInstance();
		Map<String, Map<String, String>> groupCache = i18n.getI18NCacheByGroup(group);
		// lookup order: exact locale (lowercase), parent language, default
		String parentLocale = locale.split("-")[0].toLowerCase();
		List<TypedMap> typedMapList = new ArrayList<TypedMap>();
		if (key != null && !key.isEmpty()) {
			String sLocale = locale;
			// single key
			Map<String, String> localeValueMap = groupCache.get(key);
			// An unknown key yields an empty list rather than an error.
			if (localeValueMap != null) {
				if ("*".equals(sLocale)) {
					// all locales
					Set<String> locales = localeValueMap.keySet();
					for (String lc : locales) {
						String lcv = localeValueMap.get(lc);
						TypedMap row = new TypedMap(request.getPropertyDefinitions());
						row.put("group", group);
						row.put("locale", lc);
						row.put("key", key);
						row.put("value", lcv);
						typedMapList.add(row);
					}
				} else {
					// specified locale
					String lcv = localeValueMap.get(sLocale.toLowerCase());
					// Fallback chain: if en-US is missing, en is tried, then default; if none is
					// found, no row is added.
					if (lcv==null) {
						sLocale=parentLocale;
						lcv = localeValueMap.get(sLocale);
						if (lcv==null) {
							sLocale="default";
							lcv = localeValueMap.get(sLocale);
						}
					}
					if (lcv!=null) {
						TypedMap row = new TypedMap(request.getPropertyDefinitions());
						row.put("group", group);
						// This row reports the locale that was requested, not the one the value
						// was found under.
						row.put("locale", locale);
						row.put("key", key);
						row.put("value", lcv);
						typedMapList.add(row);
					}
				}
			}
		} else {
			// all key
			Set<String> keys = groupCache.keySet();
			for (String ky : keys) {
				// Each key resolves on its own, so the fallback locale is reset for every key.
				String sLocale = locale;
				Map<String, String> localeValueMap = groupCache.get(ky);
				if ("*".equals(sLocale)) {
					// all locales
					Set<String> locales = localeValueMap.keySet();
					for (String lc : locales) {
						String lcv = localeValueMap.get(lc);
						TypedMap row = new TypedMap(request.getPropertyDefinitions());
						row.put("group", group);
						row.put("locale", lc);
						row.put("key", ky);
						row.put("value", lcv);
						typedMapList.add(row);
					}
				} else {
					// specified locale
					String lcv = localeValueMap.get(sLocale.toLowerCase());
					if (lcv==null) {
						sLocale=parentLocale;
						lcv = localeValueMap.get(sLocale);
						if (lcv==null) {
							sLocale="default";
							lcv = localeValueMap.get(sLocale);
						}
					}
					if (lcv!=null) {
						TypedMap row = new TypedMap(request.getPropertyDefinitions());
						row.put("group", group);
						// Unlike the single-key branch, this row reports the locale the value was
						// found under, e.g. en when en-US fell back.
						row.put("locale", sLocale);
						row.put("key", ky);
						row.put("value", lcv);
						typedMapList.add(row);
					}
				}
			}
		}
		return typedMapList;
	}

	@Override
	public void doCreate(CreateRequest request, Response response) {
		processRequest(request, response);
	}

	@Override
	public void doUpdate(UpdateRequest request, Response response) {
		processRequest(request, response);
	}

	/**
	 * Handles only CreateRequest and UpdateRequest bodies, and the group of the first row applies
	 * to the whole batch. An empty body does nothing.
	 */
	private void processRequest(Request request, Response response) {

		List<TypedMap> requestBody=null;
		if (request instanceof CreateRequest) requestBody = ((CreateRequest)request).getBody();
		else if (request instanceof UpdateRequest) requestBody = ((UpdateRequest)request).getBody();
		if (requestBody.size() > 0) {
			String resourceGroup = (String)requestBody.get(0).get("group");
			if (resourceGroup == null) {
				// missing group
				String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF016E", request.getLocale(), "Missing group!");
				throw new BadRequestException(errMsg);
			}

			// normalize locale (empty becomes "default"); invalid locales or missing keys are removed from the list
			List<TypedMap> filteredRequestBody_invalidList = new ArrayList<TypedMap>();
			List<TypedMap> filteredRequestBody_addList = new ArrayList<TypedMap>();
			List<TypedMap> filteredRequestBody_removeList = new ArrayList<TypedMap>();
			for (TypedMap tm : requestBody) {
				String localeName = (String)tm.get("locale");
				if (localeName == null || "".equals(localeName))
					localeName = "default";
				// Hyphens become underscores before parsing, so en-US and en_US are treated alike.
				Locale locale = FederatedI18NHelper.parseLocale(localeName.replaceAll("-", "_"));
				// "default" skips validation; any other unrecognized locale sends the row to the
				// invalid list.
				if (!"default".equals(localeName) && !FederatedI18NHelper.isValidLocale(locale)) {
					filteredRequestBody_invalidList.add(tm);
				} else {
					// Valid locales are stored back as a lowercased language tag, which matches
					// the lowercase lookups in query.
					if ("default".equals(localeName))
						tm.put("locale", "default");
					else
						tm.put("locale", locale.toLanguageTag().toLowerCase());
					String resourceKey = (String)tm.get("key");
					String resourceValue = (String)tm.get("value");
					if (resourceKey == null || "".equals(resourceKey))
						filteredRequestBody_invalidList.add(tm);
					else if (resourceValue == null || "".equals(resourceValue)) {
						// A blank value marks the entry for deletion, and the entry stays in the
						// body with a null value.
						tm.put("value", null);
						filteredRequestBody_removeList.add(tm);
					} else
						filteredRequestBody_addList.add(tm);
				}
			}
			// Only invalid rows leave the body, so delegated creates and updates still carry the
			// null-valued removal rows.
			requestBody.removeAll(filteredRequestBody_invalidList);

			FederatedI18NHelper i18n = (FederatedI18NHelper)I18NHelper.getInstance();
			// File-backed groups are edited entry by entry through the helper. Any other source
			// goes to the default service with the filtered body.
			if ("FILE".equals(i18n.checkGroupSource(resourceGroup))) {
				// file
				for (TypedMap tm : filteredRequestBody_addList) {
					String resourceKey = (String)tm.get("key");
					String resourceLocale = (String)tm.get("locale");
					String resourceValue = (String)tm.get("value");
					i18n.addOrUpdateIntoFile(resourceGroup, resourceKey, resourceLocale, resourceValue);
				}
				for (TypedMap tm : filteredRequestBody_removeList) {
					String resourceKey = (String)tm.get("key");
					String resourceLocale = (String)tm.get("locale");
					i18n.deleteFromFile(resourceGroup, resourceKey, resourceLocale);
				}
			} else if (requestBody.size() > 0) {
				if (request instanceof CreateRequest) super.doCreate((CreateRequest)request, response);
				else if (request instanceof UpdateRequest) super.doUpdate((UpdateRequest)request, response);
			}
		}
	}

	/**
	 * The first row's group chooses the path. Rows without a key are skipped only for file-backed
	 * groups, while the default service receives the unfiltered body.
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {

		List<TypedMap> requestBody = request.getBody();
		if (requestBody.size() > 0) {
			String resourceGroup = (String)requestBody.get(0).get("group");
			if (resourceGroup == null) {
				// missing group
				String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF016E", request.getLocale(), "Missing group!");
				throw new BadRequestException(errMsg);
			}

			// keep entries with a key; file groups delete from file, others are delegated to the default service
			List<TypedMap> filteredRequestBody = new ArrayList<TypedMap>();
			for (TypedMap tm : requestBody) {
				String resourceKey = (String)tm.get("key");
				if (resourceKey != null && !"".equals(resourceKey)) {
					filteredRequestBody.add(tm);
				}
			}


			FederatedI18NHelper i18n = (FederatedI18NHelper)I18NHelper.getInstance();
			if ("FILE".equals(i18n.checkGroupSource(resourceGroup))) {
				// file
				for (TypedMap tm : filteredRequestBody) {
					String resourceKey = (String)tm.get("key");
					String resourceLocale = (String)tm.get("locale");
					// The row's locale is passed through as sent, with no normalization as in
					// processRequest.
					i18n.deleteFromFile(resourceGroup, resourceKey, resourceLocale);
				}
			} else {
				super.doDelete(request, response);
			}
		}
	}
}
