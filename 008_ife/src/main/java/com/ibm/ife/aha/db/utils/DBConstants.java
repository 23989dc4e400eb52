package com.ibm.ife.aha.db.utils;

/**
 * 
 * This class contains the queries to perform DB Operation.
 */
public class DBConstants {

	private static String esc(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	private static String idList(String ids) {
		if (ids != null && !ids.matches("[0-9,\\s]*")) {
			throw new IllegalArgumentException("Invalid id list");
		}
		return ids;
	}

	public static final String getDegradationType ()
	{
		String getDegradationType="SELECT DEGRADATION_ID, " +"DEGRADATION_NAME " +"FROM ADMIN.ARMORDB_U_NA_PS_DEGRADATION_TYPES ORDER BY DEGRADATION_NAME";
		System.out.println(getDegradationType);
		return getDegradationType;	
	}
	public static final String isScenarioComplete(int scenarioID)
	{
		//use to find whether the analysis values are generated for the given scenario
		String isScenarioComplete="SELECT COUNT(*) AS COUNT FROM ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE WHERE SCENARIO_ID = " + scenarioID; 
		return isScenarioComplete;
		
	}
	public static String MULTI_LINE_STRING = "MULTI_LINE_STRING";
	public static String MULTI_POINT = "MULTI_POINT";
	public static String MULTI_POLYGON = "MULTI_POLYGON";
	public static String FEATURE = "FEATURE";
	public static String GEOMETRY_TYPE = "GEOMETRY_TYPE";
	public static String COLOR = "COLOR";
	public static String NAME = "NAME";
	/**
	 * Parameterized method used to fetch the asset layers of a particular
	 * scenario, colored by the health score of the assets.
	 * 
	 * @param scenarioId takes the scenario id as the input
	 * @param isNetezza true to build the Netezza query, false for DB2
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getMaplayers2(int scenarioId,boolean isNetezza) {
		
		String queryNet = " SELECT DISTINCT A.ID, B.SHAPE "
				+ FEATURE
				+ ", B.GEOMETRY_TYPE, A.NAME,A.COLOR, A.ICON_NAME FROM "
				+ " ("
				+ " SELECT  "
				+ " DISTINCT A.ASSET_ID AS ID,  "
				+ " '" + MULTI_POINT + "'" + GEOMETRY_TYPE + " ,  "
				+ "  CASE WHEN ASSET_SCORE>=0 AND ASSET_SCORE<=35 THEN 'FF0000' "
				+ " WHEN ASSET_SCORE>=36 AND ASSET_SCORE<=50 THEN 'FFFF00' "
				+ " WHEN ASSET_SCORE>=51 AND ASSET_SCORE<=75 THEN 'FF9900' "
				+ " WHEN ASSET_SCORE>=76 AND ASSET_SCORE<=100 THEN '00CC33' " +
				"ELSE 'FFFFFF'"+
				" END AS COLOR,  'null' AS ICON_NAME ," +
				" CASE WHEN ASSET_SCORE>=0 AND ASSET_SCORE<=35 THEN 'Health Score(0-35)' "
				+ " WHEN ASSET_SCORE>=36 AND ASSET_SCORE<=50 THEN 'Health Score(36-50)' "
				+ " WHEN ASSET_SCORE>=51 AND ASSET_SCORE<=75 THEN 'Health Score(51-75)' "
				+ " WHEN ASSET_SCORE>=76 AND ASSET_SCORE<=100 THEN 'Health Score(76-100)' "

				+ " ELSE 'Health Score(NA)' "


				+ " END AS NAME"
				+ " FROM"

				+ " ADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET A, "
				+ " ADMIN.ARMORDB_U_NA_PS_SCENARIO B,"
				+ " ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR C,"
				+ " ADMIN.ARMORDB_U_COMM_ASSET_CLASS AC, "
				+ " ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE FS"
				+ " WHERE"
				+ " A.ASSET_CLASS_ID = B.ASSET_CLASS_ID "
				+ " AND A.ASSET_CLASS_ID = AC.ASSET_CLASS_ID "
				+ " AND C.ASSET_ID = A.ASSET_ID "
				+ " AND A.ASSET_ID=FS.ASSET_ID "
				+ " AND FS.TIME=(SELECT MIN(TIME) FROM ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE WHERE SCENARIO_ID="
				+ scenarioId
				+ ") "
				+ " AND B.SCENARIO_ID = "
				+ scenarioId
				+ ") A, "
				+ "(SELECT ASSET_ID, inza..ST_ASTEXT(SHAPE) AS SHAPE, 'MULTI_POINT' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_POINT  UNION ALL"
				+ " SELECT ASSET_ID, inza..ST_ASTEXT(SHAPE) AS SHAPE, 'MULTI_LINE_STRING' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_LINE) B WHERE A.ID = B.ASSET_ID  LIMIT 10000";
		
		String queryDb2 = " SELECT DISTINCT A.ID, B.SHAPE "
				+ FEATURE
				+ ", B.GEOMETRY_TYPE, A.NAME,A.COLOR, A.ICON_NAME FROM "
				+ " ("
				+ " SELECT  "
				+ " DISTINCT A.ASSET_ID AS ID,  "
				+ " '" + MULTI_POINT + "'" + GEOMETRY_TYPE + " ,  "
				+ "  CASE WHEN ASSET_SCORE>=0 AND ASSET_SCORE<=35 THEN 'FF0000' "
				+ " WHEN ASSET_SCORE>=36 AND ASSET_SCORE<=50 THEN 'FFFF00' "
				+ " WHEN ASSET_SCORE>=51 AND ASSET_SCORE<=75 THEN 'FF9900' "
				+ " WHEN ASSET_SCORE>=76 AND ASSET_SCORE<=100 THEN '00CC33' " +
				"ELSE 'FFFFFF'"+
				" END AS COLOR,  'null' AS ICON_NAME ," +
				" CASE WHEN ASSET_SCORE>=0 AND ASSET_SCORE<=35 THEN 'Health Score(0-35)' "
				+ " WHEN ASSET_SCORE>=36 AND ASSET_SCORE<=50 THEN 'Health Score(36-50)' "
				+ " WHEN ASSET_SCORE>=51 AND ASSET_SCORE<=75 THEN 'Health Score(51-75)' "
				+ " WHEN ASSET_SCORE>=76 AND ASSET_SCORE<=100 THEN 'Health Score(76-100)' "

				+ " ELSE 'Health Score(NA)' "


				+ " END AS NAME"
				+ " FROM"

				+ " ADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET A, "
				+ " ADMIN.ARMORDB_U_NA_PS_SCENARIO B,"
				+ " ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR C,"
				+ " ADMIN.ARMORDB_U_COMM_ASSET_CLASS AC, "
				+ " ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE FS"
				+ " WHERE"
				+ " A.ASSET_CLASS_ID = B.ASSET_CLASS_ID "
				+ " AND A.ASSET_CLASS_ID = AC.ASSET_CLASS_ID "
				+ " AND C.ASSET_ID = A.ASSET_ID "
				+ " AND A.ASSET_ID=FS.ASSET_ID "
				+ " AND FS.TIME=(SELECT MIN(TIME) FROM ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE WHERE SCENARIO_ID="
				+ scenarioId
				+ ") "
				+ " AND B.SCENARIO_ID = "
				+ scenarioId
				+ ") A, "
				+ "(SELECT ASSET_ID,  SHAPE, 'MULTI_POINT' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_POINT  UNION ALL"
				+ " SELECT ASSET_ID,  SHAPE, 'MULTI_LINE_STRING' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_LINE) B WHERE A.ID = B.ASSET_ID fetch first 10000 rows only ";
		
		String query = isNetezza?queryNet:queryDb2;
		System.out.println("***********getMaplayers2***************" + query
				+ "*********************");
		return query;

	}


	/**
	 * Query used to get driver details.
	 */
	public static final String getDriver = "SELECT * FROM ADMIN.ARMORDB_U_NA_PS_DRIVER";

	/**
	 * Query used to get Performance score treatment details.
	 */
	public static final String getPerformancescoreTreatment = "SELECT * FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT";
	
	/**
	 * Parameterized method used to get asset class names based on a geometry bounds provided
	 * 
	 * @param Bound : input a geometry bound used for the spatial search query
	 * @param assetId : a valid asset class id
	 * @return the following string object SQL to perform DB operation. Each asset class is differentiated by a unique color.
	 */
	public static final String getAssetClassByBounds1(String Bound,String assetId) {
		Bound = esc(Bound);
		assetId = idList(assetId);
		String query = "Select ASSET_ID ID, MULTI_LINE_STRING "
				+ FEATURE
				+ ",id ASSET_CLASS_ID,'User'NAME,COLOR,'"
				+ MULTI_LINE_STRING
				+ "'"
				+ GEOMETRY_TYPE
				+ " ,'NULL' AS ICON_NAME FROM  "
				+ "(SELECT A.ASSET_CLASS_ID AS ID, A.ASSET_CLASS_NAME AS NAME, B.ASSET_ID, "
				+ " CAST (DB2GSE.ST_ASTEXT(DB2GSE.ST_TRANSFORM(D.SHAPE, 1)) AS VARCHAR (7000)) AS MULTI_LINE_STRING,"
				+ "C.HEXAVALUE AS COLOR,'NULL' AS ICON_NAME "
				+ "FROM "
				+ "(SELECT A.SCENARIO_ID, B.ASSET_CLASS_ID, B.ASSET_CLASS_NAME "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO AS A, ADMIN.ARMORDB_U_COMM_ASSET_CLASS AS B "
				+ "WHERE A.ASSET_CLASS_ID = B.ASSET_CLASS_ID) AS A INNER JOIN (SELECT ASSET_ID, LOCATION_ID, ASSET_CLASS_NAME "
				+ " FROM ADMIN.ARMORDB_U_COMM_ASSETMAPPINGS) AS B ON A.ASSET_CLASS_NAME = B.ASSET_CLASS_NAME "
				+ " INNER JOIN ( SELECT ASSET_ID, SHAPE "
				+ " FROM ADMIN.ARMORDB_U_GEOMETRY_LINE) AS D ON B.ASSET_ID = D.ASSET_ID "
				+ "LEFT OUTER JOIN (SELECT ROW_NUMBER() OVER() AS ID, HEXAVALUE "
				+ " FROM ADMIN.ARMORDB_U_COMM_COLORS "
				+ " WHERE IS_ACTIVE = 'Y' AND WEIGHT = 1) AS C ON A.ASSET_CLASS_ID = C.ID"
				+ " WHERE A.ASSET_CLASS_ID = "
				+ assetId
				+ "  "
				+ " AND DB2GSE.ST_ENVINTERSECTS(DB2GSE.ST_GEOMETRY('multilinestring"
				+ Bound + "',  1), D.SHAPE) <> 0) ";

		String query2 = "Select ASSET_ID ID, MULTI_LINE_STRING "
				+ FEATURE
				+ ",id ASSET_CLASS_ID,'User'NAME,COLOR,'"
				+ MULTI_POLYGON
				+ "'"
				+ GEOMETRY_TYPE
				+ " ,'NULL' AS ICON_NAME FROM  "
				+ "(SELECT A.ASSET_CLASS_ID AS ID, A.ASSET_CLASS_NAME AS NAME, B.ASSET_ID, "
				+ " CAST (DB2GSE.ST_ASTEXT(DB2GSE.ST_TRANSFORM(D.SHAPE, 1)) AS VARCHAR (7000)) AS MULTI_LINE_STRING,"
				+ "C.HEXAVALUE AS COLOR,'NULL' AS ICON_NAME "
				+ "FROM "
				+ "(SELECT A.SCENARIO_ID, B.ASSET_CLASS_ID, B.ASSET_CLASS_NAME "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO AS A, ADMIN.ARMORDB_U_COMM_ASSET_CLASS AS B "
				+ "WHERE A.ASSET_CLASS_ID = B.ASSET_CLASS_ID) AS A INNER JOIN (SELECT ASSET_ID, LOCATION_ID, ASSET_CLASS_NAME "
				+ " FROM ADMIN.ARMORDB_U_COMM_ASSETMAPPINGS) AS B ON A.ASSET_CLASS_NAME = B.ASSET_CLASS_NAME "
				+ " inner JOIN ( SELECT ASSET_ID, SHAPE "
				+ " FROM ADMIN.ARMORDB_U_GEOMETRY_POLYGON) AS D ON B.ASSET_ID = D.ASSET_ID "
				+ "LEFT OUTER JOIN (SELECT ROW_NUMBER() OVER() AS ID, HEXAVALUE "
				+ " FROM ADMIN.ARMORDB_U_COMM_COLORS "
				+ " WHERE IS_ACTIVE = 'Y' AND WEIGHT = 1) AS C ON A.ASSET_CLASS_ID = C.ID"
				+ " WHERE A.ASSET_CLASS_ID = "
				+ assetId
				+ "  "
				+ " AND DB2GSE.ST_ENVINTERSECTS(DB2GSE.ST_GEOMETRY('multilinestring"
				+ Bound + "',  1), D.SHAPE) <> 0) ";

		String query3 = "Select ASSET_ID ID, MULTI_LINE_STRING "
				+ FEATURE
				+ ",id ASSET_CLASS_ID,'User'NAME,COLOR,'"
				+ MULTI_POINT
				+ "'"
				+ GEOMETRY_TYPE
				+ " ,'NULL' AS ICON_NAME FROM  "
				+ "(SELECT A.ASSET_CLASS_ID AS ID, A.ASSET_CLASS_NAME AS NAME, B.ASSET_ID, "
				+ " CAST (DB2GSE.ST_ASTEXT(DB2GSE.ST_TRANSFORM(D.SHAPE, 1)) AS VARCHAR (7000)) AS MULTI_LINE_STRING,"
				+ "C.HEXAVALUE AS COLOR,'NULL' AS ICON_NAME "
				+ "FROM "
				+ "(SELECT A.SCENARIO_ID, B.ASSET_CLASS_ID, B.ASSET_CLASS_NAME "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO AS A, ADMIN.ARMORDB_U_COMM_ASSET_CLASS AS B "
				+ "WHERE A.ASSET_CLASS_ID = B.ASSET_CLASS_ID) AS A INNER JOIN (SELECT ASSET_ID, LOCATION_ID, ASSET_CLASS_NAME "
				+ " FROM ADMIN.ARMORDB_U_COMM_ASSETMAPPINGS) AS B ON A.ASSET_CLASS_NAME = B.ASSET_CLASS_NAME "
				+ " inner JOIN ( SELECT ASSET_ID, SHAPE "
				+ " FROM ADMIN.ARMORDB_U_GEOMETRY_Point) AS D ON B.ASSET_ID = D.ASSET_ID "
				+ "LEFT OUTER JOIN (SELECT ROW_NUMBER() OVER() AS ID, HEXAVALUE "
				+ " FROM ADMIN.ARMORDB_U_COMM_COLORS "
				+ " WHERE IS_ACTIVE = 'Y' AND WEIGHT = 1) AS C ON A.ASSET_CLASS_ID = C.ID"
				+ " WHERE A.ASSET_CLASS_ID = "
				+ assetId
				+ "  "
				+ " AND DB2GSE.ST_ENVINTERSECTS(DB2GSE.ST_GEOMETRY('multilinestring"
				+ Bound + "',  1), D.SHAPE) <> 0) ";
		query = query + " union all " + query2 + " union all " + query3;
		System.out.println("Query " + query);
		return query;
	}

	public static final String getAssetClassName1 = "SELECT ASSET_CLASS_NAME FROM ADMIN.ARMORDB_U_COMM_ASSET_CLASS";
	public static final String getAssetClassNameandId = "SELECT ASSET_CLASS_NAME, ASSET_CLASS_ID FROM ADMIN.ARMORDB_U_COMM_ASSET_CLASS";
	public static final String getDriverName = " SELECT DRIVER_ID, DRIVER_NAME FROM ADMIN.ARMORDB_U_NA_PS_DRIVER";
	public static final String getScenario1 = " select a.SCENARIO_ID  , a.SCENARIO_NAME, b.ASSET_CLASS_NAME, a. SCENARIO_DESCRIPTION, a.ANALYSIS_OWNER,  a.STATUS from ADMIN.ARMORDB_U_NA_PS_SCENARIO a, ADMIN.ARMORDB_U_COMM_ASSET_CLASS b where a.ASSET_CLASS_ID = b.ASSET_CLASS_ID ORDER BY a.SCENARIO_ID ASC";
	public static final String getFactorName = "SELECT FACTOR_ID, FACTOR_NAME FROM ADMIN.ARMORDB_U_COMM_PS_FACTOR";
	public static final String getTreatmentName = "SELECT TREATMENT_ID,  TREATMENT_NAME  FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT";
	 public static final String maxId1 = "select COALESCE(MAX(SCENARIO_ID),0)+1 newSID from ADMIN.ARMORDB_U_NA_PS_SCENARIO";

		public static final String getScenarioIdfromPsScenario = "select SCENARIO_ID  SID from ADMIN.ARMORDB_U_NA_PS_SCENARIO";
	public static final String Isid = " select  COALESCE(max(INDEX_SEQUENCE_ID),0)+1 newISID from ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX";
	
	public static final String getRangeFromFactorIndex = " SELECT distinct INDEX_TYPE  FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX";
	public static final String deletepsexecutionscenario = "DELETE FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_SCENARIO";
	/**
	 * Parameterized method used to fetch the asset class id and name of a
	 * particular scenario.
	 * 
	 * @param int takes the scenario id as the input
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getAssetClassIdBYScenarioId1(int scenarioId) {
		String query = "SELECT A.ASSET_CLASS_ID ID,B.ASSET_CLASS_NAME NAME FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO A, ADMIN.ARMORDB_U_COMM_ASSET_CLASS B WHERE A.ASSET_CLASS_ID = B.ASSET_CLASS_ID and A.SCENARIO_ID="
				+ scenarioId;
		System.out.println("getAssetClassIdBYScenarioId1 " + query);
		return query;
	}

	/**
	 * 
	 * Parameterized method used to fetch the drivers associated to a particular 
	 * scenario. 
	 * 
	 * @param int takes the scenario id as the input
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getAssetDriverbyPSScenarioId(int scenarioId) {
		String getAssetDriverbyPSScenarioId = " select assetdriver.DRIVER_ID, assetdriver.DRIVER_INDEX, driver.DRIVER_NAME from ADMIN.ARMORDB_U_NA_PS_DRIVER driver, ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER assetdriver where driver.DRIVER_ID = assetdriver.DRIVER_ID and scenario_id="
				+ scenarioId + " ORDER BY DRIVER_NAME ";
		System.out.println(getAssetDriverbyPSScenarioId);
		return getAssetDriverbyPSScenarioId;

	}
	/**
	 * Parameterized method used to fetch the driver factors associated to 
	 * the Performance scenario.
	 * 
	 * @param int takes the scenario id as the input
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getDriverFactorbyPSScenarioId(int scenarioId) {
		String getDriverFactorbyPSScenarioId = " select driverxfactor.FACTOR_ID, driverxfactor.DRIVER_ID,driverxfactor.DEFAULT_VALUE, driverxfactor.FACTOR_INDEX, driver.DRIVER_NAME,  factor.FACTOR_NAME from ADMIN.ARMORDB_U_NA_PS_DRIVER driver, ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR driverxfactor, ADMIN.ARMORDB_U_COMM_PS_FACTOR factor  where driver.DRIVER_ID = driverxfactor.DRIVER_ID and factor.FACTOR_ID = driverxfactor.FACTOR_ID and scenario_id="
				+ scenarioId + " ORDER BY DRIVER_NAME,FACTOR_NAME ";
		System.out.println(getDriverFactorbyPSScenarioId);
		return getDriverFactorbyPSScenarioId;

	}
	/**
	 * Parameterized method used to fetch factor index associated to a
	 * scenario.
	 * 
	 * @param int takes the scenario id as the input
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getFactorIndexByPSScenarioId(int scenarioId) {
		String getFactorIndexByPSScenarioId = " SELECT "
				+ " factorIndex.DRIVER_ID, factorIndex.FACTOR_ID, factorIndex.INDEX_SEQUENCE_ID, factorIndex.INDEX_TYPE, factorIndex.FROM_RANGE, factorIndex.TO_RANGE, factorIndex.STRING_VALUE, factorIndex.INT_VALUE, factorIndex.INDEX_VALUE, factor.FACTOR_NAME, driver.DRIVER_NAME "
				+ " FROM ADMIN.ARMORDB_U_NA_PS_DRIVER driver, ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX factorIndex,  ADMIN.ARMORDB_U_COMM_PS_FACTOR factor"
				+ " where factor.FACTOR_ID = factorIndex.FACTOR_ID and driver.DRIVER_ID = factorIndex.DRIVER_ID and scenario_id="
				+ scenarioId
				+ " "
				+ " Order by driver.DRIVER_NAME,  factor.FACTOR_NAME,  factorIndex.INDEX_TYPE, factorIndex.FROM_RANGE, factorIndex.TO_RANGE, factorIndex.STRING_VALUE, factorIndex.INT_VALUE, factorIndex.INDEX_VALUE ";

		System.out.println(getFactorIndexByPSScenarioId);
		return getFactorIndexByPSScenarioId;

	}

	/**
	 * Parameterized method used to insert data into ARMORDB_U_NA_PS_DRIVER
	 * 
	 * @param  String driverName, String driverDescription
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String insertDriver(String driverName,
			String driverDescription) {
		String insertDriver = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_DRIVER (DRIVER_ID, DRIVER_NAME, DRIVER_DESCRIPTION) VALUES ("
				+ " (SELECT MAX(DRIVER_ID)+1 FROM ADMIN.ARMORDB_U_NA_PS_DRIVER),"
				+ " '"
				+ esc(driverName)
				+ "', '"
				+ esc(driverDescription)
				+ "')";
		System.out.println(insertDriver);
		return insertDriver;

	}
	/**
	 * Parameterized method used to insert data into 
	 * ARMORDB_U_COMM_PS_FACTOR
	 * 
	 * @param  int factorId, String factorName, String factorDescription
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String insertFactor(int factorId, String factorName,
			String factorDescription) {
		String insertFactor = " INSERT INTO ADMIN.ARMORDB_U_COMM_PS_FACTOR "
				+ "(FACTOR_ID, FACTOR_NAME, FACTOR_DESCRIPTION) VALUES ( "
				+ factorId + " , '" + factorName + "', '" + factorDescription
				+ "')";
		System.out.println(insertFactor);
		return insertFactor;

	}

	/**
	 * Parameterized method used to insert data into 
	 * ARMORDB_U_NA_PS_TREATMENT
	 * 
	 * @param  String treatmentName, String treatmentDescription
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String insertTreatment(String treatmentName,
			String treatmentDescription) {
		String insertTreatment = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_TREATMENT"
				+ " (TREATMENT_ID, TREATMENT_NAME, TREATMENT_DESCRIPTION) VALUES ("
				+ " (SELECT MAX(TREATMENT_ID)+1 FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT), '"
				+ treatmentName + "', '" + treatmentDescription + "')";
		System.out.println(insertTreatment);
		return insertTreatment;

	}

	/**
	 * Parameterized method used to insert data into AHA.PACKAGE_DEGRADATION
	 * 
	 * @param  int packageId, int factorId, int age, String description, double cumulativedegradation
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String insertDegradation(int packageId, int factorId,
			int age, String description, double cumulativedegradation) {
		String insertDegradation = " INSERT INTO AHA.PACKAGE_DEGRADATION (PACKAGE_ID, FACTOR_ID,AGE, DESCRIPTION, CUMULATIVE_DEGRADATION ) "
				+ "VALUES ("
				+ packageId
				+ ", "
				+ factorId
				+ ", "
				+ age
				+ ", '"
				+ description
				+ "', "
				+ cumulativedegradation
				+ ")";
		System.out.println(insertDegradation);
		return insertDegradation;

	}

	/**
	 * Parameterized method used to update ARMORDB_U_NA_PS_DEGRADATION table.
	 * 
	 * @param int  scenarioId,int  factorId,int  age,String  description,double  cumulativedegradation
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String updateDegradation(int scenarioId, int factorId,
			int age, String description, double cumulativedegradation) {
		String updateDegradation = "  UPDATE ADMIN.ARMORDB_U_NA_PS_DEGRADATION set "
				+ "DESCRIPTION ='"
				+ description
				+ "', "
				+ "CUMULATIVE_DEGRADATION='"
				+ cumulativedegradation
				+ "' WHERE "
				+ "SCENARIO_ID="
				+ scenarioId
				+ " AND FACTOR_ID= "
				+ factorId
				+ "  AND AGE= " + age;

		System.out.println(updateDegradation);
		return updateDegradation;

	}

	/**
	 * Parameterized method used to delete data from table AHA.PACKAGE_DEGRADATION 
	 * 
	 * @param  int packageId, String factorId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteDegradation(int packageId, String factorId) {
		String deleteDegradation = " DELETE FROM AHA.PACKAGE_DEGRADATION WHERE PACKAGE_ID="
				+ packageId
				+ " AND FACTOR_ID IN ("
				+ factorId
				+ ") ";

		System.out.println("deleteDegradation:" + deleteDegradation);
		return deleteDegradation;

	}

	/**
	 * Parameterized method used to delete data from table ARMORDB_U_NA_PS_DEGRADATION 
	 * 
	 * @param  int scenarioId, String factorId, String age
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteDegradation(int scenarioId,
			String factorId, String age) {
		String deleteDegradation = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_DEGRADATION WHERE SCENARIO_ID="
				+ scenarioId
				+ " AND FACTOR_ID IN ("
				+ factorId
				+ ") "
				+ " AND AGE IN ("
				+ age + ") ";

		System.out.println("deleteDegradation:" + deleteDegradation);
		return deleteDegradation;

	}

	/**
	 * Parameterized method used to get driver name based scenarioId
	 * 
	 * @param  int  scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getDriverNameByPSScenarioID(int scenarioId) {
		String getDriverNameByPSScenarioID = " SELECT driver.DRIVER_ID, driver.DRIVER_NAME, assetdriver.SCENARIO_ID, assetdriver.DRIVER_ID "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_DRIVER driver, ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER assetdriver "
				+ "\twhere  "
				+ "driver.DRIVER_ID=assetdriver.DRIVER_ID and assetdriver.SCENARIO_ID="
				+ scenarioId + " order by driver.DRIVER_NAME";

		System.out.println(getDriverNameByPSScenarioID);
		return getDriverNameByPSScenarioID;
	}

	/**
	 * Parameterized method used to get factor name based on scenarioId
	 * 
	 * @param  int scenarioId, int driverId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String getFactorNameByPSScenarioID(int scenarioId,
			int driverId) {
		String getFactorNameByPSScenarioID = " SELECT factor.FACTOR_ID, factor.FACTOR_NAME, driverXfactor.SCENARIO_ID, driverXfactor.FACTOR_ID "
				+ "FROM ADMIN.ARMORDB_U_COMM_PS_FACTOR factor, ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR driverXfactor "
				+ "\twhere  "
				+ "factor.FACTOR_ID=driverXfactor.FACTOR_ID and driverXfactor.SCENARIO_ID="
				+ scenarioId
				+ " AND DRIVER_ID="
				+ driverId
				+ " order by factor.FACTOR_NAME ";

		System.out.println(getFactorNameByPSScenarioID);
		return getFactorNameByPSScenarioID;

	}

	/**
	 * Parameterized method used to get factor name based on scenarioId
	 * 
	 *  @param  int  scenarioId
	 *  @return the following string object SQL to perform DB operation
	 */
	
	public static final String getFactorNameByScenarioID(int scenarioId) {
		String getFactorNameByScenarioID = " SELECT factor.FACTOR_ID, factor.FACTOR_NAME, driverXfactor.SCENARIO_ID, driverXfactor.FACTOR_ID "
				+ "FROM ADMIN.ARMORDB_U_COMM_PS_FACTOR factor, ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR driverXfactor "
				+ "\twhere  "
				+ "factor.FACTOR_ID=driverXfactor.FACTOR_ID and driverXfactor.SCENARIO_ID="
				+ scenarioId + " order by factor.FACTOR_NAME ";

		System.out.println(getFactorNameByScenarioID);
		return getFactorNameByScenarioID;

	}

	/**
	 * Parameterized method used to insert value into table ARMORDB_U_NA_PS_ASSET_X_DRIVER
	 * 
	 * @param  int scenarioId,int driverId,int driverIndex
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String insertAssetXDriver(int scenarioId,
			int driverId, int driverIndex) {
		String insertAssetDriver = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER "
				+ "(SCENARIO_ID, DRIVER_ID, DRIVER_INDEX) VALUES ("
				+ scenarioId
				+ ",  "
				+ driverId
				+ ", "
				+ driverIndex
				+ " )";
		System.out.println(insertAssetDriver);
		return insertAssetDriver;

	}

	/**
	 * Parameterized method used to insert value into table ARMORDB_U_NA_PS_SCENARIO
	 * 
	 *  @param  int scenarioId, String scenarioName, String scenarioDescription, int assetClassId, String analysisOwner, String status
	 *  @return the following string object SQL to perform DB operation
	 *  
	 */					

	public static final String insertPerformanceScenario(int scenarioId,
			String scenarioName, String scenarioDescription, int assetClassId,
			String analysisOwner, String status) {
		String insertPSScenario = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_SCENARIO "
				+ "(SCENARIO_ID, SCENARIO_NAME, SCENARIO_DESCRIPTION, ASSET_CLASS_ID, ANALYSIS_OWNER, STATUS) VALUES ( "
				+ "(SELECT COALESCE(max(SCENARIO_ID),0)+1 from ADMIN.ARMORDB_U_NA_PS_SCENARIO),"
				+ " '"
				+ esc(scenarioName)
				+ "', '"
				+ esc(scenarioDescription)
				+ "', "
				+ assetClassId
				+ ", '"
				+ esc(analysisOwner)
				+ "', 'Open' )";
		System.out.println(insertPSScenario);
		return insertPSScenario;

	}

	
	/**
	 * Parameterized method used to insert value into table ARMORDB_U_NA_PS_DRIVER_X_FACTOR
	 *  @param  int  scenarioId, int driverId, int factorId,int factorIndex, String defaultValue
	 *  @return the following string object SQL to perform DB operation
	 *  
	 */
	
	public static final String insertDriverXfactor(int scenarioId,
			int driverId, int factorId, int factorIndex, String defaultValue) {
		String insertDriverXfactor = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+ "(SCENARIO_ID, DRIVER_ID, FACTOR_ID, FACTOR_INDEX ,DEFAULT_VALUE) VALUES ( "
				+ scenarioId
				+ " ,  "
				+ driverId
				+ ", "
				+ factorId
				+ ", "
				+ factorIndex + " , '" + defaultValue + "')";
		System.out.println(insertDriverXfactor);
		return insertDriverXfactor;

	}

	/**
	 * Parameterized method used to insert value into table ARMORDB_U_NA_PS_ASSET_X_TREATMENT
	 *  @param  int scenarioId,String unit,int treatmentId,int serviceLifeExtension,int serviceLifeImprovement ,double unitCost,String description 
	 *  @return the following string object SQL to perform DB operation
	 *  
	 */
	
	public static final String insertAssetXTreatment(int scenarioId,
			String unit, int treatmentId, int serviceLifeExtension,
			int serviceLifeImprovement, double unitCost, String description) {
		String insertAssetXTreatment = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT"
				+ " (SCENARIO_ID, TREATMENT_ID, UNIT, UNIT_COST, SERVICE_LIFE_EXTENSION, SERVICE_LIFE_IMPROVEMENT, DESCRIPTION)"
				+ " VALUES  ( "
				+ scenarioId
				+ " , "
				+ treatmentId
				+ ", '"
				+ unit
				+ "', "
				+ unitCost
				+ ", "
				+ serviceLifeExtension
				+ ", "
				+ serviceLifeImprovement
				+ ", '"
				+ description
				+ "')";
		System.out.println(insertAssetXTreatment);
		return insertAssetXTreatment;

	}

	/**
	 * Parameterized method used to insert value into table ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT
	 *  @param  :int scenarioId,int driverId,int treatmentId, int fromRange,int toRange, String exclusivefactorBased,String exclusiveDescription,String exclusivelocationBased
	 *  @return the following string object SQL to perform DB operation
	 */			
	
	public static final String insertAssetPerformanceTreatment(int scenarioId,
			int driverId, int treatmentId, int fromRange, int toRange,
			String exclusivefactorBased, String exclusiveDescription,
			String exclusivelocationBased) {
		String insertAssetPerformanceTreatment = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT"
				+ " (SCENARIO_ID, DRIVER_ID,TREATMENT_ID,  FROM_RANGE, TO_RANGE, EXCLUSION_FACTOR_BASED, EXCLUSION_DESCRIPTION, EXCLUSION_LOCATION_BASED)"
				+ " VALUES( "
				+ scenarioId
				+ " , "
				+ driverId
				+ ","
				+ treatmentId
				+ ","
				+ " "
				+ fromRange
				+ ", "
				+ toRange
				+ ", '"
				+ exclusivefactorBased
				+ "', '"
				+ exclusiveDescription
				+ "', '"
				+ exclusivelocationBased
				+ "')";
		System.out.println(insertAssetPerformanceTreatment);
		return insertAssetPerformanceTreatment;

	}
	/**
	 * Parameterized method used to delete value from table ARMORDB_U_NA_PS_ASSET_X_TREATMENT
	 *  @param  : int scenarioId,String treatmentId
	 *  @return the following string object SQL to perform DB operation
	 */		

	public static final String deleteAssetXTreatment(int scenarioId,String treatmentId) {
		String deleteAssetXTreatment = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT "
				+ "WHERE SCENARIO_ID="
				+ scenarioId
				+ " AND TREATMENT_ID IN ("
				+ idList(treatmentId)
				+ ") ";

		System.out.println(deleteAssetXTreatment);
		return deleteAssetXTreatment;

	}
	
	
	/**
	 * Parameterized method used to delete value from table ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT 
	 *  @param  : int scenarioId;String treatmentId;String driverId
	 *  @return the following string object SQL to perform DB operation
	 */		

	public static final String deleteAssetXperformanceTreatment(int scenarioId,String treatmentId,String driverId) {
		String deleteAssetXperformanceTreatment = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT "
				+ " WHERE SCENARIO_ID = "
				+ scenarioId
				+ " AND TREATMENT_ID IN ("
				+ treatmentId
				+ ") AND  DRIVER_ID IN ("
				+ driverId
				+ ") ";

		System.out.println(deleteAssetXperformanceTreatment);
		return deleteAssetXperformanceTreatment;

	}
	/**
	 * Parameterized method used to delete data from table ARMORDB_U_NA_PS_TREATMENT_FILTER    
	 *  @param  :int scenarioId,String treatmentId,String filterId,String factorId,String sequenceId
	 *  @return the following string object SQL to perform DB operation
	 */		
	
	public static final String deletePsTreatmentFilter(int scenarioId,String treatmentId,String filterId,String factorId,String sequenceId) {
		String deletePsTreatmentFilter = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER "
				+ " WHERE SCENARIO_ID = "
				+ scenarioId
				+ " AND TREATMENT_ID IN ("
				+ treatmentId
				+ ") AND FILTER_ID IN ("
				+ filterId
				+ ") AND FACTOR_ID IN ("
				+ factorId
				+ ") AND SEQUENCE_ID IN ("
				+ sequenceId
				+ ") ";

		System.out.println(deletePsTreatmentFilter);
		return deletePsTreatmentFilter;

	}
	/**
	 * Parameterized method used to get scenario details from  table ARMORDB_U_NA_PS_SCENARIO    
	 *  @param  :int scenarioId
	 *  @return the following string object SQL to perform DB operation
	 */		

	public static final String getPFScenarioByScenarioID(int scenarioID) {
		String getPFScenarioByScenarioID = " SELECT SCENARIO_ID, SCENARIO_NAME, SCENARIO_DESCRIPTION, "
				+ "ASSET_CLASS_ID, ANALYSIS_OWNER, STATUS "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO  where SCENARIO_ID = "
				+ scenarioID;

		return getPFScenarioByScenarioID;
	}

	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_DRIVER 
	 *  @param  : String driverName, String driverDescription, int driverId
	 *  @return the following string object SQL to perform DB operation
	 */
	public static final String updateDriver(String driverName,
			String driverDescription, int driverId) {
		String updateDriver = "  UPDATE ADMIN.ARMORDB_U_NA_PS_DRIVER set "
				+ "DRIVER_NAME ='" + driverName + "', " + "DRIVER_DESCRIPTION='"
				+ driverDescription + "' " + "where DRIVER_ID =" + driverId;

		System.out.println(updateDriver);
		return updateDriver;

	}

	/**
	 * Parameterized method used to update the value of table ARMORDB_U_COMM_PS_FACTOR
	 *  @param  : String factorName, String factorDescription, int factorId 
	 *  @return the following string object SQL to perform DB operation
	 */
	
	public static final String updateFactor(String factorName,
			String factorDescription, int factorId) {
		String updateFactor = "  UPDATE ADMIN.ARMORDB_U_COMM_PS_FACTOR set "
				+ " " + "FACTOR_NAME ='" + factorName + "', "
				+ "FACTOR_DESCRIPTION='" + factorDescription + "' "
				+ "where FACTOR_ID =" + factorId;

		System.out.println(updateFactor);
		return updateFactor;

	}

	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_TREATMENT
	 *  @param  : String treatmentName, String treatmentDescription, int treatmentId 
	 *  @return the following string object SQL to perform DB operation
	 */

	public static final String updateTreatment(String treatmentName,
			String treatmentDescription, int treatmentId) {
		String updateTreatment = "  UPDATE ADMIN.ARMORDB_U_NA_PS_TREATMENT set "
				+ " "
				+ "TREATMENT_NAME ='"
				+ treatmentName
				+ "', "
				+ "TREATMENT_DESCRIPTION='"
				+ treatmentDescription
				+ "' "
				+ "where TREATMENT_ID =" + treatmentId;

		System.out.println(updateTreatment);
		return updateTreatment;

	}
	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_SCENARIO 
	 *  @param  :int scenarioId,String scenarioName,String scenarioDescription, String analysisOwner,String status
	 *  @return the following string object SQL to perform DB operation
	 *  
	 */
	
	public static final String updatePFScenario(int scenarioId,
			String scenarioName, String scenarioDescription,
			String analysisOwner, String status) {
		String updatePFScenario = "  UPDATE ADMIN.ARMORDB_U_NA_PS_SCENARIO set "
				+ " "
				+ "SCENARIO_NAME ='"
				+ esc(scenarioName)
				+ "', "
				+ "SCENARIO_DESCRIPTION='"
				+ esc(scenarioDescription)
				+ "', "
				+ "ANALYSIS_OWNER ='"
				+ esc(analysisOwner)
				+ "', "
				+ "STATUS ='"
				+ esc(status)
				+ "'  where SCENARIO_ID =" + scenarioId;

		System.out.println(updatePFScenario);
		return updatePFScenario;

	}

	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_DRIVER_X_FACTOR 
	 *  @param  :int factorIndex,int factorId, String defaultValue,int driverId,int scenarioId
	 *  @return the following string object SQL to perform DB operation
	 *  
	 */
	
	public static final String updateDriverXFactor(int factorIndex,
			int factorId, String defaultValue, int driverId, int scenarioId) {
		String updateDriverXFactor = "  UPDATE ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR set "
				+ " FACTOR_INDEX =" + factorIndex + " ,DEFAULT_VALUE ='"
				+ defaultValue + "' where  " + "FACTOR_ID=" + factorId
				+ " AND DRIVER_ID = " + driverId + " AND SCENARIO_ID = "
				+ scenarioId;

		System.out.println(updateDriverXFactor);
		return updateDriverXFactor;

	}

	
	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_FACTOR_INDEX
	 * @param  :String indexType,int fromRange, int toRange,String stringValue,int intValue,int indexValue, int driverId,int factorId,int indexSequenceId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String updateFactorIndex(String indexType,
			int fromRange, int toRange, String stringValue, int intValue,
			int indexValue, int driverId, int factorId, int indexSequenceId) {
		String updateFactorIndex = "  UPDATE ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX set "
				+ "INDEX_TYPE ='"
				+ indexType
				+ "', "
				+ "FROM_RANGE="
				+ fromRange
				+ ", "
				+ "TO_RANGE="
				+ toRange
				+ ", "
				+ "STRING_VALUE='"
				+ stringValue
				+ "', "
				+ "INT_VALUE="
				+ intValue
				+ ", "
				+ "INDEX_VALUE="
				+ indexValue
				+ " "
				+ " where   "
				+ "DRIVER_ID="
				+ driverId
				+ " AND FACTOR_ID=" + factorId + " AND INDEX_SEQUENCE_ID= " + indexSequenceId;

		System.out.println(updateFactorIndex);
		return updateFactorIndex;

	}

	/**
	 * Parameterized method used to copy a scenario of table ARMORDB_U_NA_PS_SCENARIO into a new scenario id
	 * @param  :int scenarioId,String NewScenarioID
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String createPFScenarioIdByExisting(int scenarioId,
			String NewScenarioID) {
		String nPFScenarioIdByExisting = " insert into ADMIN.ARMORDB_U_NA_PS_SCENARIO "
				+ "select "
				+ NewScenarioID
				+ ", "
				+ "  SCENARIO_NAME,  "
				+ " SCENARIO_DESCRIPTION, ASSET_CLASS_ID, ANALYSIS_OWNER, 'Open' as STATUS "
				+ "from ADMIN.ARMORDB_U_NA_PS_SCENARIO s where s.Scenario_Id ="
				+ scenarioId;

		System.out.println(nPFScenarioIdByExisting);
		return nPFScenarioIdByExisting;

	}
	/**
	 * Parameterized method used to update the value of table ARMORDB_U_NA_PS_SCENARIO 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String UpdateScenarioStatus( int scenarioId )
	{	
		
		String query =" UPDATE ADMIN.ARMORDB_U_NA_PS_SCENARIO SET STATUS ='Open' WHERE SCENARIO_ID ="+ scenarioId;
		
		
		System.out.println("UpdateScenarioStatus: " + query);		
		
		return query;	
	}
	
	/**
	 * Parameterized method used to delete the value from ARMORDB_U_NA_PS_SCENARIO
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deletePSScenario(int scenarioId) {
		String deletePSScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deletePSScenario : " + deletePSScenario);
		return deletePSScenario;
	}

	/**
	 * Parameterized method used to delete the value from ARMORDB_U_NA_PS_DEGRADATION 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteDegradationByScenario(int scenarioId) {
		String deleteDegradationByScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_DEGRADATION "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteDegradationByScenario : "
				+ deleteDegradationByScenario);
		return deleteDegradationByScenario;
	}

	/**
	 * Parameterized method used to delete data from the table ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteAssetXperformanceTreatmentByScenario(
			int scenarioId) {
		String deleteAssetXperformanceTreatmentByScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out
				.println("deleteAssetXperformanceTreatmentByScenario : "
						+ deleteAssetXperformanceTreatmentByScenario);
		return deleteAssetXperformanceTreatmentByScenario;
	}

	/**
	 * Parameterized method used to delete data from the table ARMORDB_U_NA_PS_ASSET_X_TREATMENT 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteAssetXTreatmentByScenario(int scenarioId) {
		String deleteAssetXTreatmentByScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteAssetXTreatmentByScenario : "
				+ deleteAssetXTreatmentByScenario);
		return deleteAssetXTreatmentByScenario;
	}

	/**
	 * Parameterized method used to delete data from table ARMORDB_U_NA_PS_FACTOR_INDEX
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteFactorIndexByScenario(int scenarioId) {
		String deleteFactorIndexByScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteFactorIndexByScenario : "
				+ deleteFactorIndexByScenario);
		return deleteFactorIndexByScenario;
	}
	/**
	 * Parameterized method used to delete data from the table ARMORDB_U_NA_PS_DRIVER_X_FACTOR 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String deleteDriverFactorByScenario(int scenarioId) {
		String deleteDriverFactorByScenario = " DELETE  FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteDriverFactorByScenario : "
				+ deleteDriverFactorByScenario);
		return deleteDriverFactorByScenario;
	}
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_X_DRIVER 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteAssetXDriversByScenario(int scenarioId) {
		String deleteAssetXDriversByScenario = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteAssetXDriversByScenario : "
				+ deleteAssetXDriversByScenario);
		return deleteAssetXDriversByScenario;
	}

	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_CLASS_FILTER 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String deleteAssetFilterByScenario(int scenarioId) {
		String deleteAssetFilterByScenario = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER "
				+ "where SCENARIO_ID =" + scenarioId;

		System.out.println("deleteAssetFilterByScenario : "
				+ deleteAssetFilterByScenario);
		return deleteAssetFilterByScenario;
	}
	/**
	 * Parameterized method used to return the factorId and associated asset info from 
	 * the table ARMORDB_U_NA_PS_SCENARIO 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String factorByPSscenarioID(int scenarioId) {
		

		String getFactorByPSScenarioID = " SELECT DISTINCT D.ASSET_CLASS_ID, C.FACTOR_ID, C.FACTOR_NAME, C.FACTOR_DESCRIPTION "
				+ "FROM "
				+ " ADMIN.ARMORDB_U_NA_PS_SCENARIO D, "
				+ "\tADMIN.ARMORDB_U_COMM_PS_FACTOR C,  "
				+ "ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR A, "
				+ "\tADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET B "
				+ "WHERE D.ASSET_CLASS_ID = B.ASSET_CLASS_ID AND  B.ASSET_ID = A.ASSET_ID AND "
				+ "\tA.FACTOR_ID = C.FACTOR_ID  AND  D.SCENARIO_ID="
				+ scenarioId + " ORDER BY C.FACTOR_NAME ";

		System.out.println(getFactorByPSScenarioID);
		return getFactorByPSScenarioID;

	}

	/**
	 * Parameterized method used to update the table ARMORDB_U_NA_PS_ASSET_X_DRIVER 
	 * @param  :int driverIndex,int driverId,int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String updateAssetXDriver(int driverIndex,
			int driverId, int scenarioId) {
		String updateAssetXDriver = "  UPDATE ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER set "
				+ "DRIVER_INDEX ="
				+ driverIndex
				+ " where "
				+ "DRIVER_ID ="
				+ driverId
				+ " AND SCENARIO_ID=" + scenarioId;

		System.out.println(updateAssetXDriver);
		return updateAssetXDriver;

	}

	
	/**
	 * Parameterized method used to insert the data into the table ARMORDB_U_NA_PS_FACTOR_INDEX 
	 * @param  : int scenarioId,int driverId,int factorId,String NewScenarioID,String indexType,int fromRange,int toRange,String stringValue,int intValue,int indexValue
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String insertFactorIndex(int scenarioId, int driverId,
			int factorId, String NewScenarioID, String indexType,
			int fromRange, int toRange, String stringValue, int intValue,
			int indexValue) {
		String insertFactorIndex = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "(SCENARIO_ID, DRIVER_ID, FACTOR_ID, INDEX_SEQUENCE_ID, INDEX_TYPE, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE, INDEX_VALUE ) VALUES ("
				+ scenarioId
				+ ", "
				+ driverId
				+ ","
				+ " "
				+ factorId
				+ ", "
				+ NewScenarioID
				+ ", '"
				+ indexType
				+ "', "
				+ fromRange
				+ ", "
				+ toRange
				+ ", '"
				+ stringValue
				+ "', "
				+ intValue
				+ ", "
				+ indexValue
				+ ")";

		System.out.println(insertFactorIndex);
		return insertFactorIndex;

	}
	/**
	 * Parameterized method used to update the table ARMORDB_U_NA_PS_ASSET_X_TREATMENT
	 * @param  : int scenarioId,int treatmentId,String unit,String description,double unitCost,int serviceLifeExtension,int serviceLifeImprovement
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String updateAssetXtreatment(int scenarioId,
			int treatmentId, String unit, String description, double unitCost,
			int serviceLifeExtension, int serviceLifeImprovement) {
		String updateAssetXtreatment = " UPDATE ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT set UNIT ='"
				+ unit
				+ "', "
				+ "UNIT_COST="
				+ unitCost
				+ ", "
				+ "SERVICE_LIFE_EXTENSION="
				+ serviceLifeExtension
				+ ", "
				+ "SERVICE_LIFE_IMPROVEMENT="
				+ serviceLifeImprovement
				+ ", "
				+ "DESCRIPTION='"
				+ description
				+ "' where "
				+ " TREATMENT_ID= "
				+ treatmentId
				+ " AND SCENARIO_ID="
				+ scenarioId
				+ "";
		System.out.println(updateAssetXtreatment);
		return updateAssetXtreatment;

	}
	/**
	 * Parameterized method used to update the table ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT 
	 * @param  :int scenarioId,int treatmentId,String exclusivefactorBased,String exclusionDescription,String exclusionLocationBased,int fromRange,int toRange,int driverId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String updateAsetPerformanceTreatment(int scenarioId,
			int treatmentId, String exclusivefactorBased,
			String exclusionDescription, String exclusionLocationBased,
			int fromRange, int toRange, int driverId) {
		String updateAsetPerformanceTreatment = " UPDATE ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT set "
				+ "EXCLUSION_FACTOR_BASED='"
				+ exclusivefactorBased
				+ "',"
				+ " "
				+ "EXCLUSION_DESCRIPTION='"
				+ exclusionDescription
				+ "',"
				+ " "
				+ "EXCLUSION_LOCATION_BASED='"
				+ exclusionLocationBased
				+ "',"
				+ "FROM_RANGE ="
				+ fromRange
				+ ", "
				+ "TO_RANGE="
				+ toRange
				+ " where"
				+ " "
				+ " TREATMENT_ID= "
				+ treatmentId
				+ " AND DRIVER_ID ="
				+ driverId
				+ " AND SCENARIO_ID=" + scenarioId + "";

		System.out.println(updateAsetPerformanceTreatment);
		return updateAsetPerformanceTreatment;

	}
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_X_DRIVER 
	 * @param  :int scenarioId,String driverId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteAssetXDrivers(int scenarioId, String driverId) {

		String deleteAssetXDrivers = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER "
				+ "WHERE SCENARIO_ID ="
				+ scenarioId + " and DRIVER_ID IN (" + driverId + ") ";
		System.out.println(deleteAssetXDrivers);
		return deleteAssetXDrivers;

	}
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_DRIVER_X_FACTOR 
	 * @param  :int scenarioId,String driverId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteDriversXFactor1(int scenarioId,
			String driverId) {

		String deleteDriversXFactor1 = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+ "WHERE SCENARIO_ID="
				+ scenarioId
				+ "  and DRIVER_ID IN ("
				+ driverId
				+ ") ";
		System.out.println(deleteDriversXFactor1);
		return deleteDriversXFactor1;

	}
	
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_FACTOR_INDEX
	 * @param  :int scenarioId,String driverId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String deleteFactorIndex1(int scenarioId, String driverId) {

		String deleteFactorIndex = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "WHERE SCENARIO_ID ="
				+ scenarioId
				+ "   AND DRIVER_ID IN ("
				+ driverId + ") ";
		System.out.println(deleteFactorIndex);
		return deleteFactorIndex;

	}
	
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_DRIVER_X_FACTOR 
	 * @param  :int scenarioId,String factorId, String driverId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteDriversXFactor(int scenarioId,
			String factorId, String driverId) {
		String deleteDriversXFactor = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+ "WHERE SCENARIO_ID="
				+ scenarioId
				+ "  and FACTOR_ID IN ("
				+ factorId
				+ ") " + "AND DRIVER_ID IN (" + driverId + ") ";
		System.out.println(deleteDriversXFactor);
		return deleteDriversXFactor;

	}

	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_FACTOR_INDEX 
	 * @param  :int scenarioId, String factorId,String driverId, String indexSequenceId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteFactorIndex(int scenarioId,
			String factorId, String driverId, String indexSequenceId) {
		String deleteFactorIndex = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "WHERE SCENARIO_ID ="
				+ scenarioId
				+ "  and FACTOR_ID IN ("
				+ factorId
				+ ") "
				+ "AND DRIVER_ID IN ("
				+ driverId
				+ ") AND INDEX_SEQUENCE_ID IN (" + indexSequenceId + ") ";
		System.out.println(deleteFactorIndex);
		return deleteFactorIndex;

	}
	
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_FACTOR_INDEX 
	 * @param  :int scenarioId, String factorId,String driverId
	 * @return the following string object SQL to perform DB operation
	 */

	public static final String deleteFactorIndex2(int scenarioId,
			String factorId, String driverId) {
		String deleteFactorIndex = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "WHERE SCENARIO_ID ="
				+ scenarioId
				+ "  and FACTOR_ID IN ("
				+ factorId
				+ ") " + "AND DRIVER_ID IN (" + driverId + ") ";
		System.out.println(deleteFactorIndex);
		return deleteFactorIndex;

	}
	
	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_FACTOR_SCORE 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */

	public static final String deleteAsssetFactorScore(int scenarioId) {
		String deleteAsssetFactorScore = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR_SCORE "
				+ "WHERE SCENARIO_ID=" + scenarioId;
		System.out.println(deleteAsssetFactorScore);
		return deleteAsssetFactorScore;

	}

	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_DRIVER_SCORE 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	public static final String deleteAssetDriverScore(int scenarioId) {
		String deleteAssetDriverScore = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_DRIVER_SCORE "
				+ "WHERE SCENARIO_ID=" + scenarioId;
		System.out.println(deleteAssetDriverScore);
		return deleteAssetDriverScore;

	}

	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_SCORE 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String deleteAssetScore(int scenarioId) {
		String deleteAssetScore = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_SCORE "
				+ "WHERE SCENARIO_ID=" + scenarioId;
		System.out.println(deleteAssetScore);
		return deleteAssetScore;

	}

	/**
	 * Parameterized method used to delete the data from table ARMORDB_U_NA_PS_ASSET_CLASS_SCORE 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	
	public static final String deleteAssetClassScore(int scenarioId) {
		String deleteAssetClassScore = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_SCORE "
				+ "WHERE SCENARIO_ID=" + scenarioId;

		System.out.println(deleteAssetClassScore);
		return deleteAssetClassScore;

	}

	/**
	 * Parameterized method used to delete the data from the table ARMORDB_U_NA_PS_ASSET_PRESCRIPTION 
	 * @param  :int scenarioId
	 * @return the following string object SQL to perform DB operation
	 */
	
	public static final String deleteAssetPrescription(int scenarioId) {
		String deleteAssetPrescription = " DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PRESCRIPTION "
				+ "WHERE SCENARIO_ID=" + scenarioId;

		System.out.println(deleteAssetPrescription);
		return deleteAssetPrescription;

	}

	
	public static final String deletePsBudgetParamters(int scenarioId)
	{
		String query=" DELETE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PARAMETERS WHERE SCENARIO_ID ="+scenarioId; 
		
		System.out.println("deletePsBudgetParamters: " + query);
		
		return query;
	}
	
	public static final String deletePsBudgetPercentageParamters(int scenarioId)
	{
		String query=" DELETE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS WHERE SCENARIO_ID ="+scenarioId; 
		System.out.println("deletePsBudgetPercentageParamters: " + query);
		
		return query;
		
		
	}
	
	public static final String createNewPSAssetXDriverIdByExisting(int scenarioId) {
		String createNewPSAssetXDriverIdByExisting = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER "
				+ "(SELECT max(a.SCENARIO_ID), B.DRIVER_ID, B.DRIVER_INDEX "
				+ " FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO A, "
				+ " ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER B "
				+ "WHERE B.SCENARIO_ID = "
				+ scenarioId
				+ " GROUP BY B.DRIVER_ID, B.DRIVER_INDEX)";
		System.out.println(createNewPSAssetXDriverIdByExisting);
		return createNewPSAssetXDriverIdByExisting;

	}

	public static final String createNewPSDriverXFactorIdByExisting(
			int scenarioId) {
		String createNewPSDriverXFactorIdByExisting = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+ "(SELECT max(a.SCENARIO_ID), B.DRIVER_ID,B.FACTOR_ID, B.FACTOR_INDEX,B.DEFAULT_VALUE "
				+ " FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO A, "
				+ "ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR B "
				+ "WHERE B.SCENARIO_ID = "
				+ scenarioId
				+ " GROUP BY B.DRIVER_ID, B.FACTOR_ID, B.FACTOR_INDEX,B.DEFAULT_VALUE)";
		System.out.println(createNewPSDriverXFactorIdByExisting);
		return createNewPSDriverXFactorIdByExisting;

	}

	public static final String createNewPSFactorIndexIdByExisting(
			int scenarioId) {
		String createNewPSFactorIndexIdByExisting = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
				+ "(SELECT max(a.SCENARIO_ID), B.DRIVER_ID,B.FACTOR_ID, B.INDEX_SEQUENCE_ID, B.INDEX_TYPE, B.FROM_RANGE, B.TO_RANGE, B.STRING_VALUE, B.INT_VALUE, B.INDEX_VALUE "
				+ " FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO A,  "
				+ "ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX B "
				+ "WHERE B.SCENARIO_ID = "
				+ scenarioId
				+ " GROUP BY B.DRIVER_ID, B.FACTOR_ID, B.INDEX_SEQUENCE_ID, B.INDEX_TYPE, B.FROM_RANGE, B.TO_RANGE, B.STRING_VALUE, B.INT_VALUE, B.INDEX_VALUE) ";

		System.out.println(createNewPSFactorIndexIdByExisting);
		return createNewPSFactorIndexIdByExisting;

	}

	
	public static final String createPSAssetXTreatment(int scenarioId) {
		String createPSAssetXTreatment = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT "
				+ "(SELECT max(a.SCENARIO_ID), B.TREATMENT_ID, B.UNIT, B.UNIT_COST, B.SERVICE_LIFE_EXTENSION, B.SERVICE_LIFE_IMPROVEMENT, B.DESCRIPTION "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO A, "
				+ "ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT B  WHERE B.SCENARIO_ID = "
				+ scenarioId
				+ " GROUP BY "
				+ " B.TREATMENT_ID, B.UNIT, B.UNIT_COST, B.SERVICE_LIFE_EXTENSION, B.SERVICE_LIFE_IMPROVEMENT, B.DESCRIPTION)";
		System.out.println(createPSAssetXTreatment);
		return createPSAssetXTreatment;

	}

	public static final String createPSAssetPerformanceTreatment(int scenarioId) {
		String createPSAssetPerformanceTreatment = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT "
				+ "(SELECT  max(a.SCENARIO_ID), B.TREATMENT_ID, B.DRIVER_ID, B.FROM_RANGE, B.TO_RANGE, B.EXCLUSION_FACTOR_BASED, B.EXCLUSION_DESCRIPTION, "
				+ " B.EXCLUSION_LOCATION_BASED"
				+ " FROM  ADMIN.ARMORDB_U_NA_PS_SCENARIO A, "
				+ "ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT B  WHERE B.SCENARIO_ID = "
				+ scenarioId
				+ " GROUP BY  "
				+ "B.TREATMENT_ID, B.DRIVER_ID, B.FROM_RANGE, B.TO_RANGE, B.EXCLUSION_FACTOR_BASED, B.EXCLUSION_DESCRIPTION,  B.EXCLUSION_LOCATION_BASED)";

		System.out.println(createPSAssetPerformanceTreatment);
		return createPSAssetPerformanceTreatment;

	}

	public static final String createPSDegradation(int scenarioId) {
		String insertDegradation = " INSERT INTO\tADMIN.ARMORDB_U_NA_PS_DEGRADATION (SCENARIO_ID, FACTOR_ID, AGE, DESCRIPTION, CUMULATIVE_DEGRADATION) "
				+ " (SELECT   MAX(SC.SCENARIO_ID), DG.FACTOR_ID, DG.AGE, DG.DESCRIPTION, DG.CUMULATIVE_DEGRADATION "
				+ " FROM   "
				+ "ADMIN.ARMORDB_U_NA_PS_SCENARIO SC,  "
				+ "ADMIN.ARMORDB_U_NA_PS_DEGRADATION DG "
				+ " WHERE   "
				+ "DG.SCENARIO_ID = "
				+ scenarioId
				+ " "
				+ " GROUP BY "
				+ " DG.FACTOR_ID, DG.AGE, DG.DESCRIPTION, DG.CUMULATIVE_DEGRADATION) ";

		System.out.println(insertDegradation);
		return insertDegradation;

	}

	public static final String getAssetXTreatment(int scenarioId) {
		String getAssetXTreatment = " SELECT TREATMENT.TREATMENT_NAME, ASSETXTREATMENT.TREATMENT_ID, ASSETXTREATMENT.SCENARIO_ID, "
				+ "ASSETXTREATMENT.UNIT, ASSETXTREATMENT.UNIT_COST, ASSETXTREATMENT.SERVICE_LIFE_EXTENSION, "
				+ "ASSETXTREATMENT.SERVICE_LIFE_IMPROVEMENT, ASSETXTREATMENT.DESCRIPTION "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT TREATMENT, "
				+ "ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT ASSETXTREATMENT  WHERE TREATMENT.TREATMENT_ID = ASSETXTREATMENT.TREATMENT_ID AND "
				+ "SCENARIO_ID=" + scenarioId + " ORDER BY TREATMENT.TREATMENT_NAME"; 

		System.out.println(getAssetXTreatment);
		return getAssetXTreatment;

	}

	public static final String getStringValue(int factorId) {
		String getStringValue = " SELECT DISTINCT FACTOR_VALUE, FACTOR_ID FROM ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR WHERE FACTOR_ID ="
				+ factorId;
		System.out.println(getStringValue);
		return getStringValue;
	}

	public static final String getAssetPerformanceTreatment(int scenarioId) {
		String getAssetPerformanceTreatment = " SELECT TREATMENT.TREATMENT_NAME, DRIVER.DRIVER_NAME, ASSETPERFORMANCETREATMENT.TREATMENT_ID, "
				+ "ASSETPERFORMANCETREATMENT.SCENARIO_ID, ASSETPERFORMANCETREATMENT.DRIVER_ID, ASSETPERFORMANCETREATMENT.FROM_RANGE, "
				+ "ASSETPERFORMANCETREATMENT.TO_RANGE, ASSETPERFORMANCETREATMENT.EXCLUSION_FACTOR_BASED, "
				+ "ASSETPERFORMANCETREATMENT.EXCLUSION_DESCRIPTION, ASSETPERFORMANCETREATMENT.EXCLUSION_LOCATION_BASED "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT TREATMENT, ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT ASSETPERFORMANCETREATMENT, "
				+ "ADMIN.ARMORDB_U_NA_PS_DRIVER DRIVER  "
				+ "WHERE DRIVER.DRIVER_ID = ASSETPERFORMANCETREATMENT.DRIVER_ID AND  TREATMENT.TREATMENT_ID= ASSETPERFORMANCETREATMENT.TREATMENT_ID AND SCENARIO_ID= "
				+ scenarioId + " ORDER BY TREATMENT_NAME,DRIVER_NAME";

		System.out.println(getAssetPerformanceTreatment);
		return getAssetPerformanceTreatment;
	}

	public static final String getDegradation(int scenarioId) {

		String getDegradation = " SELECT D.FACTOR_ID,F.FACTOR_NAME,D.AGE,D.DESCRIPTION,D.CUMULATIVE_DEGRADATION "
				+ "  FROM    ADMIN.ARMORDB_U_COMM_PS_FACTOR F, "
				+ "  ADMIN.ARMORDB_U_NA_PS_DEGRADATION D "
				+ "  WHERE    D.SCENARIO_ID = "
				+ scenarioId
				+ " AND  "
				+ " D.FACTOR_ID = F.FACTOR_ID  ";
		System.out.println(getDegradation);
		return getDegradation;

	}

	public static final String getPsExecutionParameters(int scenarioId)
	{
		String query= "SELECT ANALYSIS_DURATION,TIME_BUCKET,ANALYSIS_YEAR FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		
		System.out.println("getPsExecutionParameters "+ query);
		
		return query;
	}
	
	public static final String getPsEPAnalysisDuration(int scenarioId)
	{
		
		String query="SELECT DISTINCT ANALYSIS_DURATION FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		
		System.out.println("getPsEPAnalysisDuration "+query);
		
		return query;
	}
	
	public static final String getPsEPAnalysisTimeBucket(int scenarioId)
	{
		
		String query="SELECT DISTINCT TIME_BUCKET FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		
		System.out.println("getPsEPAnalysisTimeBucket "+ query);
		
		return query;
	}
	
	public static final String getPsEPAnalysisYear(int scenarioId)
	{
		
		String query="SELECT DISTINCT ANALYSIS_YEAR FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		
		System.out.println("getPsEPAnalysisYear "+ query);
		
		return query;
	}
	
	
	
	public static final String getPsAssetClassFilter(int scenarioId)
	{
		String getPsAssetClassFilter= " SELECT   AF.FACTOR_ID, AF.INDEX_TYPE, AF.SEQUENCE_ID, AF.FROM_RANGE, "
				+ "AF.TO_RANGE, AF.STRING_VALUE, AF.INT_VALUE, F.FACTOR_NAME  FROM  ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER AF, "
				+ " ADMIN.ARMORDB_U_COMM_PS_FACTOR F   WHERE   F.FACTOR_ID = AF.FACTOR_ID and  scenario_id=(SELECT MAX(SCENARIO_ID) FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO) "
				+ "  Order by   F.FACTOR_NAME,  AF.INDEX_TYPE,  AF.FROM_RANGE, AF.TO_RANGE, AF.STRING_VALUE, AF.INT_VALUE ";
		
		System.out.println(getPsAssetClassFilter);
		return getPsAssetClassFilter;
	}
	
	public static final String getPsAssetFilter(int scenarioId)
	{
		String getPsAssetFilter= " SELECT   AF.FACTOR_ID, AF.INDEX_TYPE, AF.SEQUENCE_ID, AF.FROM_RANGE, "
				+ "AF.TO_RANGE, AF.STRING_VALUE, AF.INT_VALUE, F.FACTOR_NAME  FROM  ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER AF, "
				+ " ADMIN.ARMORDB_U_COMM_PS_FACTOR F   WHERE   F.FACTOR_ID = AF.FACTOR_ID and  scenario_id= "+ scenarioId + 
				"  " +" Order by  " +
				" F.FACTOR_NAME, " +
				" AF.INDEX_TYPE, " +
				" AF.FROM_RANGE, AF.TO_RANGE, AF.STRING_VALUE, AF.INT_VALUE ";
		
		System.out.println(getPsAssetFilter);
		return getPsAssetFilter;
	}
	
	
	public static final String getFactorNameByAssetClassName(String assetClassName)
	{	
		//used to get  factors names on given asset class name.

		String getFactorNameByAssetClassName="SELECT DISTINCT D.FACTOR_ID,D.FACTOR_NAME "
				+ "FROM ADMIN.ARMORDB_U_COMM_ASSET_CLASS A, "
				+ "ADMIN.ARMORDB_U_NA_ASSET_ID B ,"
				+ "ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR C,"
				+ "ADMIN.ARMORDB_U_COMM_PS_FACTOR D "
				+ "WHERE  B.ASSET_ID = C.ASSET_ID AND C.FACTOR_ID = D.FACTOR_ID AND A.ASSET_CLASS_ID = B.ASSET_CLASS_ID  AND A.ASSET_CLASS_NAME='" +esc(assetClassName)+ "' ORDER BY FACTOR_NAME"; 
		
		System.out.println("getFactorNameByAssetClassName :" + getFactorNameByAssetClassName);
		
		return getFactorNameByAssetClassName;
		
	}
	
	public static final String insertAssetClassFilter(int scenarioId, int factorId, String indexType, int sequenceId,
			int fromRange, int toRange, String stringValue, int intValue) {
		String insertAssetClassFilter = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER (SCENARIO_ID,"
				+ " FACTOR_ID, INDEX_TYPE, SEQUENCE_ID, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE)"
				+ " VALUES ( (SELECT MAX(SCENARIO_ID) FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO), " 
				+ factorId + ", " + "'" + indexType + "'" + ","
				+ "(SELECT COALESCE(max(SEQUENCE_ID),0)+1  FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER), "
				+ fromRange + ", " + toRange + ", " + "'" + stringValue
				+ "'" + ", " + intValue + ")";
		System.out.println("insertAssetClassFilter: " + insertAssetClassFilter);
		return insertAssetClassFilter;
	}
	
	public static final String insertAssetFilter(int scenarioId, int factorId, String indexType, int sequenceId,
			int fromRange, int toRange, String stringValue, int intValue) {
		String insertAssetFilter = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER (SCENARIO_ID,"
				+ " FACTOR_ID, INDEX_TYPE, SEQUENCE_ID, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE)"
				+ " VALUES ( " 
				+ scenarioId + ", " + factorId + ", " + "'" + indexType + "'" + ","
				+ "(SELECT COALESCE(max(SEQUENCE_ID),0)+1  FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER), "
				+ fromRange + ", " + toRange + ", " + "'" + stringValue
				+ "'" + ", " + intValue + ")";
		System.out.println("insertAssetClassFilter: " + insertAssetFilter);
		return insertAssetFilter;
	}
	
	public static final String filterCount(int scenarioId) {
		// used to get count of asset filter based on the scenario id
		String filterCount = "SELECT COUNT(*) filterCount FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER WHERE SCENARIO_ID =" + scenarioId;
		System.out.println("filterCount: " + filterCount);
		return filterCount;
	}

	public static final String filteredAssetIds(int scenarioId, int count) {

		String filteredAssetId;// used to filter the resultant asset ids based
								// on what is input in the asset filter
		if (count > 0) {
			filteredAssetId = " ( SELECT  AI.ASSET_ID " + " FROM  "
					+ " ADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET AI, "
					+ " ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR AF, "
					+ " ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER ACF "
					+ " WHERE " + " AI.ASSET_ID = AF.ASSET_ID AND "
					+ " ACF.SCENARIO_ID = " + scenarioId + " AND "
					+ " AF.FACTOR_ID = ACF.FACTOR_ID AND " + " ( "
					+ " (ACF.INDEX_TYPE='Range' AND AF.FACTOR_VALUE >= ACF.FROM_RANGE AND AF.FACTOR_VALUE < ACF.TO_RANGE) OR  "
					+ " (ACF.INDEX_TYPE='Int' AND AF.FACTOR_VALUE = ACF.INT_VALUE) OR  "
					+ " (ACF.INDEX_TYPE='String' AND AF.FACTOR_VALUE = ACF.STRING_VALUE) "
					+ " ) )";
		} else {
			filteredAssetId = "(SELECT AI.ASSET_ID FROM ADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET AI)";
		}

		System.out.println("filteredAssetIds: " + filteredAssetId);
		return filteredAssetId;
	}

	public static final String deletePsEparameters(int scenarioId)
	{
		
		String deletePsEp=" DELETE FROM  ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS WHERE SCENARIO_ID= "+ scenarioId;
		
		System.out.println("deletePsEp:"+deletePsEp);
		return deletePsEp;
	}
	
	public static final String insertPsEparameters(int scenarioId, int aduration,int timeBucket,int ayear)
	{
		String insertPsEp= " INSERT INTO ADMIN.ARMORDB_U_NA_PS_EXECUTION_PARAMETERS"
				+ " (SCENARIO_ID, ANALYSIS_DURATION, TIME_BUCKET, ANALYSIS_YEAR) "
				+" VALUES  ("+scenarioId+" , "+aduration+" , "+timeBucket+" , "+ayear+")";
		
		System.out.println("insertPsEp:"+insertPsEp);
		return insertPsEp;
	}
	
	public static String createPFFilterByExisting(int scenarioId, String newScenaioId)
	{
		String nPFFilterByExisting=" INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER"
				+ " SELECT "+newScenaioId+", FACTOR_ID, INDEX_TYPE,"
				+ "(SELECT coalesce(max(SEQUENCE_ID),0)  FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER) + ROW_NUMBER() OVER(), FROM_RANGE, TO_RANGE, STRING_VALUE, INT_VALUE "
				+ "FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER F WHERE F.SCENARIO_ID = "+scenarioId;
		
		System.out.println(nPFFilterByExisting);
		return nPFFilterByExisting;
		
	}
	
	public static final String deleteAssetFilter(int scenarioId, String factorId, String indexType, String sequenceId) {
		
		String deleteAssetFilter=" DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_CLASS_FILTER WHERE SCENARIO_ID ="+scenarioId+"  " +
				"and FACTOR_ID IN("+idList(factorId)+") " +
				"AND INDEX_TYPE IN ('"+esc(indexType)+"') " +
				"AND SEQUENCE_ID IN ("+idList(sequenceId)+") ";
		
		System.out.println(deleteAssetFilter);
		return deleteAssetFilter;
	}
	
	/**
	 * Used to pull the treatment filters associated to the scenario
	 */
	public static final String getPsTreatmentFilter(int scenarioId)
	{
		String getPsTreatmentFilter=" SELECT A.TREATMENT_ID,A.FACTOR_ID,A.FILTER_ID,SEQUENCE_ID,INDEX_TYPE,FROM_RANGE,TO_RANGE,STRING_VALUE,INT_VALUE,FILTER_NAME,D.FACTOR_NAME,FILTER_DESCRIPTION, B.TREATMENT_NAME FROM "
				+ "ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER A "
				+ ",ADMIN.ARMORDB_U_NA_PS_TREATMENT B,ADMIN.ARMORDB_U_COMM_PS_FACTOR D  "
				+ "WHERE A.TREATMENT_ID=B.TREATMENT_ID AND A.FACTOR_ID=D.FACTOR_ID AND  A.SCENARIO_ID= "+scenarioId;
		
		System.out.println("getPsTreatmentFilter :" + getPsTreatmentFilter);
		return getPsTreatmentFilter;
	}
	
	/**
	 * Used to get all treatment filter values based on treatment id and scenario id
	 */
	public static final String getPsTreatmentFilterByTreamentId(int scenarioId,int treatmentId)
	{
		String getPsTreatmentFilterByTreamentId = " SELECT * FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER WHERE SCENARIO_ID= "+scenarioId+" AND TREATMENT_ID="+treatmentId;
		System.out.println("getPsTreatmentFilterByTreamentId :" + getPsTreatmentFilterByTreamentId);
		return getPsTreatmentFilterByTreamentId;
	}
	
	public static final String insertPsTreatmentFilter(int scenarioId, int treatmentId, int driverId, int factorId, int filterId,int sequenceId, String indexType,
			int fromRange, int toRange, String stringValue, int intValue,String filterName, String filterDesc) {		
		
		String insertPsTreatmentFilter = " INSERT INTO ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER (SCENARIO_ID,"
				+ " TREATMENT_ID,DRIVER_ID,FACTOR_ID,FILTER_ID,SEQUENCE_ID, INDEX_TYPE, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE,FILTER_NAME,FILTER_DESCRIPTION)"
				+ " VALUES ( " 
				+ scenarioId + ", " + treatmentId+"," +driverId+","+factorId+"," +filterId+", " 			
				+ "(SELECT coalesce(max(SEQUENCE_ID),0)+1  FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER),"
				+ "'" +indexType+"', "
				+ fromRange + ", " + toRange + ", " + "'" + stringValue
				+ "'" + ", " + intValue + ",'"+esc(filterName)+"','"+esc(filterDesc)+"'"+")";
		System.out.println("insertPsTreatmentFilter: " + insertPsTreatmentFilter);
		return insertPsTreatmentFilter;
	}
	
	
	/**
	 * Get scenarios having the same asset class as the given scenario
	 */
	public static final String getScenariosByAssetClass(int scenarioId) {		
		
		String getScenarios= "SELECT SCENARIO_ID,SCENARIO_DESCRIPTION FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO WHERE ASSET_CLASS_ID=(SELECT ASSET_CLASS_ID FROM ADMIN.ARMORDB_U_NA_PS_SCENARIO WHERE SCENARIO_ID= "+scenarioId+" )";
		System.out.println("getScenariosByAssetClass :" + getScenarios);
		return getScenarios;
	}
	public static final String insertAssetXDriverFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertAssetXDriverFromScenario="INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER(SCENARIO_ID,DRIVER_ID,DRIVER_INDEX) "
				+"(SELECT "+scenarioId +",DRIVER_ID,DRIVER_INDEX FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER WHERE SCENARIO_ID="+newscenarioId+")";
		System.out.println("insertAssetXDriverFromScenario :"+insertAssetXDriverFromScenario);
		return insertAssetXDriverFromScenario;
	}

	public static final String insertDriversXFactorFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertDriversXFactorFromScenario=" INSERT INTO ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR "
				+"(SCENARIO_ID, DRIVER_ID, FACTOR_ID, FACTOR_INDEX ,DEFAULT_VALUE) "
				+" (SELECT "+scenarioId+",D.DRIVER_ID,D.FACTOR_ID, D.FACTOR_INDEX ,D.DEFAULT_VALUE "
				+"FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR AS D,(SELECT B.TO_DRIVER FROM  "
				+" (SELECT DISTINCT DRIVER_ID AS FROM_DRIVER FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR WHERE SCENARIO_ID="+newscenarioId+") AS A,  "
				+" (SELECT DISTINCT DRIVER_ID AS TO_DRIVER FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_DRIVER WHERE SCENARIO_ID="+scenarioId+") AS B  "
				+" WHERE A.FROM_DRIVER = B.TO_DRIVER) AS C"
				+" WHERE C.TO_DRIVER = D.DRIVER_ID AND D.SCENARIO_ID = "+newscenarioId+") ";
		System.out.println("insertDriversXFactorFromScenario :"+insertDriversXFactorFromScenario);
		return insertDriversXFactorFromScenario;
	}
	
	public static final String insertFactorIndexFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertFactorIndexFromScenario=" INSERT INTO ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX "
                +"(SCENARIO_ID, DRIVER_ID, FACTOR_ID, INDEX_SEQUENCE_ID, INDEX_TYPE, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE, INDEX_VALUE) "
                +" (   SELECT "+scenarioId+", DRIVER_ID, FACTOR_ID, INDEX_SEQUENCE_ID, INDEX_TYPE, FROM_RANGE, TO_RANGE, STRING_VALUE,  INT_VALUE, INDEX_VALUE"
                +" FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX D, "
                +" ( "
                +" SELECT TO_DRIVER, TO_FACTOR FROM "
                +" (SELECT DISTINCT DRIVER_ID AS FROM_DRIVER, FACTOR_ID AS FROM_FACTOR FROM ADMIN.ARMORDB_U_NA_PS_FACTOR_INDEX   WHERE SCENARIO_ID="+newscenarioId+") AS A, "
                +" (SELECT DISTINCT DRIVER_ID AS TO_DRIVER, FACTOR_ID AS TO_FACTOR FROM ADMIN.ARMORDB_U_NA_PS_DRIVER_X_FACTOR  WHERE SCENARIO_ID="+scenarioId+") AS B "
                +" WHERE "
                +" FROM_DRIVER = TO_DRIVER AND FROM_FACTOR  = TO_FACTOR  "
                +" ) C "
                +" WHERE C.TO_DRIVER = D.DRIVER_ID AND C.TO_FACTOR = D.FACTOR_ID AND D.SCENARIO_ID = "+newscenarioId+" ) ";
		System.out.println("insertFactorIndexFromScenario :"+insertFactorIndexFromScenario);
        return insertFactorIndexFromScenario;
		
	}
	
