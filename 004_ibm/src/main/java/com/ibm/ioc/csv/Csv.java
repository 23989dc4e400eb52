/*
 * Carries a file's name, type, directory and unique name as a DataImpl record, and the
 * four-argument constructor splits the name into a base name and an extension. The fields are
 * public and can also be read through accessors of the same names.
 */
package com.ibm.ioc.csv;

import com.ibm.ioc.rest.DataImpl;

public class Csv extends DataImpl {
	private static final long serialVersionUID = 1L;
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


	public String name;
	public String type;
	public String fileName;
	public String fileExtension;
	public String directory;
	public String uniqueName;
	
	public Csv(String name, String type, String directory, String uniqueName) {
		this.name = name;
		this.type = type;
		this.directory = directory;
		this.uniqueName = uniqueName;
		
		// The split happens at the last dot: "map.v2.csv" gives extPos 6, fileName "map.v2" and
		// fileExtension "csv". The name must be non-null and contain a dot, because with no dot
		// lastIndexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
		int extPos = name.lastIndexOf("." , name.length());
		this.fileName = name.substring(0, name.lastIndexOf("." , name.length()));		
		this.fileExtension = name.substring((extPos+1), name.length());
	}

	/**
	 * This constructor and the one-argument constructor leave fileName and fileExtension null.
	 */
	public Csv() {
	}
	public Csv(String type) {
		this.type = type;
	}
	public String name() {
		return name;
	}
	
	public String type() {
		return type;
	}

	public String uniqueName() {
		return uniqueName;
	}

	public String directory() {
		return directory;
	}
	
	public String fileName() {
		return fileName;
	}
	public String fileExtension() {
		return fileExtension;
	}
	
	/**
	 * Only name and type appear in the output.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Image [name=");
		builder.append(name);
		builder.append(" type=");
		builder.append(type);
		builder.append("]");
		return builder.toString();
	}


}
