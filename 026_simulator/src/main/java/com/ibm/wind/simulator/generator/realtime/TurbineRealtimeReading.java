/*
 * Simulates real-time wind-farm telemetry by posting JSON arrays of readings for 33 turbines,
 * their blades and their yaw units to nine REST endpoints on a fixed seven-second schedule. start
 * reads the port and Basic credentials from a classpath properties file, builds one shared HTTPS
 * client, and schedules a task. Each tick stamps a single UTC time and calls every post method
 * with a shared step index. Each post method takes the value at that index from its own hard-coded
 * series, gives it to every unit, and passes the JSON text to postDate, which sends it through the
 * client. The schedule, executor and client are static, so all instances share one running
 * simulation, and stop must run before start can schedule again.
 */
package com.ibm.wind.simulator.generator.realtime;

import com.ibm.ife.framework.common.utils.RestServiceClient;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.geotools.data.Base64;
import org.geotools.data.ows.HTTPResponse;
import org.geotools.data.ows.SimpleHttpClient;

// This simulator posts blade, turbine (acce_x,acce_y,yaw,powerAt,spd,wdir,wspd) and yaw realtime data to the server every 7 seconds
public class TurbineRealtimeReading {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n"
			+ "(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Shared by every instance and created lazily in start; it holds the user and password that
	 * openConnection turns into the Authorization header.
	 */
	private static SimpleHttpClient httpClient=null;
	/**
	 * Only prints the current time in the format the posts use; it does not start the simulation.
	 */
	public static void main(String[] args) {
		System.out.println(formatTimestamp(new java.util.Date()));
	}
	/**
	 * Only a default: start overwrites it with the httpsport property before the first post, so
	 * the posts use the configured port.
	 */
	public int port = 7788;
	public String host = "localhost";
	/**
	 * Must stay https: openConnection casts every connection to HttpsURLConnection, so a plain
	 * http URL would fail with a ClassCastException on each post.
	 */
	public String protocol = "https";
	/**
	 * Static, so start, stop and isRunning see one schedule for the whole JVM whichever instance
	 * calls them.
	 */
	private static ScheduledFuture scheduledFuture = null;
	private static ScheduledExecutorService service = null;
	/**
	 * Overwritten in start with the simulatorUser and simulatorPassword properties before anything
	 * is posted.
	 */
	String user="",password = "";

	/**
	 * Index i of turbines, blades and wyaws describes the same unit. The post loops run over
	 * turbines.length and index the other two arrays with the same i, so those arrays must be at
	 * least as long.
	 */
	String turbines[] = { "WTG001", "WTG002", "WTG003", "WTG004", "WTG005",
			"WTG006", "WTG007", "WTG008", "WTG009", "WTG010", "WTG011",
			"WTG012", "WTG013", "WTG014", "WTG015", "WTG016", "WTG017",
			"WTG018", "WTG019", "WTG020", "WTG021", "WTG022", "WTG023",
			"WTG024", "WTG025", "WTG026", "WTG027", "WTG028", "WTG029",
			"WTG030", "WTG031", "WTG032", "WTG033" };
	String blades[] = {"WROT001","WROT002","WROT003","WROT004","WROT005","WROT006","WROT007","WROT008","WROT009","WROT010","WROT011","WROT012",
			"WROT013","WROT014","WROT015","WROT016","WROT017","WROT018","WROT019","WROT020","WROT021","WROT022","WROT023","WROT024",
			"WROT025","WROT026","WROT027","WROT028","WROT029","WROT030","WROT031","WROT032","WROT033"};
	String wyaws[] = {"WYAW001","WYAW002","WYAW003","WYAW004","WYAW005","WYAW006","WYAW007","WYAW008","WYAW009","WYAW010","WYAW011","WYAW012",
			"WYAW013","WYAW014","WYAW015","WYAW016","WYAW017","WYAW018","WYAW019","WYAW020","WYAW021","WYAW022","WYAW023","WYAW024",
			"WYAW025","WYAW026","WYAW027","WYAW028","WYAW029","WYAW030","WYAW031","WYAW032","WYAW033"};