	public static final String insertAssetXTreatmentFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertAssetXTreatmentFromScenario=" INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT"
				+" (SCENARIO_ID, TREATMENT_ID, UNIT, UNIT_COST, SERVICE_LIFE_EXTENSION, SERVICE_LIFE_IMPROVEMENT, DESCRIPTION)"
				+" (SELECT "+scenarioId+", TREATMENT_ID, UNIT, UNIT_COST, SERVICE_LIFE_EXTENSION, SERVICE_LIFE_IMPROVEMENT, DESCRIPTION "
				+"FROM ADMIN.ARMORDB_U_NA_PS_ASSET_X_TREATMENT WHERE SCENARIO_ID="+newscenarioId+")";
        System.out.println("insertAssetXTreatmentFromScenario :"+insertAssetXTreatmentFromScenario);
        return insertAssetXTreatmentFromScenario;
	}
	
	public static final String insertAssetXperformanceTreatmentFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertAssetXperformanceTreatmentFromScenario=" INSERT INTO ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT"
                 +" (SCENARIO_ID, DRIVER_ID,TREATMENT_ID,  FROM_RANGE, TO_RANGE, EXCLUSION_FACTOR_BASED, EXCLUSION_DESCRIPTION, EXCLUSION_LOCATION_BASED) "
                 +" (SELECT "+scenarioId+",  DRIVER_ID,TREATMENT_ID,  FROM_RANGE, TO_RANGE, EXCLUSION_FACTOR_BASED, EXCLUSION_DESCRIPTION, EXCLUSION_LOCATION_BASED"
                 +" FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PERFORMANCE_X_TREATMENT WHERE SCENARIO_ID="+newscenarioId+")";
		System.out.println("insertAssetXperformanceTreatmentFromScenario :"+insertAssetXperformanceTreatmentFromScenario);
		return insertAssetXperformanceTreatmentFromScenario;
	}

	public static final String deletePsTreatmentFilterByScenario(int scenarioId)
	{
		String deletePsTreatmentFilterByScenario=" DELETE FROM ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER  WHERE SCENARIO_ID = "+scenarioId;
        System.out.println(deletePsTreatmentFilterByScenario);
		return deletePsTreatmentFilterByScenario;
	}
	
	
	
	public static final String updateTreatmentFilter(int scenarioId, int treatmentId, int filterId,int factorId,int sequenceId,String indexType,
			int fromRange, int toRange, String stringValue, int intValue,String filterName, String filterDesc) {
		String updatePsTreatmentFilter = "  UPDATE ADMIN.ARMORDB_U_NA_PS_TREATMENT_FILTER set "
				+ "INDEX_TYPE ='"
				+ indexType
				+ "', "
				+ "FROM_RANGE="
				+ fromRange
				+ ", "
				+ "TO_RANGE="
				+ toRange
				+ ", "
				+ "STRING_VALUE='"
				+ stringValue
				+ "', "
				+ "INT_VALUE="
				+ intValue
				+ ", "
				+ "FILTER_NAME='"
				+ filterName
				+ "',"
				+ "FILTER_DESCRIPTION = '"
				+ filterDesc
				+ "' "
				+ " where  "
				+ "SCENARIO_ID="
				+ scenarioId
				+ " AND TREATMENT_ID=" + treatmentId + " AND FILTER_ID=" + filterId + " AND FACTOR_ID=" + factorId 
				+" AND SEQUENCE_ID="+sequenceId;

		System.out.println("updatePsTreatmentFilter :"+updatePsTreatmentFilter);
		return updatePsTreatmentFilter;

	}
	
	public static final String insertDegradationFromScenario(int scenarioId,int newscenarioId)
	{
		String  insertDegradationFromScenario=" INSERT INTO\tADMIN.ARMORDB_U_NA_PS_DEGRADATION (SCENARIO_ID, FACTOR_ID, AGE, DESCRIPTION, CUMULATIVE_DEGRADATION)"
				+" (SELECT "+scenarioId+",   FACTOR_ID, AGE, DESCRIPTION, CUMULATIVE_DEGRADATION FROM ADMIN.ARMORDB_U_NA_PS_DEGRADATION WHERE SCENARIO_ID="+newscenarioId+")";
	    System.out.println("insertDegradationFromScenario :"+insertDegradationFromScenario);
		return insertDegradationFromScenario;
	}
	
	
	
	public static final String getPsBudgetParameters(int scenarioId)
	{
		String query="SELECT TIME,BUDGET,AGE_PERCENTAGE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PARAMETERS WHERE SCENARIO_ID ="+scenarioId+" ORDER BY TIME ";
		System.out.println("getPsBudgetParameters: "+query);
		return query;
	}
	
	public static final String getPsBudgetPercentageParameters(int scenarioId)
	{
		String query="SELECT TIME,TREATMENT_ID,TREATMENT_NAME,PERCENTAGE,INCLUDE_EXCLUDE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		System.out.println("getPsBudgetPercentageParameters: "+query);
		return query;
	}
	
	
	/*
	 * Get the budget analysis time from the BUDGET_PARAMETERS table
	 */
	
	public static final String getPsBudgetParametersTime(int scenarioId)
	{
		String query="SELECT DISTINCT TIME FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		System.out.println("getPsBudgetParametersTime: "+query);
		return query;
	}
	
	
	/*
	 * Get the budget amount from the BUDGET_PARAMETERS table
	 */
	public static final String getPsBudgetParametersAmount(int scenarioId)
	{
		String query="SELECT DISTINCT BUDGET FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		System.out.println("getPsBudgetParametersAmount: "+query);
		return query;
	}
	
	
	/*
	 * method to get the budget analysis time from the budget percentage table
	 */
	
	public static final String getPsBudgetPercentageParametersTime(int scenarioId)
	{
		String query="SELECT DISTINCT TIME FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
		System.out.println("getPsBudgetPercentageParametersTime: "+query);
		return query;
	}
	
	
	/*
	 * method to get the treatment associated with the scenario from budget percentage parameters
	 */

