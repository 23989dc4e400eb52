/*
 * Sets up a JAAS login for the reading of a server variable. The security bean bound in JNDI hands
 * out the operator's user and password, and the configuration maps the WSLogin entry to
 * OperatorLogin, which accepts only those credentials. The test then reads IOC_INSTALL_ROOT,
 * supplied here as a system property, by a name padded with spaces, and expects null for a blank
 * name.
 */
package com.ibm.ioc.was;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.ioc.testsupport.AliasCredentials;

import java.util.Collections;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** was: a server variable read through the admin service, after a JAAS login with the operator credentials. */
public class WasEnvVariableTest {

	/** The server's WSLogin: accepts the operator's user and password. */
	public static class OperatorLogin implements LoginModule {
		/**
		 * Kept from initialize so that login can ask it for the name and password.
		 */
		private CallbackHandler handler;

		public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
			handler = callbackHandler;
		}

		public boolean login() throws LoginException {
			NameCallback name = new NameCallback("user");
			PasswordCallback password = new PasswordCallback("password", false);
			try {
				// Both callbacks are filled in one call. Any failure there is rethrown as a
				// LoginException, so the login fails.
				handler.handle(new Callback[] { name, password });
			} catch (Exception e) {
				throw new LoginException(e.toString());
			}
			if (!"operator".equals(name.getName()) || !"opw".equals(new String(password.getPassword())))
				throw new LoginException("bad credentials");
			return true;
		}

		/**
		 * Nothing is added to the subject, and the remaining phases just report success.
		 */
		public boolean commit() {
			return true;
		}

		public boolean abort() {
			return true;
		}

		public boolean logout() {
			return true;
		}
	}

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		// AliasCredentials returns these only after connect has been called with a non-null alias.
		TestEnv.bind("ejb/com/ibm/iss/Security", new AliasCredentials("operator", "opw"));
		Configuration.setConfiguration(new Configuration() {
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Any other entry name gets null, so WSLogin is the only configured login.
				// REQUIRED means a LoginException from OperatorLogin fails the whole login.
				return "WSLogin".equals(name) ? new AppConfigurationEntry[] { new AppConfigurationEntry(OperatorLogin.class.getName(),
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, Collections.<String, Object> emptyMap()) } : null;
			}
		});
	}

	@Test
	public void readsAServerVariable() {
		System.setProperty("IOC_INSTALL_ROOT", "/opt/ioc");
		try {
			assertEquals("/opt/ioc", WasEnvVariable.getValue(" IOC_INSTALL_ROOT "));
			// A name that trims to empty is expected to give null.
			assertNull(WasEnvVariable.getValue(" "));
		} finally {
			// The property is cleared in finally so it does not leak into later tests in the same
			// JVM.
			System.clearProperty("IOC_INSTALL_ROOT");
		}
	}
}