	public void start() {
		// Integer.parseInt throws NumberFormatException when httpsport is absent or not numeric,
		// so start fails before anything is scheduled.
		port = Integer.parseInt(getPort());
		if (scheduledFuture == null) {
			// The client survives stop, so a restart reuses it. The credentials below are still
			// read and applied again on each start.
			if(httpClient==null)
				httpClient = getHttpClient();
			user = getUser();
			password= getPassword();
			httpClient.setUser(user);
			httpClient.setPassword(password);
			// A list serves as the counter because the anonymous Runnable can only capture an
			// effectively final local; its size is the index into every value series.
			final List<Integer> n = new ArrayList<Integer>();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// One Date per tick, so all nine posts in the tick carry an identical
					// timestamp string.
					Date timestamp = new Date();
					// The posts run one after another on the single scheduler thread. Because
					// postDate catches I/O errors, one unreachable endpoint does not skip the
					// remaining posts.
					postBlades(timestamp, n.size());
					postAcce_x(timestamp, n.size());
					postAcce_y(timestamp, n.size());
					postPowerAt(timestamp, n.size());
					postWturSpd(timestamp ,n.size());
					postWturWdir(timestamp ,n.size());
					postWturWspd(timestamp, n.size());
					postYawData(timestamp ,n.size());
					postWyawWdir(timestamp ,n.size());

					// Trace: the first tick uses index 0, then 1, 2 and so on up to 100. After the
					// tick at index 100 the list is cleared and refilled to size 1, so later
					// cycles run 1 through 100 and index 0 is never used again. Every series
					// therefore needs at least 101 entries.
					if (n.size() == 100)
						n.clear();
					n.add(1);
				}
			};
			// A single thread means ticks never overlap. If a tick takes longer than seven
			// seconds, the next one starts late rather than running alongside it.
			service = Executors
					.newSingleThreadScheduledExecutor();
			// The initial delay of 0 posts immediately. Under scheduleAtFixedRate, an uncaught
			// exception in a tick, for example an index past the end of a series, cancels all
			// later ticks while scheduledFuture stays non-null.
			scheduledFuture = service.scheduleAtFixedRate(runnable, 0, 7,
					TimeUnit.SECONDS);
		} else
			System.out.println("Already started!");
	}
	public void stop() {
		// Does nothing when the simulation was never started or is already stopped.
		if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
			// Passing true interrupts a tick that is in the middle of posting.
			scheduledFuture.cancel(true);
			// Clearing both static fields lets a later start schedule again and makes isRunning
			// report false.
			scheduledFuture = null;
			service.shutdown();
			service = null;
		}
	}
	/**
	 * True from a successful start until stop, whichever instance started it.
	 */
	public boolean isRunning() {
		return scheduledFuture != null;
	}
	private static String formatTimestamp(Date date) {
		// A new formatter is built per call because SimpleDateFormat keeps mutable state. The 'Z'
		// is a literal and is correct only because the zone is set to UTC on the next line.
		// Example: new Date(0) formats as 1970-01-01T00:00:00.000Z.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	/**
	 * Sends three readings per turbine, one per blade, each taken at the same index from its own
	 * series.
	 */
	private void postBlades(Date date, int count){
		double blade1Values[] = { 87.5, 87.5, 87.5, 80.8, 64.5, 49.5, 43.0, 35.1, 27.3, 20.6, 18.1, 15.1, 12.2, 9.48, 6.63, 6.79, 3.94, 3.26, 3.6, 4.42,
				4.79, 5.08, 5.21, 5.73, 4.47, 4.43, 5.27, 4.41, 4.2, 4.42, 4.83, 5.07, 5.29, 5.72, 5.76, 5.72, 5.99, 5.71, 5.96, 6.23,
				5.42, 4.46, 4.2, 3.76, 4.22, 3.72, 3.69, 3.4, 3.78, 3.85, 3.45, 4.54, 4.16, 4.91, 4.62, 5.22, 4.29, 5.4, 5.89, 7.08,
				7.24, 6.8, 7.36, 5.63, 6.4, 5.8, 5.14, 6.71, 6.41, 5.71, 5.03, 4.22, 3.49, 3.8, 4.09, 3.34, 3.39, 5.7, 4.71, 4.9,
				4.69, 4.27, 5.08, 4.71, 4.07, 5.88, 6.37, 6.2, 6.0, 3.7, 3.59, 4.08, 5.65, 4.33, 5.89, 6.54, 7.17, 6.9, 5.1, 4.62,
				4.74, 5.03, 4.72, 4.26, 5.68, 6.54, 5.2, 4.9, 5.16, 5.86, 5.83, 5.77, 5.01, 5.6, 4.72, 4.37 };
		double blade2Values[] = { 87.5, 87.5, 80.8, 74.5, 56.5, 43.0, 35.1, 27.3, 20.6, 18.1, 15.1, 12.2, 9.48, 6.63, 6.79, 3.94, 3.26, 3.6, 4.42,
				4.79, 5.08, 5.21, 5.73, 4.47, 4.43, 5.27, 4.41, 4.2, 4.42, 4.83, 5.07, 5.29, 5.72, 5.76, 5.72, 5.99, 5.71, 5.96, 6.23,
				5.42, 4.46, 4.2, 3.76, 4.22, 3.72, 3.69, 3.4, 3.78, 3.85, 3.45, 4.54, 4.16, 4.91, 4.62, 5.22, 4.29, 5.4, 5.89, 7.08,
				7.24, 6.8, 7.36, 5.63, 6.4, 5.8, 5.14, 6.71, 6.41, 5.71, 5.03, 4.22, 3.49, 3.8, 4.09, 3.34, 3.39, 5.7, 4.71, 4.9,
				4.69, 4.27, 5.08, 4.71, 4.07, 5.88, 6.37, 6.2, 6.0, 3.7, 3.59, 4.08, 5.65, 4.33, 5.89, 6.54, 7.17, 6.9, 5.1, 4.62,
				4.74, 5.03, 4.72, 4.26, 5.68, 6.54, 5.2, 4.9, 5.16, 5.86, 5.83, 5.77, 5.01, 5.6, 4.72, 4.37 };
		double blade3Values[] = { 80.3,  87.5, 87.5, 87.5, 80.8, 64.5, 49.5, 43.0, 35.1, 27.3, 20.6, 18.1, 15.1, 12.2, 9.48, 6.63, 6.79, 3.94, 3.26, 3.6, 4.42,
				4.79, 5.08, 5.21, 5.73, 4.47, 4.43, 5.27, 4.41, 4.2, 4.42, 4.83, 5.07, 5.29, 5.72, 5.76, 5.72, 5.99, 5.71, 5.96, 6.23,
				5.42, 4.46, 4.2, 3.76, 4.22, 3.72, 3.69, 3.4, 3.78, 3.85, 3.45, 4.54, 4.16, 4.91, 4.62, 5.22, 4.29, 5.4, 5.89, 7.08,
				7.24, 6.8, 7.36, 5.63, 6.4, 5.8, 5.14, 6.71, 6.41, 5.71, 5.03, 4.22, 3.49, 3.8, 4.09, 3.34, 3.39, 5.7, 4.71, 4.9,
				4.69, 4.27, 5.08, 4.71, 4.07, 5.88, 6.37, 6.2, 6.0, 3.7, 3.59, 4.08, 5.65, 4.33, 5.89, 6.54, 7.17, 6.9, 5.1, 4.62,
				4.74, 5.03, 4.72, 4.26, 5.68, 6.54, 5.2, 4.9, 5.16, 5.86, 5.83, 5.77, 5.01, 5.6, 4.72, 4.37 };
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		// For i = 0 this adds entries keyed WROT001_1, WROT001_2 and WROT001_3, so 33 turbines
		// give 99 objects in one array.
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("blademrid", blades[i]+"_1");
			dataItem.put("timestamp", timestamp);
			// count is the tick index from start. Every turbine's first blade gets the same value
			// in a tick.
			dataItem.put("value", blade1Values[count]);
			dataItems.add(dataItem);

			JSONObject dataItem2 = new JSONObject();
			dataItem2.put("blademrid", blades[i]+"_2");
			dataItem2.put("timestamp", timestamp);
			dataItem2.put("value", blade2Values[count]);
			dataItems.add(dataItem2);

			JSONObject dataItem3 = new JSONObject();
			dataItem3.put("blademrid", blades[i]+"_3");
			dataItem3.put("timestamp", timestamp);
			dataItem3.put("value", blade3Values[count]);
			dataItems.add(dataItem3);
		}
		// The URL is rebuilt on each call from the current protocol, host and port, so changes to
		// those fields take effect on the next tick.
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/blade/realtime/data/";
		String data = dataItems.toString();
		postDate(url, data);
	}
	/**
	 * One entry per turbine, keyed wturmrid, all carrying the value at count; the other
	 * turbine-level methods below repeat this shape with their own series and path.
	 */
	private void postAcce_x(Date date, int count){
		double values[] = { -0.01,-0.01,-0.01,0.0,-0.02,-0.01,0.0,-0.01,-0.01,-0.01,-0.01,0.0,0.0,0.0,-0.01,0.0,0.0,0.0,0.0,-0.01,-0.01,-0.01,0.0,0.0,0.0,
				-0.01,-0.01,0.0,0.0,-0.01,0.0,0.0,0.0,0.0,0.0,0.0,-0.02,-0.02,0.0,-0.01,0.0,0.0,0.0,0.0,-0.01,-0.01,-0.01,0.0,0.0,0.0,0.0,0.0,-0.01,0.0,-0.01,0.0,
				-0.01,0.0,0.0,0.0,0.0,-0.01,0.0,0.0,-0.01,0.0,0.0,0.0,-0.01,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,-0.02,-0.01,0.0,-0.01,0.0,0.0,0.0,0.0,0.0,-0.02,-0.01,0.0,
				0.0,0.0,-0.01,0.0,0.0,0.0,0.0,-0.01,0.0,-0.02,-0.02,-0.01,0.0,-0.01,0.0,-0.02,-0.02,-0.01,0.0
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/acce_x/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the acce_y path.
	 */
	private void postAcce_y(Date date, int count){
		double values[] = { -0.01,0.0,-0.02,0.0,0.0,-0.01,-0.02,-0.01,-0.03,0.0,0.0,0.0,-0.02,0.0,-0.01,-0.02,0.0,-0.01,-0.02,-0.01,-0.02,-0.01, 0.0,-0.02,0.0,0.0,-0.01,0.0,0.0,-0.02,0.0,0.0,0.0,-0.02,-0.01,0.0,-0.01,0.0,-0.01,-0.03,
				0.0,0.0,-0.03,0.0,-0.02,-0.01,0.0,-0.04,0.0,0.01,-0.03,0.0,0.0,-0.04,0.0,0.0,0.0,-0.02,0.0,-0.01,-0.02,0.0,-0.02,0.0,0.0,-0.03,-0.02,0.0,-0.02,0.0,
				-0.01,-0.02,-0.01,0.01,0.0,0.0,0.0,-0.02,-0.01,-0.01,-0.01,0.0,-0.03,-0.01,0.0,-0.01,-0.01,-0.02,-0.02,0.0,0.0,-0.04,0.0,-0.03,0.0,0.0,-0.01,-0.02,0.0,
				0.0,-0.01,0.0,0.0,-0.02,-0.01,0.0,-0.01,0.0,-0.01,-0.02,-0.01,0.0,-0.02,0.0,-0.01,-0.03,0.0,-0.01,-0.03,0.01,0.0,-0.02,-0.03,0.0,-0.02,-0.04,0.01,0.0,-0.02,
				0.0,-0.02,0.0,0.0,-0.03,-0.02,0.0,-0.02,0.0,0.01,-0.01,0.0,-0.01,-0.03,0.0,-0.02,0.0,-0.02,-0.01,-0.01,-0.01,0.0,-0.01,-0.02,0.01,-0.01,-0.01,0.0,-0.02,0.0,
				0.0,-0.01,0.0,0.0,-0.04,0.01,-0.01,-0.02,-0.03,0.01,0.0,-0.02,0.0,-0.01,-0.02,0.0,-0.01,-0.01
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/acce_y/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the powerAt path.
	 */
	private void postPowerAt(Date date, int count){
		double values[] = { 432.13, 473.14001, 512.87, 535.94, 511.16, 495.35999, 479.98001, 490.23001, 480.82999, 446.64999, 409.91, 399.66, 420.16, 438.10999, 432.13, 
				401.35999, 364.62, 321.04001, 302.23999, 308.22, 321.04001, 332.14999, 329.57999, 321.89001, 315.06, 296.26001, 272.32999, 259.51001, 257.81, 262.07999, 
				262.07999, 262.07999, 263.79001, 273.19, 295.39999, 309.07999, 329.57999, 362.06, 369.75, 363.76999, 342.39999, 329.57999, 334.70999, 327.01999, 293.70001, 
				264.64001, 255.24001, 262.07999, 268.91, 276.60001, 290.28, 309.07999, 327.01999, 312.48999, 291.98999, 270.62, 250.11, 374.87, 353.51001, 316.76999, 286.0, 
				266.35001, 266.35001, 278.31, 274.89999, 264.64001, 263.79001, 292.84, 326.17001, 334.70999, 326.17001, 314.20001, 305.66, 308.22, 328.73001, 346.67999, 330.44, 
				307.37, 274.89999, 260.37, 263.79001, 267.20001, 271.48001, 276.60001, 284.29999, 293.70001, 314.20001, 344.10999, 335.57001, 310.79001, 290.28, 283.44, 277.45999, 
				270.62, 262.92999, 260.37, 256.95001, 256.95001, 250.11, 256.10001, 258.66, 263.79001, 274.89999, 274.04001, 281.73001, 233.88, 244.13, 245.84, 240.71001, 235.59
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/powerAt/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the spd path.
	 */
	private void postWturSpd(Date date,int count){
		double values[] = {15.88,15.73,15.71,
				15.47,15.53,15.54,
				15.52,15.58,15.66,
				15.79,15.77,15.73,
				15.58,15.49,15.56,
				15.88,15.95,15.94,
				15.9,16.1,16.4,
				16.55,16.49,16.46,
				16.81,17.18,16.59,
				16.55,16.49,16.36,
				16.31,16.25,15.99,
				15.86,15.71,15.67,
				15.66,15.77,16.03,
				16.2,15.99,15.81,
				15.75,15.82,15.86,
				15.97,16.03,16.03,
				16.05,16.05,15.99,
				15.95,15.94,15.81,
				15.71,15.66,15.62,
				15.54,15.45,15.39,
				15.45,15.51,15.54,
				15.58,15.79,15.81,
				15.67,15.34,15.23,
				15.25,15.26,15.25,
				15.38,15.47,15.49,
				15.6,15.67,15.88,
				15.86,15.79,15.81,
				15.79,15.67,15.75,
				15.92,16.05,16.16,
				16.29,16.1,15.92,
				15.67,15.86,15.97,
				16.08,15.94,15.77,
				15.56,15.41,15.41,
				15.34,15.38,15.51,
				15.79,15.94,16.03,
				16.05,15.92,15.75,
				15.77,15.88,15.97,
				16.08,16.22,16.25,
				16.22,16.22,16.29,
				16.27};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/spd/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the wtur wdir path.
	 */
	private void postWturWdir(Date date, int count){
		double values[] = {156.10001,143.14,173.46001,138.08,191.03999,97.87,151.05,
				145.55,170.82001,108.2,158.52,185.77,188.62,213.89,173.46001,165.99001,
				147.97,160.94,181.14999,165.77,158.52,178.50999,168.41,165.99001,
				175.88,181.14999,228.61,193.46001,175.88,127.98,135.45,137.86,
				156.10001,140.72,200.92999,193.46001,173.67999,181.14999,178.28999,153.24001,
				173.67999,193.24001,178.50999,183.57001,145.55,163.13,150.83,176.10001,
				182.47,183.57001,205.98,142.92,140.72,165.99001,163.35001, 140.94,
				170.82001,168.41,147.75,163.35001,147.97,170.82001,147.97,175.88,
				108.2,175.88,198.50999,200.92999,178.50999,198.50999,170.82001,175.88,
				165.99001,160.94,233.89,205.98,193.46001,155.0,183.57001,203.34,
				198.50999,178.50999,171.03999,165.99001,203.12,168.41,183.35001,178.28999,
				168.41,173.46001,183.57001,191.03999,158.52,193.46001,181.14999,147.97,
				218.94,175.88,193.46001,213.89,176.10001,193.46001,180.92999,158.3,
				185.77,165.99001,174.34,163.35001,173.46001,185.99001,191.03999,183.57001
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/wdir/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the wspd path.
	 */
	private void postWturWspd(Date date,int count){
		double values[] = {11.5,10.76,10.81,
				10.63,10.32,9.7,
				9.53,9.5,10.0,
				7.82,7.6,8.9,
				10.8,8.86,9.26,
				9.1,11.62,10.84,
				9.75,9.68,9.03,
				9.47,9.58,8.18,
				7.94,6.95,8.61,
				9.16,8.33,9.26,
				9.5,9.6,8.22,
				9.04,9.14,10.72,
				10.09,10.76,11.54,
				10.74,10.44,10.07,
				10.67,8.15,9.83,
				10.57,9.44,10.69,
				11.01,10.08,10.36,
				10.5,10.66,10.3,
				10.56,10.98,11.54,
				10.81,11.57,11.23,
				11.21,10.99,10.66,
				9.27,9.42,9.35,
				8.67,9.55,10.7,
				11.35,9.95,10.34,
				10.81,11.07,10.33,
				10.84,9.88,10.83,
				10.6,10.7,9.65,
				9.25,9.79,10.14,
				9.77,10.19,10.91,
				11.46,10.37,11.61,
				11.88,11.97,10.47,
				11.11,10.48,10.21,
				10.8,10.26,11.18,
				11.55,10.11,10.83,
				11.96,11.55,11.7,
				12.04,10.45,10.01,
				10.48,9.79,9.35,
				11.03,9.73,10.77,
				9.98,10.57,11.31,
				11.36,10.81
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/wspd/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Same shape as postAcce_x, posted to the yaw path.
	 */
	private void postYawData(Date date, int count){
		double values[] = {0.04,0.0,0.0,
				-0.01,-0.01,-0.01,
				-0.01,0.04,-0.01,
				-0.01,-0.01,-0.01,
				-0.01,0.1,
				-0.09,-0.16,-0.2,
				-0.32,-0.38,-0.34,
				-0.27,-0.22,-0.18,
				-0.15,-0.12,-0.1,
				-0.04,-0.07,-0.01,
				-0.06,-0.05,-0.05,
				-0.05,0.01, -0.04,
				0.06,-0.03,0.02,
				-0.03,-0.03,0.02,
				-0.03,0.06,0.06,
				-0.04,-0.03,-0.03,
				-0.02, -0.02,-0.02,
				0.03,-0.02,-0.02,
				0.08,0.08,0.08,
				-0.02, 0.03,0.08,
				-0.02,0.03,0.03,
				-0.02,0.03, -0.02,
				-0.02,-0.02,-0.02,
				-0.02,-0.02,-0.02,
				-0.02, -0.02,-0.02,
				-0.02,-0.02,-0.02,
				-0.02,-0.02, -0.02,
				-0.02,-0.02,
				-0.02,0.08, 0.02,
				-0.03, 0.02,0.02,
				-0.03,-0.02,-0.03,
				0.03, -0.03,-0.02,
				-0.02,-0.03, -0.08,
				0.07,-0.03,0.02,
				0.02,-0.03,0.02,
				0.02,-0.08,-0.03,
				0.07,0.02,-0.03,
				-0.05,-0.07
		};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wturmrid", turbines[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wtur/realtime/yaw/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Keys entries by wyawmrid using wyaws[i] instead of the turbine id, and posts under the wyaw
	 * path rather than wtur.
	 */
	private void postWyawWdir(Date date, int count){
		double values[] = {-1.0,-0.9,-1.8,
			-2.6,-2.7,-1.8,
			-1.1,-0.7,-0.5,
			-0.4,-0.8,-1.0,
			-0.5,0.57,0.93,
			1.08,1.38,1.47,
			1.8,1.75,2.28,
			3.61,3.43,3.36,
			3.46,2.8,2.88,
			2.87,2.9,3.22,
			3.4,3.22,2.83,
			0.93,-0.1,0.37,
			1.16,1.9,1.39,
			0.34,1.6,2.82,
			3.51,3.85,4.16,
			4.3,7.06,8.42,
			9.36,9.65,9.19,
			8.66,8.1,7.04,
			6.25,6.91,7.24,
			7.16,6.91,6.73,
			6.75,7.02,6.63,
			6.16,6.02,5.86,
			5.8,5.73,5.35,
			4.74,4.73,4.7,
			4.75,5.4,5.64,
			5.65,5.21,5.76,
			5.48,5.61,5.97,
			5.9,5.6,5.24,
			4.61,3.12,3.09,
			4.03,5.02,5.74,
			6.02,6.5,6.16,
			6.46,6.98,7.02,
			6.58,6.61,7.34,
			8.28,9.18,9.68,
			9.78,9.66,10.4,
			11.1,11.6,11.8,
			11.5, 11.3,10.5,
			9.7,8.17,7.92,
			8.72,9.48, 9.93,
			10.4,11.5,9.6,
			9.43,10.0,10.4,
			10.5,10.2,9.76,
			9.4,9.77,9.77,
			9.95,10.7,11.2,
			12.2,13.0,14.2,
			14.8,15.4,15.1,
			14.8,14.0, 14.2,
			13.1,13.1, 11.4,
			11.2,9.85,7.66,
			6.49,5.57,5.05,
			4.01,2.48,1.62,
			0.83, -0.0,0.31,
			1.24,2.34,2.88,
			3.14,2.89
	};
		JSONArray dataItems = new JSONArray();
		String timestamp = formatTimestamp(date);
		for (int i = 0; i < turbines.length; i++) {
			JSONObject dataItem = new JSONObject();
			dataItem.put("wyawmrid", wyaws[i]);
			dataItem.put("timestamp", timestamp);
			dataItem.put("value", values[count]);
			dataItems.add(dataItem);
		}
		String url = protocol + "://" + host + ":" + port + "/wind/wind-service/wyaw/realtime/wdir/";
		String data = dataItems.toString();
		postDate(url, data);
	}

	/**
	 * Despite its name, it POSTs the JSON text to url. Errors are printed and swallowed so the
	 * scheduled tick carries on, and the returned response is not inspected.
	 */
	private void postDate(String url, String data) {

		// getBytes uses the platform default charset to encode the JSON.
		InputStream is = new ByteArrayInputStream(data.getBytes());

		try {
			httpClient.post(new URL(url), is, "application/json");
			// Printed only when post returns without throwing.
			System.out.println(new Date() + " post:" + data);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return an HttpClient
	 */
	private SimpleHttpClient getHttpClient(){
	    // Anonymous subclass that overrides get and post so every request goes through
	    // openConnection below, which applies gzip, timeouts and Basic authentication.
	    SimpleHttpClient httpClient = new SimpleHttpClient() {

			@Override
			public HTTPResponse get(URL url) throws IOException {
				// Runs on every request and replaces the JVM-wide default socket factory and
				// hostname verifier used by all HttpsURLConnection instances, not only those of
				// this client.
				new miTM().trustAllHttpsCertificates();
				URLConnection connection = openConnection(url);
				if (connection instanceof HttpURLConnection)
					((HttpURLConnection)connection).setRequestMethod("GET");
				connection.connect();
				return new SimpleHTTPResponse(connection);
			}

			@Override
			public HTTPResponse post(URL url, InputStream postContent, String postContentType) throws IOException {
				new miTM().trustAllHttpsCertificates();
				URLConnection connection = openConnection(url);
				if (connection instanceof HttpURLConnection)
					((HttpURLConnection)connection).setRequestMethod("POST");
				// setDoOutput must come before connect and getOutputStream; otherwise
				// getOutputStream throws.
				connection.setDoOutput(true);
				if (postContentType != null)
					connection.setRequestProperty("Content-type", postContentType);
				connection.connect();
				OutputStream outputStream = connection.getOutputStream();
				try {
		          //send postContent
		          byte[] buff=new byte[512];
		          int count;
		          // Copies the body in 512-byte chunks until read returns -1. The finally block
		          // flushes and closes the stream even if a write fails.
		          while((count = postContent.read(buff))>-1)
		        	  outputStream.write(buff,0,count);
				}finally{
				  outputStream.flush();
				  outputStream.close();
				}
			    return new SimpleHTTPResponse(connection);
			}

			// The cast assumes an https URL, which is why protocol must stay https.
			private HttpsURLConnection openConnection(URL finalURL) throws IOException{
				HttpsURLConnection connection = (HttpsURLConnection)finalURL.openConnection();
				if(super.isTryGzip())
					connection.addRequestProperty("Accept-Encoding", "gzip");
				// Timeouts of zero or less leave the connection defaults. Positive values are
				// treated as seconds and multiplied by 1000, because URLConnection takes
				// milliseconds.
				if(this.getConnectTimeout() >0)
					connection.setConnectTimeout(1000 * this.getConnectTimeout());
				if(this.getReadTimeout() > 0)
					connection.setReadTimeout(1000 *this.getReadTimeout());
				// These resolve to the inherited SimpleHttpClient getters, not the outer class's
				// property readers, so they return the values start passed to setUser and
				// setPassword.
				String username = getUser(); // basic user
				String password = getPassword(); // basic password
				if (username != null && password != null){
					String userpassword = username + ":" + password;
			        // Encodes user:password as UTF-8 bytes and then Base64, and the header value
			        // becomes Basic followed by that text.
			        String encodedAuthorization = Base64.encodeBytes(userpassword.getBytes("UTF-8"));
					connection.setRequestProperty("Authorization", "Basic "+encodedAuthorization);
				}
				return connection;
			}
	    };
	    return httpClient;
	}
	/**
	 * Trust manager whose check methods return without throwing, so the TLS handshake accepts any
	 * certificate chain. Its getAcceptedIssuers returns null.
	 */
	private class miTM implements TrustManager, X509TrustManager {
	    public X509Certificate[] getAcceptedIssuers() {
	       return null;
	    }
	    public boolean isServerTrusted(X509Certificate[] certs) {
	       return true;
	    }
	    public boolean isClientTrusted(X509Certificate[] certs) {
	       return true;
	    }
		public void checkServerTrusted(final X509Certificate[] c, String s) throws CertificateException {
	    }
	    public void checkClientTrusted(final X509Certificate[] c, String s) throws CertificateException {
	    }
	    /**
	     * Builds a TLS SSLContext with this object as its only trust manager, then installs its
	     * socket factory and a verifier that accepts every host as process-wide defaults. If the
	     * context cannot be built, the error is printed and the previous defaults remain.
	     */
	    public void trustAllHttpsCertificates() {
	    	try {
	    	    // Create a trust manager that does not validate certificate chains:
	    		TrustManager[] trustAllCerts= new TrustManager[1];
	    		trustAllCerts[0] = this;
	    	    final SSLContext sc = SSLContext.getInstance("TLS");
	            sc.init(null,trustAllCerts, null);
	            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

	    		HostnameVerifier hv = new HostnameVerifier() {
	    	            public boolean verify(String arg0, SSLSession arg1) {
	    	                return true;
	    	            }
	    	    };
	    	    HttpsURLConnection.setDefaultHostnameVerifier(hv);
			} catch (NoSuchAlgorithmException | KeyManagementException e) {
				e.printStackTrace();
			}
	    }
	}
	/**
	 * Returns null when httpsport is missing, which start then passes to Integer.parseInt.
	 */
	private String getPort(){
		return getProperties().getProperty("httpsport");
	}
	/**
	 * Returns null when simulatorUser is missing; openConnection then sends no Authorization
	 * header.
	 */
	private String getUser(){
		return getProperties().getProperty("simulatorUser");
	}
	private String getPassword(){
		return getProperties().getProperty("simulatorPassword");
	}
	/**
	 * Reloads the file on every call, so start's three property reads each open the resource
	 * again. A missing /simulator.properties makes getResourceAsStream return null, and load then
	 * throws NullPointerException. An IOException is rethrown unchecked.
	 */
	public static Properties getProperties() {
		Properties prop = new Properties();
		InputStream inputStream = null;
		try {
			// The leading slash makes the path absolute on the classpath, so the lookup does not
			// depend on RestServiceClient's package.
			inputStream = RestServiceClient.class.getResourceAsStream("/simulator.properties");
			// load a properties file
			prop.load(inputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}finally{
			// Errors on close are ignored because the properties have already been loaded by then.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return prop;
	}
}
