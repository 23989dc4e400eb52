/*
 * Declares a planner that holds a ModelEntities through setPlan/getPlan and builds a plan with
 * Plan().
 */
package com.ibm.ife.assetscore.planner;

import com.ibm.ife.assetscore.entity.ModelEntities;

public interface Planner
{

	public void setPlan(ModelEntities ModelEntities);
	
	public ModelEntities getPlan();
	
	/**
	 * Generates a plan
	 */
	public void Plan() throws Exception;	
	
}
