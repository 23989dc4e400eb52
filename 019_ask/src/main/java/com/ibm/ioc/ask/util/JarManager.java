package com.ibm.ioc.ask.util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;

/**
 * This class is used to extract the content of a Jar file (Zip file) or a byte
 * array representing a Jar file or a Zip file recursively and store it in a
 * Hashtable.
 * 
 */
public final class JarManager {

	// // Internal Class Constants
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	/**
	 * Used both as the starting capacity of the output buffer and as the most bytes taken by one
	 * read.
	 */
	private static final int DEFAULT_SIZE = 1024;

	/**
	 * contains Jar Entries and their respective sizes
	 */
	private java.util.Hashtable<String, Integer> htSizes = new java.util.Hashtable<String, Integer>();

	/**
	 * contains Jar Entries and their respective contents
	 */
	private java.util.Hashtable<String, byte[]> htJarContents = new java.util.Hashtable<String, byte[]>();

	/*
	 * Instance variable
	 */
	private String jarFileName;
	/**
	 * Set only by the byte-array constructor, just as jarFileName is set only by the file
	 * constructor; the other field stays null.
	 */
	private byte[] jarBytes;

	/**
	 * constructor takes in filename as argument
	 * 
	 * @param jarFileName
	 */
	public JarManager(String jarFileName) {
		this.jarFileName = jarFileName;
		// All reading happens here. Read errors are printed, not thrown, so the tables may come
		// out empty or partial.
		this.initFile();
	}

	/**
	 * constructor takes in byte array for the Jar/Zip file
	 * 
	 * @param bytes
	 */
	public JarManager(byte[] bytes) {
		this.jarBytes = bytes;
		this.initStream();
	}

	/**
	 * retrieves the content for the given entry name; if it is not found
	 * directly, the stored nested Jar entries are searched
	 * 
	 * @param resource
	 * @return
	 */
	public byte[] getResource(String resource) {
		// Entries of nested Jars are flattened into this table, so a direct hit also covers them.
		byte[] bytes = htJarContents.get(resource);
		if (bytes == null) {
			java.util.Enumeration<String> enumeration = htJarContents.keys();
			String key;
			JarManager jarM;
			while (enumeration.hasMoreElements()) {
				key = enumeration.nextElement();
				// The match ignores case. Each such entry is parsed as a new JarManager and
				// searched the same way, and the first non-null result wins. Hashtable key order
				// is not defined, so when several Jars hold the name, which one wins is not fixed.
				if (key.toUpperCase().endsWith(".JAR")) {
					jarM = null;
					try {
						jarM = new JarManager(htJarContents.get(key));
					} catch (Exception ex) {
						// An entry that cannot be parsed is skipped; the lookup goes on.
						continue;
					}
					byte[] jarBytes = jarM.getResource(resource);
					if (jarBytes != null) {
						bytes = jarBytes;
						break;
					}
				}
			}
		}
		return bytes;

	}

	/*
	 * This method reads the Jar entries from the stream into the htJarContents
	 * Hashtable object. Nested Jar entries are read recursively; for these the
	 * flag isJarFile is true and the stream is wrapped so that the underlying
	 * Input Stream object stays open.
	 */
	private void addJars(ZipEntry ze, JarInputStream jin, boolean isJarFile)
			throws IOException {
		// The nested Jar's own bytes are not stored. Its entries are read through the same stream
		// and put in the same table under their own names, so a later entry with an equal name
		// replaces an earlier one.
		if (ze.getName().toUpperCase().endsWith(".JAR")) {
			JarInputStream jis2 = new JarInputStream(jin);
			ZipEntry zb2 = null;
			while ((zb2 = jis2.getNextEntry()) != null) {
				addJars(zb2, jis2, true);
			}
		} else {
			InputStream stream = null;
			if (isJarFile) { // wraps the stream so that closing it leaves the
				// underlying inputstream open
				stream = new java.io.FilterInputStream(jin) {
					@Override
					public void close() throws IOException {
					}
				};
			} else
				stream = jin;

			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(DEFAULT_SIZE);
			byte[] buf = new byte[DEFAULT_SIZE];
			int ch = 0;
			// -1 marks the end of the current entry, not of the archive, so only this entry's data
			// is copied.
			while ((ch = stream.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, ch);
			}
			// An empty entry yields a zero-length array, not null, so getResource still reports it
			// as found.
			byte[] b = out.toByteArray();

			// put the name and content in the hashtable
			htJarContents.put(ze.getName(), b);
		}
	}

