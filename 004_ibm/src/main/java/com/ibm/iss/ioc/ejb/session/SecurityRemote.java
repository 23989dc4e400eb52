package com.ibm.iss.ioc.ejb.session;

/**
 * Remote interface of the security bean (ejb/com/ibm/iss/Security): reads the user name and
 * password stored under a credentials alias.
 */
public interface SecurityRemote {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Selects the credentials of an alias.
	 *
	 * @return true if the alias is known
	 */
	boolean connect(String alias);

	/** @return the user name of the alias selected by connect */
	String getUserName();

	/** @return the password of the alias selected by connect */
	String getPassword();
}
