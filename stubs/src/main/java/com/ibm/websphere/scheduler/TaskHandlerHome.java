/*
 * Stand-in for the application server's scheduler API type com.ibm.websphere.scheduler.TaskHandlerHome
 * (the remote home of a task bean). Its subtypes declare their own create().
 */
package com.ibm.websphere.scheduler;

import javax.ejb.EJBHome;

public interface TaskHandlerHome extends EJBHome {
}
