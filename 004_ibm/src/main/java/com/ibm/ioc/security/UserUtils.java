/*
 * Builds a JAAS LoginContext for the "DefaultPrincipalMapping" login configuration, whose callback
 * handler supplies the credentials stored under the "operatorLogin" auth data alias, then logs in
 * and out with that context. Callers are expected to get a context from getLoginContext, pass it
 * to login, and later pass the same context to logout. A single shared instance is created lazily
 * by double-checked locking, and the class holds no per-call state.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Helper for logging in and out with the operator's mapped credentials.
 */
public class UserUtils implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = SecurityLogger.singleton();
    private static final Class<UserUtils> thisClass = UserUtils.class;

    /**
     * Volatile lets a thread that skips the lock in singleton() see a fully constructed instance.
     */
    private static volatile UserUtils singleton             = null;


    /**
     * @return An instance of UserUtils.
     */
    public static UserUtils singleton()
    {
        final String methodName = "singleton";
        try
        {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null)
            {
                synchronized (UserUtils.class)
                {
                    // Checked again under the lock so two threads racing past the first check
                    // still create only one instance.
                    if (singleton == null)
                        singleton = new UserUtils();
                }
            }
            return singleton;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }


    public LoginContext getLoginContext()
    {
      final String methodName = "getLoginContext";
      try
      {
        logger.traceEntry(this, methodName);
        LoginContext loginContext = null;
        // Log in with the operator's credentials from the mapped auth data alias.
        Map<String, String> map = new HashMap<>();
        map.put("com.ibm.mapping.authDataAlias", "operatorLogin");
        // Passing no second argument leaves all mapping input to the alias entry in the map.
        CallbackHandler callbackHandler = WSMappingCallbackHandlerFactory.getInstance().getCallbackHandler(map, null);
        // An empty Subject, which a successful login fills with the mapped principals and
        // credentials.
        Subject subject = new Subject();
        loginContext = new LoginContext("DefaultPrincipalMapping", subject, callbackHandler);       
        return loginContext;
      }
      catch(Exception e)
      {
        // Any failure in building the context, including a missing login configuration, ends here
        // and yields null, which login cannot accept.
        if(logger.isTraceEnabled())
          logger.exception(this, methodName, e);
        return null;
      }
      finally
      {
        logger.traceExit(this, methodName);
      }
    }

    
    /**
     * loginContext must be non-null. A LoginException is logged only under trace and rethrown as a
     * SecurityException, so the caller can tell that login failed.
     */
    public void login(LoginContext loginContext)
    {
      // Trace records use "loginUser" rather than the Java method name, so search logs for that
      // string.
      final String methodName = "loginUser";
      try
      {
        logger.traceEntry(this, methodName);
        loginContext.login();
      }
      catch(LoginException e)
      {
        if (logger.isTraceEnabled()) 
          logger.exception(this, methodName, e);
        throw new SecurityException(e);
      }
      finally
      {
        logger.traceExit(this, methodName);
      }    
    }


    /**
     * Unlike login, a failed logout is swallowed and the method returns normally.
     */
    public void logout(LoginContext loginContext)
    {
      final String methodName = "logoutUser";
      try
      {
        logger.traceEntry(this, methodName);
        loginContext.logout();
      }
      catch(LoginException e)
      {
        if (logger.isTraceEnabled()) 
          logger.exception(this, methodName, e);
        // The finally block still writes the trace exit before the method returns.
        return;
      }
      finally
      {
        logger.traceExit(this, methodName);
      }    
    }

    
}
