/*
 * Exposes the KPI hierarchy as a REST data service and fetches KPI range templates from the
 * monitor server. The get overloads delegate to the shared KpiHierarchyAccessor, choosing a lookup
 * from the fields of a KpiHierarchyItem query and attaching named areas to each result; failures
 * are logged and turned into InternalServerErrorException. getKPIRanges reads the templates over
 * HTTP, turns them into KPIRange objects through getTemplates and appends a fixed undetermined
 * range.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.connection.MonitorConnectionFactory;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class KpiDataService extends DataServiceImpl 
{
	
	/** Logger */
	private static final ISSLogger logger = KpiLogger.singleton();;

	/** Class */
	private static final Class<KpiDataService> thisClass = KpiDataService.class;
	
	/** Singleton instance */
	private static volatile KpiDataService singleton = null;
	
	/** Get singleton instance */
	public static KpiDataService singleton() {
		 
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {	 
			logger.traceEntry(thisClass, methodName);
			 // The unsynchronized test skips the lock once the instance exists, and the second
			 // test inside the lock stops two threads that both saw null from each building one.
			 if (singleton == null) {
				 synchronized (KpiDataService.class){
		    	    if (singleton == null) {
		    	    	singleton = new KpiDataService();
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
	
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {

		String methodName = "get";
		try {
			// Without a query the whole hierarchy is returned, copied into a new list typed as
			// IData.
			List<KpiHierarchyItem> items = KpiHierarchyAccessor.singleton().getAllKpisInHierarchy();			
			return new ArrayList<IData>(items);
		}
		catch(Exception e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException();
		}
	}
	
	@Override
	public List<IData> get(ULocale locale, Principal principal,
			String tenantId, IData query) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		
		List<KpiHierarchyItem> items = null;
		try
		{
			// Because this throw sits inside the try, the catch below logs it and the caller
			// receives InternalServerErrorException rather than BadRequestException.
			if(!(query instanceof KpiHierarchyItem))
			{
				throw new BadRequestException();
			}
			
			KpiHierarchyItem item = (KpiHierarchyItem)query;
			String owningOrg = item.getOwningOrgId();
			String parent_id = item.getParentId();
			long timeOffset = item.getLastUpdate();
			String kpiId = item.getKpiId();
			// A kpiId takes precedence over a parentId, and either is narrowed to the owning
			// organisation when that is set; with neither, the full hierarchy is used. For
			// example, a query with kpiId and parentId set but no owningOrg goes to getKpi(kpiId,
			// timeOffset).
			if(kpiId!=null)
			{
				if(owningOrg!=null)
				{
					items = KpiHierarchyAccessor.singleton().getKpi(owningOrg, kpiId, timeOffset);
				}
				else
				{
					items = KpiHierarchyAccessor.singleton().getKpi(kpiId, timeOffset);
				}
			}
			else if(parent_id!=null)
			{
				if(owningOrg!=null)
				{
					items = KpiHierarchyAccessor.singleton().getKpisByParent(owningOrg, parent_id, timeOffset);
				}
				else
				{
					items = KpiHierarchyAccessor.singleton().getKpisByParent(parent_id,timeOffset);
				}
			}
			else 
			{
				//return the entire hierarchy
				items = KpiHierarchyAccessor.singleton().getAllKpisInHierarchy();
			}
			
			// Each returned item gets its named areas resolved for the caller's locale, principal
			// and tenant before the list is handed back.
			for(KpiHierarchyItem hierItem:items)
			{
				List<NamedAreaRef> namedAreas = KpiHierarchyAccessor.singleton().getNamedAreasForKpi(locale, principal, tenantId, hierItem);
				hierItem.setNamedAreas(namedAreas);
			}
			
			
		}
		catch(Exception e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException();
		}
		
		return new ArrayList<IData>(items);
	}
	
	@Override
	public List<IData> get(ULocale locale, Principal principal,
			String tenantId, IData query, List<Enum<?>> sortBy, Enum<?> filterBy)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {

		// Sorting and filtering arguments are ignored; this runs the query form above.
		return get(locale, principal, tenantId, query);
	}

	public IData get(ULocale locale, Principal principal, String tenantId,
			String id) throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {

		String methodName = "get";
		try {
			List<IData> items = new ArrayList<IData>(KpiHierarchyAccessor.singleton().getKpi(id,-1L));			
			// Only the first match is returned, and null when the lookup finds nothing, instead of
			// NotFoundException.
			if(items.size()>0) return items.get(0);
			else return null;
		}
		catch(Exception e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException();
		}
	}

	public IData get(ULocale locale, Principal principal, String tenantId,
			String id, Enum<?> filterBy) throws BadRequestException,
			ForbiddenException, InternalServerErrorException,
			NotFoundException {

		return get(locale, principal, tenantId, id);
	}
	
	public List<KPIRange> getKPIRanges(ULocale locale, Principal principal, String tenantId) throws Exception{
		String methodName="getKPIRanges";
		try{
			logger.traceEntry(this, methodName);
			
			String kpiRangesUrl="/rest/bpm/monitor/dashboards/dashboard/KpiRangeTemplates_";
			HttpURLConnection con = MonitorConnectionFactory.singleton().createConnection(kpiRangesUrl);
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.setDoOutput(true);
			// The read timeout is in milliseconds, so 600000 allows ten minutes for the monitor
			// server to respond.
			con.setReadTimeout(600000);
			con.connect();
			
			InputStream inputStream = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
			inputStream = con.getInputStream();
			// The body is copied in chunks of up to 10000 bytes until read returns -1; the finally
			// block closes the stream and disconnects even when reading fails.
			byte[] ba = new byte[10000];
			int read = inputStream.read(ba);
			
			while (read!=-1){
				baos.write(ba,0,read);
				read = inputStream.read(ba);
			}
			} finally {
				if (inputStream != null) inputStream.close();
				con.disconnect();
			}
			// baos.toString() decodes the bytes with the platform default charset before parsing.
			List<KPIRange> ranges = getTemplates(baos.toString());
			String undeterminedLabel = ResourceDataService.singleton().localize(locale, principal, tenantId, "KPI", "kpiStatusUndetermined", "");
			// The undetermined range is appended last with a localized label, an empty icon and a
			// grey colour, so the list holds at least this entry even when the server sends no
			// templates.
			ranges.add(new KPIRange("kpi.RANGE.UNDETERMINED","",undeterminedLabel,"#bbbbbb"));
			return ranges;
		}catch(Exception e){
			logger.exception(this, methodName, e);
		    throw e;
		}finally{
			 logger.traceExit(this, methodName);	
		}
	}
	
	private List<KPIRange> getTemplates(String templatesJson) throws IOException{
		JSONObject json = JSONObject.parse(templatesJson);
		ArrayList<KPIRange> ranges = new ArrayList<KPIRange>();
		// Expected shape: an object under Dashboard Config holding a templates array whose entries
		// map keys to range definitions; if any level is missing the list stays empty.
		if(json.containsKey("Dashboard Config")){
			JSONObject dashBoard = (JSONObject)json.get("Dashboard Config");
			if(dashBoard.containsKey("templates")){
				Object o = dashBoard.get("templates");
				if(o instanceof JSONArray){
					JSONArray templates = (JSONArray)o;
					Iterator<?> itr = templates.iterator();
					while(itr.hasNext()){
						JSONObject template = (JSONObject)itr.next();
						Set<?> keys = template.keySet();
						Iterator<?> keyItr = keys.iterator();
						while(keyItr.hasNext()){
							Object key = keyItr.next();
							// One template entry may hold several keyed definitions, and each
							// becomes its own KPIRange.
							JSONObject templateItem = (JSONObject)template.get(key);
							
							String icon = (String)templateItem.get("iconValue");
							String name = (String)templateItem.get("name");
							// The id is the name with spaces replaced by underscores, so a name of
							// Very High gives Very_High; a null icon or colour becomes an empty
							// string inside KPIRange.
							String id = ((String)templateItem.get("name")).replace(" ", "_");
							String color = (String)templateItem.get("colorValue");
							
							KPIRange range = new KPIRange(id,icon,name,color);
							
							ranges.add(range);
						}
					}
				}
			}
		}
		return ranges;
	}

}
