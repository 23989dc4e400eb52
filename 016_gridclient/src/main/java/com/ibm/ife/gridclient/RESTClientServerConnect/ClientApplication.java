/*
 * JAX-RS application whose provider singletons are supplied from outside through setSingletons and
 * returned unchanged by getSingletons, which the JAX-RS runtime reads to register those instances.
 */
package com.ibm.ife.gridclient.RESTClientServerConnect;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * The JAX-RS application of the REST client: the providers (singletons) it is given.
 */
public class ClientApplication extends Application
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   /**
    * Starts empty, so no providers are registered unless setSingletons runs first.
    */
   private Set<Object> singletons = new HashSet<Object>();

   public void setSingletons(Set<Object> singletons)
   {
      // Stores the caller's set itself, so later changes to it show in getSingletons, and a null
      // argument makes getSingletons return null.
      this.singletons = singletons;
   }

   @Override
   public Set<Object> getSingletons()
   {
      return singletons;
   }
}
