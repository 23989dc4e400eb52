package suite;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSource;

import appserver.ClientContainer;

/**
 * What the application server gives the code in the web app, for tests: the one H2 database (DB2 mode, through the
 * DB2 driver stand-in, as jetty-env.xml has it) and Jetty's in-memory JNDI with the names that jetty-env.xml binds.
 */
public final class TestEnv {

    /** Every jdbc:db2: URL reaches the one H2 database through the DB2 driver stand-in. */
    public static final String DB_URL = "jdbc:db2://localhost:50000/SUITE";

    private static BasicDataSource pool;
    private static boolean bound;

    private TestEnv() {
    }

    public static synchronized DataSource dataSource() {
        if (pool == null) {
            pool = new BasicDataSource();
            pool.setDriverClassName("com.ibm.db2.jcc.DB2Driver");
            pool.setUrl(DB_URL);
            pool.setUsername("ioc");
            pool.setPassword("ioc");
            // no upper bound, as in the server's pools the code was written for: a connection the code leaves open
            // must not stall the others
            pool.setMaxTotal(-1);
        }
        return pool;
    }

    public static Connection connection() throws SQLException {
        return dataSource().getConnection();
    }

    /** Binds every name that the web app's jetty-env.xml binds (through the mains' client container). */
    public static synchronized void bindJndi() throws NamingException {
        if (bound) {
            return;
        }
        try {
            ClientContainer.bind();
        } catch (NamingException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        bound = true;
    }

    /** A user of the portal's user registry (the one the security services use), made once. */
    public static void portalUser(String uid) throws Exception {
        com.ibm.ioc.security.User u = new com.ibm.ioc.security.User();
        u.uid = uid;
        u.password = java.util.Base64.getEncoder().encodeToString("pw".getBytes());
        u.groups = new java.util.ArrayList<com.ibm.ioc.rest.IData>();
        try {
            com.ibm.ioc.security.UserDataService.singleton().create(null, null, null, u);
        } catch (com.ibm.ioc.rest.ConflictException e) {
            // made by an earlier test
        }
    }

    /** Binds an object at a name, creating the contexts on its way. */
    public static void bind(String name, Object value) throws NamingException {
        Context ctx = new InitialContext();
        Name n = ctx.getNameParser(name).parse(name);
        Context c = ctx;
        for (int i = 0; i < n.size() - 1; i++) {
            try {
                c = (Context) c.lookup(n.get(i));
            } catch (NameNotFoundException e) {
                c = c.createSubcontext(n.get(i));
            }
        }
        c.rebind(n.get(n.size() - 1), value);
    }
}
