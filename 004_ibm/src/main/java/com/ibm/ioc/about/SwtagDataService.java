/*
 * Answers a REST data request with the software tags found by parsing the software tag files,
 * returned as a list of IData records. One lazily created instance is handed out through
 * singleton(). Each get() call builds a new InventoryParser, so no parse results are kept between
 * calls. The locale, principal and tenant id are only traced and do not change the result. A
 * parser failure is logged and rethrown as InternalServerErrorException, and both methods trace
 * their entry and exit.
 */
package com.ibm.ioc.about;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.AboutLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

public class SwtagDataService extends DataServiceImpl {

    /* ********************************************************************************
     * COPYRIGHT
     **********************************************************************************/
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Vendor\n" +
        "\n5725-D69\n" +
        "\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";


    /* ********************************************************************************
     * LOGGING
     **********************************************************************************/
    private final static ISSLogger logger = AboutLogger.singleton();
    private final static Class<SwtagDataService> thisClass = SwtagDataService.class;


    /* ********************************************************************************
     * CONSTRUCTORS from/for singleton
     **********************************************************************************/
    /**
     * Private; obtain the instance through {@link #singleton()}.
     */
    private SwtagDataService() {
        super();
    }

    /**
     * Volatile is needed for the double-checked locking below: without it, another thread could
     * see a non-null reference to an instance that is not fully built.
     */
    private static volatile SwtagDataService singleton;
    public static SwtagDataService singleton() {
        final String methodName = "singleton"; //NLS_MSG_OFF
        try {
            logger.traceEntry( thisClass, methodName );

            // The outer check skips locking once the instance exists; the inner check stops two
            // threads that both passed the outer check from each creating an instance.
            if(singleton==null) {
                synchronized(SwtagDataService.class) {
                    if(singleton==null) {
                        singleton = new SwtagDataService();
                    }
                }
            }
            return singleton;

        } finally {
            // Placed in finally so the exit trace pairs with the entry trace on every return path.
            logger.traceExit( thisClass, methodName );
        }
    }


    /* ********************************************************************************
     * METHODS IMPL of DataServiceImpl
     **********************************************************************************/
    /**
     * @see com.ibm.ioc.rest.DataServiceImpl#get
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId)
        throws BadRequestException,
               ForbiddenException,
               InternalServerErrorException {

        final String methodName = "get"; //NLS_MSG_OFF
        // Read once so the string concatenation for the trace messages only happens when tracing
        // is on.
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry( this, methodName );
            if( isTraceEnabled ) {
                logger.trace( this, methodName, "locale="    + locale );
                logger.trace( this, methodName, "principal=" + principal );
                logger.trace( this, methodName, "tenantId="  + tenantId );
            }

            // A fresh parser per request, so every call parses the tag files again.
            final InventoryParser ip = new InventoryParser();
            final List<Swtag> tags = ip.parseSoftwareTagFiles();

            // Copying into a new ArrayList typed as IData turns the List of Swtag into a List of
            // IData, which a direct assignment would not compile as.
            final List<IData> result = new ArrayList<IData>(tags);
            if( isTraceEnabled ) {
                logger.trace( this, methodName, "result=" + result ); //NLS_MSG_OFF
            }
            return result;

        } catch (InventoryParserException e) {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException(e);

        } finally {
            logger.traceExit( this, methodName );
        }
    }
}
