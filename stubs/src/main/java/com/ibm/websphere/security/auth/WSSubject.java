// Stand-in for the application server's com.ibm.websphere.security.auth.WSSubject: the caller is
// the first principal of the subject that doAs runs with on this thread (in the web app: the user
// signed in to the request, appserver.SignedInCaller), else the user named by
// the system property ioc.user, else the registry's caller (null when none: unauthenticated).
package com.ibm.websphere.security.auth;

import java.security.Principal;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class WSSubject {
	private static final ThreadLocal<Subject> RUN_AS = new ThreadLocal<Subject>();

	public static String getCallerPrincipal() {
		Subject subject = RUN_AS.get();
		if (subject != null) {
			for (Principal p : subject.getPrincipals()) {
				return p.getName();
			}
		}
		return System.getProperty("ioc.user",
				com.ibm.wsspi.security.registry.RegistryHelper.getUserRegistry(null).getDefaultCaller());
	}

	public static Object doAs(Subject subject, PrivilegedAction<?> action) {
		Subject previous = RUN_AS.get();
		RUN_AS.set(subject);
		try {
			return action.run();
		} finally {
			RUN_AS.set(previous);
		}
	}
}
