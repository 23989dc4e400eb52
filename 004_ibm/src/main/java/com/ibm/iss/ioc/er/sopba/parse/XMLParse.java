package com.ibm.iss.ioc.er.sopba.parse;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parse the Maximo integration xml response into a Map<attr,value>
 *
 */
public abstract class XMLParse {
  public static final String COPYRIGHT = "\n"
                                       + "\n"
                                       + "Licensed Materials - Property of IBM\n"
                                       + "\n"
                                       + "5725-D69\n"
                                       + "\n"
                                       + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n"
                                       + "\n"
                                       + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
                                       + "\n";

  protected enum OperType {
    CREATE, QUERY, UPDATE, DELETE, SYNC
  }

  /**
   * Starts as SYNC and is set from a root tag prefix. A tag matching no prefix sets SYNC.
   */
  private OperType operation = OperType.SYNC;
  /**
   * Held per instance and reset at the start of each parse call. Query responses add to it, and
   * parse errors throw.
   */
  private Map<String,String> mapWOResponse = new HashMap<String,String>();
  
  /**
   * @param mainObjName tag name of the elements to process
   * @param xml response document
   * @return A Map of the values collected from the response 
   */
  public Map<String,String> parse (String mainObjName, String xml) {
    mapWOResponse = new HashMap<String,String>();
    // The string is read as characters, so no charset conversion takes place.
    InputSource xmlBody = new InputSource(new StringReader(xml));
    
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    Document dom = null;
    DocumentBuilder db;
    try {
      // reject DOCTYPE declarations to keep external entities out
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

      //Using factory get an instance of document builder
      db = dbf.newDocumentBuilder();
      //parse using builder to get DOM representation of the XML file
      dom = db.parse(xmlBody);

      Element docEle = dom.getDocumentElement();

      //get a nodelist of the main object elements
      NodeList nl = docEle.getElementsByTagName(mainObjName);
      
      // The operation comes from the root tag name, e.g. a root tag starting "Query" selects
      // QUERY.
      setResponseOperation(docEle.getTagName());
      
      if (nl != null && nl.getLength() > 0) {
        for ( int i = 0 ; i < nl.getLength(); i++ ) {
          Element el = (Element) nl.item(i);
          
          // Create and update replace the map for each element, while query passes it on to
          // accumulate. DELETE and SYNC responses process no element and return the map unchanged.
          if ( this.getResponseOperation().equals(OperType.CREATE)) {
            mapWOResponse = processCreateResponse(el);
          } else if (this.getResponseOperation().equals(OperType.QUERY)) {
            mapWOResponse = processQueryResponse(el, mapWOResponse);
          } else if (this.getResponseOperation().equals(OperType.UPDATE)){
            mapWOResponse = processUpdateResponse( el);
          } 

        } // for each main object element
      } // filter for NodeList
    } catch (ParserConfigurationException e) {
      // A response that cannot be parsed fails the call instead of answering an empty map.
      throw new IllegalStateException(e);
    } catch (SAXException e) {
      throw new IllegalArgumentException(e);
    } catch (IOException e) {
      throw new IllegalArgumentException(e);
    }
    return mapWOResponse;
  }
  
  /**
   * @param el Element to search
   * @param nodeName Element name
   * @return String value for the value in the element
   */
   protected String getNodeValue( Element el, String nodeName ) {
    // Only the first descendant with that name is read, at any depth below el.
    NodeList nlInternal = el.getElementsByTagName(nodeName);
    Element elInternal = (Element) nlInternal.item(0) ;
    if (elInternal == null) {
      return "";
    }
    
    // An element with no child yields "". Otherwise only the first child's value is taken, which
    // is null when that child is an element.
    String value = (elInternal.getFirstChild()==null) ? "": elInternal.getFirstChild().getNodeValue();
    return value;
  }

  /**
   * @param el Element to search
   * @param nodeName Element name
   * @return String - node attribute value 
   */
  protected String getNodeAttrValue( Element el, String nodeName, String attr ) {
    NodeList nlInternal = el.getElementsByTagName(nodeName);
    Element elInternal = (Element) nlInternal.item(0) ;
    
    String value = (elInternal.getAttribute(attr)==null) ? "": elInternal.getAttribute(attr);
    return value;
  }
  
  /**
   * @param el Element to search
   * @param mapResponse Response Map collected so far
   * @return the updated response Map
   */
  protected abstract Map<String, String> processQueryResponse(Element el, Map<String, String> mapResponse);

  /**
   * Process the create response.
   * @param el Element in the xmldoc for the Create Operation
   * @return Map of the response
   */
  protected abstract Map<String, String> processCreateResponse(Element el);


  /**
   * @param el Element in the xmldoc for the Update Operation
   * @return Map of the response
   */
  protected abstract Map<String, String> processUpdateResponse(Element el);

  /**
   * @param val tag name of the response root element
   */
  protected final void setResponseOperation(String val) {
    // The checks are case-sensitive prefix matches. Only one can succeed, since no tag starts with
    // two of these prefixes.
    operation = OperType.SYNC;
    if (val.startsWith("Create"))
      operation = OperType.CREATE;
    if (val.startsWith("Query"))
      operation = OperType.QUERY;
    if (val.startsWith("Update"))
      operation = OperType.UPDATE;
    if (val.startsWith("Delete"))
      operation = OperType.DELETE;
  }

  protected OperType getResponseOperation() {
    return operation;
  }

  /**
   * @param el Parent Element
   * @param mapWOResponse Response Map into which the specs are to be added
   * @return the response Map with the specs added
   */
  protected Map<String, String> parseSpecification(String specName, Element el, final Map<String, String> mapWOResponse) {
    // Each spec element contributes ASSETATTRID as the key and ALNVALUE as the value, and a
    // repeated key keeps the last value. The passed map is changed in place and returned.
    NodeList nl = el.getElementsByTagName(specName);
    if (nl != null && nl.getLength() > 0) {
      for ( int i = 0 ; i < nl.getLength(); i++ ) {
        Element elSpec = (Element) nl.item(i);
        String key = this.getNodeValue(elSpec, "ASSETATTRID");
        String val = this.getNodeValue(elSpec, "ALNVALUE");
        mapWOResponse.put(key, val);
      }
      return mapWOResponse;
    } // element has specs
    return mapWOResponse;
  }
}
