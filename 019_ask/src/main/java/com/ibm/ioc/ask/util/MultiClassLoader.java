package com.ibm.ioc.ask.util;

import java.util.Hashtable;

/**
 * Class loader that defines classes from the bytes a subclass finds (loadClassBytes), and asks
 * the parent loader first for every class it does not hold itself.
 */
public abstract class MultiClassLoader extends ClassLoader {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private Hashtable<String, Class<?>> classes = new Hashtable<String, Class<?>>();

	protected MultiClassLoader() {
		super(MultiClassLoader.class.getClassLoader());
	}

	@Override
	public synchronized Class<?> loadClass(String className, boolean resolveIt) throws ClassNotFoundException {
		Class<?> result = classes.get(className);
		if (result != null) {
			return result;
		}
		byte[] classBytes = loadClassBytes(className);
		if (classBytes == null) {
			return super.loadClass(className, resolveIt);
		}
		result = defineClass(className, classBytes, 0, classBytes.length);
		if (resolveIt) {
			resolveClass(result);
		}
		classes.put(className, result);
		return result;
	}

	/** Entry name of a class in a jar: "a.b.C" becomes "a/b/C.class". */
	protected String formatClassName(String className) {
		return className.replace('.', '/') + ".class";
	}

	protected abstract byte[] loadClassBytes(String className);
}
