/*
 * Singleton that loads a class from a model's jar file through CustomModelJarClassLoader and
 * creates an instance with its no-argument constructor. The constructor reads two flags once from
 * PropsUtils properties, both defaulting to false. In shared mode every model's jar is registered
 * under its model id in one loader; otherwise each model id gets its own cached loader. The public
 * load methods pick a class name and call loadObject, which records any failure on the Message and
 * returns null. clearModel drops a model from both stores, so the next load reopens its jar.
 */
package com.ibm.ioc.ask.analyticEngine.custom;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.util.LogHandler;
import com.ibm.ioc.ask.util.PropsUtils;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class CustomModelLoaderFactory {
	public static final String COPYRIGHT =  
	 
    "\n\nLicensed Materials - Property of Northwind Works\n\n"+
    "5725-D69\n\n"+
    "(C) Copyright Northwind Works 2011, 2015  "+ "All Rights Reserved\n\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Northwind Works.\n\n";
	private final static String ASKCUSTOMJAVAEXTENSION = "com.ibm.ioc.ask.analyticEngine.ASKCustomJavaExtension";

	/**
	 * Created eagerly at class initialisation, so the properties are read only once per class
	 * load.
	 */
	private static CustomModelLoaderFactory instance = new CustomModelLoaderFactory();
	private Hashtable<String, CustomModelJarClassLoader> loaderTable = new Hashtable<String, CustomModelJarClassLoader>();
	private boolean sharedClassLoader = false;
	private boolean overrideEngineClasses = false;
	private static final String SHARE_CUSTOM_CLASS_LOADER = "SHARE.CUSTOM.CLASS.LOADER";
	private static final String OVERRIDE_ENGINE_CLASSES = "OVERRIDE.ENGINE.CLASSES";
	/**
	 * Built in both modes but only read when sharedClassLoader is true.
	 */
	private CustomModelJarClassLoader sharedLoader = new CustomModelJarClassLoader();

	private CustomModelLoaderFactory() {
		Properties p = PropsUtils.getProperties();
		String isShared = p.getProperty(SHARE_CUSTOM_CLASS_LOADER, "false");
		sharedClassLoader = Boolean.parseBoolean(isShared);
		System.out.println("sharing of custom class loader: " + sharedClassLoader);
		String isOverrideEngines = p.getProperty(OVERRIDE_ENGINE_CLASSES, "false");
		overrideEngineClasses = Boolean.parseBoolean(isOverrideEngines);
		System.out.println("over-ride engine classes: " + overrideEngineClasses);
	}

	public static CustomModelLoaderFactory getCustomModelLoaderFactory() {
		return instance;
	}
	
	public boolean isSharedClassLoader() {
		return sharedClassLoader;
	}
	
	public boolean isOverrideEngineClasses() {
		return overrideEngineClasses;
	}
	
	/**
	 * Removes from both stores so the call works whichever mode is active.
	 */
	public void clearModel(String modelId) {
		loaderTable.remove(modelId);
		sharedLoader.removeJar(modelId);
	}
	
	public void clearModel(List<String> modelIds) {
		for (String id : modelIds) {
			loaderTable.remove(id);
			sharedLoader.removeJar(id);
		}
	}
	
	public Enumeration<String> getModelIds() {
		if (sharedClassLoader) {
			return sharedLoader.getLoaderIds();
		}
		return loaderTable.keys();
	}
	
	private Object loadObject(Message msg, Model customModel, String targetClass) {
		String loaderId = customModel.getModelId();
		Object o = null;
		CustomModelJarClassLoader jarLoader = null;
		Class<?> c = null;
		if (sharedClassLoader) {
			// Every call re-registers the jar, replacing the id's JarManager with a fresh one on
			// each load.
			sharedLoader.addJar(customModel.getFile().getAbsolutePath(), loaderId);
			jarLoader = sharedLoader;
		} else {
			jarLoader = loaderTable.get(loaderId);
			if (jarLoader == null) {
				jarLoader = new CustomModelJarClassLoader(customModel.getFile().getAbsolutePath());
				// A cached per-model loader keeps its jar until clearModel removes it; a changed
				// file is not reread before then.
				loaderTable.put(loaderId, jarLoader); // Only cache if not shared
			}
		}
		try {
			// The true argument asks the loader to resolve (link) the class as well.
			c = jarLoader.loadClass(targetClass, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			String omsg = "Model Execution Failed - unable to load custom class target for model: ";
			LogHandler.getExecutionLogger().error(omsg);
			msg.setLogElement(omsg);
			msg.setStatus(Message.Status.fail);
			return null;
		}

	    try {
	        // An empty parameter list selects the public no-argument constructor; a class without
	        // one makes getConstructor throw, taking the failure path below.
	        Class<?>[] partypes = new Class[0];
	        Constructor<?> ct;
			ct = c.getConstructor(partypes);
	        Object[] arglist = new Object[0];
	        o = ct.newInstance(arglist);
		} catch (Exception exi) {
			exi.printStackTrace();
			String omsg = "Model Execution Failed - unable to instantiate custom class target for model: ";
			LogHandler.getExecutionLogger().error(omsg);
			msg.setLogElement(omsg);
			msg.setStatus(Message.Status.fail);
			return null;
		}
		
		return o;
	}
	
	public Object loadModelObject(Message msg, Model customModel) {
		String targetClass = "com.ibm.ioc.ask.dataStore.entity.Model";
		return loadObject(msg, customModel, targetClass);
	}
	
	public Object loadMessageObject(Message msg, Model customModel) {
		String targetClass = "com.ibm.ioc.ask.client.entity.Message";
		return loadObject(msg, customModel, targetClass);
	}
		
	/**
	 * In shared mode the model name is the class to load; otherwise each loader holds one jar, so
	 * a fixed extension class name is used.
	 */
	public Object loadCustomJarClassLoader(Message msg, Model customModel) {
		String targetClass = null;
		if (sharedClassLoader) {
			targetClass = customModel.getModelName();
		} else {
			targetClass = ASKCUSTOMJAVAEXTENSION;
		}
		return loadObject(msg, customModel, targetClass);
	}
}
