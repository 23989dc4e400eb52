/*
 * Command-line tool that registers a database data source with a report server's content manager
 * web service. main reads flag/value pairs, builds a connection string, prints it with the
 * password masked, then calls connectToReportServer and then createDataSource, which uses the
 * cmService field that the first call sets. createDataSource builds three nested objects (data
 * source, connection and signon) under one shared name and adds them parent first, under search
 * paths built from that name.
 */
package norbevia;

import com.norbevia.developer.schemas.bibus._3.AddOptions;
import com.norbevia.developer.schemas.bibus._3.AnyTypeProp;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BaseClassArrayProp;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.DataSource;
import com.norbevia.developer.schemas.bibus._3.DataSourceConnection;
import com.norbevia.developer.schemas.bibus._3.DataSourceSignon;
import com.norbevia.developer.schemas.bibus._3.Nil;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.developer.schemas.bibus._3.StringProp;
import com.norbevia.developer.schemas.bibus._3.TokenProp;
import com.norbevia.developer.schemas.bibus._3.UpdateActionEnum;

import java.net.URL;

public class Datasource {

	/**
	 * Stays null if connectToReportServer is never called or fails, so createDataSource then
	 * throws at its first add call.
	 */
	public ContentManagerService_PortType cmService = null;

	public void connectToReportServer(String endPoint) {

		ContentManagerService_ServiceLocator cmServiceLocator = new ContentManagerService_ServiceLocator();

		try {
			cmService = cmServiceLocator
					.getcontentManagerService(new URL(endPoint));
		} catch (Exception e) {
			// The failure is only printed, and cmService keeps its previous value, so the caller
			// gets no error.
			System.out.println(e);
		}
	}

	// Escapes XML special characters; null stays null so it is appended as "null"
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" is replaced first so the entities added by the later replacements are not escaped
		// again; "<" becomes "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	// Quotes a name for a search path predicate, using double quotes when it holds an apostrophe
	private static String quoteName(String name) {
		// Example: Sales becomes 'Sales', and O'Brien becomes "O'Brien", so the apostrophe does
		// not end the quoted value.
		return name.indexOf('\'') >= 0 ? "\"" + name + "\"" : "'" + name + "'";
	}

	public void createDataSource(String dataSourceName,
			String dataSourceConnectionString, String dbuser, String dbpassword)
			throws Exception {

		DataSource dataSource = new DataSource();

		TokenProp tp = new TokenProp();
		tp.setValue(dataSourceName);
		// The same TokenProp also names the connection and the signon, so all three carry
		// dataSourceName, and the search paths built at the add calls rely on that.
		dataSource.setDefaultName(tp);

		// Once the DataSource has been created, the DataSourceConnection is
		// created
		DataSourceConnection dataSourceConnection = new DataSourceConnection();
		dataSourceConnection.setDefaultName(tp);
		StringProp s = new StringProp();
		s.setValue(dataSourceConnectionString);
		dataSourceConnection.setConnectionString(s);

		// Once the DataSourceConnection( when needed) has been created, the
		// DataSourceSignon is created
		DataSourceSignon dataSourceSignon = new DataSourceSignon();
		dataSourceSignon.setDefaultName(tp);
		BaseClassArrayProp cons = new BaseClassArrayProp();
		BaseClass[] oConsumers = new BaseClass[1];
		Nil c1 = new Nil();
		StringProp sp = new StringProp();
		// The signon's single consumer is the Everyone account search path.
		sp.setValue("CAMID(\"::Everyone\")");
		c1.setSearchPath(sp);
		oConsumers[0] = c1;
		cons.setValue(oConsumers);
		dataSourceSignon.setConsumers(cons);
		AnyTypeProp credentials = new AnyTypeProp();
		// Escaping stops markup characters in the user or password from changing the credential
		// XML; for example a password a<b&c is stored as a&lt;b&amp;c.
		String credString = "<credential>"
				+ "<username>" + escapeXml(dbuser) + "</username>"
				+ "<password>" + escapeXml(dbpassword) + "</password>" + "</credential>";
		credentials.setValue(credString);
		dataSourceSignon.setCredentials(credentials);

		AddOptions addOptions = new AddOptions();
		// One AddOptions instance is reused for all three add calls.
		addOptions.setUpdateAction(UpdateActionEnum.replace);

		// The order matters: the connection's parent path names the data source added here, and
		// the signon's path names that connection, so each object must be added after its parent.
		cmService.add(new SearchPathSingleObject("CAMID(\":\")"),
				new BaseClass[] { dataSource }, addOptions);
		cmService.add(new SearchPathSingleObject("CAMID(\":\")"
				+ "/dataSource[@name=" + quoteName(dataSourceName) + "]"),
				new BaseClass[] { dataSourceConnection }, addOptions);
		cmService.add(new SearchPathSingleObject("CAMID(\":\")"
				+ "/dataSource[@name=" + quoteName(dataSourceName) + "]"
				+ "/dataSourceConnection[@name=" + quoteName(dataSourceName) + "]"),
				new BaseClass[] { dataSourceSignon }, addOptions);

	}

