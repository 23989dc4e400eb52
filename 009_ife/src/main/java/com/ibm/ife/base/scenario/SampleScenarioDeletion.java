/*
 * Purges scenarios that carry a delete date. It reads each such scenario together with the delete
 * stored procedure named by its type, and calls that procedure with the scenario id. It then
 * removes the scenario's filter rows and the scenario rows in two IN-list deletes. Everything runs
 * on one connection from DBUtil, which is closed in the finally block; SQL errors are printed, not
 * thrown.
 */
package com.ibm.ife.base.scenario;

import com.ibm.ife.base.util.db.DBUtil;
import com.ibm.ife.base.util.db.QueryUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides a sample implementation of deleting flagged scenario records.
 */
public class SampleScenarioDeletion implements ScenarioPurger {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Get database connection
     */
    private Connection getConnection() throws SQLException {
        return DBUtil.getConnection();
    }

    /**
     * @see com.ibm.ife.base.scenario.ScenarioPurger#purge()
     */
    @Override
    public void purge() {
        Connection conn = null;
        try {
            try {
                conn = getConnection();
                //remove all scenarios which are flagged deleted
                String sqlToDelete = "select s.id, t.deleteSP from ifebase.scenario s, ifebase.scenarioType t where s.deletedate is not null and s.scenarioTypeId = t.id";
                // Passing null parameters is allowed here because the query has no named markers
                // to bind.
                List<Map<String,Object>> scenarioResult = QueryUtil.query(sqlToDelete, null, conn);
                List<Long> scenarioIds = new ArrayList<Long>();
                for (int i=0;i<scenarioResult.size();i++) {
                    // Row keys are the result's column labels, read here in upper case; the
                    // unboxing cast throws if the id does not come back as a Long.
                    long scenarioId = (Long)scenarioResult.get(i).get("ID");
                    String deleteSP = (String)scenarioResult.get(i).get("DELETESP");
                    // The id is collected even when the type has no procedure, so the scenario row
                    // is still deleted below.
                    scenarioIds.add(scenarioId);
                    if (deleteSP!=null && !deleteSP.isEmpty()) {
                        List<Object> parameters = new ArrayList<Object>();
                        parameters.add(scenarioId);
                        // updateSP wraps the name as "{ call name(?) }", with one marker for the
                        // single id.
                        QueryUtil.updateSP(deleteSP, parameters, conn);
                    }
                }
                //delete scenario
                if (!scenarioIds.isEmpty()) {
                    String strScenarioIds = "" ;
                    // Builds a comma list: ids 7, 12, 30 give "7,12,30".
                    for (int i=0;i<scenarioIds.size();i++) {
                        if (!strScenarioIds.isEmpty()) {
                            strScenarioIds +=",";
                        }
                        strScenarioIds+=scenarioIds.get(i);
                    }
                    // Filter rows keyed by scenarioid go first, so none is left pointing at a
                    // removed scenario.
                    String sqlDelete = "delete from ifebase.scenariofilter where scenarioid in ("+strScenarioIds+")";
                    int count = QueryUtil.update(sqlDelete, null, conn);
                    sqlDelete = "delete from ifebase.scenario where id in ("+strScenarioIds+")";
                    count = QueryUtil.update(sqlDelete, null, conn);
                }

            } catch (SQLException e) {
                // A failure at any step skips the remaining steps, and purge still returns
                // normally.
                e.printStackTrace();
            }
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) {
        //purge flagged scenarios
        SampleScenarioDeletion d = new SampleScenarioDeletion();
        d.purge();
    }
}
