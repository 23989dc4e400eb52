/*
 * Stand-in for the application server's client container, which started the command-line mains with the server's
 * naming context: binds what the web app's src/main/webapp/WEB-INF/jetty-env.xml binds (in Jetty's in-memory JNDI,
 * as the web app has it; the env entries also under java:comp/env, the transaction at java:comp/UserTransaction),
 * then runs the main.
 *
 * java appserver.ClientContainer fully.qualified.MainClass [args...]   (./run.sh starts every main through it;
 * -Djetty.env=FILE names another file)
 */
package appserver;

import java.io.File;
import java.util.Arrays;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.eclipse.jetty.plus.jndi.EnvEntry;
import org.eclipse.jetty.plus.jndi.NamingEntryUtil;
import org.eclipse.jetty.plus.jndi.Transaction;
import org.eclipse.jetty.xml.XmlConfiguration;

public final class ClientContainer {

    private static boolean bound;

    private ClientContainer() {
    }

    /** Binds the names of jetty-env.xml (once). */
    public static synchronized void bind() throws Exception {
        if (bound) {
            return;
        }
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
        System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
        File env = new File(System.getProperty("jetty.env", "src/main/webapp/WEB-INF/jetty-env.xml"));
        new XmlConfiguration(env.toURI().toURL()).configure();
        InitialContext ic = new InitialContext();
        try {
            ic.lookup("java:comp/env");
        } catch (NameNotFoundException e) {
            ((Context) ic.lookup("java:comp")).createSubcontext("env");
        }
        for (EnvEntry e : NamingEntryUtil.lookupNamingEntries(null, EnvEntry.class)) {
            e.bindToENC(e.getJndiName());
        }
        Transaction.bindToENC();
        bound = true;
    }

    public static void main(String[] args) throws Throwable {
        bind();
        try {
            Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
