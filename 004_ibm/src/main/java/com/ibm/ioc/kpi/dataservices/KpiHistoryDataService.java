/*
 * Reads KPI history through KpiHistoryJdbcUtils and derives the percentage change between the two
 * last recorded values. The getKpiHistory overloads fill omitted paging or date-range arguments
 * with -1, -1L or null and pass everything to the JDBC helper; getkpiPercentageChange builds on
 * the two-argument form.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.ioc.kpi.history.KpiHistoricalValue;
import com.ibm.ioc.kpi.history.KpiHistory;
import com.ibm.ioc.kpi.history.KpiHistoryJdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.DataServiceImpl;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class KpiHistoryDataService extends DataServiceImpl {

	
	/** Logger */
	private static final ISSLogger logger = KpiLogger.singleton();;

	/** Class */
	private static final Class<KpiHistoryDataService> thisClass = KpiHistoryDataService.class;
	
	/** Singleton instance */
	private static volatile KpiHistoryDataService singleton = null;
	
	/** Get singleton instance */
	public static KpiHistoryDataService singleton() {
		 
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {	 
			logger.traceEntry(thisClass, methodName);
			 if (singleton == null) {
				 synchronized (KpiHistoryDataService.class){
		    	    if (singleton == null) {
		    	    	singleton = new KpiHistoryDataService();
		    	    }
		    	    if (isTraceEnabled)
		    	    	logger.trace(thisClass, methodName, "create new instance");
		    	  }
			    } else {
			    	if (isTraceEnabled)
			    		logger.trace(thisClass, methodName, "reusing existing instance");
			    } 
		 
			  return singleton;
		
		} finally {
			 logger.traceExit(thisClass, methodName);	
		} 
	 }
    
	
    public KpiHistory getKpiHistory(String modelId, String kpiId) throws SQLException{
    	// Goes through the seven-argument overload below, so the shortest form requests no paging,
    	// no date range and no frequency.
    	return getKpiHistory(modelId, kpiId, -1, -1L,null,null,null);
    }
    
    public KpiHistory getKpiHistory(String modelId, String kpiId, Date startDateTime, Date endDateTime,KpiHistoryJdbcUtils.FREQUENCY frequency) throws SQLException{
		return KpiHistoryJdbcUtils.getInstance().getKpiHistory(modelId, kpiId, -1, -1L,startDateTime,endDateTime,frequency);
    }
    
    public KpiHistory getKpiHistory(String modelId, String kpiId, int pageNum, long resultsPerPage) throws SQLException{
		return KpiHistoryJdbcUtils.getInstance().getKpiHistory(modelId, kpiId, pageNum, resultsPerPage,null,null,null);
    }
    
    public KpiHistory getKpiHistory(String modelId, String kpiId, int pageNum, long resultsPerPage,Date startDateTime, Date endDateTime,KpiHistoryJdbcUtils.FREQUENCY frequency) throws SQLException{
		return KpiHistoryJdbcUtils.getInstance().getKpiHistory(modelId, kpiId, pageNum, resultsPerPage,startDateTime,endDateTime,frequency);
    }
    
	public Double getkpiPercentageChange(String modelId, String kpiId) throws IOException, SQLException{
		
		String methodName = "getkpiPercentageChange";
		try{
			logger.traceEntry(this, methodName);
			   
			KpiHistory kpiHist = getKpiHistory(modelId,kpiId);
			List<KpiHistoricalValue> histVals = kpiHist.getKpiHistoricalValues();
			// With fewer than two values there is nothing to compare and the method falls through
			// to return 0.0.
			if(histVals.size()>1)
			{
			 KpiHistoricalValue latestHistVal = histVals.get(histVals.size()-1);// get the latest
			 KpiHistoricalValue previousHistVal = histVals.get(histVals.size()-2);// get the previous
			 Double prevVal;
			 Double currVal;
	    		//Percentage Change
	    		if(previousHistVal.getKpiValue() != null && latestHistVal.getKpiValue() != null){
	    			 prevVal = previousHistVal.getKpiValue();
	    			 currVal = latestHistVal.getKpiValue();
	    			 logger.trace(this,methodName,"Kpi Changed from "+prevVal+" to "+currVal);
	    			// Example: a previous value of 80 and a latest of 100 give (100 - 80) / 80 *
	    			// 100 = 25.0, while 100 then 80 gives -20.0. Equal values, or a null on either
	    			// side, end at the 0.0 below; a previous value of 0 with a later non-zero
	    			// value yields an infinite double rather than an exception.
	    			if(currVal-prevVal!=0)
	    			{
	    				return (currVal-prevVal)/prevVal*100;
	    			}
	    		}
			}
		 }finally{
			 logger.traceExit(this, methodName);   
		}
		// 0.0 stands for both no change and not enough data, so callers cannot tell them apart.
		return 0.0;
	}
}
