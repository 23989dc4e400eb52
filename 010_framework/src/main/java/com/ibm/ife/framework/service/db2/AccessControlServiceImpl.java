/*
 * Replaces the access-control rows of resources and checks delete requests before passing them to
 * the inherited delete. doUpdate runs inside the request's user transaction. It first deletes the
 * stored rows for each resource type and id named in the body, then inserts one row per body item,
 * and commits everything at once. doDelete checks only the first body item for its two key fields
 * and then lets the parent class do the removal.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.transaction.UserTransaction;

public class AccessControlServiceImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n" +
			"\n" +
			"Licensed Materials - Property of Exampleco\n" +
			"\n" +
			"5725-W39\n" +
			"\n" +
			"(C) Copyright Exampleco 2014, 2016  All Rights Reserved\n" +
			"\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.\n" +
	"\n";
	
	/**
	 * Matches on both resource type and id, so one execution clears the rows of every group for
	 * that resource.
	 */
	private String DELETE_AC_SQL = "DELETE FROM CFG.ACCESS_CONTROL WHERE resource_type = ? AND resource_id = ?";
	/**
	 * Has eight placeholders; doUpdate always binds the last one, system_level, to "0".
	 */
	private String INSERT_AC_SQL = "INSERT INTO CFG.ACCESS_CONTROL (resource_type, resource_id, group, c_access, r_access, u_access, d_access, system_level) VALUES (?, ?, ?, ?, ?, ?, ?,?)";
	
	@Override
	public void doUpdate(UpdateRequest request, Response response) {
		
		List<TypedMap> body = request.getBody();
		
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		
		try {

			// The transaction begins before the connection is taken, so the deletes and inserts
			// below commit or roll back together.
			tx.begin();

			connection = request.getDataSource().getConnection();
			
			// first, delete existed rows 
			PreparedStatement pstmt = null;
			// All deletes finish before any insert runs. If deletes and inserts were mixed per
			// item, two items for one resource would break. For example, with (1,"p1","A") and
			// (1,"p1","B"), the second delete would remove the row just inserted for group A. Run
			// this way, both rows survive.
			for (int i = 0; i < body.size(); i++) {
				pstmt = connection.prepareStatement(DELETE_AC_SQL);
				// resource_type must arrive as a Long. Any other type fails the cast, which the
				// catch below turns into a rollback and a ServiceException.
				pstmt.setLong(1, (Long)body.get(i).get("resource_type"));
				pstmt.setString(2, (String)body.get(i).get("resource_id"));
				pstmt.executeUpdate();
				pstmt.close();
			}
			
			// then insert new rows
			for (int i = 0; i < body.size(); i++) {
				pstmt = connection.prepareStatement(INSERT_AC_SQL);
				pstmt.setLong(1, (Long)body.get(i).get("resource_type"));
				pstmt.setString(2, (String)body.get(i).get("resource_id"));
				pstmt.setString(3, (String)body.get(i).get("group"));
				pstmt.setString(4, (String)body.get(i).get("c_access"));
				pstmt.setString(5, (String)body.get(i).get("r_access"));
				pstmt.setString(6, (String)body.get(i).get("u_access"));
				pstmt.setString(7, (String)body.get(i).get("d_access"));
				// Every row written by this service gets system_level "0".
				pstmt.setString(8, "0");
				pstmt.executeUpdate();
				pstmt.close();
			}

			tx.commit();

		} catch (Exception e) {
			// Any failure rolls back the whole batch, including a bad cast or an SQL error on any
			// item. A failed rollback is only printed, so the exception that gets thrown is always
			// the original cause.
			e.printStackTrace();
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		} finally {
			// Runs on success and on failure. A close error is printed, not thrown, so it cannot
			// hide the outcome of the transaction.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		
		List<TypedMap> body = request.getBody();
		
		// Only the first body item is checked. An empty body throws IndexOutOfBoundsException from
		// get(0) before any message is built.
		String resourceId = ((String)body.get(0).get("resource_id"));
		if (resourceId == null) {
			String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF021E",
					request.getLocale(), "Missing resourceId.");
			
			throw new BadRequestException(errMsg);
		}
		
		
		// Any Number subtype passes this check; only null is rejected.
		Number resourceType = (Number)body.get(0).get("resource_type");
		if (resourceType == null) {
			String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF022E",
					request.getLocale(), "Missing resourceType.");
			
			throw new BadRequestException(errMsg);
		}
		
		
		// Reached only when both key fields are present on the first item.
		super.doDelete(request, response);
	}
	
}
