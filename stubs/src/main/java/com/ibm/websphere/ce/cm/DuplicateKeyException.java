// Stand-in for the application server's com.ibm.websphere.ce.cm.DuplicateKeyException: the
// SQLException its data sources raise for a unique-key violation (SQLState 23xxx).
package com.ibm.websphere.ce.cm;

import java.sql.SQLException;

public class DuplicateKeyException extends SQLException {
	private static final long serialVersionUID = 1L;

	public DuplicateKeyException(String reason) {
		super(reason, "23505");
	}
}
