package com.ibm.ioc.norbevia.templates;

import java.net.URL;

/**
 * The transaction script templates of the model actions, class path resources next to this class.
 * Placeholders: {project.name}, {schema.name}, {active.tables}, {active.views}, {table.name},
 * {new.label}, {property.name}, {new.property.label}; #seq.idx# takes the sequence numbers.
 */
public final class Templates {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	public static final URL CREATE_PACKAGE = Templates.class.getResource("createPackage.xml");
	public static final URL RENAME_MODEL = Templates.class.getResource("renameModel.xml");
	public static final URL RENAME_PROPERTY = Templates.class.getResource("renameProperty.xml");
	public static final URL ENABLE_CROSS_JOINS = Templates.class.getResource("enableCrossJoins.xml");
	public static final URL PUBLISH_PACKAGE = Templates.class.getResource("publishPackage.xml");

	private Templates() {
	}
}
