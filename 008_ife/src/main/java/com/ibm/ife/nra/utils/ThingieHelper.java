package com.ibm.ife.nra.utils;

import com.ibm.ife.gridclient.Client.Thingie;
import com.ibm.json.java.JSONArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ThingieHelper {

	/**
	 * Transform the given result set column to ThingieArray
	 * @param qResult, selected resources(nodes) from databases
	 * @param key, column holding the ids
	 * @return Thingie[], result array
	 */
	public static Thingie[] dbResultToThingieArray(final ResultSet qResult, final String key) {

		ArrayList<Thingie> assetList = new ArrayList<Thingie>();
		Thingie[] assets = null;
		
		// On SQLException, rows read so far are discarded and null is returned.
		try {
			while(qResult.next()){
				assetList.add(new Thingie(qResult.getString(key)));
			}
			assets = new Thingie[assetList.size()];
			assetList.toArray(assets);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return assets;
	}
	
	/**
	 * Returns null, not an empty array, for null or empty input.
	 */
	public static JSONArray ThingieArrayToJsonArray(final Thingie[] assets) {
		int assetNum = 0;
		JSONArray resultAssets = null;
		
		if (assets == null || (assetNum = assets.length) == 0) {
			return null;
		}
		
		resultAssets = new JSONArray();
		
		for (int index = 0; index < assetNum; index++) {
			resultAssets.add(assets[index].getId());
		}
		
		return resultAssets;
	}
	
	public static Thingie[] JsonArrayToThingieArray(final JSONArray jsonAssetArray) {
		int assetNum = jsonAssetArray.size();
		Thingie[] assets = new Thingie[assetNum];
		
		for (int index = 0; index < assetNum; index++) {
			assets[index] = new Thingie(jsonAssetArray.get(index).toString());
		}
		
		return assets;
	}
	
	/**
	 * Transform the comma string to ThingieArray
	 * @param strAssets, string array of ","
	 * @return Thingie[], result array
	 */
	public static Thingie[] StringToThingieArray(final String strAssets) {
		// split drops trailing empty pieces, so "1,2," gives two assets while "1,,2" gives three.
		String[] strAssetArray = strAssets.split(",");
		int assetNum = strAssetArray.length;
		Thingie[] assets = new Thingie[assetNum];
		
		for (int index = 0; index < assetNum; index++) {
			assets[index] = new Thingie(strAssetArray[index]);
		}
		
		return assets;
	}
	
	/**
	 * Transform ThingieArray to comma string
	 * @param assets, Thingie object array
	 * @return String
	 */
	public static String ThingieArrayToString(final Thingie[] assets) {

		int assetNum = 0;

		if (assets == null || (assetNum = assets.length) == 0) {
			return null;
		}

		StringBuilder str = new StringBuilder();
		// Stops at the first null entry, so later ids are left out. For example, ids 1 and 2 give
		// "1,2".
		for (int i = 0; i < assetNum; i++) {
			if (assets[i] == null) {
				break;
			}
			str.append(assets[i].getId() + ",");
		}
		if (str.length() > 0) {
			str.deleteCharAt(str.lastIndexOf(","));
		}

		return str.toString();
	}

}
