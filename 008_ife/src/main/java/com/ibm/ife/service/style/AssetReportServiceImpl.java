/*
 * Answers a GET for one asset with a single response row holding its report id, model id, package
 * id and parameters, gathered into a map shared by two result handlers. The first query joins the
 * asset's resource row to the report row for its resource type. When that query yields no row, its
 * handler runs a second query for the asset-type-0 row before returning, so both queries are
 * finished by the time the row is built.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class AssetReportServiceImpl extends DefaultServiceImpl{
	
	/*
	 * Looks up the report configured for the asset's resource type, falling back to the
	 * default report (asset type 0) when none is configured.
	 */
	public void doGet(GetRequest request, Response response) {
		TypedMap params = request.getNamedParameters();
		Map<String, Object> mapResult = new HashMap<String, Object> ();

			try {
				 // The nested fallback query is built with this final copy of the request.
				 final GetRequest fRequest = request; 
				 // The asset id goes into the map first, so the row carries it even when neither
				 // query finds a report.
				 mapResult.put("assetId", params.get("assetId"));
				// The :assetId placeholder is bound by name from the request's named parameters.
				final String specificReport = "select reportid, modelid, packageid, parameters from cim.resource r, aha.assetreport p where r.OID = :assetId and r.RESOURCETYPE = p.assettype";
				DBExecutor.SimpleSql reportQr = new DBExecutor.SimpleSql(
						request,
						specificReport,
						params,
						new DBExecutor.ResultSetHandler() {

							@Override
							public void handle(NamedParameterResultSet rs)
									throws SQLException, IOException {
								ResultSet resultSet = rs.getResultSet();
								// Only the first matching row is read; any further rows for the
								// same resource type are ignored.
								if(resultSet.next())
								{
									mapResult.put("reportId", resultSet.getString("REPORTID"));
									mapResult.put("modelId", resultSet.getString("MODELID"));
									mapResult.put("packageId", resultSet.getString("PACKAGEID"));
									mapResult.put("parameters", resultSet.getString("PARAMETERS"));
								}
								else
								{
									final String defaultReport = "select reportid, modelid, packageid, parameters from aha.assetreport p where p.assettype = 0";
									DBExecutor.SimpleSql defaultReportQr = new DBExecutor.SimpleSql(
											fRequest,
											defaultReport,
											null,
											new DBExecutor.ResultSetHandler() {

												@Override
												public void handle(NamedParameterResultSet rs)
														throws SQLException, IOException {
													ResultSet resultSet = rs.getResultSet();
													if(resultSet.next())
													{
														mapResult.put("reportId", resultSet.getString("REPORTID"));
														mapResult.put("modelId", resultSet.getString("MODELID"));
														mapResult.put("packageId", resultSet.getString("PACKAGEID"));
														mapResult.put("parameters", resultSet.getString("PARAMETERS"));
													}
												}
											});
										defaultReportQr.execute();
								}
							}
						});
				reportQr.execute();
				
				// Built only after execute returns, so the row holds whichever query's values were
				// stored, or just assetId if neither matched.
				TypedMap tm = new TypedMap(request.getPropertyDefinitions());
				tm.putAll(mapResult);
				response.addRow(tm);
			} catch (IFEException e) {
				// On failure the stack trace is printed and no row is added to the response.
				e.printStackTrace();
			}




	}
}
