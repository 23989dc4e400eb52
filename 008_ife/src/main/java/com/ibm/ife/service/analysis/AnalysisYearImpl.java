/*
 * Lists analysis years by running the request's own query statement and expanding the first
 * returned row into a sequence of years. That row's start year, duration and step produce one
 * response row per year, each holding a "time" value. The connection, result wrapper and result
 * set are closed in the finally block whether the query succeeds or throws.
 */
package com.ibm.ife.service.analysis;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.NotAllowedException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

public class AnalysisYearImpl extends DefaultServiceImpl {

    /**
     * get year list
     */
    public void doGet (GetRequest request, Response response) {
        String queryStatement = request.getQueryStatement();
        // A request without a query statement is rejected before any connection is opened.
        if(queryStatement==null || queryStatement.isEmpty()) {
            throw new NotAllowedException("Not Support:");
        }
        Connection connection = null;
        NamedParameterResultSet result = null;
        ResultSet resultSet = null;
        try {
            connection = request.getDataSource().getConnection();
            DBUtil util =  DBUtil.getInstance(connection);
            Query query = new Query(request);
            query.setSql(queryStatement);
            query.setFilter(null);
            result = util.query(connection, query);
            resultSet = result.getResultSet();
            // Only the first row is read; an empty result adds no rows to the response.
            if(resultSet!= null && resultSet.next()){
                int interval = Integer.valueOf(resultSet.getInt("TIME_BUCKET"));
                int duration = Integer.valueOf(resultSet.getInt("ANALYSIS_DURATION"));
                int start = Integer.valueOf(resultSet.getInt("ANALYSIS_YEAR"));
                // The end bound start+duration is inclusive, so start 2020, duration 10 and
                // interval 5 yield 2020, 2025 and 2030.
                for(int currentYear=start; currentYear<=start+duration;currentYear=currentYear+interval) {
                    // A fresh map per year, built from the request's property definitions, so each
                    // row is a separate object.
                    TypedMap timeMap = new TypedMap(request.getPropertyDefinitions());
                    timeMap.put("time",Integer.valueOf(currentYear));
                    response.addRow(timeMap);
                }
            } 
            
        } catch (SQLException e) {
            // Both SQL and naming failures surface as the same unchecked ServiceException.
            throw new ServiceException("Database Error", e);
        } catch (NamingException e) {
            throw new ServiceException("Database Error", e);
        } finally {
            // Closing happens in reverse order of opening, and close failures are only printed so
            // they do not replace an exception already thrown.
            if(resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            if(result != null) {
                result.close();
            }
            if(connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        
    } 
    
}
