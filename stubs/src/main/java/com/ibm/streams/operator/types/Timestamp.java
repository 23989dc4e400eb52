/* Stand-in for the streams platform's timestamp type (com.ibm.streams.operator.types.Timestamp). */
package com.ibm.streams.operator.types;

/**
 * Keeps seconds and nanoseconds only; the platform's timestamp also carries a machine id, which
 * this stub lacks.
 */
public final class Timestamp implements Comparable<Timestamp> {

	private final long seconds;
	private final int nanos;

	public Timestamp(long seconds, int nanos) {
		this.seconds = seconds;
		this.nanos = nanos;
	}

	public static Timestamp getTimestamp(java.sql.Timestamp ts) {
		return new Timestamp(Math.floorDiv(ts.getTime(), 1000L), ts.getNanos());
	}

	/** Milliseconds since the epoch. */
	public long getTime() {
		return seconds * 1000L + nanos / 1000000;
	}

	public java.sql.Timestamp getSQLTimestamp() {
		java.sql.Timestamp ts = new java.sql.Timestamp(seconds * 1000L);
		ts.setNanos(nanos);
		return ts;
	}

	public int compareTo(Timestamp o) {
		return seconds != o.seconds ? Long.compare(seconds, o.seconds) : Integer.compare(nanos, o.nanos);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Timestamp && compareTo((Timestamp) o) == 0;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(seconds) * 31 + nanos;
	}

	@Override
	public String toString() {
		return getSQLTimestamp().toString();
	}
}
