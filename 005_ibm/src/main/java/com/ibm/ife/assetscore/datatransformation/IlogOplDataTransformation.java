package com.ibm.ife.assetscore.datatransformation;

import ilog.opl.IloCustomOplDataSource;
import ilog.opl.IloOplDataHandler;
import ilog.opl.IloOplFactory;

/**
 * IlogOplDataTransformation subclass of the IloCustomOplDataSource to customize
 * the Java implementation.
 * 
 */

public class IlogOplDataTransformation extends IloCustomOplDataSource {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";




	/**
	 * The parent constructor method for the IlogOplDataTransformation class.
	 * @param oplEnv IloOplFactory object to get the current session factory
	 */
	public IlogOplDataTransformation(IloOplFactory oplEnv) {
		// The base customRead adds nothing, so a subclass must override it for any data to reach
		// the model.
		super(oplEnv);
	}

	/**
	 * Override the customRead method and use the IlogOplDataTransformation
	 * object to read the information from the database.
	 */
	public void customRead() {

	} // end customRead

	/**
	 * Sets the input parameter string value. It uses the handler object to set
	 * the start of the tuple/element and the value of the parameter and end of
	 * the tuple/element.
	 * @param handler IloOplDataHandler object for reading the input data
	 * @param elementName The database element(tuple)
	 * @param elementIntValue String value of the parameter
	 */
	public void setOplStringItem(IloOplDataHandler handler,
			String elementName, String elementIntValue){
		// Emits a bare scalar with no set or array wrapper around it.
		handler.startElement(elementName);
		handler.addStringItem(elementIntValue);
		handler.endElement();
	} // end setOplStringItem

	/**
	 * Sets the two dimension input parameter integer array. It uses the handler
	 * object to set the start of the tuple/element and the value of the
	 * parameter and end of the tuple/element.
	 * @param handler IloOplDataHandler object for reading the input data
	 * @param elementName The database element(tuple)
	 * @param elementIntArray2 Two dimension integer array of the parameter
	 */
	public void setOplIntArray2(IloOplDataHandler handler, String elementName,
			int[][] elementIntArray2){
		// Each row becomes its own nested array with its own length, so rows may differ in size.
		// For example, {{1,2},{3}} is sent as [[1,2],[3]]. An empty outer array gives an empty
		// array, and a null row throws a NullPointerException.
		handler.startElement(elementName);
		handler.startArray();
		for(int i=0; i < elementIntArray2.length; i++) {
			// Every row's startArray is closed by its endArray before the outer array ends.
			handler.startArray();
			for(int j=0; j < elementIntArray2[i].length; j++) {
				handler.addIntItem(elementIntArray2[i][j]);
			}
			handler.endArray();		
		}
		handler.endArray();
		handler.endElement();
	} // end setOplIntArray2

	/**
	 * Sets the one dimension input parameter integer array. It uses the handler
	 * object to set the start of the tuple/element and the value of the
	 * parameter and end of the tuple/element.
	 * @param handler IloOplDataHandler object for reading the input data
	 * @param elementName The database element(tuple)
	 * @param elementIntArray Integer array of the parameter
	 */
	public void setOplIntArray(IloOplDataHandler handler, String elementName,
			int[] elementIntArray){
		// An empty Java array is sent as an empty array, not skipped.
		handler.startElement(elementName);
		handler.startArray();
		for(int i=0; i < elementIntArray.length; i++) {
			handler.addIntItem(elementIntArray[i]);
		}
		handler.endArray();
		handler.endElement();
	} // end setOplIntArray

	/**
	 * Sets the input parameter integer value. It uses the handler object to set
	 * the start of the tuple/element and the value of the parameter and end of
	 * the tuple/element.
	 * @param handler IloOplDataHandler object for reading the input data
	 * @param elementName The database element(tuple)
	 * @param elementIntValue Integer value of the parameter
	 */
	public void setOplIntItem(IloOplDataHandler handler, String elementName,
			int elementIntValue){
		// Emits one int with no array wrapper, the scalar counterpart of setOplIntArray.
		handler.startElement(elementName);
		handler.addIntItem(elementIntValue);
		handler.endElement();
	} // end setOplIntItem

} // end class IlogOplDataTransformation
