/*
 * Keeps the organization information and authentication fixed at construction for the lifetime of
 * a subclass instance, exposing them through getters with no setters. Both constructors funnel
 * through the two-argument one. That constructor logs entry, throws an ISSException wrapping
 * InvalidArgument when the organization information is null, and only then assigns the fields.
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

import org.midaria._3.messages.Authentication;
import org.midaria._3.messages.OrganizationInformation;

/**
 *
 * Base class for external client implementations of TMDD, holding the organization
 * information and optional authentication of the client.
 *
 */
public abstract class TmddEC {
	/**
	 * Product Copyright.
	 */
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"5725D70\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n" ;

	private OrganizationInformation oi;
	/**
	 * Null is allowed and is what the single-argument constructor stores, so callers of
	 * getAuthentication must handle null.
	 */
	private Authentication authentication;

	protected TmddEC(OrganizationInformation oi, Authentication authentication) throws Exception {
		final TransCommonLogger logger = TransLogger.singleton();
		final String methodName = "TmddEC";
		logger.traceEntry(this, methodName);

		if (oi == null) {
			String detail = MessageFormat.format("TMDD organization identifier is null", (Object[])null);
			ISSException issex = new ISSException(detail, new InvalidArgument());
			logger.exception(this, methodName, issex);
			throw issex;
		}

		this.oi = oi;
		this.authentication = authentication;

		logger.traceExit(this, methodName);
	}

	protected TmddEC(OrganizationInformation oi) throws Exception {
		// Delegating keeps the null check on the organization information in one place.
		this(oi, null);
	}

	public OrganizationInformation getOrganizationInformation() {
		return oi;
	}

	public Authentication getAuthentication() {
		return authentication;
	}

}
