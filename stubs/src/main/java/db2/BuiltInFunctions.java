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
}
