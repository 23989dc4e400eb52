/*
 * Deletes a page through the inherited delete, then removes the access-control rows whose
 * resource_id equals the page id. If the inherited delete fails, its ServiceException is replaced
 * by a translated message and no access rows are removed. One message is used when the error text
 * contains a specific SQL code, and its default text says the page is used by a hierarchy; another
 * message covers every other failure. The cleanup runs in its own user transaction after the page
 * delete has finished.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.i18n.I18NHelper;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Page Service implementation class
 * 
 */
public class PageServicePlusImpl extends DefaultServiceImpl {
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
	 * @see com.ibm.ife.service.impl.DefaultServiceImpl#doDelete(com.ibm.ife.service.impl.DeleteRequest, com.ibm.ife.service.impl.Response)
	 */
	@Override
	public void doDelete(DeleteRequest request, Response response) {
		
		try {
			super.doDelete(request, response);
		} catch (ServiceException e) {
							
				 // Matching is by text in the exception message, so only a message containing that
				 // exact code gets the in-use wording.
				 if ( e.getMessage().indexOf("SQLCODE=-532") >= 0) { 
						String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF012E",
								request.getLocale(), "Page is used by some page hierarchy, cannot be deleted.");
						throw new ServiceException(errMsg);
	          }else{
	  			String errMsg = I18NHelper.getInstance().translate("IFEUIService", "CIYIF011E",
						request.getLocale(), "DB operation failed.");
	  			throw new ServiceException(errMsg);
	          }
		} 


		List<TypedMap> body = request.getBody();
		
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		
		try {

			tx.begin();

			connection = request.getDataSource().getConnection();
		
			// delete the access control rows of the page
			String pageId = ((String) (body.get(0)).get("page_id"));
			
			PreparedStatement pstmt = connection.prepareStatement(DELETE_ACCESS_CONTROL_SQL);
			// The statement is closed in the finally block even when the update throws.
			try {
				pstmt.setString(1, pageId);
				pstmt.executeUpdate();
			} finally {
				pstmt.close();
			}
	
			tx.commit();

		} catch (Exception e) {
			e.printStackTrace();
			// A failed cleanup is rolled back, but the page delete above has already completed and
			// stays.
			try {
				tx.rollback();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}	

	}
	/**
	 * Filters on resource_id alone, so rows of any resource type sharing that id are removed.
	 */
	private static String DELETE_ACCESS_CONTROL_SQL = "DELETE CFG.ACCESS_CONTROL where resource_id= ?";


	
}