public static final String getPsBudgetPercentageParametersTreatment(int scenarioId)
{
	String query="SELECT DISTINCT TREATMENT_ID FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
	System.out.println("getPsBudgetPercentageParametersTreatment: "+query);
	return query;
}
	
	/*
	 * method used to get the percent allocated for each treatment from the budget percentage parameters
	 */

public static final String getPsBudgetPercentageParametersPercent(int scenarioId)
{
	String query="SELECT DISTINCT PERCENTAGE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS WHERE SCENARIO_ID ="+scenarioId;
	System.out.println("getPsBudgetPercentageParametersPercent: "+query);
	return query;
}



/*
 * method used to update budget parameters
 * 
 */

public static final String updatePsBudgetParameters(int scenarioId, int time,int budget,double agepercentage)
{
	String query="UPDATE ADMIN.ARMORDB_U_NA_PS_BUDGET_PARAMETERS SET BUDGET="+budget+" ,AGE_PERCENTAGE="+agepercentage+" WHERE SCENARIO_ID="+scenarioId+" AND TIME="+time;
    System.out.println("updatePsBudgetParameters: "+query);
    return query;
}

/*
 * method used to update percent allocated in budget percentage parameters
 * 
 */
public static final String updatePsBudgetPercentageParametersPercent(int scenarioId,String treatment,int time, double percentage,String includeExclude)
{
	String query="UPDATE ADMIN.ARMORDB_U_NA_PS_BUDGET_PERCENTAGE_PARAMETERS SET PERCENTAGE="+percentage+",INCLUDE_EXCLUDE='"+esc(includeExclude)+"' WHERE SCENARIO_ID="+scenarioId+" AND TREATMENT_NAME='"+esc(treatment)+"' AND TIME="+time;
	System.out.println("updatePsBudgetPercentageParametersPercent: "+query);
	return query;
}


