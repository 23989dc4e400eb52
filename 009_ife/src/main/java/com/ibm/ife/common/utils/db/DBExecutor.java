/*
 * Runs SQL statements and stored procedure calls over JDBC through small command objects. Each
 * static helper builds an Entity subclass and calls its final execute(), which gets a connection
 * from DBConnection, starts a transaction if needed, hands the connection to the subclass's
 * execute(Connection), then commits or rolls back, closes the connection and calls postExecute().
 * Two runtime class annotations drive that path: @Callable picks prepareCall over
 * prepareStatement, and @Transaction turns autocommit off around the work. Any SQLException is
 * logged with the entity's dump() and rethrown as AnalyticsDataException.
 */
package com.ibm.ife.common.utils.db;

import com.ibm.ife.common.exception.AnalyticsDataException;
import com.ibm.ife.common.exception.AnalyticsException;
import com.ibm.ife.common.utils.logger.AnalyticsLogger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBExecutor {

    /**
     * One logger shared by every entity; the only place it is used is for failure logging in
     * Entity.execute().
     */
    private static AnalyticsLogger logger = AnalyticsLogger.singleton();

    public static int execute( String sql, Object[] params ) throws AnalyticsException {
        return execute( sql, params, null, null );
    }

    public static int execute( String sql, Object[] params, ExecutionHandler action )
            throws AnalyticsException {
        return execute( sql, params, null, action );
    }

    public static int execute( String sql, Object[] params, ResultSetHandler action )
            throws AnalyticsException {
        return execute( sql, params, action, null );
    }

    /**
     * A null handler is skipped. SimpleSql calls the ResultSetHandler only when the statement
     * yields a result set, and calls the ExecutionHandler only when it yields an update count.
     */
    public static int execute( String sql, Object[] params, ResultSetHandler rh,
            ExecutionHandler eh ) throws AnalyticsException {
        Entity e = new SimpleSql( sql, params, rh, eh );
        return e.execute();
    }

    public static int executeSP( String spName, Object[] params ) throws AnalyticsException {
        return executeSP( spName, params, null, null );
    }
    
    public static int executeSP( String spName, Object[] params, ResultSetHandler rh )
            throws AnalyticsException {
        return executeSP( spName, params, rh, null );
    }
    
    public static int executeSP( String spName, Object[] params, ExecutionHandler eh )
            throws AnalyticsException {
        return executeSP( spName, params, null, eh );
    }
    
    public static int executeSP( String spName, Object[] params, ResultSetHandler rh,
            ExecutionHandler eh ) throws AnalyticsException {
        Entity e = new SimpleSP( spName, params, rh, eh );
        return e.execute();
    }

    public static int executeTransactionalSP( String spName, Object[] params ) throws AnalyticsException {
        return executeTransactionalSP( spName, params, null );
    }
    
    public static int executeTransactionalSP( String spName, Object[] params, ExecutionHandler eh )
            throws AnalyticsException {
        Entity e = new TransactionalSP( spName, params, eh );
        return e.execute();
    }

    /**
     * Builds the JDBC call escape with one placeholder per parameter, e.g. "P" with 3 params gives
     * "{ call P(?, ?, ?) }"; null or empty params give "{ call P }".
     */
    private static String getSpSql( String spName, Object[] params ) {
        StringBuffer sb = new StringBuffer( "{ call " );
        sb.append( spName );

        int count = params != null ? params.length : 0;
        if ( count > 0 ) {
            sb.append( "(?" );
            for ( int i = 1; i < count; i++ ) {
                sb.append( ", ?" );
            }
            sb.append( ")" );
        }
        sb.append( " }" );
        return sb.toString();
    }

    /**
     * Logging text only: the SQL on one line, then every parameter prefixed by a tab on a second
     * line, with null params shown as "null".
     */
    private static String dumpSql( String sql, Object[] params ) {
        StringBuffer sb = new StringBuffer();
        sb.append( sql ).append( "\n" );
        if ( params != null ) {
            for ( int i = 0; i < params.length; i++ ) {
                sb.append( "\t" ).append( params[i] );
            }
            sb.append( "\n" );
        }
        return sb.toString();
    }

    /**
     * Template for one database operation: subclasses supply execute(Connection) and dump(), and
     * may override preExecute()/postExecute() as hooks.
     */
    public abstract static class Entity {
        private class StatementGenerator {
            private boolean _callable = false;

            public StatementGenerator() {
                Class<?> clazz = Entity.this.getClass();
                if ( clazz.getAnnotation( Callable.class ) != null ) {
                    _callable = true;
                }
            }

            public PreparedStatement getStatement( Connection con, String sql ) throws SQLException {
                if ( _callable ) {
                    return con.prepareCall( sql );
                }
                return con.prepareStatement( sql );
            }
        }

        private class UOW {
            private boolean _transaction = false;

            public UOW() {
                Class<?> clazz = Entity.this.getClass();
                if ( clazz.getAnnotation( Transaction.class ) != null ) {
                    _transaction = true;
                }
            }

            public void start( Connection con ) throws SQLException {
                if ( _transaction ) {
                    con.setAutoCommit( false );
                }
            }

            /**
             * Autocommit is switched back on after commit so the connection is closed in its
             * default mode.
             */
            public void commit( Connection con ) throws SQLException {
                if ( _transaction ) {
                    con.commit();
                    con.setAutoCommit( true );
                }
            }

            public void rollback( Connection con ) throws SQLException {
                if ( _transaction ) {
                    con.rollback();
                    con.setAutoCommit( true );
                }
            }
        }

        /**
         * Both helpers are created lazily once per entity instance and reused if the same instance
         * runs again.
         */
        private UOW _uow = null;
        private StatementGenerator _generator = null;

        private StatementGenerator getStatementGenerator() {
            if ( _generator == null ) {
                _generator = new StatementGenerator();
            }
            return _generator;
        }

        /**
         * When preExecute() returns false no connection is opened, 0 is returned and postExecute()
         * is not called, because the return happens before the try block.
         */
        public final int execute() throws AnalyticsException {
            String methodName = "execute(String, Object[])";
            if ( !preExecute() ) {
                return 0;
            }

            Connection con = DBConnection.getConnection();

            if ( _uow == null ) {
                _uow = new UOW();
            }
            try {
                _uow.start( con );
                // The meaning of ret depends on the subclass, e.g. an update count for SimpleSql
                // and always 0 for BatchSql.
                int ret = execute( con );
                _uow.commit( con );
                return ret;
            }
            catch ( SQLException e ) {
                try {
                    _uow.rollback( con );
                }
                catch ( SQLException ex ) {
                    logger.exception( Entity.class, methodName, ex );
                }
                logger.exception( Entity.class, methodName, e );
                logger.exception( Entity.class, methodName, dump() );

                // SQLState 23505 is the standard unique-constraint violation; only together with
                // error code -803 is it mapped to message key CIYAS1011, while every other SQL
                // failure gets the generic exception.
                if ( "23505".equals( e.getSQLState() ) && e.getErrorCode() == -803 ) {
                    throw new AnalyticsDataException( "CIYAS1011" );
                }
                else {
                    throw new AnalyticsDataException();
                }
            }
            catch ( AnalyticsException e ) {
                rollbackQuietly( con, methodName );
                throw e;
            }
            catch ( RuntimeException e ) {
                rollbackQuietly( con, methodName );
                throw e;
            }
            finally {
                // Runs on success and failure alike, so the connection is always closed and
                // postExecute() runs after it.
                DBConnection.close( con );
                postExecute();
            }
        }

        private void rollbackQuietly( Connection con, String methodName ) {
            try {
                _uow.rollback( con );
            }
            catch ( SQLException ex ) {
                logger.exception( Entity.class, methodName, ex );
            }
        }

        protected PreparedStatement prepare( Connection con, String sql, Object[] params )
                throws SQLException {
            return prepare( con, sql, params, null );
        }

        /**
         * Passing an existing statement makes the method only rebind it; parameters are bound
         * 1-based, so params[0] goes to placeholder 1.
         */
        protected PreparedStatement prepare( Connection con, String sql, Object[] params,
                PreparedStatement stmt ) throws SQLException {
            if ( stmt == null ) {
                stmt = getStatementGenerator().getStatement( con, sql );
            }
            int count = params != null ? params.length : 0;
            if ( count > 0 ) {
                for ( int i = 1; i <= count; i++ ) {
                    stmt.setObject( i, params[i - 1] );
                }
            }
            return stmt;
        }

        protected boolean preExecute() {
            return true;
        }

        protected void postExecute() {
        }

        /**
         * CompositeEntity calls this directly on its children, so a child's own transaction and
         * hooks are bypassed in that case.
         */
        protected abstract int execute( Connection con ) throws SQLException, AnalyticsException;

        protected abstract String dump();
    }

    /**
     * Runs one statement with the given handlers; SimpleSP reuses it with callable SQL.
     */
    public static class SimpleSql extends Entity {

        private String _sql;
        private Object[] _params;

        private ResultSetHandler _rHandler;
        private ExecutionHandler _eHandler;

        public SimpleSql( String sql, Object[] params ) {
            this( sql, params, null, null );
        }

        public SimpleSql( String sql, Object[] params, ResultSetHandler rsHandler ) {
            this( sql, params, rsHandler, null );
        }

        public SimpleSql( String sql, Object[] params, ExecutionHandler eHandler ) {
            this( sql, params, null, eHandler );
        }

        public SimpleSql( String sql, Object[] params, ResultSetHandler rsHandler, ExecutionHandler eHandler ) {
            _sql = sql;
            _params = params;
            _rHandler = rsHandler;
            _eHandler = eHandler;
        }

        @Override
        protected int execute( Connection con ) throws SQLException, AnalyticsException {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                stmt = prepare( con, _sql, _params );
                // true means the first result is a result set; only that first result is looked
                // at.
                boolean ret = stmt.execute();
                if ( ret ) {
                    if ( _rHandler != null ) {
                        rs = stmt.getResultSet();
                        _rHandler.handle( rs );
                    }
                }
                else {
                    int count = stmt.getUpdateCount();
                    if ( _eHandler != null ) {
                        _eHandler.handle( count );
                    }
                    return count;
                }
                // A statement that returned a result set reports 0, whether or not a handler read
                // it.
                return 0;

            }
            finally {
                // The connection is passed as null because the outer execute() owns and closes it.
                DBConnection.close( null, rs, stmt );
            }
        }

        @Override
        protected String dump() {
            return dumpSql( _sql, _params );
        }
    }

    @Transaction
    public static class BatchSql extends Entity {
        private String _sql;
        private List<Object[]> _items = new ArrayList<Object[]>();

        public BatchSql( String sql ) {
            _sql = sql;
        }

        /**
         * Rows queue until execute(); postExecute() empties the queue even after a failure, so a
         * failed batch is not retried by running the entity again.
         */
        public void add( Object[] params ) {
            _items.add( params );
        }

        @Override
        protected boolean preExecute() {
            // An empty batch opens no connection and returns 0.
            return _items.size() > 0;
        }

        @Override
        protected void postExecute() {
            _items.clear();
        }

        @Override
        protected int execute( Connection con ) throws SQLException, AnalyticsException {
            PreparedStatement stmt = null;
            try {
                for (Object[] item:_items) {
                    // The first row creates the statement; later rows rebind that same statement
                    // before each addBatch().
                    stmt = prepare( con, _sql, item, stmt );
                    stmt.addBatch();
                }
                if (stmt != null) {
                    stmt.executeBatch();
                }
            }
            finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
            // Always returns 0; the per-row counts from executeBatch() are discarded.
            return 0;
        }

        @Override
        protected String dump() {
            StringBuffer sb = new StringBuffer();
            for (Object[] item:_items) {
                sb.append( dumpSql( _sql, item ) );
            }
            return sb.toString();
        }
        
        protected void setSql( String sql ) {
            _sql = sql;
        }

        protected String getSql() {
            return _sql;
        }
    }

    /**
     * Turns the procedure name into a call escape sized by params and runs it as a callable
     * SimpleSql.
     */
    @Callable
    public static class SimpleSP extends SimpleSql {
        public SimpleSP( String spName, Object[] params ) {
            this( spName, params, null, null );
        }
        
        public SimpleSP( String spName, Object[] params, ResultSetHandler rsHandler ) {
            this( spName, params, rsHandler, null );
        }
        
        public SimpleSP( String spName, Object[] params, ExecutionHandler eHandler ) {
            this( spName, params, null, eHandler );
        }
        
        public SimpleSP( String spName, Object[] params, ResultSetHandler rsHandler, ExecutionHandler eHandler ) {
            super( getSpSql( spName, params ), params, rsHandler, eHandler );
        }
    }

    /**
     * Both annotations are declared again here because getAnnotation does not see those of
     * SimpleSP.
     */
    @Transaction
    @Callable
    public static class TransactionalSP extends SimpleSP {
        public TransactionalSP( String spName, Object[] params, ExecutionHandler eHandler ) {
            super( spName, params, null, eHandler );
        }
    }

    /**
     * Starts with a call string without placeholders, because the parameter count is only known
     * once the first row arrives.
     */
    @Transaction
    @Callable
    public static class BatchSP extends BatchSql {
        private String _spName;
        private boolean _hasParams = false;
        
        public BatchSP( String spName ) {
            super ( getSpSql( spName, null ) );
            _spName = spName;
        }
        
        @Override
        public void add( Object[] params ) {
            super.add( params );
            if ( !_hasParams ) {
                setSql( getSpSql( _spName, params ) );
                _hasParams = true;
            }
        }
    }

    public static interface ExecutionHandler {
        public void handle( int count ) throws AnalyticsException;
    }

    public static interface ResultSetHandler {
        public void handle( ResultSet count ) throws SQLException;
    }

    /**
     * Runs its child entities in order on a single connection inside one transaction, so one
     * failing child rolls back the work of all of them.
     */
    @Transaction
    public static class CompositeEntity extends Entity {
        private List<Entity> _collection = new ArrayList<Entity>();
        
        public void add( Entity e ) {
            _collection.add( e );
        }
        
        @Override
        protected boolean preExecute() {
            return _collection.size() > 0;
        }
        
        @Override
        protected void postExecute() {
            _collection.clear();
        }
        
        @Override
        protected int execute( Connection con ) throws SQLException, AnalyticsException {
            int ret = 0;
            for ( Entity e : _collection ) {
                // Each result overwrites the last, so the composite returns the last child's
                // value; a child's preExecute()/postExecute() is never called, so e.g. a BatchSql
                // child keeps its rows.
                ret = e.execute( con );
            }
            return ret;
        }
        
        @Override
        protected String dump() {
            StringBuffer sb = new StringBuffer();
            for ( Entity e : _collection ) {
                sb.append( e.dump() );
            }
            return sb.toString();
        }
    }

    /**
     * RUNTIME retention is needed so getAnnotation can see the marker when statements are created.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    protected @interface Callable {}
    
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    protected @interface Transaction {}

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
}
