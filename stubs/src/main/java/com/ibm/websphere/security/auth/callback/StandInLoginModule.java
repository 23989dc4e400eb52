// Stand-in for the application server's JAAS logins "WSLogin" and "DefaultPrincipalMapping" (004 was.WasEnvVariable,
// security.UserUtils): the login asks the callback handler for a user and password and succeeds when both are
// given (no user registry check); the subject then holds the user's principal and the password as private
// credential. install() adds both entries to the JVM's JAAS configuration unless it already has them.
package com.ibm.websphere.security.auth.callback;

import java.security.Principal;
import java.util.Collections;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class StandInLoginModule implements LoginModule {
	static final String[] NAMES = { "WSLogin", "DefaultPrincipalMapping" };
	private static boolean installed;

	private Subject subject;
	private CallbackHandler handler;
	private String user;
	private char[] password;
	private Principal principal;

	/** Adds WSLogin and DefaultPrincipalMapping to the JAAS configuration where they are missing. */
	public static synchronized void install() {
		if (installed)
			return;
		installed = true;
		Configuration base;
		try {
			base = Configuration.getConfiguration();
		} catch (SecurityException e) {
			base = null;
		}
		final Configuration fallback = base;
		Configuration.setConfiguration(new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				AppConfigurationEntry[] own = fallback == null ? null : fallback.getAppConfigurationEntry(name);
				if (own != null)
					return own;
				for (String n : NAMES)
					if (n.equals(name))
						return new AppConfigurationEntry[] { new AppConfigurationEntry(StandInLoginModule.class.getName(),
								AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap()) };
				return null;
			}

			@Override
			public void refresh() {
				if (fallback != null)
					fallback.refresh();
			}
		});
	}

	public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
		this.subject = subject;
		this.handler = handler;
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("user");
		PasswordCallback pw = new PasswordCallback("password", false);
		try {
			handler.handle(new Callback[] { name, pw });
		} catch (Exception e) {
			throw new LoginException(e.toString());
		}
		if (name.getName() == null || pw.getPassword() == null)
			throw new FailedLoginException("no user or password");
		user = name.getName();
		password = pw.getPassword();
		return true;
	}

	public boolean commit() {
		final String u = user;
		principal = new Principal() {
			public String getName() {
				return u;
			}

			@Override
			public String toString() {
				return u;
			}
		};
		subject.getPrincipals().add(principal);
		subject.getPrivateCredentials().add(password);
		return true;
	}

	public boolean abort() {
		user = null;
		password = null;
		return true;
	}

	public boolean logout() {
		if (principal != null)
			subject.getPrincipals().remove(principal);
		if (password != null)
			subject.getPrivateCredentials().remove(password);
		return true;
	}
}
