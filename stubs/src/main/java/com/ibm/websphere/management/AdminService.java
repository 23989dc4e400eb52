// Stand-in for the application server's com.ibm.websphere.management.AdminService: the JMX calls
// the code makes, on the platform MBean server of this process.
package com.ibm.websphere.management;

import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

public interface AdminService {
	String getProcessName();

	Set<ObjectName> queryNames(ObjectName name, QueryExp query);

	Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception;
}
