/*
 * Supplies a default IKpi in which each getter returns null, getFormatAsPercentage returns false
 * and update does nothing, so a subclass overrides only what it actually holds. Equality, hashing
 * and the text form are built from the getters rather than from fields, so they follow whatever
 * values the subclass exposes. duplicate makes a deep copy by serializing the object into a byte
 * array and reading it back, so every object the subclass reaches through its fields must itself
 * be serializable.
 */
package com.ibm.ioc.kpi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

/**
 * KPI abstract class.<br>
 * An abstract class that implements the {@link com.ibm.ioc.kpi.IKpi IKpi} interface.<br>
 * See the {@link com.ibm.ioc.kpi} package javadoc for usage description.
 */
public abstract class AbstractKpi implements IKpi, Serializable {
	/**
	 * Fixed so the class written by deepCopy matches the class that reads it back.
	 */
	private static final long serialVersionUID = 6825506289062309293L;

	@Override
	public String getId() { return null; }
	@Override
	public String getIcon() { return null; }
	@Override
	public String getDisplayName() { return null; }
	@Override
	public String getDescription() { return null; }
	@Override
	public String getModelId() { return null; }
	@Override
	public String getVersion() { return null; }

	@Override
	public String[] getRangeId() { return null; }
	@Override
	public String[] getRangeDisplayName() { return null; }
	@Override
	public String[] getRangeColor() { return null; }

	@Override
	public Double[] getValue() { return null; }

	@Override
	public Double[] getRangeTarget() { return null; }

	@Override
	public String[] getRangeType() { return null; }

	@Override
	public Timestamp[] getTimestamp() { return null; }

	@Override
	public void update(Double[] updatedValue) { }

	@Override
	public String getDataType() { return null; }

	@Override
	public int hashCode() {
		// Hashes the same six properties that equals compares, so objects that are equal get equal
		// hash codes; a null property adds 0. For example, with all six null the result is 31 to
		// the sixth power, 887503681.
		final int prime = 31;
   		int result = 1;
   		result = prime * result + ((getModelId() == null) ? 0 : getModelId().hashCode());
   		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
   		// Arrays.hashCode hashes by element content, so two separate arrays with the same elements
   		// give the same hash.
   		result = prime * result + ((getValue() == null) ? 0 : Arrays.hashCode(getValue()));
   		result = prime * result + ((getRangeColor() == null) ? 0 : Arrays.hashCode(getRangeColor()));
   		result = prime * result + ((getRangeDisplayName() == null) ? 0 : Arrays.hashCode(getRangeDisplayName()));
   		result = prime * result + ((getRangeId() == null) ? 0 : Arrays.hashCode(getRangeId()));
   		return result;
	}

	@Override
	public boolean equals(Object o) {

		boolean equals = false;

		// Any IKpi implementation can compare equal, not only AbstractKpi subclasses; a null
		// argument fails instanceof and yields false.
		if (o instanceof IKpi) {
			IKpi kpi = (IKpi) o;
			// Strings go through the null-safe areEqual, while Arrays.equals treats two null
			// arrays as equal and otherwise compares length and each element.
			equals = areEqual(kpi.getModelId(), getModelId())
					 && areEqual(kpi.getId(), getId()) &&
                     Arrays.equals(kpi.getValue(), getValue()) &&
                     Arrays.equals(kpi.getRangeColor(), getRangeColor()) &&
                     Arrays.equals(kpi.getRangeDisplayName(), getRangeDisplayName()) &&
                     Arrays.equals(kpi.getRangeId(), getRangeId());
		}

		return equals;
	}

	@Override
	public String toString() {
		return new StringBuilder(" ID :").append(getId())
				.append(" Icon:").append(getIcon())
				.append(" Display Name:").append(getDisplayName())
				.append(" Mode Id:").append(getModelId())
				.append(" Version:").append(getVersion())
				.append(" Range Display Name:").append(Arrays.toString(getRangeDisplayName()))
				.append(" Range Color:").append(Arrays.toString(getRangeColor()))
				.append(" Value:").append(Arrays.toString(getValue()))
				.append(" RangeType:").append(Arrays.toString(getRangeTarget()))
				.append(" Timestamp:").append(Arrays.toString(getTimestamp()))
				.toString();
	}

	/**
	 * Null-safe equality: two nulls are equal, one null against a non-null is not, and two
	 * non-nulls defer to obj1.equals.
	 */
	private boolean areEqual(Object obj1, Object obj2) {
		boolean equals = false;

		if (obj1 != null && obj2 != null) {
			equals = obj1.equals(obj2);
		} else if (obj1 == null && obj2 == null) {
			equals = true;
		}
		return equals;
	}

	/**
	 * The returned Object has the runtime class of this object, so callers cast it; it throws
	 * IOException if any reachable field is not serializable.
	 */
	public Object duplicate() throws IOException, ClassNotFoundException {
		return deepCopy(this);
	}

	/**
	 * This method makes a "deep clone" of any Java object it is given, using serialization.
	 */
	private Object deepCopy(Object originalObject) throws IOException, ClassNotFoundException {
		ObjectOutputStream ios = null;
		ObjectInputStream iis = null;
		try {
			ByteArrayOutputStream baios = new ByteArrayOutputStream();
			// The object stream writes into an in-memory buffer, so no file or network is involved
			// in the copy.
			ios = new ObjectOutputStream(baios);
			ios.writeObject(originalObject);
			// Flushing before toByteArray makes sure buffered block data is in the array that is
			// read back.
			ios.flush();
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(baios.toByteArray());
			iis = new ObjectInputStream(byteArrayInputStream);
			// readObject rebuilds a new object graph, so the arrays and lists in the copy are
			// separate from those in the original.
			return (iis.readObject());
		}
		finally {
			if (ios != null) {
				ios.close();
			}
			if (iis != null) {
				iis.close();
			}
		}
	}

	@Override
	public boolean getFormatAsPercentage() { return false; }

	@Override
	public String getTimePeriodMethod() { return null; }

	@Override
	public String getRepeatingPeriodBasis() { return null; }

	@Override
	public String getRepeatingPeriodDuration() { return null; }

	@Override
	public String getRollingPeriodDuration() { return null; }

	@Override
	public Long getRollingPeriodQuantity() { return null; }

	@Override
	public List<IKpiRange> getKpiRanges() { return null; }

}
