/*
 * Ties every session request to the signed-in user before handing it to the inherited
 * DefaultServiceImpl handler. Each handler reads the current user ID from SecurityHelper and
 * writes it under "uid". For get it goes into the named parameters. For create, update and delete
 * it goes into every row of the body.
 */
package com.ibm.ife.framework.service;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;
import com.ibm.ife.service.security.SecurityHelper;

import java.util.List;

public class SessionServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doGet(GetRequest request, Response response) {
		String currentUserId = SecurityHelper.getInstance().getUserId();
		
        // by default, get access to the user's profile
		request.getNamedParameters().put("uid", currentUserId);
		// The put happens before delegation, so the inherited get sees the caller's ID, replacing
		// any "uid" the client supplied.
		super.doGet(request, response);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doCreate(CreateRequest request, Response response) {
		String currentUserId = SecurityHelper.getInstance().getUserId();
		
		// by default, create access limited to the user's profile
		List<TypedMap> body = request.getBody();
		for (TypedMap row : body) {
			// This overwrites rather than fills in, so a row naming another user's "uid" is
			// rewritten to the caller's. An empty body loops zero times and the super call still
			// runs.
			row.put("uid", currentUserId);
		}
		
		super.doCreate(request, response);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doUpdate(UpdateRequest request, Response response) {
		String currentUserId = SecurityHelper.getInstance().getUserId();
		
		// by default, update access limited to the user's profile
		List<TypedMap> body = request.getBody();
		for (TypedMap row : body) {
			row.put("uid", currentUserId);
		}
		
		super.doUpdate(request, response);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		String currentUserId = SecurityHelper.getInstance().getUserId();
		
		// by default, delete access limited to the user's profile
		List<TypedMap> body = request.getBody();
		for (TypedMap row : body) {
			row.put("uid", currentUserId);
		}
		
		super.doDelete(request, response);
	}

}
