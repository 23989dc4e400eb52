package com.ibm.iss.trans.ivadatacollector;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;
import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.iss.trans.tmddload.TMDDFileLoader;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * IVA Vehicle Data Retriever.
 * <p>
 * Retrieves IVA link traffic data about vehicles from a RESTful service.
 */
public class VehicleDataRetriever {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725D70\n\n(C) Copyright Acme Inc. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n";

	/**
	 * The default used when Transport/iva/page_size is not set. It is a string because it goes
	 * straight into the query.
	 */
	private final static String PAGE_SIZE = "150";

	private static SimpleDateFormat timeFormatStored =
			new SimpleDateFormat("yyyy-M-d'T'H.m.s.S");
	
	/**
	 * Get HttpClient instance for the provided URL.
	 * @param url Request URL
	 * @return HttpClient
	 * @throws Exception Thrown when an unexpected error occurs trying to create
	 *                   the HttpClient object. Cascaded exceptions
	 *                   include UnknownHostException, Exceptions related to
	 *                   Sockets and SSL/TLS, i/o exceptions, etc.
	 */
	@SuppressWarnings("deprecation")
	private HttpClient getHttpClient(URL url) throws Exception {
		TransSyspropCache cache = TransSyspropCache.singleton();
		String keyStorePassword =
				(String)cache.getAsType("Transport", "ssl",
						                "key_store_password", null);
		String keyStoreType =
				(String)cache.getAsType("Transport", "ssl", 
						                "key_store_type", null);
		String keyStorePath =
				(String)cache.getAsType("Transport", "ssl",
						                "key_store_path", null);
		// Unlike the keystore settings, the protocol has a default, "SSL".
		String protocol =
				(String)cache.getAsType("Transport", "ssl", 
				                        "protocol", "SSL");
		SSLContext sslCtx;
		// When getSSLInstance returns null, a plain DefaultHttpClient without this custom SSL
		// setup is used.
		if ((sslCtx = TMDDFileLoader.getSSLInstance(url, keyStorePath, keyStoreType,
				keyStorePassword, null, protocol)) == null )
			return new DefaultHttpClient();

		int port;
		// -1 means the URL names no port, so 443 is used.
		if ( (port = url.getPort()) == -1)
			port = 443;
		SSLSocketFactory sslSocketFactory =
				new SSLSocketFactory(sslCtx);
		SchemeRegistry schemaRegistry = new SchemeRegistry();
		// Only the "https" scheme is registered, so this client can only execute https requests.
		schemaRegistry.register(new Scheme("https", sslSocketFactory, port));
		BasicHttpParams params;
		// A new single-connection client is built on every call. Nothing is pooled between
		// requests.
		ClientConnectionManager clientConnectionManager = new SingleClientConnManager(params = new BasicHttpParams(), schemaRegistry);
		return new DefaultHttpClient(clientConnectionManager, params);
	}
		
	/**
	 * Get all IVA link status information for the detectors provided.
	 * @param ivaDetectors An collection with detectors for which link traffic 
	 *                     data is desired.
	 * @param lastInvokeTime Last timer invocation time. This method retrieves 
	 *                       detector data after this time.
	 *                       
	 * @return Link status information stored in a List. An empty list is
	 *         returned if no link status information is found.
	 */
	public List<TrafficLinkInfo> getLinkInfoList(
			Collection<DetectorData> ivaDetectors, Date lastInvokeTime){
		List<TrafficLinkInfo> linkInfoLst = new ArrayList<TrafficLinkInfo>();
		TrafficLinkInfo linkInfo;
		JSONObject json = null;
		TransCommonLogger logger = TransLogger.singleton();
		String methodName = "getLinkInfoList()";
		// Each detector costs a session POST and a data GET, made one detector after another.
		for(DetectorData detector : ivaDetectors){
			json = getVehicleMetadata(detector, lastInvokeTime);
			// String.valueOf on a null Long returns "null", not null. A response without
			// _totalItems therefore passes the "0" check below.
			String totalItems = json == null ? null
					: String.valueOf((Long)json.get("_totalItems"));
			logger.info(this, getClass() + "." + methodName, "totalItems[" 
					       + totalItems + "]: ");
			// Detectors whose request failed or matched no vehicles are skipped, so the list can
			// hold fewer entries than ivaDetectors.
			if(json != null && !totalItems.equalsIgnoreCase("0")){
				// lastUpdateTime is the moment of processing, taken after the request. It is not
				// the end of the query window.
				linkInfo = new TrafficLinkInfo(detector, new Date());
				linkInfo.setAvgSpeed(json);
				linkInfoLst.add(linkInfo);
				logger.trace(this, "getLinkInfoList()[linkInfo]: ", 
						linkInfo.toString());
			}
		}
		return linkInfoLst;		
	}