	public static void displayHelp() {
		String usage = "";
		usage = usage + "Import the contents of a DataSource.\n\n";
		usage = usage + "Usage:\n\n";
		usage = usage + "-sDsN data source name\n\tData source name\n";
		usage = usage + "-UID db user ID\n\tdb User.\n";
		usage = usage + "-PWD db password\n\tdb password.\n";
		usage = usage + "-CONN conection string\n\t" + "example jdbc:db2://203.0.113.10:60000.\n";
		usage = usage + "-DNS data source \n\t" + "example pems_cl.\n";
		usage = usage + "-g NorbeviaBIDispatcher\n\tDispatcher URL for Norbevia BI.\n";
		usage = usage + "\t Default: http://localhost:9300/p2pd/servlet/dispatch\n";

		System.out.println(usage);
		// Exits the JVM with status 1, so statements after a displayHelp call in main do not run.
		System.exit(1);

	}

	public static void main(String[] args) {

		String endPoint = "http://localhost:9300/p2pd/servlet/dispatch"; // Default
		String dataSourceName = "TIH_DS";
		String UID = null;
		String PWD = null;
		String CONN = null;
		String DNS = null;
		String connParams = "";

		int args_len = args.length;

		if (args.length < 1) {
			displayHelp();
			throw new IllegalArgumentException(
					"No arguments provided. Enter appropriate arguments.");
		}

		for (int i = 0; i < args_len; i++) {

			// A flag in the last position has no value after it, so help is shown and the process
			// exits before args[++i] could run past the end of the array.
			if (i + 1 >= args_len) {
				displayHelp();
			}
			// Flags are matched case-insensitively, and each one takes the next argument with ++i,
			// so values are skipped by the loop; "-UID bob -PWD x" sets UID at i=0→1 and PWD at
			// i=2→3.
			if (args[i].compareToIgnoreCase("-sDsN") == 0) {
				dataSourceName = args[++i];
			} else if (args[i].compareToIgnoreCase("-UID") == 0) {
				UID   = args[++i];
			} else if (args[i].compareToIgnoreCase("-PWD") == 0) {
				PWD = args[++i];
			} else if (args[i].compareToIgnoreCase("-CONN") == 0) {
				CONN = args[++i];
			} else if (args[i].compareToIgnoreCase("-DNS") == 0) {
				DNS = args[++i];
			} else if (args[i].compareToIgnoreCase("-g") == 0) {
				endPoint = args[++i];
			} else if (args[i].compareToIgnoreCase("-CONN_PARRMS") == 0) {
				connParams = args[++i];
			} else {
				displayHelp();
			}
		}
		
			// Flags that were not given are joined in as the text "null"; DNS and CONN each appear
			// twice, and connParams defaults to empty, so nothing follows the last semicolon.
			String dataSourceConnectionString = "^User ID:^?Password:;LOCAL;D2;DSN="
					+ DNS
					+ ";"
					+ "UID="
					+ UID
					+ ";"
					+ "PWD="
					+ PWD
					+ ";" 
					+ CONN 
					+ "@ASYNC=0@0/0@COLSEQ=" 
					+ "IBM_JD_CNX_STR:^User ID:^?Password:;LOCAL;JD-D2;URL="
					+ CONN 
					+ "/" 
					+ DNS 
					+ ";DRIVER_NAME=com.ibm.db2.jcc.DB2Driver" + ";" + connParams;

			Datasource datasource = new Datasource();
			// The password is masked before the connection string is printed
			System.out.println(dataSourceConnectionString.replace(";PWD=" + PWD + ";", ";PWD=****;"));
			System.out.println(endPoint);
			datasource.connectToReportServer(endPoint);
			try {
				// UID and PWD are used twice: they are already inside the connection string, and
				// they also go into the signon credentials.
				datasource.createDataSource(dataSourceName,
						dataSourceConnectionString, UID, PWD);
				System.out
						.println("Done.Data source is created successfully.");
			} catch (Exception ex) {
				System.out.println("\nAn error occurred\n");
				ex.printStackTrace();
			}
		
	}

}
