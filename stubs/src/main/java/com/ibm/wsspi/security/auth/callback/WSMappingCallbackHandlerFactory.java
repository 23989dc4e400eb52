// Stand-in for the application server's com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory:
// the handler answers the name and password callbacks with the credentials of the auth data alias
// named under "com.ibm.mapping.authDataAlias", read from the system properties
// authDataAlias.<alias>.user and authDataAlias.<alias>.password, else from the server's aliases
// file auth-aliases.properties as the security bean (004 SecurityBean) reads it.
package com.ibm.wsspi.security.auth.callback;

import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.callback.CallbackHandler;

public class WSMappingCallbackHandlerFactory {
	private static final WSMappingCallbackHandlerFactory INSTANCE = new WSMappingCallbackHandlerFactory();

	public static WSMappingCallbackHandlerFactory getInstance() {
		return INSTANCE;
	}

	public CallbackHandler getCallbackHandler(Map<?, ?> properties, Object managedConnectionFactory) {
		Object alias = properties == null ? null : properties.get("com.ibm.mapping.authDataAlias");
		SecurityBean aliases;
		try {
			aliases = new SecurityBean();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		aliases.connect(String.valueOf(alias));
		return new WSCallbackHandlerImpl(System.getProperty("authDataAlias." + alias + ".user", aliases.getUserName()),
				System.getProperty("authDataAlias." + alias + ".password", aliases.getPassword()));
	}
}
