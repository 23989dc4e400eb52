/*
 * Resolves the value of a WebSphere variable by logging in with credentials from a security
 * session bean, then asking the admin service of the current process to expand the variable under
 * that login. getValue looks up the security bean and connects with the alias "operatorLogin". It
 * performs a JAAS login with the returned user name and password, then runs a privileged action as
 * the resulting Subject, which wraps the name as a variable reference and invokes the
 * expandVariable operation. A blank name, a failed connect or any exception all produce null.
 */
package com.ibm.ioc.was;

import com.ibm.ioc.logger.CommonLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.ejb.session.SecurityRemote;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.security.PrivilegedAction;
import java.util.Set;

import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;

/**
 * Retrieves the value of a WAS environment variable through the WAS admin service.
 */
public class WasEnvVariable {

    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of IBM\n\n"    
            + "5725-D69\n\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = CommonLogger.singleton(); 
    private static final Class<WasEnvVariable> thisClass = WasEnvVariable.class;
    
    /**
     * Public static method to retrieve value of a WAS environment variable
     * 
     * @param name The name of the WAS variable
     * @return The value of the variable. Null if not available.
     */
    public static String getValue(final String name) {
        final String methodName="getValue";
        String value = null;
        try {
            logger.traceEntry(thisClass, methodName);
            if(logger.isTraceEnabled()) {
                logger.trace(thisClass, methodName, "name="+name);
            }
            // Null or whitespace-only names return null before any JNDI lookup or login takes
            // place.
            if (name == null || name.trim().length() == 0) {
                value = null;
            } else {
                
                InitialContext cx = new InitialContext();
                Object o = cx.lookup("ejb/com/ibm/iss/Security");

                SecurityRemote service = (SecurityRemote) PortableRemoteObject.narrow(o, SecurityRemote.class);
                // When connect returns false, value stays null and no login is attempted.
                boolean success = service.connect("operatorLogin");
                
                if(success) {

                    
                    // The "WSLogin" configuration is fed the user name and password from the
                    // security bean; login() must succeed before getSubject() carries those
                    // credentials.
                    LoginContext loginContext = new LoginContext("WSLogin", new WSCallbackHandlerImpl(service.getUserName(), service.getPassword()));
                    loginContext.login();
                    
                    Subject subject = loginContext.getSubject();
                 
                    PrivilegedAction<Object> adminAction = new PrivilegedAction<Object>() {

                        @Override
                        public Object run() {
                            String val = null;
                        
                            try
                            {
                                // The trimmed name is wrapped as a variable reference, so " FOO "
                                // becomes "${FOO}".
                                final String variable = "${"+name.trim()+"}";

                                AdminService as = AdminServiceFactory.getAdminService();

                                String server = as.getProcessName();
                                // The query is limited to the AdminOperations MBean of the process
                                // running this code, and only the first match is used; an empty
                                // result makes next() throw, which the catch below turns into a
                                // null result.
                                Set<?> objectNames = as.queryNames(new ObjectName("*:*,type=AdminOperations,process=" + server), null);

                                val = (String)as.invoke((ObjectName)objectNames.iterator().next(), "expandVariable", new Object[]{variable}, new String[]{"java.lang.String"});
                            
                            }catch(Exception e)
                            {
                                // Errors are logged and not rethrown, so doAs returns null instead
                                // of failing.
                                logger.exception(thisClass, methodName, e);
                            }
                            
                            return val;
                        }
                        
                    };

                    
                    // The admin call runs with the identity of the logged-in subject rather than
                    // the caller's.
                    value = (String)WSSubject.doAs(subject,adminAction);

                    loginContext.logout();
                    
                    if(logger.isTraceEnabled()) {
                        logger.trace(thisClass, methodName, "value="+value);
                    }
                }
            }
        } catch (Exception e) {            
            // Exceptions from the lookup, narrow, connect or login all end here, and value is
            // reset to null.
            logger.exception(thisClass, methodName, e);
            value = null;
        }finally {
           
            logger.traceExit(thisClass, methodName);
        }
        return value;
    }
}
