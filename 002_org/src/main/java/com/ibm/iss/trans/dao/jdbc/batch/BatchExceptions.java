/*
 * Collects the SQLExceptions chained behind one or more BatchUpdateExceptions into a list, which
 * toString joins with newlines.
 */
package com.ibm.iss.trans.dao.jdbc.batch;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class BatchExceptions extends SQLException {
	private List<SQLException> exceptions;

	protected void addBatchUpdateException(BatchUpdateException batchUpdateException) {
		assert (batchUpdateException != null);
		// The walk starts at the next exception, so only the exceptions chained after the one
		// passed in are stored, not that exception itself.
		SQLException e = batchUpdateException.getNextException();
		while (e != null) {
			exceptions.add(e);
			e = e.getNextException();
		}
	}

	protected BatchExceptions(BatchUpdateException batchUpdateException) {
		exceptions = new ArrayList<SQLException>();
		assert (batchUpdateException != null);
		addBatchUpdateException(batchUpdateException);
	}

	@Override
	public String toString() {
		String ret = null;
		for (int i = 0; i < exceptions.size(); i++) {
			if (ret == null)
				ret = exceptions.get(i).toString();
			else
				ret += "\n" + exceptions.get(i).toString(); //$NON-NLS-1$
		}
		// Null when no exceptions were collected.
		return ret;
	}
}
