/*
 * Looks up the active resources whose resource type equals a scenario's asset class and returns
 * each one's OID and that class id as Asset_Id objects. The main method runs the lookup for
 * scenario 1 and prints the asset ids.
 */
package com.ibm.ife.base.scenario;

import com.ibm.ife.base.entity.Asset_Id;
import com.ibm.ife.base.util.db.DBUtil;
import com.ibm.ife.base.util.db.QueryUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenarioUtil {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Get database connection
     */
    private static Connection getConnection() throws SQLException {
        return DBUtil.getConnection();
    }

    /**
     * Get ids of the active resources whose type matches the scenario's asset class.
     * @param packageId the scenario id
     * @return list of asset ids with their asset class ids
     */
    public static List<Asset_Id> getFilteredAssets(int packageId) throws SQLException, IOException {
        // A new connection is opened on every call and is closed only after the loop finishes.
        Connection conn = getConnection();
        // :scenarioId is a named marker that QueryUtil binds by name, matching map keys without
        // regard to case.
        String sql = "SELECT R.OID, R.NAME, S.ASSET_CLASS_ID from CIM.RESOURCE R, AHA.SCENARIO S WHERE S.ASSET_CLASS_ID = R.RESOURCETYPE AND ISACTIVE = 1 AND S.SCENARIO_ID = :scenarioId";
        HashMap<String, Object> param = new HashMap<String, Object>();
        // packageId is an int, so it is bound as a generic object rather than as a long.
        param.put("scenarioId", packageId);
        List<Map<String, Object>> assetList = QueryUtil.query(sql, param, conn);
        List<Asset_Id> assetIdList =  new ArrayList<Asset_Id>();
        Asset_Id p = null;
        for(int i=0;i<assetList.size();i++){
            p = new Asset_Id();
            // NAME is selected but not kept; OID and ASSET_CLASS_ID must come back as Long or the
            // cast throws.
            p.setAsset_id((Long)assetList.get(i).get("OID"));
            p.setAsset_class_id((Long)assetList.get(i).get("ASSET_CLASS_ID"));
            assetIdList.add(p);
        }
        conn.close();
        conn = null;
        return assetIdList;
    }

    public static void main(String[] args) {
        int scenarioId = 1;
        List<Asset_Id> assetIds = null;
        try {
            assetIds = ScenarioUtil.getFilteredAssets(scenarioId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // assetIds stays null when the lookup threw, so nothing is printed.
        if (assetIds != null) {
            for (Asset_Id a : assetIds) {
                System.out.println(a.getAsset_id());
            }
        }
    }
}
