/*
 * Supplies OPL data from XML as a custom data source, in one of two modes. With an
 * element-definition map, transformModel parses the XML into dataDoc and customRead hands it and
 * the map to IlogOplHandler. Without a map, transform parses the XML into tuple objects and
 * customRead streams them through IlogOplTupleHandler. The parsing step must run before
 * customRead, the hook through which OPL reads the source.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.analyticEngine.DataTransformer;
import com.ibm.ioc.ask.util.Logger;

import ilog.opl.IloCustomOplDataSource;
import ilog.opl.IloOplDataHandler;
import ilog.opl.IloOplElementDefinition;
import ilog.opl.IloOplFactory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IlogOplDataTransformer extends IloCustomOplDataSource {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015" +
		    "  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - " +
		    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
		    "Contract with IBM Corp.\n\n";

	/**
	 * dataDoc is read only on the map path and tpList only on the tuple path; which one is used
	 * depends on whether modelMap is null.
	 */
	private Document dataDoc = null;
	private HashMap<String, IloOplElementDefinition> modelMap = null;

	private ArrayList<IlogTupleObject> tpList;
	private IloOplDataHandler handler;
	/**
	 * Defaults to true until a transformModel call overrides it; only the map path uses it.
	 */
	private boolean  useIndexers = true;

	
	/**
	 * Supplying a map selects the map path in customRead; the other constructor leaves modelMap
	 * null and so selects the tuple path.
	 */
	public IlogOplDataTransformer(IloOplFactory oplF, HashMap<String, IloOplElementDefinition> modelMap){
		super(oplF);
		this.modelMap = modelMap;
		Logger.log("FrameworkHandler:FrameworkExecute:DataTransformer", "[Info]: Data Transformation Successful ");
	}
	
	public IlogOplDataTransformer(IloOplFactory oplF){
		super(oplF);
		Logger.log("FrameworkHandler:FrameworkExecute:DataTransformer", "[Info]: Data Transformation Successful ");
	}
	
	/**
	 * Parses the stream into dataDoc; in map mode this or the File variant must precede
	 * customRead.
	 */
	public void transformModel(InputStream dataStream, boolean  useIndexers) {
		this.useIndexers = useIndexers;
		dataDoc = DataTransformer.readXMLStream(dataStream);
		
	}
	
	public HashMap<String, IloOplElementDefinition> getModelMap(){
		return modelMap;
	}

	public void transformModel(File dataFile, boolean  useIndexers) {
		this.useIndexers = useIndexers;
		dataDoc = DataTransformer.readXMLFile(dataFile);
	}
	

	/**
	 * Parses into a local document, leaving the dataDoc field unchanged, and replaces tpList on
	 * each call; for root children Arc with from 1 and to 2, the list holds one tuple named Arc
	 * mapping from to "1" and to to "2".
	 */
	public ArrayList<IlogTupleObject> transform(File dataFile){
			Document dataDoc = DataTransformer.readXMLFile(dataFile);
			
			/** Create our ArrayList for keeping the list of Tuple Objects */
			tpList = new ArrayList<IlogTupleObject>();
	        
			/** Parse Data XML Doc and populate the tuple list */

	        Element docEle = dataDoc.getDocumentElement();
	        NodeList nl = docEle.getChildNodes();
	        for(int i = 0 ; i < nl.getLength();i++) {
	            Node n = nl.item(i);
	            // Only element nodes count, so whitespace and text between them are skipped;
	            // deeper nesting is flattened to text by getTextContent.
	            if (n.getNodeType() == Node.ELEMENT_NODE) {
	            	IlogTupleObject tp = new IlogTupleObject();
	            	tp.setTupleName(n.getNodeName());
	            	tpList.add(tp);
	            	NodeList ncl = (nl.item(i)).getChildNodes();
	            	for(int j = 0; j< ncl.getLength();j++) {
	            		Node nc = ncl.item(j);
	            		if (nc.getNodeType() == Node.ELEMENT_NODE) {
	            			tp.getTupleValues().put(nc.getNodeName(), nc.getTextContent());
	            		}
	                }
	            }
	        }
	        return tpList;
	}
	
	public void customRead() {	
		
		// A non-null model map decides the path; otherwise the tuple list from transform is used.
		if (modelMap != null) {
			IlogOplHandler oHandler = new IlogOplHandler();
			oHandler.setUseIndexer(useIndexers);
			oHandler.handler = getDataHandler();
			oHandler.handle(dataDoc, modelMap);
		}else {
			IlogOplTupleHandler tpHandler = new IlogOplTupleHandler();
			tpHandler.handler = getDataHandler();
			tpHandler.handle(tpList);
		}
	}
}
