package com.ibm.ioc.association;

import java.util.List;

/**
 * Plain holder for one association's columns. The boxed id fields read null until their setters
 * run, and because the setters take primitives, a set id is never null.
 */
public class AssociatedColumns {
	
	/**
	 * @uml.property  name="associationId"
	 */
	private Integer associationId;

	/**
	 * @uml.property  name="datasourceId"
	 */
	private Integer datasourceId;
	/**
	 * Unlike the Integer ids, this is a Long, so the setter takes a long.
	 */
	private Long objectId;
	/**
	 * @uml.property  name="columns"
	 */
	private List<ColumnEntry> columns;

	/**
	 * Getter of the property <tt>associationId</tt>
	 * @return  Returns the associationId.
	 * @uml.property  name="associationId"
	 */
	public Integer getAssociationId() {
		return associationId;
	}

	/**
	 * Setter of the property <tt>associationId</tt>
	 * @param associationId  The associationId to set.
	 * @uml.property  name="associationId"
	 */
	public void setAssociationId(int associationId) {
		this.associationId = associationId;
	}

	/**
	 * Getter of the property <tt>datasourceId</tt>
	 * @return  Returns the datasourceId.
	 * @uml.property  name="datasourceId"
	 */
	public Integer getDatasourceId() {
		return datasourceId;
	}

	/**
	 * Setter of the property <tt>datasourceId</tt>
	 * @param datasourceId  The datasourceId to set.
	 * @uml.property  name="datasourceId"
	 */
	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}

	/**
	 * Getter of the property <tt>objectId</tt>
	 * @return  Returns the objectId.
	 * @uml.property  name="objectId"
	 */
	public Long getObjectId() {
		return objectId;
	}

	/**
	 * Setter of the property <tt>objectId</tt>
	 * @param objectId  The objectId to set.
	 * @uml.property  name="objectId"
	 */
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	/**
	 * Getter of the property <tt>columns</tt>
	 * @return  Returns the columns.
	 * @uml.property  name="columns"
	 */
	public List<ColumnEntry> getColumns() {
		return columns;
	}

	/**
	 * Setter of the property <tt>columns</tt>
	 * @param columns  The columns to set.
	 * @uml.property  name="columns"
	 */
	public void setColumns(List<ColumnEntry> columns) {
		
		// The list is kept by reference, so later changes the caller makes to it show through
		// getColumns().
		this.columns = columns;
	}
	

}