/*
 * method used to insert the scenario into the execution scenario table
 * */
public static final String updatePsExecutionScenario(long scenarioId)
{
	String query="INSERT INTO ADMIN.ARMORDB_U_NA_PS_EXECUTION_SCENARIO VALUES("+scenarioId+") ";
	 System.out.println("updatePsExecutionScenario: "+query);
	return query;
}

public static final String getPsObjectives()
{
	String query="SELECT OBJECTIVE_ID,OBJECTIVE_NAME FROM ADMIN.ARMORDB_U_NA_PS_OBJECTIVES";
	 System.out.println("getPsObjectives: "+query);
	return query;
}

public static final String getPsExecutionObjectives(int scenarioId)
{
	String query="SELECT OBJECTIVE_ID,PROBLEM_STATUS FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_OBJECTIVE WHERE SCENARIO_ID="+scenarioId;
	System.out.println("getPsExecutionObjectives: "+query);
	return query;
}



public static final String deletePsExecutionObjective(int scenarioId)
{
	String query="  DELETE FROM ADMIN.ARMORDB_U_NA_PS_EXECUTION_OBJECTIVE WHERE SCENARIO_ID="+scenarioId;
	System.out.println("deletePsExecutionObjective:"+query);
	return query;
}



public static final String insertPsExecutionObjective(int scenarioId,int objectiveId,int problemStatus)
{
	String query="  INSERT INTO ADMIN.ARMORDB_U_NA_PS_EXECUTION_OBJECTIVE (SCENARIO_ID,OBJECTIVE_ID,PROBLEM_STATUS) VALUES("+scenarioId+","+objectiveId+","+problemStatus+")";
	System.out.println("insertPsExecutionObjective:"+query);
	return query;
}

