package com.ibm.ioc.rest;

import java.io.Serializable;

/**
 * A message returned to the caller: its id, its text (group/key JSON) and its localized text.
 */
public class RestMessage implements Serializable {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
		"5725-D69\n\n" + //$NON-NLS-1$
		"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String messageId;

	public String messageText;

	public String i18nMessageText;

	public String getMessageId() {
		return messageId;
	}

	@Override
	public String toString() {
		return "RestMessage [messageId=" + messageId + ", messageText=" + messageText //-NLS-1$ //-NLS-2$
				+ ", i18nMessageText=" + i18nMessageText + "]"; //-NLS-1$ //-NLS-2$
	}
}
