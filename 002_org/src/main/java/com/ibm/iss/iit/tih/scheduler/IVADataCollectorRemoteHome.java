/*
 * Declares the home interface for the data-collector task handler, whose create method returns a
 * new TaskHandler.
 */
package com.ibm.iss.iit.tih.scheduler;

import com.ibm.websphere.scheduler.TaskHandler;
import com.ibm.websphere.scheduler.TaskHandlerHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface IVADataCollectorRemoteHome
 extends TaskHandlerHome {

  public TaskHandler create()
   throws CreateException, RemoteException;

}
