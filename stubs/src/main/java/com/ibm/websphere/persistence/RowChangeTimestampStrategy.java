// Stand-in for the application server's OpenJPA version strategy
// com.ibm.websphere.persistence.RowChangeTimestampStrategy (a DB2 ROW CHANGE TIMESTAMP column as the
// version): here the version column is a timestamp that OpenJPA itself sets on each insert/update.
package com.ibm.websphere.persistence;

import org.apache.openjpa.jdbc.meta.strats.TimestampVersionStrategy;

public class RowChangeTimestampStrategy extends TimestampVersionStrategy {
	private static final long serialVersionUID = 1L;
}
