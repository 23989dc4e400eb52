/*
 * Runs SQL and stored-procedure calls against the request's data source through Entity subclasses.
 * Entity.execute() is a template: preExecute can skip the run, a connection is opened, an optional
 * user transaction is started, and the subclass's execute(con) does the work with statements from
 * prepare. The transaction is then committed or rolled back before the connection is closed and
 * postExecute runs. The Callable and Transaction annotations on the concrete class switch on
 * callable statements and user transactions, results go to caller-supplied handlers, and the
 * static entry points wrap the single-statement cases.
 */
package com.ibm.ife.framework.util.db;

import com.ibm.ife.framework.exception.DataException;
import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.service.Logger;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.db.NamedParameterStatement;
import com.ibm.ife.service.db.Query;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Request;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class DBExecutor
{
	public static final String COPYRIGHT =
			 "\n\nLicensed Materials - Property of Acme Industries\n\n" +
			 "5725-W39\n\n" +
			 "(C) Copyright Acme Industries 2014, 2016  All Rights Reserved\n\n" +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Industries.\n\n";

	private static Logger logger = Logger.INSTANCE;

	/**
	 * Base unit of database work. Subclasses implement execute(con) and dump, and callers run them
	 * through the final execute(), which opens and closes the connection and any transaction
	 * around the subclass work.
	 */
	public static abstract class Entity
	{
		/** 
		 *  class StatementGenerator supports getting statement with ad-hoc sql
		 *  as well as getting statement with SP call
		 */
		private class StatementGenerator
		{
			private boolean _callable = false;
			public StatementGenerator(){
				Class<?> clazz = Entity.this.getClass();
				if(clazz.getAnnotation(Callable.class)!=null){
					_callable = true;
				}
			}

			public NamedParameterStatement getStatement(Connection con, String sql)throws SQLException
			{
				if ( _callable ){
					return new NamedParameterStatement(con, sql, _request.getPropertyDefinitions(), true);
				} else {
					return new NamedParameterStatement(con, sql, _request.getPropertyDefinitions(), false);					
				}
			}
		}

		/**
		 *  class UOW supports full use of transaction when configured 
		 *  @Transaction  
		 */
		private class UOW{
			private boolean _transaction = false;
			/**
			 * This is looked up when the UOW is built, which execute() does on the first run and
			 * then reuses, so later runs of the same entity use the same UserTransaction.
			 */
			private UserTransaction _tx = _request.getUserTransaction();

			public UOW(){
				Class<?> clazz = Entity.this.getClass();
				if(clazz.getAnnotation(Transaction.class)!=null){
					_transaction = true;
				}
			}
			public void start(Connection con) throws SQLException {
				if (_transaction){
					try{
						// A begin failure is rethrown as SQLException, so the work does not run
						// without the user transaction.
						_tx.begin();
					} catch (NotSupportedException e){
						throw new SQLException(e);
					} catch (SystemException e){
						throw new SQLException(e);
					}
				}
			}
			public void commit(Connection con) throws SQLException {
				if(_transaction) {
					try{
						// Commit failures other than illegal state or security are rethrown as
						// SQLException, so execute() reports them.
						_tx.commit();
					} catch (IllegalStateException e){
						e.printStackTrace();	
					} catch (SecurityException e){
						e.printStackTrace();
					} catch (HeuristicMixedException e){
						throw new SQLException(e);
					} catch (HeuristicRollbackException e){
						throw new SQLException(e);
					} catch (RollbackException e){
						throw new SQLException(e);
					} catch (SystemException e){
						throw new SQLException(e);
					}
				}
			}
			/**
			 * Rollback failures are printed and swallowed, so the error that triggered the
			 * rollback is the one execute() throws.
			 */
			public void rollback(Connection con) throws SQLException {
				if(_transaction) {
					try {
						_tx.rollback();
					} catch (IllegalStateException e){
						e.printStackTrace();	
					} catch (SecurityException e){
						e.printStackTrace();
					} catch (SystemException e){
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * The UOW and the generator are created lazily on first use and reused across repeated
		 * execute() calls on the same entity.
		 */
		private UOW _uow = null;
		private StatementGenerator _generator = null;
		private StatementGenerator getStatementGenerator(){
			if(_generator==null) {
				_generator = new StatementGenerator();
			}
			return _generator;
		}
		protected Request _request;

		public Entity( Request request )
		{
			_request = request;
		}

		/**
		 * Returns the subclass result, or 0 when preExecute declines, in which case no connection
		 * is opened. A NamingException becomes IFEException, SQLException becomes DataException
		 * with its cause, IOException becomes DataException without a cause, and other exceptions
		 * pass through unchanged.
		 */
		public final int execute() throws IFEException
		{
			String methodName = "execute()";
			if ( !preExecute() ){
				return 0;
			}

			DataSource ds;
			try
			{
				ds = _request.getDataSource();
			}
			catch (NamingException e)
			{
				throw new IFEException( e.getMessage(), e.getCause() );  //$NON-LOCALIZABLE$
			}

			Connection con = null;
			// True only while the subclass work runs inside a started unit of work. It is cleared
			// before commit so a failed commit is not also rolled back; if it is still true in
			// finally, execute(con) threw something other than SQLException.
			boolean active = false;

			if (_uow == null) {
				_uow = new UOW();
			}
			
			try{
				con = ds.getConnection();

				_uow.start(con);
				active = true;
				int ret = execute( con );
				active = false;
				_uow.commit(con);
				return ret;
			} catch ( SQLException e ) {
				try {
					// SQLException rolls back here. Other failures roll back in the finally block.
					if (active) {
						active = false;
						_uow.rollback(con);
					}
				}catch (SQLException ex){
					logger.exception(Entity.class, methodName, ex);
				}
				e.printStackTrace();
				logger.exception(Entity.class, methodName, e);
				throw new DataException( e ); 
			} catch (IOException e){
				logger.exception(Entity.class, methodName, e);
				throw new DataException( );
			} finally{
				if (active) {
					try {
						_uow.rollback(con);
					}catch (SQLException ex){
						logger.exception(Entity.class, methodName, ex);
					}
				}
				// Runs on every outcome, so postExecute (which empties the queued items in the
				// batch and composite classes) follows success and failure alike.
				close(con);
				postExecute();
			}
		}

		protected NamedParameterStatement prepare(Connection con, String sql) throws SQLException
		{
			return getStatementGenerator().getStatement(con, sql);
		}

		protected boolean preExecute(){
			return true;
		}

		protected void postExecute(){
			;
		}

		protected abstract int execute(Connection con) throws SQLException, IOException, IFEException;
		protected abstract String dump();

		/**
		 * Only an open connection is closed; a close error is logged and not rethrown, so it
		 * cannot replace the result or the exception of execute().
		 */
		private static void close(Connection con)
		{
			String methodName = "close (Connection con)";
			try
			{
				if (con!=null&&!con.isClosed())
					con.close();
			}
			catch (SQLException e)
			{
				logger.exception(Entity.class, methodName, e);
			}
		}
	}

	//////////////////////////////
	//// Main Action handler /////
	public interface ResultSetHandler
	{
		/**
		 * Called with the open result set, which is closed right after the handler returns, so
		 * rows must be read inside handle.
		 */
		public void handle(NamedParameterResultSet rs) throws SQLException, IOException;
	}

	public interface ExecutionHandler
	{
		/**
		 * Receives the update count from SimpleSql, or the total row count from QuerySql for
		 * ranged requests.
		 */
		public void handle(int count) throws IFEException;
	}

	///////////////////////////////////
	//// Entity Implementations ///////
	public static class QuerySql extends Entity
	{
		/**
		 * A null _sql leaves the Query built from the GetRequest with its own statement. This
		 * class casts _request to GetRequest, which its constructors require.
		 */
		private String _sql;
		private ResultSetHandler _rHandler;
		private ExecutionHandler _eHandler;

		public QuerySql( GetRequest request, ResultSetHandler rHandler ) {
			this( request, rHandler, null );
		}

		public QuerySql( GetRequest request, ResultSetHandler rHandler, ExecutionHandler eHandler ) {
			this( request, null, rHandler, eHandler );
		}

		public QuerySql( GetRequest request, String sql, ResultSetHandler rHandler ) {
			this( request, sql, rHandler, null );
		}

		public QuerySql( GetRequest request, String sql, ResultSetHandler rHandler, ExecutionHandler eHandler )
		{
			super(request);

			_sql = sql;
			_rHandler = rHandler;
			_eHandler = eHandler;
		}

		@Override
		protected int execute(Connection con) throws SQLException, IOException, IFEException
		{
			NamedParameterResultSet rs = null;

			try{
				DBUtil util = DBUtil.getInstance(con);
				GetRequest getRequest = (GetRequest)_request;
				Query	query = new Query(getRequest);
				if ( _sql != null ){
					query.setSql(_sql);
				}
				
				// The count query runs first and only for a ranged request with a count handler;
				// without a range the handler is never called.
				if (getRequest.hasRange() && _eHandler != null){
					int count = util.queryCount(con, query);
					_eHandler.handle( count );
				}

				rs = util.query(con, query);
				if ( _rHandler!=null ){
					_rHandler.handle( rs );
				}

			} finally{
				// The result set is closed before its statement is fetched and closed. The method
				// returns 0 whatever rows were read.
				if ( rs!=null ){
					rs.close();
					NamedParameterStatement stmt = rs.getStatement();
					if (stmt!=null){
						stmt.close();
					}
				}
			}
			return 0;
		}

		@Override
		protected String dump()
		{
			// With no explicit SQL, the dump shows the request's own query statement and its named
			// parameters.
			String sql = _sql!=null? _sql : _request.getQueryStatement(); 
			return dumpSql(sql,  ((GetRequest)_request).getNamedParameters());
		}
	}

	/**
	 * Runs one parameterized statement that may produce either rows or an update count.
	 */
	public static class SimpleSql extends Entity
	{
		private String _sql;
		private TypedMap _params;
		private ResultSetHandler _rHandler;
		private ExecutionHandler _eHandler;

		public SimpleSql( Request request, String sql, TypedMap params ) {
			this( request, sql, params, null, null );
		}

		public SimpleSql( Request request, String sql, TypedMap params, ResultSetHandler rsHandler ) {
			this( request, sql, params, rsHandler, null );
		}

		public SimpleSql( Request request, String sql, TypedMap params, ExecutionHandler eHandler ) {
			this( request, sql, params, null, eHandler );
		}

		public SimpleSql( Request request, String sql, TypedMap params, ResultSetHandler rsHandler, ExecutionHandler eHandler )
		{
			super(request);

			_sql = sql;
			_params = params;
			_rHandler = rsHandler;
			_eHandler = eHandler;
		}

		protected int execute(Connection con) throws SQLException, IOException, IFEException
		{
			NamedParameterStatement stmt = null;
			NamedParameterResultSet rs = null;
			boolean ret;
			int count;

			try{
				stmt = prepare(con, _sql);
				stmt.setParameters(_params);
				// When the statement yields a result set, it is wrapped only if a handler exists
				// and 0 is returned. Otherwise the update count goes to the handler and is
				// returned: an UPDATE touching 3 rows returns 3.
				if( (ret=stmt.execute()) ){
					if ( _rHandler!=null ){
						rs = new NamedParameterResultSet( stmt.getResultSet(), stmt, _request.getPropertyDefinitions() );
						_rHandler.handle(rs);
					}
				} else {
					count = stmt.getUpdateCount();
					if ( _eHandler !=null ) {
						_eHandler.handle(count);
					}
					return count;
				}
			} finally{
				close(rs, stmt);
			}
			return 0;
		}

		@Override
		protected String dump()
		{
			return DBExecutor.dumpSql( _sql, _params );
		}

		private static void close( NamedParameterResultSet rs, NamedParameterStatement stmt )
		{
			if ( rs != null ){
				rs.close();
			}
			if ( stmt != null ){
				stmt.close();
			}
		}
	}

	/**
	 * Queues one parameter map per row with add and sends them all as one JDBC batch of the same
	 * statement. With no items, execute() returns 0 without connecting, and postExecute empties
	 * the queue after each run, successful or not, so items must be added again before a retry.
	 */
	public static class BatchSql extends Entity
	{
		private String _sql;
		private List<TypedMap> _items;

		public BatchSql( Request request, String sql ){
			super(request);
			_items = new ArrayList<TypedMap>();
			_sql = sql;
		}

		public void add(TypedMap params){
			_items.add(params);
		}

		protected boolean preExecute(){
			return _items.size()>0;
		}

		protected void postExecute(){
			_items.clear();
		}

		protected int execute(Connection con) throws SQLException, IFEException
		{
			NamedParameterStatement stmt=null;

			try
			{
				stmt = prepare(con, _sql);
				return tryExecute(stmt);
			}
			finally
			{
				if (stmt!=null){
					stmt.close();
				}
			}
		}

		private int tryExecute(NamedParameterStatement stmt) throws SQLException, IFEException
		{
			for ( TypedMap item : _items ){
				stmt.setParameters(item);
				stmt.addBatch();
			}

			try{
				stmt.executeBatch();
			}catch (SQLException e){
				// The chained next exception is rethrown when present; otherwise the batch
				// exception itself is rethrown.
				throw e.getNextException() != null ? e.getNextException() : e;
			}

			// The per-row update counts are discarded; a batch that succeeds always returns 0.
			return 0;
		}

		@Override
		protected String dump()
		{
			StringBuffer sb = new StringBuffer();
			for ( TypedMap item : _items ){
				sb.append( dumpSql( _sql, item ) );
			}
			return sb.toString();
		}

		protected void setSql( String sql ){
			_sql = sql;
		}

		protected String getSql(){
			return _sql;
		}
	}

	/**
	 * Queues rows like BatchSql, but reports failures as ServiceException, with a message naming
	 * the rows that failed.
	 */
	public static class ReadingBatchSql extends Entity
	{
		private String _sql;
		private List<TypedMap> _items;

		public ReadingBatchSql( Request request, String sql ){
			super(request);
			_items = new ArrayList<TypedMap>();
			_sql = sql;
		}

		public void add(TypedMap params){
			_items.add(params);
		}

		protected boolean preExecute(){
			return _items.size()>0;
		}

		protected void postExecute(){
			_items.clear();
		}

		protected int execute(Connection con) throws SQLException, IFEException, ServiceException
		{
			NamedParameterStatement stmt=null;
			try
			{
				stmt = prepare(con, _sql);
				return tryExecute(stmt);
			}
			finally
			{
				if (stmt!=null){
					stmt.close();
				}
			}
		}

		private int tryExecute(NamedParameterStatement stmt) throws SQLException, IFEException, ServiceException
		{
			try {
				for ( TypedMap item : _items ){
					stmt.setParameters(item);
					stmt.addBatch();
				}
			}catch (SQLException e){
				if(_items.size() == 1) {
					// With one item the message uses the cause's text, or the error's own text when
					// there is no cause. Otherwise a generic message wraps the error.
					throw new ServiceException("This one item error :" + (e.getCause() != null ? e.getCause() : e).getMessage(), e);	//$NON-LOCALIZABLE$
				} else {
					throw new ServiceException("Failed Prepare stmt", e);	//$NON-LOCALIZABLE$
				}
			}

			while(true){
				try{
					stmt.executeBatch();
					return 0;
				}catch (SQLException e){
					if(e instanceof BatchUpdateException){
						// With more than one count, the message lists the zero-based indices whose
						// count is not 1; counts [1, -3, 1, 0] give "1,3". A row reporting 2
						// updated rows is listed too.
						if(((BatchUpdateException) e).getUpdateCounts().length != 1){
							StringBuffer failedRow = new StringBuffer();
							for(int i = 0;i < ((BatchUpdateException) e).getUpdateCounts().length; i++){
								if(((BatchUpdateException) e).getUpdateCounts()[i] != 1)
									failedRow.append(i+",");	//$NON-LOCALIZABLE$
							}
							if (failedRow.length() > 0)
								failedRow.deleteCharAt(failedRow.length()-1);
							throw new ServiceException(failedRow.toString(), e);
						} else {
							// For a single-entry batch the chained exception's message is used
							// instead, or the batch error's own message when none is chained.
							throw new ServiceException((e.getNextException() != null ? e.getNextException() : e).getMessage(), e);	//$NON-LOCALIZABLE$
						}
					}
					// Other SQLExceptions are rethrown unchanged; the loop never repeats because
					// every path returns or throws.
					throw e;
				}
			}
		}


		@Override
		protected String dump()
		{
			StringBuffer sb = new StringBuffer();
			for ( TypedMap item : _items ){
				sb.append( dumpSql( _sql, item ) );
			}
			return sb.toString();
		}

		protected void setSql( String sql ){
			_sql = sql;
		}

		protected String getSql(){
			return _sql;
		}
	}

	/**
	 * SimpleSql whose statement is a call escape built by getSpSql and prepared as callable.
	 */
	@Callable
	public static class SimpleSP extends SimpleSql
	{
		public SimpleSP(Request request, String spName, List<String> paramNames, TypedMap params) {
			this(request, spName, paramNames, params, null, null);
		}

		public SimpleSP(Request request, String spName, List<String> paramNames, TypedMap params, ResultSetHandler rsHandler) {
			this(request, spName, paramNames, params, rsHandler, null);
		}

		public SimpleSP(Request request, String spName, List<String> paramNames, TypedMap params, ExecutionHandler eHandler) {
			this(request, spName, paramNames, params, null, eHandler);
		}

		public SimpleSP(Request request, String spName, List<String> paramNames, TypedMap params, ResultSetHandler rsHandler, ExecutionHandler eHandler) {
			super(request, getSpSql(spName, paramNames), params, rsHandler, eHandler);
		}
	}

	/**
	 * Wraps the procedure call in a user transaction. Only an execution handler can be passed, so
	 * a result set from the procedure is never read.
	 */
	@Transaction
	@Callable
	public static class TransactionalSP extends SimpleSP
	{
		public TransactionalSP(Request request, String spName, List<String> paramNames, TypedMap params, ExecutionHandler eHandler) {
			super(request, spName, paramNames, params, null, eHandler);
		}
	}

	/**
	 * Batch of stored-procedure calls that runs inside one user transaction.
	 */
	@Transaction
	@Callable
	public static class BatchSP extends BatchSql
	{
		public BatchSP( Request request, String spName, List<String> paramNames) {
			super (request, getSpSql(spName, paramNames));
		}
	}

	@Transaction
	public static class CompositeEntity extends Entity{

		private List<Entity> _collection = new ArrayList<Entity>();

		public CompositeEntity( Request request ){
			super(request);
		}

		public void add( Entity e ){
			_collection.add(e);
		}

		protected boolean preExecute(){
			return _collection.size()>0;
		}

		protected void postExecute(){
			_collection.clear();
		}

		@Override
		protected int execute(Connection con) throws SQLException, IOException, IFEException {
			int ret = 0;
			// The result is the last child's return value. An exception from any child stops the
			// loop, and execute() then rolls back the whole group.
			for ( Entity e : _collection ){
				ret = e.execute(con);
			}

			return ret;
		}

		@Override
		protected String dump()
		{
			StringBuffer sb = new StringBuffer();
			for ( Entity e : _collection ){
				sb.append( e.dump() );
			}
			return sb.toString();
		}
	}

	///////////////////////
	//// Entry points /////
	public static int execute( Request request, String sql, TypedMap params ) throws IFEException {
		return execute(request, sql, params, null, null);
	}

	public static int execute( Request request, String sql, TypedMap params, ExecutionHandler action ) throws IFEException {
		return execute(request, sql, params, null, action);
	}

	public static int execute( Request request,
			String sql,
			TypedMap params,
			ResultSetHandler action ) throws IFEException {
		return execute(request, sql, params, action, null);
	}

	public static int execute( Request request,
			String sql,
			TypedMap params,
			ResultSetHandler rh,
			ExecutionHandler eh)
	throws IFEException
	{
		// Each entry point builds a new entity per call, so no state is shared between calls;
		// plain SimpleSql starts no user transaction.
		Entity e = new SimpleSql(request, sql, params, rh, eh);
		return e.execute();
	}

	public static int executeSP( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params ) throws IFEException {
		return executeSP(request, spName, paramNames, params, null, null);
	}

	public static int executeSP( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params,
			ResultSetHandler rh)
	throws IFEException {
		return executeSP(request, spName, paramNames, params, rh, null);
	}

	public static int executeSP( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params,
			ExecutionHandler eh )
	throws IFEException {
		return executeSP(request, spName, paramNames, params, null, eh);
	}

	public static int executeSP( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params,
			ResultSetHandler rh,
			ExecutionHandler eh)
	throws IFEException
	{
		// Returns the update count, or 0 when the procedure yields a result set.
		Entity e = new SimpleSP(request, spName, paramNames, params, rh, eh);
		return e.execute();
	}

	public static int executeTransactionalSP ( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params )
	throws IFEException{
		return executeTransactionalSP(request, spName, paramNames, params, null);
	}

	public static int executeTransactionalSP( Request request,
			String spName,
			List<String> paramNames,
			TypedMap params,
			ExecutionHandler eh)
	throws IFEException
	{
		Entity e = new TransactionalSP(request, spName, paramNames, params, eh);
		return e.execute();
	}

	/**
	 * Builds a JDBC call escape with named markers: spName "P" with names [a, b] gives "{ call
	 * P(:a, :b) }", and null or empty names give "{ call P }". Names are inserted as given,
	 * unquoted.
	 */
	private static String getSpSql(String spName, List<String> paramNames)
	{
		StringBuffer sb = new StringBuffer( "{ call " ); //$NON-LOCALIZABLE$
		sb.append( spName );			

		int count = paramNames != null ? paramNames.size() : 0;

		if ( count > 0 ){
			sb.append( "(:" ).append( paramNames.get(0) );     //$NON-LOCALIZABLE$ $NON-SQL-1$
			for ( int i=1; i<count; i++){
				sb.append( ", :" ).append( paramNames.get( i ) ); //$NON-LOCALIZABLE$  $NON-SQL-1$
			}
			sb.append( ")" ); //$NON-LOCALIZABLE$ $NON-SQL-1$
		}
		sb.append( " }" );    //$NON-LOCALIZABLE$ $NON-SQL-1$

		return sb.toString();
	}

	/**
	 * Text for logging a statement: the SQL on one line, then every parameter as tab, name, colon
	 * and value on one following line, as in "SQL\n\tx:1\ty:null\n". Entries follow the map's
	 * iteration order, and null params give only the SQL line.
	 */
	private static String dumpSql( String sql, TypedMap params )
	{
		StringBuffer sb = new StringBuffer();
		sb.append( sql ).append( "\n" ); //$NON-LOCALIZABLE$ $NON-SQL$

		if ( params!=null ){
			for ( Map.Entry<String, Object> e : params.entrySet() )
			{
				Object value = e.getValue();
				sb.append( "\t" )//$NON-LOCALIZABLE$ $NON-SQL$
				.append( e.getKey() )
				.append( ":" ) //$NON-LOCALIZABLE$ $NON-SQL-1$
				.append( value!=null?value.toString() : "null" );  //$NON-LOCALIZABLE$ $NON-SQL-1$
			}
			sb.append( "\n" ); //$NON-LOCALIZABLE$ $NON-SQL$
		}

		return sb.toString();
	}

	/**
	 * Runtime retention is required because StatementGenerator reads this annotation with
	 * getAnnotation on the concrete class.
	 */
	@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
	protected @interface Callable {};

	/**
	 * UOW reads this the same way to decide whether a user transaction wraps the entity's work.
	 */
	@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
	protected @interface Transaction {};
}
