// Stand-in for the application server's com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl:
// answers the name and password callbacks of a JAAS login with the given user and password.
package com.ibm.websphere.security.auth.callback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class WSCallbackHandlerImpl implements CallbackHandler {
	static {
		// the logins this handler serves (WSLogin, DefaultPrincipalMapping) are stand-ins too
		StandInLoginModule.install();
	}

	private final String userName;
	private final String password;

	public WSCallbackHandlerImpl(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback cb : callbacks) {
			if (cb instanceof NameCallback)
				((NameCallback) cb).setName(userName);
			else if (cb instanceof PasswordCallback)
				((PasswordCallback) cb).setPassword(password == null ? null : password.toCharArray());
			else
				throw new UnsupportedCallbackException(cb);
		}
	}
}
