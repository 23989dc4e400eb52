/*
 * Builds one preview row for an asset at a given time by running two named-parameter queries
 * against the request's parameters. The first fetches the asset's resource type, name and MRID;
 * the second fetches its health, failure, consequence and risk scores for that time. Each query's
 * handler writes into a shared map or one-slot array, which are merged into the single response
 * row. A separate main method prints a number formatted and reparsed with a French locale.
 */
package com.ibm.ife.service.filter;

import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class AssetPreviewCardServiceImpl extends DefaultServiceImpl {

	public void doGet(GetRequest request, Response response) {
		TypedMap params = request.getNamedParameters();
		// Final so the anonymous handlers can write into it; it also echoes the requested asset id
		// and time back in the row.
		final Map<String, Object> mapResult = new HashMap<String, Object>();
		try {
			mapResult.put("assetId", params.get("assetId"));
			mapResult.put("time", params.get("time"));
			
			String sqlResourceType = "select r.resourcetype as resourceTypeId, rt.name as resourceType, rt.table as resourceTypeTable, r.name as assetName, r.MRID as mrid from cim.resource r, cim.resourcetype as rt "
					+ "where r.resourcetype=rt.id and r.oid = :assetId";
			DBExecutor.SimpleSql resourceTypeQr = new DBExecutor.SimpleSql(
					request, sqlResourceType, params,
					new DBExecutor.ResultSetHandler() {
						public void handle(NamedParameterResultSet rs) throws SQLException, IOException {
							// Only the first matching resource is used; no match leaves these keys
							// absent from the row.
							if (rs.next()) {
								TypedMap row = rs.getRow();
								long resourceTypeId = (Long) row.get("resourceTypeId");
								mapResult.put("resourceTypeId", resourceTypeId);
								JSONObject resourceType = (JSONObject) row.get("resourceType");
								mapResult.put("resourceType", resourceType);
								String assetName = (String) row.get("assetName");
								mapResult.put("assetName", assetName);
								String mrid = (String) row.get("mrid");
								mapResult.put("mrid", mrid);
								mapResult.put("resourceTypeTable", row.get("resourceTypeTable"));
							}
						}
					});
			resourceTypeQr.execute();
			
			// A one-element array lets the anonymous handler pass the score row out, since
			// captured locals must be final.
			final TypedMap tm1[] = new TypedMap[1];
			String sqlScore = "select health_score healthScore, failure_score failure, consequence_score consequence, risk_score risk from score.asset_score "
					+ "where asset_id = :assetId and time = :time";
			DBExecutor.SimpleSql scoreQr = new DBExecutor.SimpleSql(
					request, sqlScore, params,
					new DBExecutor.ResultSetHandler() {
						public void handle(NamedParameterResultSet rs) throws SQLException, IOException {
							if (rs.next()) {
								tm1[0] = rs.getRow();
							}
						}
					});
			scoreQr.execute();

			TypedMap tm = new TypedMap(request.getPropertyDefinitions());
			// With no score for that asset and time, the row holds only the resource fields and
			// echoed parameters.
			if (tm1.length>0 && tm1[0] != null) {
				tm.putAll(tm1[0]);
			}
			// Merged after the score columns, so on any shared key the resource values win.
			tm.putAll(mapResult);
			
			response.addRow(tm);
		} catch (IFEException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}
	
	/**
	 * Prints 204.939 formatted in the French locale, then the value parsed back from that text.
	 */
	public static void main(String[] args) {
		NumberFormat usFormat = NumberFormat.getInstance(new ULocale("fr"), NumberFormat.NUMBERSTYLE);
		double d = 204.939;
		System.out.print(":  -> " + usFormat.format(d));
		try {
			System.out.println(" -> " + usFormat.parse(usFormat.format(d)));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	

}
