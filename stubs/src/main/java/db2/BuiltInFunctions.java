// Stand-in for DB2 built-in scalar functions that H2 lacks, bound as H2 aliases in sql/ioc.sql.
package db2;

import java.sql.Timestamp;

public final class BuiltInFunctions {
	private BuiltInFunctions() {
	}

	/** DB2 TIMESTAMP(string): 'yyyy-mm-dd' (midnight) or 'yyyy-mm-dd hh:mm:ss[.fff]' (also with '-' and '.' as in DB2's own form). */
	public static Timestamp timestamp(String value) {
		if (value == null)
			return null;
		String s = value.trim();
		if (s.length() == 10)
			return Timestamp.valueOf(s + " 00:00:00");
		if (s.length() >= 19 && s.charAt(10) == '-')
			s = s.substring(0, 10) + " " + s.substring(11, 19).replace('.', ':') + s.substring(19);
		return Timestamp.valueOf(s);
	}

	/** DB2 DATE(x) of a date, timestamp or 'yyyy-mm-dd...' string (004 notification user mappings). */
	public static java.sql.Date date(String value) {
		return value == null ? null : java.sql.Date.valueOf(value.trim().substring(0, 10));
	}

	/** DB2 DAYS(x): the day number of a date or timestamp, DAYS('0001-01-01') = 1. */
	public static Integer days(String value) {
		return value == null ? null : Long.valueOf(java.time.LocalDate.parse(value.trim().substring(0, 10)).toEpochDay() + 719163L).intValue();
	}
}