/**
 * Get data from Validation parameters table for a given scenario id
 */
public static final String getPsValidationParameters(int scenarioId)
{
	String query="SELECT SOURCE_TABLE,ERROR_CODE,ERROR_DESCRIPTION,ERROR_IMPACT,CRITICALITY,DETAILS FROM ADMIN.ARMORDB_U_NA_PS_VAlIDATION WHERE SCENARIO_ID ="+scenarioId;
	System.out.println("getPsValidationParameters "+query);
	return query;
}

/**
 * Get the distinct criticality values from the Validation table for a given scenario id
 */
public static final String getPsValidationCriticalityParam(int scenarioId)
{
	String query="SELECT DISTINCT CRITICALITY FROM ADMIN.ARMORDB_U_NA_PS_VAlIDATION WHERE SCENARIO_ID ="+scenarioId;
	System.out.println("getPsValidationCriticalityParam "+query);
	return query;
}


/**
 * Delete existing query validations for a given scenario id 
 */
public static final String deletePsQueryValiation(int scenarioId)
{
	String query=" DELETE FROM ADMIN.ARMORDB_U_NA_PS_QUERY_VALIDATION WHERE SCENARIO_ID ="+scenarioId;
	System.out.println("deletePsQueryValiation: "+query);
	return query;
}


