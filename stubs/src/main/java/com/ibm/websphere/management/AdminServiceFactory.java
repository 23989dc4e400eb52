// Stand-in for the application server's com.ibm.websphere.management.AdminServiceFactory. The
// process (named by the system property was.process.name, default server1) registers one
// AdminOperations MBean whose expandVariable replaces each ${NAME} by the system property NAME,
// else the environment variable NAME (an unknown variable is left as it is).
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminServiceFactory {

	public interface AdminOperationsMBean {
		String expandVariable(String text);
	}

	public static class AdminOperations implements AdminOperationsMBean {
		private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)\\}");

		public String expandVariable(String text) {
			Matcher m = VAR.matcher(text);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				String v = System.getProperty(m.group(1), System.getenv(m.group(1)));
				m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
			}
			m.appendTail(sb);
			return sb.toString();
		}
	}

	private static AdminService service;

	public static synchronized AdminService getAdminService() {
		if (service == null) {
			final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			final String process = System.getProperty("was.process.name", "server1");
			try {
				ObjectName name = new ObjectName("WebSphere:name=AdminOperations,type=AdminOperations,process=" + process);
				if (!server.isRegistered(name))
					server.registerMBean(new AdminOperations(), name);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			service = new AdminService() {
				public String getProcessName() {
					return process;
				}

				public Set<ObjectName> queryNames(ObjectName name, QueryExp query) {
					return server.queryNames(name, query);
				}

				public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception {
					return server.invoke(name, operation, params, signature);
				}
			};
		}
		return service;
	}
}
