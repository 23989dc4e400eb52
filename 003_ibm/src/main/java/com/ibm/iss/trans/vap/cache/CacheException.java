package com.ibm.iss.trans.vap.cache;

import com.ibm.iss.trans.vap.cache.data.CacheData;
import com.ibm.iss.trans.vap.cache.data.CacheQueryParameters;

/**
 * Carries optional context for the failure: the CacheData or query parameters involved, and the
 * cause. Fields the chosen constructor does not set stay null.
 */
public class CacheException extends Exception
{
  public final static String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM" + "\n\n"
      + "5725D70" + "\n\n" + "(C) Copyright IBM Corp. 2014 All Rights Reserved" + "\n\n"
      + "US Government Users Restricted Rights - Use, duplication or" + "\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\n" + "IBM Corp." + "\n\n";

  private CacheData data = null;
  private Exception originalException = null;
  private CacheQueryParameters param = null;

  /**
   * @param pMessage error message.
   */
  public CacheException(String pMessage)
  {
    super(pMessage);
  }

  /**
   * @param pData CacheData related to the error.
   */
  public CacheException(CacheData pData)
  {
    this.data = pData;
  }

  /**
   * @param pParam CacheQueryParameters related to the error.
   */
  public CacheException(CacheQueryParameters pParam)
  {
    this.param = pParam;
  }

  /**
   * @param pOriginalException the exception that caused this one
   */
  public CacheException(Exception pOriginalException)
  {
    // With a cause and no message, getMessage returns the cause's toString. originalException
    // holds the same object as getCause.
    super(pOriginalException);
    this.originalException = pOriginalException;
  }

  /**
   * @param pData CacheData related to the error.
   * @param pOriginalException the exception that caused this one
   */
  public CacheException(CacheData pData, Exception pOriginalException)
  {
    super(pOriginalException);
    this.data = pData;
    this.originalException = pOriginalException;
  }

  /**
   * @param pParam CacheQueryParameters related to the error.
   * @param pOriginalException the exception that caused this one
   */
  public CacheException(CacheQueryParameters pParam, Exception pOriginalException)
  {
    super(pOriginalException);
    this.param = pParam;
    this.originalException = pOriginalException;
  }
}
