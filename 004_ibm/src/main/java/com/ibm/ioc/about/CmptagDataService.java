/*
 * Serves component inventory data to the REST data-service layer: each get call builds a new
 * InventoryParser, reads the .cmptag files it finds and returns them as IData. One shared instance
 * comes from the lazily created singleton, and it holds no per-request state. Parse failures reach
 * callers as InternalServerErrorException.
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

public class CmptagDataService extends DataServiceImpl {
  
  public static final String COPYRIGHT = "\n\n"
      + "Licensed Materials - Property of ExampleCo\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright ExampleCo Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with ExampleCo Corp.\n\n";
  
  // Tracing
  private static final ISSLogger logger = AboutLogger.singleton();
  private static final Class<CmptagDataService> thisClass = CmptagDataService.class;
  

  /**
   * Volatile so that a thread that sees a non-null value also sees a fully constructed instance
   * under the double-checked locking in singleton().
   */
  private static volatile CmptagDataService singleton;
  
  private CmptagDataService() {
  }
  
  public static CmptagDataService singleton() {
    final String methodName = "singleton";
    try {
      logger.traceEntry(thisClass, methodName);
      // The unlocked check skips synchronization once the instance exists; the second check inside
      // the lock stops two racing first callers from each constructing one.
      if (singleton == null) {
        synchronized (CmptagDataService.class) {
          if (singleton == null) {
            singleton = new CmptagDataService();
          }
        }
      }      
      return singleton;
    } finally {
      logger.traceExit(thisClass, methodName);
    }
  }

  /**
   * ULocale locale, Principal principal, String tenantId
   * @throws ForbiddenException 
   * @throws BadRequestException 
   * @throws InternalServerErrorException 
   */
  @Override
  public List<IData> get(ULocale locale,
      Principal principal,
      String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
    final String METHOD_NAME = "get";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "locale=" + String.valueOf(locale));
        logger.trace(this, METHOD_NAME, "principal=" + String.valueOf(principal));
        logger.trace(this, METHOD_NAME, "tenantId=" + String.valueOf(tenantId));
      }
      // A new parser per request re-reads the IOC_INSTALL_ROOT system property and rescans the
      // disk, so nothing is cached between calls. With the property unset the parser finds no
      // folders and this returns an empty list, not an error. The locale, principal and tenantId
      // only reach the trace and never filter the result.
      InventoryParser ip = new InventoryParser();
      List<Cmptag> tags = ip.parseComponentTagFiles();
      List<IData> result = new ArrayList<IData>(tags);
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      return result;
    } catch (InventoryParserException e) {
      logger.exception(this, METHOD_NAME, e);
      throw new InternalServerErrorException(e);
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }
}
