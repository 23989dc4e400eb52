/*
 * Stand-in for the application server's scheduler API type com.ibm.websphere.scheduler.TaskHandler
 * (the remote interface of a task bean that the server's scheduler calls). No caller here uses a
 * member of it; tasks run through the Quartz scheduler of com.ibm.iss.iit.tih.scheduler instead.
 */
package com.ibm.websphere.scheduler;

import javax.ejb.EJBObject;

public interface TaskHandler extends EJBObject {
}
