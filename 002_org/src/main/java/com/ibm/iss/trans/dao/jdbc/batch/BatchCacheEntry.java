/*
 * Pairs a prepared statement with its SQL text and the update counts from its last batch run.
 * Equality is tested against the SQL text itself, so equals is true when it is given a String with
 * the same text.
 */
package com.ibm.iss.trans.dao.jdbc.batch;

import java.sql.PreparedStatement;

class BatchCacheEntry {
	private PreparedStatement pStatement;
	private String statement;
	private int[] result;

	protected BatchCacheEntry(PreparedStatement pStatement, String statement) {
		// These checks run only when assertions are enabled.
		assert (pStatement != null);
		assert (statement != null);
		this.pStatement = pStatement;
		this.statement = statement;
	}

	protected int[] getResult() {
		return result;
	}

	protected void setResult(int[] result) {
		this.result = result;
	}

	protected PreparedStatement getPStatement() {
		return pStatement;
	}

	@Override
	public boolean equals(Object o) {
		return statement.equals(o);
	}

	@Override
	public String toString() {
		String ret = getClass() + "[pStatement: " + pStatement + ", statement: " + statement + ", result: "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (result == null)
			return ret + "null]"; //$NON-NLS-1$
		for (int i = 0; i < result.length; i++)
			ret += "[" + i + "]: " + result[i] + ", "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return ret + "]"; //$NON-NLS-1$
	}
}