	/**
	 * Retrieve a cookie with a Session ID assigned using the IVA authorization
	 * information stored in the detector information.
	 * 
	 * @param urlPattern          URL to authorize connection   
	 * @param detector            Detector information.
	 * @return Cookie with valid Session ID, or null if error was encountered.
	 */
	private CookieStore getCookieWithSessionId(String urlPattern, DetectorData detector){
			
		String sessionIdUrl         = urlPattern + "/session";		
		String methodName           = "getCookieWithSessionId";
		StringEntity input          = null;
		BasicCookieStore store      = new BasicCookieStore();
		HttpContext localContext    = new BasicHttpContext();
		HttpPost post               = new HttpPost(sessionIdUrl);
		TransCommonLogger logger    = TransLogger.singleton();
		assert(urlPattern!=null);
		assert(detector!=null);
		// The detector's auth JSON is posted as the session request body. Without it, no session
		// is requested and null is returned.
		String inputString = detector.getAny();
		if (inputString == null) return null;
		else {
			try {		     	
				input = new StringEntity(inputString);		     	
			}catch(Exception e){
				logger.error(this, this.getClass()+"."+methodName,
		  	    		"Error initializing the String Entity with Auth Info");
				e.printStackTrace();
			}
			input.setContentType("application/json");
			post.setEntity(input);

			// The session cookie from the response is collected into this store through the
			// context.
			localContext.setAttribute(ClientContext.COOKIE_STORE, store);

			HttpClient client = null;
			try {
	            URL url = new URL(sessionIdUrl);
	            client = getHttpClient(url);
				HttpResponse response = client.execute(post, localContext);
				int statusCode = response.getStatusLine().getStatusCode();
				logger.info(this, this.getClass()+"."+methodName,
						"statusCode["+statusCode+"]: ");
				// Only status 200 returns the store. Every other status returns null.
				if(statusCode == 200){
		            return store;
				}else{
					logger.error(this, this.getClass()+"."+methodName,
							"Error getting cookie["+statusCode+"]");
				}
			}catch(Exception e){
				logger.error(this, this.getClass()+"."+methodName,
						"Error getting cookie["+e.getMessage()+"]");

			}finally{
				if (client != null) client.getConnectionManager().shutdown();
			}
	        return null;
		}
		
	 }

	
	/**
	 * Compose URL with the IVA detector information to retrieve traffic
	 * detection information.
	 * 
	 * @param urlPattern      URL to authorize connection.
	 * @param detectorId      Detector.
	 * @param lastInvokeTime  Last time this requests were sent.
	 * @param now             Current time.
	 * 
	 * @return the URL required to get the IVA traffic detection information.
	 */
	private String composeUrl(String urlPattern, String detectorId, 
	                          String lastInvokeTime, String now){
		
		TransLogger.singleton();
        TransSyspropCache cache = TransSyspropCache.singleton();
        String pageSize = (String)cache.getAsType("Transport", "iva",
        		                                  "page_size", PAGE_SIZE);
        // The split is on a literal dot: "12.3" gives camera 12 and view 3, "12" gives camera and
        // view 12. "1.2.3" has three parts, so it falls to the default and gives camera 1 and view
        // 1.
        String [] ivaSpec = detectorId.split("\\.");
        String cameraId, viewId;
        switch (ivaSpec.length) {
        case 2:
        	cameraId = ivaSpec[0];
	        viewId   = ivaSpec[1];
        	break;
        default:
        	cameraId = ivaSpec[0];
        	viewId = cameraId;
	        break;
        }
		// The query fetches vehicles whose start lies between the two times, with trackDuration >=
		// 0 and objectClass 1. Only page 1 is requested, sorted by confidence descending, so at
		// most pageSize vehicles are returned.
		String vehicleDataUrl = 
					urlPattern+ "/midfieldvehicle/="+
					cameraId+"/(and(eq(mfv.viewId,"+viewId+")," +
					"btw(mfv.start,"+lastInvokeTime+","+now+")," +
					"gte(mfv.trackDuration,0),eq(objectClass,1)))?" +
					"page=1&pageSize="+ pageSize +"&totalItems=true&" +
					"orderBy=mfv.weightedCombinedConfidence,desc&" +
					"dojo.preventCache=1406746458204";	

		return vehicleDataUrl;
	}
	
