/*
 * Loads /resources/norbeviaClient.properties from the classpath into one static Properties object
 * shared by all instances. Each construction and each reloadRegexProps call replaces it with a
 * fresh load. getNorbeviaProperty returns the value for a key, or null when the key is absent.
 */
package com.ibm.ioc.ask.rest.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader {
	
		private static Properties norbeviaClientProps = null;

		public PropertiesLoader() {
			// load the client properties
			loadProps();

		}
		
		public String getNorbeviaProperty(String labelKey) {
			
			String ret = "";
			
			if (norbeviaClientProps == null) {
				norbeviaClientProps = loadProps();
			}

			ret = norbeviaClientProps.getProperty(labelKey);
			return ret;
		}
		public void reloadRegexProps() {
			norbeviaClientProps = loadProps();
			
		}
		
		private Properties loadProps() {
			
			norbeviaClientProps = new Properties();
			try (InputStream is = PropertiesLoader.class.getResourceAsStream("/resources/norbeviaClient.properties")) {
				norbeviaClientProps.load(is);
			} catch (IOException e) {
				// A read error is only printed, leaving whatever was read so far in place.
				e.printStackTrace();
			} 

			return norbeviaClientProps;
		}
		
		public static void main(String args[]){
			PropertiesLoader prop = new PropertiesLoader();
			String s = prop.getNorbeviaProperty("norbeviaServiceURL");
			System.out.println(s);
			
		}


	}
