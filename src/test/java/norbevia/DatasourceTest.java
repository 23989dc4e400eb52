/*
 * Runs Datasource's main against a test BI server's dispatcher, then reads the data source, its
 * connection and its signon back by search path and checks the connection string, the XML
 * credentials and the first consumer. A second run with other values must change the stored signon
 * credentials.
 */
package norbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Test;

import com.norbevia.developer.schemas.bibus._3.BiServer;
import com.norbevia.developer.schemas.bibus._3.DataSourceConnection;
import com.norbevia.developer.schemas.bibus._3.DataSourceSignon;

/** 029: the data source, its connection and its signon are added to the BI server's content store. */
public class DatasourceTest {

    @Test
    public void mainCreatesTheDataSourceWithConnectionAndSignon() throws Exception {
        String dispatcher = "http://localhost:9300/p2pd/servlet/dispatch/test029";
        // The password holds < and >, which the credential check below expects escaped as &lt; and
        // &gt; inside the XML.
        Datasource.main(new String[] {"-sDsN", "TIH029", "-UID", "ioc", "-PWD", "p<w>", "-CONN", "jdbc:db2://localhost:50000",
            "-DNS", "SUITE", "-g", dispatcher});
        BiServer server = BiServer.at(new URL(dispatcher));
        // The connection and signon search paths are built by appending steps to this data source
        // path.
        String ds = "CAMID(\":\")/dataSource[@name='TIH029']";
        assertTrue(server.getObject(ds) != null);
        DataSourceConnection connection = (DataSourceConnection) server.getObject(ds + "/dataSourceConnection[@name='TIH029']");
        String cs = connection.getConnectionString().getValue();
        // The part of the connection string after '@' is not compared here. Only the URL and
        // driver segment is checked, in the next assertion.
        assertTrue(cs, cs.startsWith("^User ID:^?Password:;LOCAL;D2;DSN=SUITE;UID=ioc;PWD=p<w>;jdbc:db2://localhost:50000@"));
        assertTrue(cs, cs.contains(";URL=jdbc:db2://localhost:50000/SUITE;DRIVER_NAME=com.ibm.db2.jcc.DB2Driver;"));
        DataSourceSignon signon = (DataSourceSignon) server.getObject(
                ds + "/dataSourceConnection[@name='TIH029']/dataSourceSignon[@name='TIH029']");
        assertEquals("<credential><username>ioc</username><password>p&lt;w&gt;</password></credential>",
                signon.getCredentials().getValue());
        // Only the first consumer's search path is checked.
        assertEquals("CAMID(\"::Everyone\")", signon.getConsumers().getValue()[0].getSearchPath().getValue());
        // run again: the replace action updates the existing objects
        Datasource.main(new String[] {"-sDsN", "TIH029", "-UID", "ioc", "-PWD", "x", "-CONN", "c", "-DNS", "D", "-g", dispatcher});
        // After the second run only the password is checked, through the credential value's string
        // form.
        assertTrue(((DataSourceSignon) server.getObject(ds + "/dataSourceConnection[@name='TIH029']/dataSourceSignon[@name='TIH029']"))
                .getCredentials().getValue().toString().contains("<password>x</password>"));
    }
}
