/*
 * Turns a data-source description file into model input XML and hands it to an
 * IlogOplDataTransformer. transform reads the description and collects the connection settings for
 * each nodeId, then runs one JDBC query per id through mapDataColumns to get rows keyed by row
 * number. buildXML shapes those rows as XML, using the model's element definitions (set, tuple,
 * array or scalar) to choose element names and nesting. mapToXMLStream serializes the DOM into an
 * in-memory stream for customDataSource. The drivers list is kept across calls. customDataSource
 * must be set by a constructor that takes a factory, because transform, buildXML and
 * transformModel all call it.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;
import com.ibm.ioc.ask.util.LogHandler;

import ilog.opl.IloOplArrayDefinition;
import ilog.opl.IloOplElementDefinition;
import ilog.opl.IloOplElementDefinitionType;
import ilog.opl.IloOplFactory;
import ilog.opl.IloOplSetDefinition;
import ilog.opl.IloOplTupleDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Database-to-model data transformer whose generated XML is consumed by the wrapped
 * IlogOplDataTransformer.
 */
public class IlogDataTransformer extends DataTransformer {

	public static final String COPYRIGHT = "\n"
			+ "\nLicensed Materials - Property of Example Vendor"
			+ "\n"
			+ "\n5725-D69"
			+ "\n"
			+ "\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved"
			+ "\n" + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Inc." + "\n" + "\n";

	/**
	 * Attribute names and values that buildXML writes onto the root inputData element.
	 */
	private static final String XML_SCHEMA_TAG = "xmlns:xsi";
	private static final String XML_SCHEMA_VALUE = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String XML_SCHEMA_LOCATION_TAG = "xsi:schemaLocation";
	private static final String XML_SCHEMA_LOCATION_VALUE = "C../schema/testschema.xsd";
	private static final String XML_XMLNS_TAG = "xmlns";
	private static final String XML_XMLNS_VALUE = "http://www.vendor.example/ns";

	/**
	 * JDBC driver class names this instance has already loaded. A name is added only after loading
	 * succeeds, so a driver whose load failed is tried again on the next call.
	 */
	private ArrayList<String> drivers = new ArrayList();
	/**
	 * Target of the generated XML and source of the model map in buildXML. Stays null with the
	 * no-argument constructor.
	 */
	private IlogOplDataTransformer customDataSource=null;
	
	public IlogDataTransformer(){
		
		
	}
	/**
	 * The model map keys are the data type names (nodeIds); buildXML looks each one up to decide
	 * how to lay out its rows.
	 */
	public IlogDataTransformer(IloOplFactory oplF, HashMap <String, IloOplElementDefinition> modelMap)
	{
		customDataSource=new IlogOplDataTransformer(oplF, modelMap);
		
	}
	public IlogDataTransformer(IloOplFactory oplF){
		customDataSource=new IlogOplDataTransformer(oplF);
	}
	
	/**
	 * Returns the wrapped transformer so callers can read results after transform or
	 * transformModel.
	 */
	public IlogOplDataTransformer getCustomDataSource(){
		return customDataSource;
	}
		
	/**
	 * Fills in a default query only when none is present, in place in the map: tableName wins over
	 * the data type name. For example, dataType "Trucks" with no tableName gives "select * from
	 * Trucks". Because the map is changed, callers that reuse it must remove the defaulted query
	 * themselves.
	 */
	private void refreshQuery(HashMap <String, String> map, String dataType){
		String query=map.get("query");
		String tableName=map.get("tableName");
		if(query==null){
			if(tableName!=null){
				query="select * from "+tableName;	
			}else{
				query="select * from "+dataType;
			}
			map.put("query", query);
		}	
	}
		