	/*
	 * This method reads the Jar entries from the stream into the htSizes
	 * Hashtable object. Nested Jar entries are read recursively so as to
	 * collect the sizes of their own entries.
	 */
	private void addSizes(ZipEntry ze, JarInputStream jin) throws IOException {
		if (ze.getName().toUpperCase().endsWith(".JAR")) {
			JarInputStream jis2 = new JarInputStream(jin);
			ZipEntry zb = null;
			while ((zb = jis2.getNextEntry()) != null) {
				addSizes(zb, jis2);
			}
		} else {
			// getSize() is -1 when the header does not record the size. Unlike the content pass,
			// this one keeps directories.
			htSizes.put(ze.getName(), new Integer((int) ze.getSize()));
		}
	}

	/*
	 * processes the byte array representing a Jar file (Zip File)
	 */
	private void initStream() {
		InputStream is = null;
		JarInputStream jis = null;
		try {
			is = new ByteArrayInputStream(jarBytes);
			// A JarInputStream reads forward only once, so sizes and contents are gathered in two
			// passes over the same bytes.
			jis = new JarInputStream(is);
			ZipEntry entry = null;
			while ((entry = jis.getNextEntry()) != null) {
				addSizes(entry, jis);
			}

			if (jis != null) {
				jis.close();
				jis = null;
			}
			if (is != null) {
				is.close();
				is = null;
			}

			InputStream isb = new ByteArrayInputStream(jarBytes);
			JarInputStream jisb = new JarInputStream(isb);
			entry = null;
			while ((entry = jisb.getNextEntry()) != null) {
				if (entry.isDirectory()) {
				} else {
					addJars(entry, jisb, true);
				}
			}
		} catch (IOException ex) {
			// Entries read before the failure stay in the tables.
			ex.printStackTrace();
		} finally {
			// Only streams left open by an exception are still non-null here.
			try {
				if (jis != null)
					jis.close();
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}
		}
	}

	/*
	 * processes the jar file
	 */
	private void initFile() {
		JarInputStream jin = null, jinb = null;
		FileInputStream fin = null, finb = null;
		try {
			fin = new FileInputStream(jarFileName);
			jin = new JarInputStream(fin);
			ZipEntry ze = null;

			while ((ze = jin.getNextEntry()) != null) {
				addSizes(ze, jin);
			}

			if (jin != null) {
				jin.close();
				jin = null;
			}
			if (fin != null) {
				fin.close();
				fin = null;
			}

			// The file is opened a second time for the content pass, as in initStream.
			finb = new FileInputStream(jarFileName);
			jinb = new JarInputStream(finb);
			ze = null;

			while ((ze = jinb.getNextEntry()) != null) {
				if (ze.isDirectory()) {
				} else {
					addJars(ze, jinb, false);
				}
			}

			if (jinb != null) {
				jinb.close();
				jinb = null;
			}
			if (finb != null) {
				finb.close();
				finb = null;
			}

		} catch (NullPointerException npe) {
			// A null file name makes FileInputStream throw NullPointerException, which ends here
			// with both tables empty.
			System.out.println("End of Zip/Jar file content extraction.");
		} catch (java.io.FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (jin != null) {
					jin.close();
					jin = null;
				}
				if (fin != null) {
					fin.close();
					fin = null;
				}
				if (jinb != null) {
					jinb.close();
					jinb = null;
				}
				if (finb != null) {
					finb.close();
					finb = null;
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * One-line summary, e.g. "f defaulted a/B.class\t1200/640" for a deflated 1200-byte entry
	 * compressed to 640 bytes. Every method but STORED is labelled "defaulted", and the size may
	 * be -1.
	 */
	private String dumpZipEntry(ZipEntry ze) {
		StringBuffer sb = new StringBuffer();
		if (ze.isDirectory()) {
			sb.append("d ");
		} else {
			sb.append("f ");
		}

		if (ze.getMethod() == ZipEntry.STORED) {
			sb.append("stored   ");
		} else {
			sb.append("defaulted ");
		}

		sb.append(ze.getName());
		sb.append("\t");
		sb.append("" + ze.getSize());
		if (ze.getMethod() == ZipEntry.DEFLATED) {
			sb.append("/" + ze.getCompressedSize());
		}

		return (sb.toString());
	}

	public static void main(String[] args) throws IOException {
		byte[] buff;

		// Exactly two arguments are required; otherwise the process exits with status 1.
		if (args.length != 2) {
			System.err
					.println("usage: java JarManager <jar file name> <resource name>");
			System.exit(1);
		}

		JarManager jr = new JarManager(args[0]);

		// Null means not found. A zero-length entry is reported as found with length=0.
		if ((buff = jr.getResource(args[1])) == null) {
			System.out.println("Could not find " + args[1] + ".");
		} else {
			System.out.println("Found " + args[1] + " (length="
					+ buff.length + ").");
		}

	}
}
