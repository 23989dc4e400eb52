// Stand-in for the application server's com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory:
// the handler answers the name and password callbacks with the credentials of the auth data alias
// named under "com.ibm.mapping.authDataAlias", read from the system properties
// authDataAlias.<alias>.user and authDataAlias.<alias>.password, else from the server's aliases
// file auth-aliases.properties on the class path (<alias>.user, <alias>.password).
package com.ibm.wsspi.security.auth.callback;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.callback.CallbackHandler;

public class WSMappingCallbackHandlerFactory {
	private static final WSMappingCallbackHandlerFactory INSTANCE = new WSMappingCallbackHandlerFactory();

	public static WSMappingCallbackHandlerFactory getInstance() {
		return INSTANCE;
	}

	public CallbackHandler getCallbackHandler(Map<?, ?> properties, Object managedConnectionFactory) {
		Object alias = properties == null ? null : properties.get("com.ibm.mapping.authDataAlias");
		Properties aliases = new Properties();
		try (InputStream in = WSMappingCallbackHandlerFactory.class.getResourceAsStream("/auth-aliases.properties")) {
			if (in != null)
				aliases.load(in);
		} catch (IOException e) {
			// no aliases file: only the system properties answer
		}
		return new WSCallbackHandlerImpl(System.getProperty("authDataAlias." + alias + ".user", aliases.getProperty(alias + ".user")),
				System.getProperty("authDataAlias." + alias + ".password", aliases.getProperty(alias + ".password")));
	}
}