	public HashMap<Integer, ArrayList<Object>> mapDataColumns(HashMap<String, String> map){
		HashMap<Integer, ArrayList<Object>> retVal=new HashMap();
			
		String databaseType=map.get("databaseType");
		String hostName=map.get("hostName");
		String portNumber=map.get("portNumber");
		String databaseDriver=map.get("databaseDriver");
		String databaseName=map.get("databaseName");
		String userid= map.get("userid");
		String password=map.get("password");
		String query=map.get("query");
		String tableName=map.get("tableName");
		// Cleared only when databaseName is missing. It gates driver loading only, not the query
		// below.
		boolean isConnection=true;
		
		String url="jdbc:";
		if(databaseType!=null){
			url="jdbc:"+databaseType+"://";	
		}else{
			url="jdbc:db2://";
		}
		
		if(hostName!=null){
			url=url+hostName;
		}else{
			url=url+"localhost";
		}
		if(portNumber!=null){
			url=url+":"+portNumber;
		}else{
			url=url+":50000";
		}
		if(databaseName!=null){
			url=url+"/"+databaseName;
		}else{
			isConnection=false;
		}
		System.out.println("url: "+url);
		
		if(databaseDriver==null){
			databaseDriver="com.ibm.db2.jcc.DB2Driver";
		}
		
		  Connection connection = null;
		// Class.forName runs the driver's static initialisation, which is how JDBC drivers
		// register with DriverManager. A load failure is only logged, so the problem surfaces
		// later at getConnection.
		if(isConnection&&!drivers.contains(databaseDriver)){
			try {
			      Class<?> loadedClass=Class.forName(databaseDriver);
			      loadedClass.newInstance();
			      drivers.add(databaseDriver);
			} catch (Exception ex) {
				ex.printStackTrace();
				LogHandler.getExecutionLogger().error(ex.getStackTrace());
			}
		}

		// On the transform path refreshQuery has already supplied a query, so this branch always
		// runs there.
		if(query!=null){
			try
			{
			    // A new connection is opened for each call and closed in the finally block.
			    connection = DriverManager.getConnection(url,userid,password);
				Statement stmt = connection.createStatement();
				ResultSet rs = stmt.executeQuery (query);
				ResultSetMetaData rsmd = rs.getMetaData();
				int numberOfColumns = rsmd.getColumnCount();
				// Row keys are consecutive from zero. buildXML depends on this when it fetches
				// rows with get(0..size-1).
				int index=0;
	  			while (rs.next())
				{
	  				ArrayList<Object> valueList=new ArrayList();
	  				// JDBC column indexes start at 1, while the list positions start at 0.
	  				// buildXML uses the list position as the column index for naming.
	  				for(int colindex=1; colindex <=numberOfColumns; colindex++){
							Object obj=rs.getObject(colindex);
							// Strings are trimmed so space-padded fixed-width values lose their
							// surrounding blanks before they reach the XML.
							if(obj instanceof String){
								String str=(String)obj;
								valueList.add(str.trim());
							}else{
								valueList.add(obj);
							}
	  				}
	  				retVal.put(new Integer(index), valueList);
	  				index++;
				}
				rs.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				String omsg="Error: Unable to access database for mapping database data: "+ex.toString();
				LogHandler.getExecutionLogger().info(omsg);
				LogHandler.getExecutionLogger().info("Data Transformation Failed - Unable to transform data from database");
				// Wrapping in a RuntimeException aborts the whole transform call. No partial data
				// is passed on.
				throw new RuntimeException(omsg, ex);
			} finally {
	  			try {
	  				// If getConnection itself failed, connection is still null. The exception this
	  				// raises is caught and printed, so the RuntimeException from the catch block
	  				// is the one that propagates.
	  				connection.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
	  		}
		}    
		return retVal;
	}
	
	/**
	 * Each element child of the root is a block of settings. Inside a block, each nodeId starts a
	 * new data type. The settings are flushed to a query when the next nodeId appears or the block
	 * ends, so a nodeId must come before the settings meant for it.
	 */
	@Override
	public void transform(File paramDataFile) {

		InputStream inputStream=null;
		try {
		Document dataDoc = DataTransformer.readXMLFile(paramDataFile);
		
		Element docEle = dataDoc.getDocumentElement();
	    NodeList nl = docEle.getChildNodes();
	   	    
	    // Maps each data type name to its rows. A repeated nodeId overwrites the earlier rows.
	    HashMap <String, HashMap<Integer, ArrayList<Object>> > inputMap=new HashMap();
	    // First-seen order of data types, with no duplicates. buildXML emits types in this order.
	    ArrayList<String> inputOrder=new ArrayList();
	    
	    int i=0;
 		for(i=0; i< nl.getLength(); i++){
 			Node n=nl.item(i);
   			if(n.getNodeType()==Node.ELEMENT_NODE){
  				NodeList ncl=nl.item(i).getChildNodes();
  				HashMap <String, String> map=new HashMap();
  				// The nodeId whose settings are being collected. It is null until the first nodeId
  				// in the block, so settings before it are stored but no query runs for them alone.
  				String ilogDataType=null;
  				for(int j=0; j< ncl.getLength(); j++){
 		   			Node nc=ncl.item(j);
 		   			if(nc.getNodeType()==Node.ELEMENT_NODE){
 		   				if(nc.getNodeName().equals("nodeId")) {
 		  	  				String id=nc.getTextContent();
  					   		// A second nodeId in the same block flushes the previous one. The
  					   		// settings map is shared, so hostName, tableName and the rest carry
  					   		// over to the next id. For example, nodeId A, tableName T, nodeId B
  					   		// queries T for both A and B.
  					   		if(ilogDataType!=null){
 		   						// Recorded before refreshQuery so that a defaulted query can be
 		   						// told apart from one given explicitly.
 		   						String explicitQuery=map.get("query");
 		   						refreshQuery(map, ilogDataType);
 		  	  					inputMap.put(new String(ilogDataType), mapDataColumns(map));
 		  	  					if(explicitQuery==null){
 		  	  						// Dropping the defaulted query lets the next id in the block
 		  	  						// get its own default rather than reusing this one. An
 		  	  						// explicit query is kept and reused.
 		  	  						map.remove("query");
 		  	  					}
 		  	  					if(!inputOrder.contains(ilogDataType)){
 		  	  						inputOrder.add(new String(ilogDataType));
 		  	  					}
 					   		}
  					   		ilogDataType=id;
 		   				}else if(nc.getNodeName().equals("hostName")) {
 		  	  				String hostName=nc.getTextContent();
 		  	  				map.put("hostName", hostName); 	  	  					
  		   				}else if(nc.getNodeName().equals("portNumber")) {
 		  	  				String portNumber=nc.getTextContent();
 		  	  				map.put("portNumber", portNumber); 	  	  					
  		   				}else if(nc.getNodeName().equals("databaseType")) {
 		  	  				String databaseType=nc.getTextContent();
 		  	  				map.put("databaseType", databaseType); 	  	  					
  		   				}else if(nc.getNodeName().equals("fileName")) {
 		  	  				String fileName=nc.getTextContent();
 		  	  				map.put("fileName", fileName); 	  	  					
  		   				}else if(nc.getNodeName().equals("password")) {
 		  	  				String password=nc.getTextContent();
 		  	  				map.put("password", password); 	  	  					
  		   				}else if(nc.getNodeName().equals("databaseDriver")) {
 		  	  				String databaseName=nc.getTextContent();
 		  	  				map.put("databaseDriver", databaseName); 	  	  					
  		   				}else if(nc.getNodeName().equals("databaseName")) {
 		  	  				String databaseName=nc.getTextContent();
 		  	  				map.put("databaseName", databaseName); 	  	  					
  		   				}else if(nc.getNodeName().equals("userid")) {
 		  	  				String userid=nc.getTextContent();
 		  	  				map.put("userid", userid); 	  	  					
  		   				}else if(nc.getNodeName().equals("tableName")) {
 		  	  				String tableName=nc.getTextContent();
 		  	  				map.put("tableName", tableName); 	  	  					
  		   				}else if(nc.getNodeName().equals("query")) {
 		  	  				String query=nc.getTextContent();
 		  	  				map.put("query", query); 
  		   				}else if(nc.getNodeName().equals("timeLimit")) {
  		   					String limit = nc.getTextContent();
  		   					try {
 		  	  					// timeLimit is a field outside this class. A value
 		  	  					// Double.parseDouble rejects is printed and timeLimit keeps its
 		  	  					// previous value.
 		  	  					timeLimit=Double.parseDouble(limit);
  		   					}catch(NumberFormatException ex) {
  		   						ex.printStackTrace();
 		  	  				}
  		   				}
  		   					
 		   			}	   			
  				}
   				// Final flush for the block's last nodeId. The query is not removed here because a
   				// new map is created for each block.
   				if(ilogDataType!=null){
   					refreshQuery(map, ilogDataType);
  	  				inputMap.put(new String(ilogDataType), mapDataColumns(map));
  	  				if(!inputOrder.contains(ilogDataType)){
  	  					inputOrder.add(new String(ilogDataType));
  	  				}
			   		}
		   		}
		  	}
			// Every data type is queried before any XML is built, so a database failure for any id
			// stops the call before the model is touched.
			inputStream=mapToXMLStream(inputOrder, inputMap);
				
			customDataSource.transformModel(inputStream,false);	
			
			}finally{
				// Closed in finally so the stream is released whether or not transformModel
				// throws.
				if(inputStream!=null){
					try{
						inputStream.close();
					}catch(Exception ex){}
				}
			}
			
			
	}
	
	/**
	 * Appends one name per scalar component to names, recursing into set, tuple and array
	 * components in place. The list index then maps a row column to a component name. For a tuple
	 * (id, name), names becomes ["id","name"] and column 1 maps to "name". Schema details are also
	 * printed to standard output.
	 */
	void handleTuple(int valIndex, ArrayList<String> names, IloOplTupleDefinition tupDef){
		IloOplElementDefinition element=null;
		IloOplElementDefinition csetDef=null;
		IloOplElementDefinition ntupDef=null;
		IloOplElementDefinition narrDef=null;
		
		for (int i=0; i<tupDef.getTupleSchema().getSize(); i++) {
			  System.out.println(tupDef.getTupleSchema().getComponent(i).getName() + " " + tupDef.getTupleSchema().getComponent(i).getElementDefinitionType());
			  
			  element = tupDef.getTupleSchema().getComponent(i);    
		  	  System.out.println("Item is: " + tupDef.getTupleSchema().getName());  			    
			  System.out.println("Tuple size: " + tupDef.getTupleSchema().getSize()); 
		
			  // Definition types are compared by their integer swigValue.
			  if (element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
				  csetDef = element.asSet();
				  handleSet(valIndex, names, (IloOplSetDefinition) csetDef);
			  }else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
				  ntupDef = element.asTuple();
				  handleTuple(valIndex, names, (IloOplTupleDefinition) ntupDef);
			  }else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
				  narrDef = element.asArray();
				  handleArray(valIndex, names, (IloOplArrayDefinition) narrDef, 0);
			  }else{
				 names.add(tupDef.getTupleSchema().getComponent(i).getName());
			  }
		}
	}

	/**
	 * Only the set's leaf is examined. A scalar leaf adds one name, "Index" followed by the
	 * current column index, so only that column can match it in findName.
	 */
	private void handleSet(int valIndex, ArrayList<String> names, IloOplElementDefinition setDef){
		IloOplElementDefinition element=setDef.getLeaf();

		IloOplElementDefinition csetDef=null;
		IloOplElementDefinition tupDef=null;
		IloOplElementDefinition arrDef=null;

		if (element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
				csetDef = element.asSet();
				handleSet(valIndex, names, (IloOplSetDefinition) csetDef);
		}else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
				tupDef = element.asTuple();
				handleTuple(valIndex, names, (IloOplTupleDefinition) tupDef);
		}else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
				arrDef = element.asArray();
				handleArray(valIndex, names, (IloOplArrayDefinition) arrDef, 0);
		}else{
				names.add("Index"+String.valueOf(valIndex));
		}
	}

	/**
	 * Returns the number of dimensions, not the number of elements. buildXML uses it as the count
	 * of nested Index wrappers: a 2-dimensional array gives 2.
	 */
	private int getArraySize(IloOplArrayDefinition arrDef){
		int retVal=0;

		int arrDimensions=arrDef.getDimensions();

        retVal=arrDimensions;

		return retVal;
	}

	/**
	 * step counts the dimensions already walked. Recursion on the same definition continues until
	 * step reaches the last dimension, and only then is the leaf examined. For 3 dimensions, step
	 * goes 0, 1, 2, then the leaf is inspected once. A scalar leaf adds a single "Index<n>" name.
	 */
	private void handleArray(int valIndex, ArrayList<String> names, IloOplArrayDefinition arrDef, int step){

		IloOplElementDefinition element=arrDef.getLeaf();
		int arrDimensions=arrDef.getDimensions();

		IloOplElementDefinition indexer=null;
		IloOplElementDefinition csetDef=null;
		IloOplElementDefinition tupDef=null;
		IloOplElementDefinition arrDef2=null;

		// walk down the remaining dimensions before looking at the leaf
		if((step+1)<arrDimensions){
			handleArray(valIndex, names, arrDef, step+1);
		}else if (element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
		    csetDef = element.asSet();
		    handleSet(valIndex, names, (IloOplSetDefinition) csetDef);
		}else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
		    tupDef = element.asTuple();
		    handleTuple(valIndex, names, (IloOplTupleDefinition) tupDef);
		}else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
		    arrDef2 = element.asArray();
		    handleArray(valIndex, names, (IloOplArrayDefinition) arrDef2, step+1);
		}else{
	    	names.add("Index"+String.valueOf(valIndex));
		}
	}

	/**
	 * Wraps the value in an element named after the tuple component at the same position as the
	 * column. For a leaf tuple (a, b), column 1 becomes <b>value</b>.
	 */
	private void appendArrayTupleChild(Document dom, Element dataEleRoot, Text value, int size, IloOplTupleDefinition tup, int valindex){
		Element element = dom.createElement("Index");
			String tupname=tup.getTupleSchema().getComponent(valindex).getName();
			Element tupEle=dom.createElement(tupname);
			dataEleRoot.appendChild(tupEle);
			tupEle.appendChild(value);
	}

	/**
	 * Nests the text under size levels of Index elements, one level per call. With size 2 the
	 * result is parent, Index, Index, text. At size 0 the text goes straight into the current
	 * parent.
	 */
	private void appendArrayChild(Document dom, Element dataEleRoot, Text value, int size){
		Element element = dom.createElement("Index");
		if(size>0){
			dataEleRoot.appendChild(element);
			appendArrayChild(dom, element, value, size-1);
		}else{
			dataEleRoot.appendChild(value);
		}
	}

	/**
	 * Emits each data type in inputOrder. A type missing from the model map is logged and skipped
	 * without throwing. For a set type, each row becomes its own element named after the type
	 * directly under the root. For any other type, all rows go under a single element named after
	 * the type.
	 */
	private void buildXML(Document dom, ArrayList<String> inputOrder, HashMap <String, HashMap<Integer, ArrayList<Object>> > map){
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		HashMap <String, IloOplElementDefinition> modelMap = customDataSource.getModelMap();

		Element rootEle = dom.createElement("inputData");
		rootEle.setAttribute(IlogDataTransformer.XML_SCHEMA_TAG, IlogDataTransformer.XML_SCHEMA_VALUE);
		rootEle.setAttribute(IlogDataTransformer.XML_SCHEMA_LOCATION_TAG, IlogDataTransformer.XML_SCHEMA_LOCATION_VALUE);
		rootEle.setAttribute(IlogDataTransformer.XML_XMLNS_TAG, IlogDataTransformer.XML_XMLNS_VALUE);
		dom.appendChild(rootEle);

		for(int index=0; index<inputOrder.size(); index++){
			String dataType=inputOrder.get(index);
			HashMap<Integer, ArrayList<Object>> rowMap=map.get(dataType);
			// Rows are read by keys 0 to size-1, matching the consecutive keys from
			// mapDataColumns.
			int rowSize=rowMap.size();
			IloOplElementDefinition dataElement=modelMap.get(dataType);
			if(dataElement==null){
			    String omsg="Error: Cannot find ILOG model mapping for data element: "+dataType;
			    System.out.println(omsg);
			    LogHandler.getExecutionLogger().info(omsg);
			    LogHandler.getExecutionLogger().info("XML Stream Mapping Failed - Unable to output XML");

			}else{
					Element namedRoot = dom.createElement(dataType);
					Element dataEleRoot = namedRoot;
					for(int rowIndex=0; rowIndex<rowSize; rowIndex++){
							ArrayList<Object> values=rowMap.get(new Integer(rowIndex));
							// Reset for each row so the array nesting below starts again from the
							// type element rather than from the previous row's innermost Index.
							dataEleRoot = namedRoot;

							Element dataEle = dom.createElement(dataType);
							// One wrapper per row. Every tuple field of the row is appended into
							// it, so a row's fields stay grouped under one Index element.
							Element element =  dom.createElement("Index");

							// For an array whose leaf is itself an array, one Index level is added
							// per nested array level. dataEleRoot moves to the innermost level so
							// the values land there.
							if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()){
								IloOplArrayDefinition arrayDef = dataElement.asArray();
								IloOplElementDefinition def = arrayDef.getLeaf();
								while(def.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()){
									Element arElement =  dom.createElement("Index");
									dataEleRoot=(Element) dataEleRoot.appendChild(arElement);
									def = def.getLeaf();
								}
							}

							for(int valIndex=0; valIndex<values.size(); valIndex++){
								Object obj=values.get(valIndex);
								// String.valueOf turns a SQL NULL into the text "null".
								String svalue=String.valueOf(obj);

								String sname=findName(valIndex, dataElement);
								// findName returns null when the column index is past the model's
								// names. Column 3 of a two-field tuple is then named "i3".
								if(sname==null){
									sname="i"+String.valueOf(valIndex);// create it on the fly
								}

								Text value=dom.createTextNode(svalue);

								// findName gives a BAD_Index name only when the model element is
								// neither set, tuple nor array. The value is then written as bare
								// text with no wrapper element.
								if(sname.contains("BAD_Index")){ //element that is neither set, tuple nor array
									dataEleRoot.appendChild(value);
								}
								else if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()){
									IloOplArrayDefinition arrayDef = dataElement.asArray();

										// The dimension count sets how many Index levels
										// appendArrayChild wraps around a non-tuple leaf value.
										int size=getArraySize(arrayDef);

                                        IloOplElementDefinition def = arrayDef.getLeaf();
                                        if(def.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()){

                                            IloOplTupleDefinition tup = def.asTuple();
                                            Element newRoot = (Element) dataEleRoot.appendChild(element);
                                            appendArrayTupleChild(dom, newRoot,value, size, tup, valIndex);
                                        }else{

                                            appendArrayChild(dom, dataEleRoot, value, size);
                                        }
                                }
								else if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()){
										Element nameEle = dom.createElement(sname);
										nameEle.appendChild(value);
										dataEle.appendChild(nameEle);
								}
								else{
									Element nameEle = dom.createElement(sname);
									nameEle.appendChild(value);
									dataEleRoot.appendChild(nameEle);
								}
							}
							if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()){
								rootEle.appendChild(dataEle);
							}
					}
					// A non-set type is attached once after its rows, so it appears as an empty
					// element even with zero rows. A set with zero rows emits nothing.
					if(dataElement.getElementDefinitionType().swigValue() != IloOplElementDefinitionType.Type.SET.swigValue()){
							rootEle.appendChild(namedRoot);
					}
			}
		}
	}

	/**
	 * Rebuilds the flattened name list from the model definition on each call and returns the
	 * entry at valIndex, or null if the list is shorter. For a set of ints, column 0 gets
	 * "Index0". Column 1 also gets a one-entry list, "Index1", so index 1 is out of range and null
	 * is returned. For a scalar element, only column 0 gets "BAD_Index0".
	 */
	private String findName(int valIndex, IloOplElementDefinition dataElement){
		String retString=null;

		ArrayList <String> names =new ArrayList();
		
		if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()){

			IloOplSetDefinition setDef = dataElement.asSet();
			handleSet(valIndex, names, setDef);

		}else if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()){

			IloOplTupleDefinition tupDef = dataElement.asTuple();
			handleTuple(valIndex, names, tupDef);

		}else if(dataElement.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()){
			IloOplArrayDefinition arrDef = dataElement.asArray();
			handleArray(valIndex, names, arrDef, 0);
		}else{
			names.add("BAD_Index"+String.valueOf(valIndex));
		}

		if(valIndex<names.size()){
			retString=new String(names.get(valIndex));
		}else{
			System.out.println("Index: "+ valIndex + " is greater than max data elements");
		}

		return retString;
	}
		
	/**
	 * Builds the DOM, serializes it into a byte array and returns a fresh ByteArrayInputStream
	 * over those bytes. Builder or DOM failures are wrapped in a RuntimeException.
	 */
	private InputStream mapToXMLStream(ArrayList<String> inputOrder, HashMap <String, HashMap<Integer, ArrayList<Object>> > map){
		
		DocumentBuilderFactory dbf=null;
		DocumentBuilder db; 
		Document dom;
		ByteArrayOutputStream out=null;
  		ByteArrayInputStream in=null;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			dom=db.newDocument();
			buildXML(dom,inputOrder,map);
			out=new ByteArrayOutputStream();
			printToStream(dom,out);
			out.flush();
			in=new ByteArrayInputStream(out.toByteArray());
			
   		}catch (Exception ex){
   			ex.printStackTrace();
			String omsg="Error: Cannot generate XML output for mapped database data: "+ex.toString();
			LogHandler.getExecutionLogger().info(omsg);
			LogHandler.getExecutionLogger().info("XML Stream Mapping Failed - Unable to output XML");
			throw new RuntimeException(omsg, ex);
   		}finally{
   			if(out!=null){
   				try{
   					// The bytes have already been copied into the input stream, so closing the
   					// output stream does not affect the result.
   					out.close();
   				}catch(Exception ex){
   					
   				}
   			}
   		}
		return in;   
	}

	/**
	 * Serializes the same indented document twice, once to standard output and once into out. An
	 * IOException is logged and swallowed, so the caller still gets whatever bytes were written.
	 */
	private void printToStream(Document dom, OutputStream out){
		try{
			OutputFormat format = new OutputFormat(dom);
			format.setIndenting(true);
  			XMLSerializer serializer = new XMLSerializer(System.out, format);
	          
  			XMLSerializer serializer1 = new XMLSerializer(out, format);
	        
  			serializer.serialize(dom);
  			serializer1.serialize(dom);
		} catch(IOException ie) {
			ie.printStackTrace();
			String omsg="Error: Cannot generate XML output for ILOG data transformation: "+ie.toString();
			LogHandler.getExecutionLogger().info(omsg);
			LogHandler.getExecutionLogger().info("Data Transformation Failed - Unable to output XML");
		}
	}
	 	

	/**
	 * Bypasses the database step and passes the data file straight to the wrapped transformer.
	 * Returns that transformer so callers can read its results.
	 */
	public IlogOplDataTransformer transformModel(File dataFile, boolean useIndexer) {
		customDataSource.transformModel(dataFile,useIndexer);
		return customDataSource;
	}
	@Override
	public void transform(Map<String, Object> map) {
		
	}
}
