/*
 * Serves comment records through the REST data service contract by turning each read, create,
 * update and delete request into calls on a shared JDBC helper. On reads, each comment's text is
 * also localized through a shared resource service. One lazily created instance holds both
 * helpers, which the private constructor fetches once. The query, create, update and delete paths
 * compare the caller's principal name with the comment's user id. SQL and helper exceptions are
 * mapped to REST error types, and trace entry and exit are logged around each method when tracing
 * is on.
 */
package com.ibm.ioc.comment;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.CommentLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Comment data service.
 */
public class CommentDataService
  extends DataServiceImpl
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Company\n" +
    "\n5725-D69\n\n" +
    "(C) Copyright Example Company 2011, 2014  All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Company\n\n";

  /**
   * The logger is shared by all instances and used only for trace output, so every method checks
   * the trace level before building messages.
   */
  private static final ISSLogger logger = CommentLogger.singleton();
  private static final Class<CommentDataService> thisClass =
                               CommentDataService.class;

  /**
   * The helper is set once in the constructor and then only read, so all requests reuse the same
   * JDBC helper.
   */
  private CommentJdbcUtils jdbc = null;
  private ResourceDataService resourceDs = null;
  /**
   * Constructor.
   */
  private CommentDataService()
  {
    jdbc = CommentJdbcUtils.getSingletonInstance();
    resourceDs = ResourceDataService.singleton();
  }

  /**
   * The field is volatile so the double-checked locking in singleton() cannot publish a partly
   * constructed instance to another thread.
   */
  private static volatile CommentDataService singleton;

  /**
   * Returns CommentDataService singleton.
   *
   * @return the singleton.
   */
  public static CommentDataService singleton()
  {
    String methodName = "singleton";
    // The trace flag is read once per call so that a traceEntry is always paired with a traceExit
    // in the finally block, even if the level changes mid-call.
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled) logger.traceEntry(thisClass, methodName);

      // The first null test avoids locking after creation; the second, inside the lock, stops two
      // threads that both saw null from each building an instance.
      if (singleton == null)
        synchronized(CommentDataService.class)
        {
          if (singleton == null)
            singleton = new CommentDataService();
        }

      return singleton;
    }
    finally
    {
      if (isTraceEnabled) logger.traceExit(thisClass, methodName);
    }
  }

  @Override
  public List<IData> get(ULocale locale, Principal principal, String tenantId)
    throws BadRequestException, ForbiddenException,
           InternalServerErrorException
  {
    String methodName = "get";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
      }

      try
      {
        // The caller's name is the only argument passed here; which comments come back is decided
        // by the helper.
        List<Comment> comments = jdbc.getAllComments(principal.getName());

        // Localize the text of each comment.
        for(Comment c : comments)
        {
          // The localized text is stored alongside the raw text, which getText() still returns, so
          // one resource lookup is made per comment.
          c.setI18nText(resourceDs.localize(locale, principal, tenantId,
                                            c.getText()));
        }

        // The list is copied because Java generics do not allow a List<Comment> to be returned as
        // a List<IData>.
        List<IData> result = new ArrayList<IData>(comments);
        if (isTraceEnabled)
          logger.trace(this, methodName, "result=" + result);

        return result;

      }
      catch (SQLException e)
      {
        // A database failure becomes a server error, and the finally block still logs the trace
        // exit.
        throw new InternalServerErrorException(e);
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }

  @Override
  public List<IData> get(ULocale locale, Principal principal, String tenantId,
                         IData query)
    throws BadRequestException, ForbiddenException,
           InternalServerErrorException
  {
    String methodName = "get";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
      }
      // The query must be a Comment; any other IData type fails this cast with a
      // ClassCastException rather than a bad request.
      Comment c = (Comment)query;

      // If the entity id, dsource id are both > 0, then we can get the comments.
      if (c.getDatasourceId() > 0 && c.getObjectId() > 0)
      {
        // An explicit user id must equal the caller's name. For example, caller "alice" querying
        // user id "bob" is forbidden, while a null user id falls through to the defaulting below.
        if (c.getUserId() != null &&
            (!principal.getName().equals(c.getUserId())))
          throw new ForbiddenException();

        // With this default, the helper always receives a non-null user id that belongs to the
        // caller.
        if (c.getUserId() == null)
          c.setUserId(principal.getName());

        try
        {
          List<Comment> comments = jdbc.getCommentsByItemId(c.getObjectId(),
                                                            c.getDatasourceId(),
                                                            c.getUserId());

          // Localize the text of each comment.
          for(Comment item : comments)
          {
            item.setI18nText(resourceDs.localize(locale, principal,
                                                 tenantId, item.getText()));
          }

          List<IData> result = new ArrayList<IData>(comments);
          if (isTraceEnabled)
            logger.trace(this, methodName, "result=" + result);

          return result;

        }
        catch (SQLException e)
        {
          throw new InternalServerErrorException(e);
        }
      }
      // Otherwise bad request!
      else
      {
        // This is reached when either id is zero or negative, for example an object id of 7 with a
        // data source id of 0.
        throw new BadRequestException();
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }

  @Override
  public IData get(ULocale locale, Principal principal, String tenantId,
                   int id)
    throws BadRequestException, ForbiddenException,
           InternalServerErrorException, NotFoundException
  {
    String methodName = "get";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
        logger.trace(this, methodName, "id=" + id);
      }

      try
      {
        // Lookup by id does no ownership check, unlike the query form; a missing row becomes a
        // not-found error.
        Comment result = jdbc.getComment(id);
        if (result == null)
          throw new NotFoundException();

        result.setI18nText(resourceDs.localize(locale, principal, tenantId,
                                               result.getText()));

        if (isTraceEnabled)
          logger.trace(this, methodName, "result=" + result);

        return result;

      }
      catch (SQLException e)
      {
        throw new InternalServerErrorException(e);
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }

  @Override
  public IData create(ULocale locale, Principal principal, String tenantId,
                      IData obj)
    throws BadRequestException, ForbiddenException, InternalServerErrorException
  {
    String methodName = "create";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
        logger.trace(this, methodName, "obj=" + obj);
      }

      // The null check comes before the cast, so a missing body gives a bad request rather than a
      // null pointer failure later.
      if (obj == null)
        throw new BadRequestException();

      Comment item = (Comment)obj;

      // Both ids must be positive. For example, an object id of 5 with a data source id of 0 is
      // rejected before any database work.
      if (item.getObjectId() <= 0 || item.getDatasourceId() <= 0)
        throw new BadRequestException();

      if (item.getUserId() != null &&
          (!principal.getName().equals(item.getUserId())))
        throw new ForbiddenException();

      if (item.getUserId() == null)
        item.setUserId(principal.getName());

      // A comment with no scope is stored with the scope "public".
      if (item.getScope() == null)
        item.setScope("public");

      try
      {
        Comment result = jdbc.addComment(item);
        if (isTraceEnabled)
          logger.trace(this, methodName, "result=" + result);
        return result;
      }
      catch (JdbcParameterException e)
      {
        // Only parameter problems count as client errors, and the cause is dropped here; insert
        // and key failures become server errors.
        throw new BadRequestException();
      }
      catch (JdbcGeneratedKeysException e)
      {
        throw new InternalServerErrorException(e);
      }
      catch (JdbcInsertException e)
      {
        throw new InternalServerErrorException(e);
      }
      catch (SQLException e)
      {
        throw new InternalServerErrorException(e);
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }

  @Override
  public IData update(ULocale locale, Principal principal, String tenantId,
                      IData obj)
    throws BadRequestException, ConflictException, ForbiddenException,
           InternalServerErrorException, NotFoundException
  {
    String methodName = "update";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
        logger.trace(this, methodName, "obj=" + obj);
      }

      if (obj == null)
        throw new BadRequestException();

      Comment item = (Comment)obj;

      if (item.getObjectId() <= 0 || item.getDatasourceId() <= 0)
        throw new BadRequestException();

      // Unlike create, a null user id is not defaulted here: equals(null) is false, so such an
      // update is forbidden.
      if (!principal.getName().equals(item.getUserId()))
        throw new ForbiddenException();

      try
      {
        Comment result = jdbc.updateComment(item);
        if (isTraceEnabled)
          logger.trace(this, methodName, "result=" + result);
        return result;
      }
      catch (JdbcUpdateException e)
      {
        // A failed update is reported as a conflict and carries the cause.
        throw new ConflictException(e);
      }
      catch (JdbcGeneratedKeysException e)
      {
        throw new InternalServerErrorException(e);
      }
      catch (JdbcParameterException e)
      {
        throw new BadRequestException(e);
      }
      catch (SQLException e)
      {
        throw new InternalServerErrorException(e);
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }

  @Override
  public void delete(ULocale locale, Principal principal, String tenantId,
                     int id)
    throws ForbiddenException, InternalServerErrorException
  {
    String methodName = "delete";
    boolean isTraceEnabled = logger.isTraceEnabled();

    try
    {
      if (isTraceEnabled)
      {
        logger.traceEntry(this, methodName);
        logger.trace(this, methodName, "id=" + id);
      }

      try
      {
        // First verify the user has permission to delete the comment.
        Comment c = jdbc.getComment(id);
        // Only an existing comment owned by someone else is refused. When no comment has this id,
        // the check is skipped and the delete is still issued.
        if (c != null && !principal.getName().equals(c.getUserId()))
          throw new ForbiddenException();

        // The affected row count is only traced; it is neither returned nor checked, so a count of
        // zero raises no error.
        int result = jdbc.deleteComment(id);
        if (isTraceEnabled)
          logger.trace(this, methodName, "result=" + result);
      }
      catch (SQLException e)
      {
        throw new InternalServerErrorException(e);
      }
    }
    finally
    {
      if (isTraceEnabled)
      {
        logger.traceExit(this, methodName);
      }
    }
  }
}
