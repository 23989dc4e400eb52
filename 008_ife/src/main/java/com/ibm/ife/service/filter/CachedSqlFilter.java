/*
 * Supplies a filter whose table expression comes from SQL text stored in AHA.FILTER_SQL under a
 * query id, looked up once at construction. When the stored row is flagged as connectivity, the
 * table instead joins that id's connectivity results with resources and their locations. Both
 * forms use the shared ResourceFilter alias; the filter selects every column under it and adds no
 * where clause.
 */
package com.ibm.ife.service.filter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CachedSqlFilter implements Filter {  
    
    private String sqlId;
    private Connection connection;
    private String alias;
    /**
     * Set from ISCONN during construction; chooses which table expression getTable builds.
     */
    public boolean isConn;
    private String sqlString;

    public CachedSqlFilter(String sqlid, Connection connection) {
        this.sqlId=sqlid;
        this.connection=connection;
        this.alias= ResourceFilter.alias;
        // The lookup runs immediately, so a constructed filter has its stored row or the
        // constructor has thrown.
        queryCacheInfo();
    }
    
    public String[] getFields() {
       return new String[] { alias + ".*" }; 
    }

    public String getTable() {
        if(isConn) {
          // quotes in the id are doubled so it stays a single SQL literal
          return " (select r.*,l.locationDescription, l.geometry from aha.FILTER_CONNECTIVITY_RESULT connResult "+
          "inner join cim.resource r on r.oid=connResult.ASSET_ID and connResult.query_id='"+sqlId.replace("'", "''")+"' left join cim.location l on r.location=l.oid) as "+alias+"";
        }
        // Stored text "select * from x" becomes " (select * from (select * from x)) as " followed
        // by the alias.
        return (" (select * from ("+sqlString+")) as "+alias+"");
    }

    public String getWhere() {
        return "";
    }

    public boolean avaliable() {
        return true;
    }
    
    private void queryCacheInfo() {
        PreparedStatement preparedStatement = null;
        ResultSet rs=null;

        try {
            preparedStatement = connection.prepareStatement("SELECT QUERY_ID, SQLSTRING, ISCONN FROM AHA.FILTER_SQL where query_id=?");
            preparedStatement.setString(1, sqlId);
            rs = preparedStatement.executeQuery();
            if(rs.next()) {
                sqlString = rs.getString("SQLSTRING");
                isConn= rs.getBoolean("ISCONN");
            }else {
                // An unknown id fails construction instead of leaving sqlString null.
                throw new FilterServiceException("SqlId:" + sqlId+" not exist in table AHA.FILTER_SQL.",new Exception());
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // SQL errors are printed, then reported as a FilterServiceException.
            throw new FilterServiceException("Error happend when query sqlId:" + sqlId,new Exception());
        } finally {
            try {
                if(rs != null) {
                    rs.close();
                }
                if(preparedStatement != null) {
                    preparedStatement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        
    }
    

}
