/*
 * Supplies class bytes to MultiClassLoader from jar contents in one of two modes. The one-argument
 * constructors fix a single JarManager. The no-argument constructor instead keeps a table of
 * JarManagers keyed by loader id, which callers add to and remove from at run time. loadClassBytes
 * formats the class name, then asks the single jar, or else each registered jar, and returns the
 * first bytes found or null.
 */
package com.ibm.ioc.ask.analyticEngine.custom;

import com.ibm.ioc.ask.util.JarManager;
import com.ibm.ioc.ask.util.MultiClassLoader;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class CustomModelJarClassLoader extends MultiClassLoader {
	public static final String COPYRIGHT =  
	 
    "\n\nLicensed Materials - Property of Northwind Works\n\n"+
    "5725-D69\n\n"+
    "(C) Copyright Northwind Works 2011, 2015  "+ "All Rights Reserved\n\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Northwind Works.\n\n";
	private JarManager jarManager;
	/**
	 * Keyed by loader id; adding a jar under an existing id replaces its JarManager.
	 */
	private Hashtable<String, JarManager> jarManagers = new Hashtable<String, JarManager>();

	public CustomModelJarClassLoader() {
	}
	
	public void addJar(String jarName, String loaderId) {
		jarManagers.put(loaderId, new JarManager(jarName));
	}
	
	public Enumeration<String> getLoaderIds() {
		return jarManagers.keys();
	}
	
	public void removeJar(String loaderId) {
		jarManagers.remove(loaderId);
	}
	
	public void removeJars(List<String> loaderIds) {
		for (String id : loaderIds) {
			jarManagers.remove(id);
		}
	}

	public CustomModelJarClassLoader(String jarName) {
		jarManager = new JarManager(jarName);
	}

	public CustomModelJarClassLoader(byte[] bytes) {
		jarManager = new JarManager(bytes);
	}

	@Override
	protected byte[] loadClassBytes(String className) {
		className = formatClassName(className);
		byte[] classBytes = null;
		// Only the one-argument constructors set jarManager, so null here means table mode.
		if (jarManager == null) {
			Collection<JarManager> jars = jarManagers.values();
			// Hashtable iteration order is unspecified, so when two registered jars hold the same
			// class, which copy is returned is not fixed.
			for (JarManager jar : jars) {
				classBytes = jar.getResource(className);
				if (classBytes != null) {
					return classBytes;
				}
			}
		} else {
			classBytes = jarManager.getResource(className);
		}
		return classBytes;
	}
}