	/**
	 * Get vehicle metadata in JSON format that matches the parameters provided.
	 * @param detector       Contains all IVA configuration information.
	 * @param lastInvokeTime As VehicleDataRetriever is invoked periodic, this 
	 *                       field specifies the last time a request was 
	 *                       initiated. It will return vehicle metadata after
	 *                       the lastInvokeTime. 
	 *                       
	 * @return JSONObject with metadata. Null is returned if the request
	 *                    fails.
	 */
	private JSONObject getVehicleMetadata(DetectorData detector, 
			                              Date lastInvokeTime){
		// The query window runs from the previous invocation to now, both in timeFormatStored's
		// unpadded form.
		String lastInvokeTimeStr = timeFormatStored.format(lastInvokeTime);
		String nowStr            = timeFormatStored.format(new Date());
		String urlPattern        = detector.getDeviceUrl();
		String vehicleDataUrl    = composeUrl(urlPattern, detector.getDetectorId(),
				                                lastInvokeTimeStr, nowStr);
		
		String responseLineStr   = null;
	    
		TransCommonLogger logger = TransLogger.singleton();
		JSONObject json          = null;
		HttpContext localContext = new BasicHttpContext();
		HttpGet get              = new HttpGet(vehicleDataUrl);
		HttpResponse response    = null;
	    
	    logger.trace(this, "getVehicleMetadata()[lastInvokeTime]", 
	    		lastInvokeTime.toString());
	    logger.trace(this, "getVehicleMetadatai()[nowStr]", 
	    		nowStr.toString());
	    logger.trace(this, "getVehicleMetadata()[vehicleDataUrl]", 
	    		vehicleDataUrl.toString());
	    HttpClient client = null;
	    BufferedReader rd = null;
	    try{
            URL url = new URL(vehicleDataUrl);
            // The GET and the session POST each use their own client. The cookie passes between
            // them only through localContext.
            client = getHttpClient(url);
			CookieStore cookies = getCookieWithSessionId(urlPattern,detector);
			// The GET is still sent when no session cookie was obtained.
			localContext.setAttribute(ClientContext.COOKIE_STORE, cookies);
	    	response = client.execute(get,localContext);

	    	InputStream inputStrm = response.getEntity().getContent(); 
	    	InputStreamReader inputStrmRdr = new InputStreamReader(inputStrm);
		    rd = new BufferedReader(inputStrmRdr);
		    StringBuilder responseStrBldr = new StringBuilder();
		    if(response!=null){
				// readLine drops line terminators, so the body is joined without separators, which
				// JSON parsing tolerates.
				while ((responseLineStr = rd.readLine()) != null) {
				   responseStrBldr.append(responseLineStr);
				}
			    json = JSONObject.parse(responseStrBldr.toString());
		    }
		    
	    }catch(Exception e){
		    e.printStackTrace();
	    }finally{
	    	try { if (rd != null) rd.close(); } catch (Exception e) { }
	    	if (client != null) client.getConnectionManager().shutdown();
	    }
	    logger.trace(this, "getVehicleMetadata()[json]", 
			    String.valueOf(json));
	    return json;
	}



}
