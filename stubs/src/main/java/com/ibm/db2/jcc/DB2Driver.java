/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc.DB2Driver), which the project loads by name for its
 * "jdbc:db2://host:port/database" URLs. There is no DB2 server here: every such URL is handed to the project's
 * one H2 database in DB2 mode (folder: system property db.dir, default ./target/db), with the user and password
 * given, which H2 checks; the schema and seed rows are made once, when the database is new. H2 opens the file
 * through its async: file system, which a thread interrupted inside H2 (as the streams operators' shutdown does)
 * leaves intact. The DB2 statements that H2 has no form for and that the project's mains send are
 * given their H2 form: ALTER FOREIGN KEY [NOT] ENFORCED (referential integrity off/on for the table),
 * DROP FOREIGN KEY (DROP CONSTRAINT) and ACTIVATE NOT LOGGED INITIALLY (a logging hint: nothing to do); COUNT gives
 * DB2's INTEGER (H2's is a BIGINT); NOT NULL WITH DEFAULT loses its WITH; the other
 * DB2 forms are told at their patterns below. With the connection property enableNamedParameterMarkers=1,
 * statements take ":name" markers (NamedMarkers). The web app's data sources connect through this driver too
 * (jetty-env.xml).
 */
package com.ibm.db2.jcc;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DB2Driver implements Driver {

    static {
        try {
            DriverManager.registerDriver(new DB2Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The H2 URL that stands for every DB2 database. */
    public static String h2Url() {
        return "jdbc:h2:async:" + dbDir() + "/suite;MODE=DB2;AUTO_SERVER=TRUE;NON_KEYWORDS=VALUE,END";
    }

    private static String dbDir() {
        return System.getProperty("db.dir", "./target/db");
    }

    /** The database folder in which this process has seen the schema made. */
    private static volatile String madeIn;

    /**
     * Makes the schema and writes the seed rows (sql/init.sql) when the database is new, as an installation does, so
     * that a user's later change to a seeded row stays. The script ends with the table SCHEMA_MADE; a lock on the
     * folder's suite.init.lock keeps two processes that open a new database at once from making it together.
     */
    private static void makeSchema(Connection h2) throws SQLException {
        String dir = dbDir();
        if (dir.equals(madeIn)) {
            return;
        }
        synchronized (DB2Driver.class) {
            try (FileChannel file = FileChannel.open(Paths.get(dir, "suite.init.lock"), StandardOpenOption.CREATE,
                    StandardOpenOption.WRITE); FileLock lock = file.lock(); Statement st = h2.createStatement()) {
                if (!st.executeQuery("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'"
                        + " AND TABLE_NAME = 'SCHEMA_MADE'").next()) {
                    st.execute("RUNSCRIPT FROM 'classpath:sql/init.sql'");
                }
            } catch (IOException e) {
                throw new SQLException(e);
            }
            madeIn = dir;
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = new org.h2.Driver().connect(h2Url(), info);
        try {
            makeSchema(h2);
        } catch (SQLException e) {
            h2.close();
            throw e;
        }
        boolean named = info != null && "1".equals(info.getProperty("enableNamedParameterMarkers"));
        return (Connection) Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    java.util.List<String> markers = new java.util.ArrayList<>();
                    if (args != null && args.length > 0 && args[0] instanceof String
                            && (name.startsWith("prepare") || "nativeSQL".equals(name))) {
                        args[0] = quoteTableColumn((String) args[0]);
                        if (named && name.startsWith("prepare")) {
                            args[0] = NamedMarkers.parse((String) args[0], markers);
                        }
                    }
                    Object result = invoke(h2, method, args);
                    if (named && result instanceof java.sql.PreparedStatement) {
                        return NamedMarkers.wrap((java.sql.PreparedStatement) result, markers);
                    }
                    if (result instanceof Statement && "createStatement".equals(name)) {
                        Statement st = (Statement) result;
                        return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(),
                                new Class<?>[] {Statement.class}, (p, m, a) -> {
                                    if (a != null && a.length > 0 && a[0] instanceof String
                                            && (m.getName().startsWith("execute") || "addBatch".equals(m.getName()))) {
                                        String sql = catalog(h2, (String) a[0]) ? null : toH2((String) a[0]);
                                        if (sql == null) {
                                            return "execute".equals(m.getName()) ? (Object) Boolean.FALSE
                                                    : m.getReturnType() == long.class ? (Object) 0L : (Object) 0;
                                        }
                                        a[0] = sql;
                                    }
                                    return invoke(st, m, a);
                                });
                    }
                    return result;
                });
    }

    private static Object invoke(Object target, java.lang.reflect.Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static final Pattern ALTER_FK =
            Pattern.compile("\\s*alter\\s+table\\s+(\\S+)\\s+alter\\s+foreign\\s+key\\s+\\S+\\s+(not\\s+)?enforced\\s*",
                    Pattern.CASE_INSENSITIVE);
    private static final Pattern DROP_FK =
            Pattern.compile("\\s*alter\\s+table\\s+(\\S+)\\s+drop\\s+foreign\\s+key\\s+(\\S+)\\s*", Pattern.CASE_INSENSITIVE);
    /** ALTER TABLE t DROP COLUMN c RESTRICT: H2 has no RESTRICT there (it refuses a drop a view depends on anyway). */
    private static final Pattern DROP_COLUMN_RESTRICT =
            Pattern.compile("(\\s*alter\\s+table\\s+\\S+\\s+drop\\s+column\\s+\\S+)\\s+restrict\\s*", Pattern.CASE_INSENSITIVE);
    /** A new column's "NOT NULL WITH DEFAULT 'v'" (013 ColumnServiceUtils): H2 has no WITH there. */
    private static final Pattern WITH_DEFAULT = Pattern.compile("(?i)\\bNOT\\s+NULL\\s+WITH\\s+DEFAULT\\b");
    private static final Pattern NOT_LOGGED =
            Pattern.compile("\\s*alter\\s+table\\s+\\S+\\s+activate\\s+not\\s+logged\\s+initially\\s*",
                    Pattern.CASE_INSENSITIVE);

    /** The H2 form of a DB2 statement; null for one that has nothing to do here. */
    static String toH2(String sql) {
        Matcher m = ALTER_FK.matcher(sql);
        if (m.matches()) {
            return "ALTER TABLE " + m.group(1) + " SET REFERENTIAL_INTEGRITY " + (m.group(2) == null);
        }
        m = DROP_FK.matcher(sql);
        if (m.matches()) {
            return "ALTER TABLE " + m.group(1) + " DROP CONSTRAINT " + m.group(2);
        }
        m = DROP_COLUMN_RESTRICT.matcher(sql);
        if (m.matches()) {
            return m.group(1);
        }
        sql = WITH_DEFAULT.matcher(sql).replaceAll("NOT NULL DEFAULT");
        return NOT_LOGGED.matcher(sql).matches() ? null : quoteTableColumn(sql);
    }

    private static final Pattern CREATE_BUFFERPOOL = Pattern.compile("(?is)\\s*create\\s+bufferpool\\s+(\\w+)\\b.*");
    private static final Pattern CREATE_TABLESPACE = Pattern.compile("(?is)\\s*create\\s+(?:\\w+\\s+){0,2}tablespace\\s+(\\w+)\\b.*");
    private static final Pattern GRANT_TABLESPACE =
            Pattern.compile("(?is)\\s*grant\\s+use\\s+of\\s+tablespace\\s+(\\w+)\\s+to\\s+(?:user\\s+|group\\s+|role\\s+)?(\\w+).*");
    private static final Pattern SIZE = Pattern.compile("(?i)\\bsize\\s+(\\d+)");
    private static final Pattern PAGESIZE = Pattern.compile("(?i)\\bpagesize\\s+(\\d+)\\s*(k?)");
    private static final Pattern BUFFERPOOL = Pattern.compile("(?i)\\bbufferpool\\s+(\\w+)");

    /**
     * DB2's CREATE BUFFERPOOL, CREATE [REGULAR ...] TABLESPACE and GRANT USE OF TABLESPACE (024 setup): H2 has no buffer
     * pools or table spaces, so what they make is recorded in DB2's catalog tables SYSIBM.SYSBUFFERPOOLS, SYSTABLESPACES
     * and SYSTBSPACEAUTH (db2.sql). A name made twice fails on the key; a grant on a missing table space fails as on DB2.
     *
     * @return whether the statement was one of these
     */
    static boolean catalog(Connection h2, String sql) throws SQLException {
        Matcher m;
        Matcher page = PAGESIZE.matcher(sql);
        int pageSize = !page.find() ? 4096 : Integer.parseInt(page.group(1)) * (page.group(2).isEmpty() ? 1 : 1024);
        PreparedStatement ps;
        if ((m = CREATE_BUFFERPOOL.matcher(sql)).matches()) {
            Matcher size = SIZE.matcher(sql);
            ps = h2.prepareStatement("INSERT INTO SYSIBM.SYSBUFFERPOOLS (BPNAME, NPAGES, PAGESIZE) VALUES (?, ?, ?)");
            ps.setString(1, m.group(1).toUpperCase());
            ps.setObject(2, size.find() ? Integer.valueOf(size.group(1)) : null, java.sql.Types.INTEGER);
            ps.setInt(3, pageSize);
        } else if ((m = CREATE_TABLESPACE.matcher(sql)).matches()) {
            Matcher pool = BUFFERPOOL.matcher(sql);
            ps = h2.prepareStatement("INSERT INTO SYSIBM.SYSTABLESPACES (TBSPACE, PAGESIZE, BPNAME) VALUES (?, ?, ?)");
            ps.setString(1, m.group(1).toUpperCase());
            ps.setInt(2, pageSize);
            ps.setString(3, pool.find() ? pool.group(1).toUpperCase() : "IBMDEFAULTBP");
        } else if ((m = GRANT_TABLESPACE.matcher(sql)).matches()) {
            ps = h2.prepareStatement("MERGE INTO SYSIBM.SYSTBSPACEAUTH (TBSPACE, GRANTEE, USEAUTH) KEY (TBSPACE, GRANTEE)"
                    + " SELECT TBSPACE, ?, 'Y' FROM SYSIBM.SYSTABLESPACES WHERE TBSPACE = ?");
            ps.setString(1, m.group(2).toUpperCase());
            ps.setString(2, m.group(1).toUpperCase());
        } else {
            return false;
        }
        try (PreparedStatement insert = ps) {
            if (insert.executeUpdate() == 0) {
                throw new SQLException("SQL0204N \"" + m.group(1).toUpperCase() + "\" is an undefined name.", "42704", -204);
            }
        }
        return true;
    }

    /** Also qualified (009 FactorCalculator: "b.table=?"). */
    private static final Pattern TABLE_COLUMN =
            Pattern.compile("(?i)(?<![\\w\"])TABLE(?=\\s*(,|\\)|=|\\bas\\b|\\bfrom\\b|\\bis\\b))");

    private static final Pattern ANY_COLUMN =
            Pattern.compile("(?i)(?<![\\w\"])ANY(?=\\s*(,|\\)|=|\\bas\\b|\\bfrom\\b))");
    private static final Pattern ST_ASTEXT = Pattern.compile("(?i)([\\w.]+)\\s*\\.\\.st_astext(\\(\\))?");
    /** The same method call on a spatial function's result (004 BufferAreaStatement: ST_Buffer(...) ..ST_AsText), already WKT text. */
    private static final Pattern CALL_ST_ASTEXT = Pattern.compile("(?i)\\)\\s*\\.\\.st_astext(\\(\\))?");
    /** DB2 pureXML around a procedure argument: XMLVALIDATE(XMLPARSE(DOCUMENT x) ACCORDING TO XMLSCHEMA ID s) is x (021 SIRI). */
    private static final Pattern XML_DOCUMENT = Pattern.compile(
            "(?is)xmlvalidate\\s*\\(\\s*xmlparse\\s*\\(\\s*DOCUMENT\\s+(.+?)\\)\\s+according\\s+to\\s+xmlschema\\s+id\\s+[\\w.]+\\s*\\)");
    /** DB2 CALLs a procedure without an argument list; H2 needs "()" (003 AbstractDAO, zero-argument TRANSMODEL procedures). */
    private static final Pattern CALL_NO_ARGS = Pattern.compile("(?is)^\\s*\\{\\s*call\\s+([\\w.$]+)\\s*\\}\\s*$");
    /** Columns named ORDER, GROUP (003, 021, IOC.SYSPROP, CFG.ACCESS_CONTROL ...) or KEY (CFG.I18N_RESOURCE) written bare. */
    private static final Pattern ORDER_GROUP_COLUMN = Pattern.compile("(?i)(?<![\\w\":])(ORDER|GROUP)(?!\\s+BY\\b)(?![\\w\"])");
    private static final Pattern KEY_COLUMN = Pattern.compile(
            "(?i)(?<![\\w\":])(?<!(?i:primary|foreign)\\s{1,3})KEY(?=\\s*(=|<>|,|\\)|\\bin\\b|\\bis\\b|\\blike\\b|\\bas\\b|\\bfrom\\b))");

    /** DB2's recursive common table expression "WITH q (cols) AS (... FROM q ...)" has no RECURSIVE; H2 needs it (004 locationmap area tree). */
    private static final Pattern CTE_START = Pattern.compile("(?is)^(\\s*WITH\\s+)(?!RECURSIVE\\b)(\\w+)(?=\\s*\\()");

    private static String recursiveCte(String sql) {
        Matcher m = CTE_START.matcher(sql);
        if (!m.find()) {
            return sql;
        }
        Matcher uses = Pattern.compile("(?i)\\b" + Pattern.quote(m.group(2)) + "\\b").matcher(sql);
        int n = 0;
        while (uses.find()) {
            n++;
        }
        // defined, used in its own body and by the final select: recursive
        return n >= 3 ? m.group(1) + "RECURSIVE " + sql.substring(m.start(2)) : sql;
    }

    /**
     * H2 has no FULL OUTER JOIN. 004 NotificationJdbcUtils joins IOC.Notification FULL OUTER JOIN
     * IOC.Notification_Authorization and always filters on the authorization side (SecurityUser=? or SecurityGroup=?),
     * which makes it a RIGHT OUTER JOIN.
     */
    private static final Pattern FULL_JOIN_NOTIFICATION_AUTH =
            Pattern.compile("(?i)\\bfull\\s+outer\\s+join(\\s+IOC\\.Notification_Authorization\\b)");

    /** DB2's labeled duration "(n) DAYS" after a date: H2 subtracts/adds a plain number of days (004 notification).
     *  Runs of other characters are taken whole (++), so a long statement does not overflow the matcher's stack. */
    private static final Pattern LABELED_DAYS = Pattern.compile(
            "(?i)(\\((?:[^()]++|\\((?:[^()]++|\\([^()]*\\))*\\))*\\))\\s+DAYS\\b(?!\\s*\\()");
    /** The same with a number or a parameter ("7 DAYS", "? DAYS"), outside string literals. */
    private static final Pattern LABELED_DAYS_NUMBER = Pattern.compile("(?i)(\\b\\d+|\\?)\\s+DAYS\\b(?!\\s*\\()");
    /** DB2's ROWNUMBER() window function (007 DBUtil_DB2 paging) is H2's ROW_NUMBER(). */
    private static final Pattern ROWNUMBER = Pattern.compile("(?i)\\bROWNUMBER\\(\\)");
    /** DB2's older "NEXTVAL FOR seq" (004 sopba DatabaseManager): H2 knows only NEXT VALUE FOR. */
    private static final Pattern NEXTVAL_FOR = Pattern.compile("(?i)\\bnextval\\s+for\\b");

    /**
     * DB2 takes TABLE, ANY, ORDER, GROUP and KEY as column names (CIM.RESOURCETYPE.TABLE, IOC.TARGET_VIEW_TIH_*.ANY,
     * ...); H2 only when they are quoted. The spatial method call LOCATION..st_astext() (DB2 spatial extender) becomes
     * the column's text: the spatial columns hold WKT here. String literals are left as they are.
     */
    static String quoteTableColumn(String sql) {
        sql = LABELED_DAYS.matcher(sql).replaceAll("$1");
        sql = recursiveCte(sql);
        sql = FULL_JOIN_NOTIFICATION_AUTH.matcher(sql).replaceAll("RIGHT OUTER JOIN$1");
        sql = CALL_NO_ARGS.matcher(sql).replaceAll("{ call $1() }");
        sql = XML_DOCUMENT.matcher(sql).replaceAll("$1");
        sql = DECLARE_TEMP.matcher(sql).replaceAll("CREATE LOCAL TEMPORARY TABLE IF NOT EXISTS $1$2 TRANSACTIONAL");
        StringBuilder out = new StringBuilder(sql.length() + 16);
        int i = 0;
        while (i < sql.length()) {
            int q = sql.indexOf('\'', i);
            int end = q < 0 ? sql.length() : q;
            out.append(quoteWords(sql.substring(i, end)));
            if (q < 0) {
                break;
            }
            int close = q + 1;
            while (close < sql.length()) {
                if (sql.charAt(close) == '\'') {
                    if (close + 1 < sql.length() && sql.charAt(close + 1) == '\'') {
                        close += 2;
                        continue;
                    }
                    break;
                }
                close++;
            }
            out.append(sql, q, Math.min(close + 1, sql.length()));
            i = close + 1;
        }
        return out.toString();
    }

    /** The column DEFAULT (IOC.EXTENSIONS) written bare in column lists, SET and select lists. */
    private static final Pattern DEFAULT_COLUMN = Pattern.compile("(?i)(?<=[\\s,(.])DEFAULT(?=\\s*(,|=|\\bfrom\\b))");

    /** DB2's CHAR(date, USA) is the date as MM/DD/YYYY (009 AgeCalculator). */
    private static final Pattern CHAR_USA = Pattern.compile("(?i)\\bCHAR\\(\\s*([\\w.]+)\\s*,\\s*USA\\s*\\)");

    /** A declared temporary table of the session (008 NetworkAnalysisDAO), as an H2 local temporary table. */
    private static final Pattern DECLARE_TEMP = Pattern.compile("(?is)^\\s*DECLARE\\s+GLOBAL\\s+TEMPORARY\\s+TABLE\\s+(\\S+?)\\s*"
            + "(\\(.*\\))\\s*ON\\s+COMMIT\\s+PRESERVE\\s+ROWS(\\s+WITH\\s+REPLACE)?(\\s+NOT\\s+LOGGED)?\\s*$");
    /** DB2's optimizer hint after a spatial predicate, "... = 1 SELECTIVITY 0.000001" (008 LocationFilter). */
    private static final Pattern SELECTIVITY = Pattern.compile("(?i)\\s+SELECTIVITY\\s+[0-9.]+(E-?[0-9]+)?");

    /**
     * The derived columns of a data source's target table (004 datasource(_1_6_0_2) DataSourceJdbcUtils): the
     * labeled duration "ts + (col) minutes", TIME()/DATE() of it, TIMESTAMPDIFF(16, CHAR(end - start)) (whole days),
     * and the storage options COMPRESS YES / CLUSTER of the table and its index.
     */
    private static final Pattern PLUS_MINUTES = Pattern.compile("(?i)([\\w.]+)\\s*\\+\\s*\\((\\w+)\\)\\s*minutes\\b");
    private static final Pattern TIME_DATE_OF = Pattern.compile("(?i)\\b(time|date)\\((DATEADD\\(MINUTE, \\w+, [\\w.]+\\))\\)");
    private static final Pattern DIFF_DAYS = Pattern.compile("(?i)\\bTIMESTAMPDIFF\\(\\s*16\\s*,\\s*CHAR\\(\\s*(\\w+)\\s*-\\s*(\\w+)\\s*\\)\\s*\\)");
    /** The column VALUES (IOC.DATASOURCE_COLUMNS) written bare in column lists and SET. */
    private static final Pattern VALUES_COLUMN = Pattern.compile("(?i)(?<=[\\s,(])VALUES(?=\\s*(,|=|\\bfrom\\b))");
    private static final Pattern STORAGE_OPTION = Pattern.compile("(?i)\\)\\s*(compress\\s+yes|cluster)\\s*$");

    /** MERGE ... USING TABLE(VALUES (...)) tmp(...): H2 takes the VALUES list without DB2's TABLE(...) (013 assets). */
    private static final Pattern USING_TABLE_VALUES = Pattern.compile("(?i)\\bUSING\\s+TABLE\\s*\\(\\s*VALUES\\b");

    /** A DB2 row-change timestamp column hidden from SELECT * (013's asset tables): H2's invisible ON UPDATE column. */
    private static final Pattern ROW_CHANGE_TIMESTAMP = Pattern.compile("(?i)NOT\\s+NULL\\s+GENERATED\\s+ALWAYS\\s+FOR\\s+EACH"
            + "\\s+ROW\\s+ON\\s+UPDATE\\s+AS\\s+ROW\\s+CHANGE\\s+TIMESTAMP\\s+IMPLICITLY\\s+HIDDEN");

    /** Columns named FROM and TO in an INSERT's column list (026 WIND.TRUWINDPOWERSTATISTIC). */
    private static final Pattern FROM_TO_COLUMN = Pattern.compile("(?i)(?<=[(,]\\s{0,9})(FROM|TO)(?=\\s*[,)])");

    /** DB2's COUNT(...) is an INTEGER (008 ContainerPreviewCardServiceImpl casts it to Integer), H2's a BIGINT. */
    private static final Pattern COUNT_CALL = Pattern.compile("(?i)(?<![\\w\".])COUNT\\s*\\(");
    private static final Pattern OVER = Pattern.compile("(?i)^\\s*OVER\\b");

    /** A bare COUNT as the select list (018 ColumnValueFilterJdbcUtils: SELECT COUNT FROM ...) counts the rows. */
    private static final Pattern BARE_COUNT = Pattern.compile("(?i)\\bSELECT\\s+COUNT\\s+FROM\\b");

    /** COUNT(...) becomes CAST(COUNT(...) AS INTEGER); a window COUNT(...) OVER (...) is left as it is. */
    private static String countAsInteger(String sql) {
        StringBuilder out = new StringBuilder(sql.length() + 16);
        Matcher m = COUNT_CALL.matcher(sql);
        int from = 0;
        while (m.find(from)) {
            int close = m.end() - 1;
            for (int depth = 0; close < sql.length(); close++) {
                char c = sql.charAt(close);
                depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                if (depth == 0) {
                    break;
                }
            }
            if (close >= sql.length()) {
                break;
            }
            out.append(sql, from, m.start());
            if (OVER.matcher(sql.substring(close + 1)).find()) {
                out.append(sql, m.start(), close + 1);
            } else {
                out.append("CAST(").append(sql, m.start(), close + 1).append(" AS INTEGER)");
            }
            from = close + 1;
        }
        return out.append(sql.substring(from)).toString();
    }

    /** "CURRENT YEAR TO FRACTION", the current date and time to the fraction (020 AnalysisHeartbeatUtil): H2's CURRENT_TIMESTAMP. */
    private static final Pattern CURRENT_YEAR_TO_FRACTION = Pattern.compile("(?i)\\bCURRENT\\s+YEAR\\s+TO\\s+FRACTION\\b");

    private static String quoteWords(String sql) {
        sql = countAsInteger(BARE_COUNT.matcher(sql).replaceAll("SELECT COUNT(*) FROM"));
        sql = CURRENT_YEAR_TO_FRACTION.matcher(sql).replaceAll("CURRENT_TIMESTAMP");
        sql = FROM_TO_COLUMN.matcher(sql).replaceAll(r -> "\"" + r.group(1).toUpperCase() + "\"");
        sql = ROW_CHANGE_TIMESTAMP.matcher(sql).replaceAll("INVISIBLE DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP NOT NULL");
        sql = USING_TABLE_VALUES.matcher(sql).replaceAll("USING (VALUES");
        sql = NEXTVAL_FOR.matcher(sql).replaceAll("NEXT VALUE FOR");
        sql = ROWNUMBER.matcher(sql).replaceAll("ROW_NUMBER()");
        sql = PLUS_MINUTES.matcher(sql).replaceAll("DATEADD(MINUTE, $2, $1)");
        sql = TIME_DATE_OF.matcher(sql).replaceAll("CAST($2 AS $1)");
        sql = DIFF_DAYS.matcher(sql).replaceAll("(DATEDIFF(SECOND, $2, $1) / 86400)");
        sql = STORAGE_OPTION.matcher(sql).replaceAll(")");
        sql = LABELED_DAYS_NUMBER.matcher(sql).replaceAll(r -> "?".equals(r.group(1)) ? "CAST(? AS INT)" : r.group(1));
        sql = SELECTIVITY.matcher(sql).replaceAll("");
        sql = CHAR_USA.matcher(sql).replaceAll("FORMATDATETIME($1, 'MM/dd/yyyy')");
        sql = ST_ASTEXT.matcher(sql).replaceAll("CAST($1 AS VARCHAR)");
        sql = CALL_ST_ASTEXT.matcher(sql).replaceAll(")");
        sql = ORDER_GROUP_COLUMN.matcher(sql).replaceAll(r -> "\"" + r.group(1).toUpperCase() + "\"");
        sql = KEY_COLUMN.matcher(sql).replaceAll("\"KEY\"");
        sql = DEFAULT_COLUMN.matcher(sql).replaceAll("\"DEFAULT\"");
        sql = VALUES_COLUMN.matcher(sql).replaceAll("\"VALUES\"");
        sql = ANY_COLUMN.matcher(sql).replaceAll("\"ANY\"");
        return TABLE_COLUMN.matcher(sql).replaceAll("\"TABLE\"");
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:db2:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 4;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
