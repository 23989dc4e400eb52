/*
 * Runs one planning pass: loads input ModelEntities from the DataStore, records status Started,
 * plans over them, then stores the same object as output.
 */
package com.ibm.ife.assetscore.test;

import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.planner.Plan;
import com.ibm.ife.datastore.DataStore;

public class RunPlanner {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	public static void main(String args[]) {
        // Kept outside the try so the catch can record failure; stays null if construction fails.
        DataStore dbs=null;
		try
		{
			dbs = new DataStore();
			
			// Get Input Data ModelEntities
			ModelEntities me = dbs.getModelEntitiesInputData_CIM();
			
			// Indicate processing started
			dbs.storeStatus("Started");
			
			// Run ModelEntities 
			Plan p = new Plan();
			p.setPlan(me);
			p.Plan(dbs);
			
			// Store results in database
			dbs.storeModelEntitiesOutputData(me);
			
		}
		catch(Exception e )
		{
			// Status Failed is written only when the DataStore exists; an error doing so is
			// printed without hiding the original one.
			try
			{
				// Indicate processing failed
			    if ( dbs != null )
			    {
				    dbs.storeStatus("Failed");
			    }
			}catch(Exception statusException)
			{
				statusException.printStackTrace();
			}
			e.printStackTrace();			
		}


	}
}