/**
 * get query validation parameters for a particular scenario id
 */
public static final String getPsQueryValidationParameters(int scenarioId)
{
	String query="SELECT TIME,STATUS FROM ADMIN.ARMORDB_U_NA_PS_QUERY_VALIDATION WHERE SCENARIO_ID ="+scenarioId+" ORDER BY TIME";
	System.out.println("getPsQueryValidationParameters "+query);
	return query;
}


/*
 * Delete the sustainability table for a given scenario id
 */

public static final String deletePsSustainability(long scenarioId)
{
	String query="  DELETE FROM ADMIN.ARMORDB_U_NA_PS_SUSTAINABILITY WHERE SCENARIO_ID="+scenarioId;
	System.out.println("deletePsSustainability:"+query);
	return query;
}


/*
 * Delete the budget treatment allocation table for a given scenario id
 */

public static final String deletePsBudgetTreatmentAllocation(long scenarioId)
{
	String query="  DELETE FROM ADMIN.ARMORDB_U_NA_PS_BUDGET_TREATMENT_ALLOCATION WHERE SCENARIO_ID="+scenarioId;
	System.out.println("deletePsBudgetTreatmentAllocation:"+query);
	return query;
}

/*
 * Delete the ps asset prescription remained table for a given scenario id
 */
public static final String deletePsAssetPrescriptionsRemained(long scenarioId)
{
	String query="  DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PRESCRIPTIONS_REMAINED WHERE SCENARIO_ID="+scenarioId;
	System.out.println("deletePsAssetPrescriptionsRemained:"+query);
	return query;
}



