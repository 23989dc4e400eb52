/*
 * Loads the category list from the database once, when the shared instance is first built, and
 * serves it either as the raw list or wrapped in a JSON tree object whose items array holds each
 * category's JSON form. singleton() creates the instance lazily with double-checked locking on the
 * volatile field, so every caller shares the same cached list.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.ioc.kpi.utils.CategoryItem;
import com.ibm.ioc.kpi.utils.KPIManagerDBUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.List;

public class CategorySupplierDataService {
	/** Source file copyright statement **/
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Examplesoft\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n" ;

	/** Logger */
	private static ISSLogger logger = KpiLogger.singleton();

	/**
	 * Template for the tree that getCategoryListAsJson returns; it is parsed afresh on each call,
	 * so adding items to the parsed copy never alters this string or earlier results.
	 */
	private static String EMPTY_TREE = "{"+
			"\"label\": \"name\","+
			"\"identifier\":\"id\","+
			"\"items\": []}";

	private static volatile  CategorySupplierDataService singleton = null;
	private static final Class<CategorySupplierDataService> thisClass = CategorySupplierDataService.class;
	private List<CategoryItem> categories;

	private CategorySupplierDataService() throws Exception {
		readCategoriesFromDB();
	}

	private void readCategoriesFromDB() throws Exception{
		categories = KPIManagerDBUtils.singleton().getCategories();
	}	

	public static CategorySupplierDataService singleton() throws Exception{
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {  
			logger.traceEntry(thisClass, methodName);    
			if (singleton == null) {
				synchronized (CategorySupplierDataService.class)  {
					if (singleton == null) { 
						// If the database read in the constructor throws, the exception propagates
						// and singleton stays null, so the next call tries the load again.
						singleton = new CategorySupplierDataService();
					}
					if (isTraceEnabled)
						logger.trace(thisClass, methodName, "create new instance");
				}
			} else {
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "reusing existing instance");
			}

			return singleton;

		} finally {
			logger.traceExit(thisClass, methodName);    
		}
	}

	/**
	 * Returns the list held since construction; nothing in this class reloads it.
	 */
	public List<CategoryItem> getCategoryList(){
		return categories;
	}

	public JSONObject getCategoryListAsJson() throws IOException{

		JSONObject jo;

		jo = JSONObject.parse(EMPTY_TREE);

		if (!jo.containsKey("items") || !(jo.get("items") instanceof JSONArray)){
			return jo;
		}

		JSONArray jarr = (JSONArray)jo.get("items");

		for (CategoryItem cat:categories){
			jarr.add(cat.toJsonObject());
		}

		return jo;

	}


}
