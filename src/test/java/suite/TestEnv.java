package suite;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.commons.dbcp2.BasicDataSource;

import com.ibm.ioc.data.injection.slsb.DataInjectionEJB;
import com.ibm.ioc.datareceiver.manager.DatareceiverManagerEJB;
import com.ibm.ioc.kpi.bean.KpiCacheBean;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;
import com.ibm.websphere.asynchbeans.ExecutorWorkManager;
import com.ibm.websphere.cache.DistributedMap;

import appserver.LocalUserTransaction;
import commonj.timers.ScheduledTimerManager;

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

    /** Binds every name that the web app's jetty-env.xml binds. */
    public static synchronized void bindJndi() throws NamingException {
        if (bound) {
            return;
        }
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
        DataSource ds = dataSource();
        for (String name : new String[] {"jdbc/ioc", "jdbc/iocSop", "jdbc/ifedb", "jdbc/trans_op", "jdbc/trans_OP",
                "jdbc/trans_hs", "jdbc/tih_hs", "jdbc/ifecfg", "jdbc/wbm/MonitorDatabase", "java:comp/env/trans_HS", "java:comp/env/COOPT",
                "java:comp/env/jdbc/ioc"}) {
            bind(name, ds);
        }
        for (String name : new String[] {"java:comp/env/WM", "wm/norbeviaServiceWM", "java:comp/env/dataReceiverWM",
                "java:comp/env/dataInjectionWM", "java:comp/env/receiverCallBackWM",
                "java:comp/env/dataImportRetryWM", "java:comp/env/receiverStatusWM",
                "java:comp/env/notificationWM", "java:comp/env/receiverNotifyWM"}) {
            bind(name, new ExecutorWorkManager());
        }
        bind("java:comp/UserTransaction", new LocalUserTransaction());
        for (String name : new String[] {"services/cache/ioc/i18nCache", "services/cache/ioc/dataReceiver",
                "services/cache/ioc/dataReceiverStatus", "java:comp/env/cache/ioc/dataReceiver"}) {
            bind(name, new DistributedMap.Local());
        }
        bind("java:comp/env/dataReceiverTM", new ScheduledTimerManager());
        bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
        bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
        bind("ejb/com/ibm/ioc/KpiCacheBean", new KpiCacheBean());
        bind("ejb/DataInjectionEJB", new DataInjectionEJB());
        bind("ejb/DatareceiverManagerEJB", new DatareceiverManagerEJB());
        bind("jms/iocTCF", new ActiveMQConnectionFactory("vm://suite?broker.persistent=false&broker.useJmx=false"));
        bind("jms/kpi.ds.in", new ActiveMQQueue("kpi.ds.in"));
        for (String topic : new String[] {"iocIntegration", "iocRecordCorrelation", "publishDataLoad"}) {
            bind("jms/" + topic, new ActiveMQTopic(topic));
        }
        bound = true;
    }

    /** Binds an object at a name, creating the contexts on its way. */
    public static void bind(String name, Object value) throws NamingException {
        Context ctx = new InitialContext();
        Name n = ctx.getNameParser(name).parse(name);
        Context c = ctx;
        for (int i = 0; i < n.size() - 1; i++) {
            try {
                Object o = c.lookup(n.get(i));
                c = (Context) o;
            } catch (NameNotFoundException e) {
                c = c.createSubcontext(n.get(i));
            }
        }
        c.rebind(n.get(n.size() - 1), value);
    }
}
