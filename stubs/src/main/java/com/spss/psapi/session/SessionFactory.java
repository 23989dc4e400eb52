/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.session;

import com.spss.psapi.core.ObjectCreationException;
import com.spss.psapi.core.ServerConnectionDescriptor;
import com.spss.psapi.core.ServerConnectionException;

import java.util.Locale;
import java.util.Properties;

public class SessionFactory {
    private static final Properties properties = new Properties();
    private static final SessionFactory instance = new SessionFactory();

    public static SessionFactory getInstance() {
        return instance;
    }

    public static String getProperty(String name) {
        return properties.getProperty(name);
    }

    public static void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    public ServerConnectionDescriptor createServerConnectionDescriptor(String hostName, int port, String userName,
            String password, String domain, String dataDirectory, boolean useSsl) {
        return new ServerConnectionDescriptor(hostName, port, userName, domain);
    }

    public Session create(Locale locale) throws ObjectCreationException {
        return new Session(null);
    }

    public Session create(Locale locale, ServerConnectionDescriptor scd) throws ObjectCreationException, SessionException,
            ServerConnectionException {
        return new Session(scd);
    }
}