/*
 * Delete the ps asset prescription selected table for a given scenario id
 */
public static final String deletePsAssetPrescriptionsSelected(long scenarioId)
{
	String query="  DELETE FROM ADMIN.ARMORDB_U_NA_PS_ASSET_PRESCRIPTIONS_SELECTED WHERE SCENARIO_ID="+scenarioId;
	System.out.println("deletePsAssetPrescriptionsSelected:"+query);
	return query;
}
/**
 * Parameterized method used to fetch the assets of a particular scenario
 * with their geometry for the base map.
 * 
 * @param scenarioId takes the scenario id as the input
 * @param isNetezza true to build the Netezza query, false for DB2
 * @return the following string object SQL to perform DB operation
 */
public static String getBaseMapLayers(int scenarioId,boolean isNetezza) {

	String queryNet = new StringBuilder()
			.append("SELECT A.ID, B.SHAPE FEATURE, B.GEOMETRY_TYPE, A.NAME,A.COLOR, A.ICON_NAME FROM (  SELECT   DISTINCT A.ASSET_ID AS ID,   'MULTI_POINT' GEOMETRY_TYPE ,  '00CC33'  AS COLOR, 'null' AS ICON_NAME , 'Asset'   AS NAME FROM ADMIN.ARMORDB_U_COMM_ASSET_CLASS_X_ASSET A, ADMIN.ARMORDB_U_NA_PS_SCENARIO B, ADMIN.ARMORDB_U_NA_PS_ASSET_FACTOR C, ADMIN.ARMORDB_U_COMM_ASSET_CLASS AC WHERE A.ASSET_CLASS_ID = B.ASSET_CLASS_ID AND A.ASSET_CLASS_ID = AC.ASSET_CLASS_ID AND C.ASSET_ID = A.ASSET_ID   AND B.SCENARIO_ID = ")
			.append(scenarioId).append(") A, ")

			.append("(SELECT ASSET_ID, ")
			.append("inza..ST_ASTEXT(SHAPE) AS SHAPE, 'MULTI_POINT' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_POINT  UNION ALL")
			.append(" SELECT ASSET_ID, ")

			.append("inza..ST_ASTEXT(SHAPE) AS SHAPE, 'MULTI_LINE_STRING' AS GEOMETRY_TYPE FROM ADMIN.ARMORDB_U_GEOMETRY_LINE) B WHERE A.ID = B.ASSET_ID  LIMIT 10000")
			.toString();

	String queryDb2 = new StringBuilder()
	.append(" SELECT A.id,          B.shape FEATURE,          B.geometry_type,          A.name,          A.color,          A.icon_name   FROM   (SELECT DISTINCT A.asset_id    AS ID,                           'MULTI_POINT' GEOMETRY_TYPE,                           '00CC33'      AS COLOR,                           'null'        AS ICON_NAME,                           'Asset'       AS NAME           FROM   admin.armordb_u_comm_asset_class_x_asset A,                  admin.armordb_u_na_ps_scenario B,                  admin.armordb_u_na_ps_asset_factor C,                  admin.armordb_u_comm_asset_class AC           WHERE  A.asset_class_id = B.asset_class_id                  AND A.asset_class_id = AC.asset_class_id                  AND C.asset_id = A.asset_id                  AND B.scenario_id =")
	.append(scenarioId)
	.append(") A,  ")
	.append("        (SELECT asset_id,  ")
	.append("                shape,  ")
	.append("                'MULTI_POINT' AS GEOMETRY_TYPE  ")
	.append("         FROM   admin.armordb_u_geometry_point  ")
	.append("         UNION ALL  ")
	.append("         SELECT asset_id,  ")
	.append("                shape,  ")
	.append("                'MULTI_LINE_STRING' AS GEOMETRY_TYPE  ")
	.append("         FROM   admin.armordb_u_geometry_line) B  ")
	.append(" WHERE  A.id = B.asset_id fetch first 10000 rows only ")
	.toString();
	
	
	String query=	isNetezza?queryNet:queryDb2;
			
	System.out.println("**** Base Map Query is: " + query);
	return query;

}

}
