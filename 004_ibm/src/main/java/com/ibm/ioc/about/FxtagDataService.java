/*
 * Exposes fix inventory records to the REST data-service layer in two forms: the full list read
 * from .fxtag files, and a single record looked up by fix ID. Both get methods build a new
 * InventoryParser on every call, so each request rescans the install tree and no state is kept
 * between requests. The single lazily created instance comes from singleton(). Parser failures
 * become InternalServerErrorException, and a lookup with no match becomes NotFoundException.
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
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

public class FxtagDataService extends DataServiceImpl {
  
  public static final String COPYRIGHT = "\n\n"
      + "Licensed Materials - Property of ExampleCo\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright ExampleCo Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with ExampleCo Corp.\n\n";
  
  // Tracing
  private static final ISSLogger logger = AboutLogger.singleton();
  private static final Class<FxtagDataService> thisClass = FxtagDataService.class;
  
  /**
   * Volatile so that the double-checked locking in singleton() never publishes a partly
   * constructed instance to another thread.
   */
  private static volatile FxtagDataService singleton;
  
  private FxtagDataService() {
  }
  
  public static FxtagDataService singleton() {
    final String methodName = "singleton";
    try {
      logger.traceEntry(thisClass, methodName);
      if (singleton == null) {
        synchronized (FxtagDataService.class) {
          if (singleton == null) {
            singleton = new FxtagDataService();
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
      // The returned list is already sorted and deduplicated by the parser's TreeSet; copying it
      // into a List<IData> only widens the element type. An unset IOC_INSTALL_ROOT gives an empty
      // list, not an error.
      InventoryParser ip = new InventoryParser();
      List<Fxtag> tags = ip.parseFixTagFiles();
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
  
  /**
   * ULocale locale, Principal principal, String tenantId, String id
   * @throws InternalServerErrorException 
   * @throws NotFoundException 
   * @throws BadRequestException 
   */
  public IData get(ULocale locale,
      Principal principal,
      String tenantId,
      String id) throws BadRequestException, NotFoundException, InternalServerErrorException {
    final String METHOD_NAME = "get";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "locale=" + String.valueOf(locale));
        logger.trace(this, METHOD_NAME, "principal=" + String.valueOf(principal));
        logger.trace(this, METHOD_NAME, "tenantId=" + String.valueOf(tenantId));
        logger.trace(this, METHOD_NAME, "id=" + String.valueOf(id));
      }
      // A null id cannot match any fixId through id.equals and would throw NullPointerException
      // there, so it is reported as not found before any file is read.
      if (id == null) {
        throw new NotFoundException();
      }
      // Several tags may share one fixId, because the parser's set drops only tags equal in all
      // seven fields. For example, fixNames "B" and "A" with fixId "X" both survive, and the "A"
      // tag is returned.
      InventoryParser ip = new InventoryParser();
      List<Fxtag> tags = ip.parseFixTagFiles();
      IData result = null;
      // Exact, case-sensitive match on fixId, and the first match in fixName order wins.
      for (Fxtag tag : tags) {
        if (id.equals(tag.fixId)) {
          result = tag;
          break;
        }
      }
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      // This NotFoundException is not caught by the InventoryParserException handler, so it passes
      // straight to the caller while the finally block still traces exit.
      if (result == null) {
        throw new NotFoundException();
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
