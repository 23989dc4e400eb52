/*
 * Geocodes an address with one HTTP GET to a findAddressCandidates endpoint and turns the first
 * candidate's location into a Point. The two-street overload joins the streets into one address
 * and passes it to the four-argument method. That method checks each part, URL-encodes them into
 * the query, reads the whole JSON body, and parses x and y. Each call creates its own HTTP client,
 * and the finally block shuts it down whether the call returns or throws.
 */
package com.ibm.ioc.stat.geocode.impl;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.geocode.IGeocodeProvider;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class EsriGeocodeProvider implements IGeocodeProvider
{
	public static final String	COPYRIGHT	= "\n\nCopyright Example Corp. All Rights Reserved\n\n";
	private static final Class<EsriGeocodeProvider> thisClass = EsriGeocodeProvider.class;

	/** The ArcGIS GeocodeServer: the system property ioc.esriGeocodeServer, else the public sample server. */
	private static String geocodeServer() {
		// Read on every call, so a changed system property applies to the next request.
		return System.getProperty("ioc.esriGeocodeServer",
				"http://sampleserver1.arcgisonline.com/ArcGIS/rest/services/Locators/ESRI_Geocode_USA/GeocodeServer");
	}
	private static final ISSLogger	logger	= StatLogger.singleton();

	@Override
	public Point geocodeWithFirstMatch(String street1, String street2, String city, String state, String zip)
	{
		// For example, "Main St" and "1st Ave" become "Main St and 1st Ave".
		return geocodeWithFirstMatch(street1 + " and " + street2, city, state, zip);
	}

	/**
	 * Returns the first geocode match.
	 * 
	 * @param address
	 * @param city
	 * @param state
	 * @param zip
	 * @return
	 */
	@Override
	public Point geocodeWithFirstMatch(String address, String city, String state, String zip) throws MalformedGeocodeJSONReply, IllegalArgumentException
	{
		final String method = "geocodeWithFirstMatch";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			logger.traceEntry(thisClass, method);

			// The first empty part raises IllegalArgumentException before any request is sent.
			if (StringUtils.isEmptyValue(address))
			{
				throw new IllegalArgumentException("The address argument is required");
			}

			if (StringUtils.isEmptyValue(city))
			{
				throw new IllegalArgumentException("The city argument is required");
			}

			if (StringUtils.isEmptyValue(state))
			{
				throw new IllegalArgumentException("The state argument is required");
			}

			if (StringUtils.isEmptyValue(zip))
			{
				throw new IllegalArgumentException("The zip argument is required");
			}

			// Encoding stops spaces or ampersands in a value from splitting the query; f=pjson
			// asks for a JSON reply.
			String urlQuery = "Address=" + URLEncoder.encode(address, "UTF8") + "&" + "City=" + URLEncoder.encode(city, "UTF8") +
					"&" + "State=" + URLEncoder.encode(state, "UTF8") + "&" + "Zip=" + URLEncoder.encode(zip, "UTF8") + "&f=pjson";
			HttpGet getRequest = new HttpGet(geocodeServer() + "/findAddressCandidates?" +
					urlQuery);
			getRequest.addHeader("Accept", "application/json");

			if (isTraceEnabled)
			{
				logger.trace(thisClass, method,
						"ESRI Request: " + geocodeServer() + "/findAddressCandidates?" +
								urlQuery);
			}

			HttpResponse getResponse = client.execute(getRequest);

			// A status other than 200 becomes an unchecked exception, and the client is still shut
			// down.
			if (getResponse.getStatusLine().getStatusCode() != 200)
			{
				throw new RuntimeException("ESRI HTTP Error. Code : " + getResponse.getStatusLine().getStatusCode());
			}

			BufferedReader br = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));

			String line;
			StringBuilder output = new StringBuilder();
			while ((line = br.readLine()) != null)
			{
				output.append(line);
			}

			if (isTraceEnabled)
			{
				logger.trace(thisClass, method, "ESRI Response: " + output.toString());
			}

			JSONObject obj = JSONObject.parse(output.toString());
			JSONArray candidates = (JSONArray) obj.get("candidates");

			// Only the first candidate is used; x and y go through their string forms, so numeric
			// and string JSON values both parse.
			JSONObject location = (JSONObject) ((JSONObject) candidates.get(0)).get("location");

			double x = Double.parseDouble(location.get("x") + "");
			double y = Double.parseDouble(location.get("y") + "");

			return new Point(x, y);

		} catch (IOException e)
		{
			logger.exception(thisClass, method, e);
			// URLEncoder's UnsupportedEncodingException is an IOException too, so it is also
			// logged and rethrown unchecked here.
			throw new RuntimeException(e);
		} finally
		{
			client.getConnectionManager().shutdown();
			logger.traceExit(thisClass, method);
		}
	}

	public static class MalformedGeocodeJSONReply extends RuntimeException
	{
		private static final long	serialVersionUID	= 1L;

		public MalformedGeocodeJSONReply(Exception e)
		{
			super(e);
		}
	}

}
