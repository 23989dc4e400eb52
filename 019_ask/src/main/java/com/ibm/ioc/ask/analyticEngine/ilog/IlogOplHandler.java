/*
 * Translates an XML data document into calls on an OPL data handler, choosing each call from the
 * model's element definitions rather than from the XML itself. handle is the entry point: each
 * top-level child is looked up by tag name in the definition map, and the SET, TUPLE, ARRAY and
 * scalar cases recurse into one another through handleSet, handleTuple, handleArray and the
 * indexer methods. Consecutive top-level nodes with the same name share one element and, for sets,
 * one open set, tracked in instance flags that handle resets on each call. The handler field must
 * be assigned before handle runs.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.util.LogHandler;

import ilog.opl.IloOplArrayDefinition;
import ilog.opl.IloOplDataHandler;
import ilog.opl.IloOplElementDefinition;
import ilog.opl.IloOplElementDefinitionType;
import ilog.opl.IloOplRangeDefinition;
import ilog.opl.IloOplSetDefinition;
import ilog.opl.IloOplTupleDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Parse state lives in instance fields, so concurrent handle calls on one instance would
 * interleave that state.
 */
public class IlogOplHandler {
	/**
     * Indicates copyright.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
	"5725-D69\n\n" +
    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Receives every emitted call; nothing in this class assigns it, so it must be set before
	 * handle runs or the first call throws NullPointerException.
	 */
	IloOplDataHandler handler;
	
	/**
	 * True only while handle is processing a top-level SET element; handleArray then drops SET
	 * indexers for arrays reached from inside that set.
	 */
	private boolean hasTopSet = false;
	/**
	 * Marks that a set was opened on the handler for the current top-level element and still needs
	 * endSet; handle closes it when the element name changes or the document ends, and
	 * handleInnerSet restores it after a nested set.
	 */
	private boolean hasSet = false;
	
	/**
	 * Name of the element currently open on the handler; a following top-level node with the same
	 * name adds its data to that element instead of starting a new one.
	 */
	private String lastElementName = null;
	private boolean startSet = false;
	private boolean endSet = false;
	/**
	 * True while the current top-level node is the first of its run of same-named nodes; handleSet
	 * opens a new set only then, so later nodes of the run append to the open set.
	 */
	private boolean startElement = false;
	private boolean endElement = false;
	
	/**
	 * When false, handleArray never looks up an indexer and every array is emitted with
	 * startArray/endArray.
	 */
	private boolean useIndexer = true;
	/**
	 * When true, every array branch reads the node's text as a bracketed literal through
	 * handleOriginalArray instead of walking child elements.
	 */
	private boolean useOriginalArray = false;
	
	
	/**
	 * Read by handleArray for each array, so set it before handle runs.
	 */
	public void setUseIndexer(boolean useIndexer) {
		this.useIndexer = useIndexer;
	}
	
	
	/**
	 * Callers pass a child element's tag name unchanged, so `<north>` is indexed by the string
	 * north.
	 */
	void handleStringIndexer(String sString) {
		
		handler.setItemStringIndex(sString);
	}
	
	/**
	 * A value that does not parse is printed and rethrown, so no value is written without its
	 * index.
	 */
	void handleIntegerIndexer(String intString) {
		
		try {
			int intval = Integer.parseInt(intString.trim());
			handler.setItemIntIndex(intval);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			throw e;
			}
	}
	
	/**
	 * Same contract as the integer indexer: the text is trimmed, and a non-numeric remainder is
	 * printed and rethrown, which stops the parse.
	 */
	void handleFloatIndexer(String floatString) {
		
		try {
			double doubleval = Double.parseDouble(floatString.trim());
			handler.setItemNumIndex(doubleval);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			throw e;
			}
	}
	
	/**
	 * Adds the text exactly as given; unlike the numeric handlers it does not trim, so whitespace
	 * inside the XML element becomes part of the string.
	 */
	void handleString(String sString ){
		handler.addStringItem(sString);
	}
	
	/**
	 * An unparseable value is printed and dropped, so the item is simply missing and parsing
	 * continues; `' 7 '` becomes 7 after trimming.
	 */
	void handleInteger(String intString) {
		try {
			int intval = Integer.parseInt(intString.trim());
			handler.addIntItem(intval);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			}
	}
	
	/**
	 * Same drop-on-failure rule as handleInteger; `'2.50'` adds 2.5, while `'2,5'` is printed and
	 * skipped.
	 */
	void handleFloat(String floatString) {
		try {
			double doubleval = Double.parseDouble(floatString.trim());
			handler.addNumItem(doubleval);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			}
	}
	
	
	/**
	 * Emits a tuple used as an array index, bracketed by startItemTupleIndex and
	 * endItemTupleIndex. Each child element is matched by tag name against the schema's component
	 * names and dispatched by that component's type; children matching no component are skipped,
	 * and values are emitted in document order, not schema order.
	 */
	void handleTupleIndexer(Node n, IloOplTupleDefinition tupDef) {
		
		handler.startItemTupleIndex();
		
		NodeList ncl = n.getChildNodes();
		for (int j = 0; j < ncl.getLength(); ++j) {
			Node nc = ncl.item(j);
			if  (nc.getNodeType() == Node.ELEMENT_NODE) {
				
				String tupleName = nc.getNodeName();
				String tupleValue = nc.getTextContent();
				System.out.println("Item is: " + tupDef.getTupleSchema().getName());
				System.out.println("Tuple size: " + tupDef.getTupleSchema().getSize());
				
				IloOplElementDefinition element = null;
				// The first schema component whose name equals the tag is used.
				for(int i = 0; i < tupDef.getTupleSchema().getSize(); i++) {
					System.out.println(tupDef.getTupleSchema().getComponent(i).getName() + " " + tupDef.getTupleSchema().getComponent(i).getElementDefinitionType());
					if(tupleName.equals(tupDef.getTupleSchema().getComponent(i).getName())) {
						element = tupDef.getTupleSchema().getComponent(i);
						break;
					}
				}
				
				if(element != null) {
				
				if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
					IloOplSetDefinition csetDef = element.asSet();
					handleInnerSet(nc, csetDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
					IloOplTupleDefinition ntupDef = element.asTuple();
					handleTuple(nc, ntupDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
					handleString(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
					handleInteger(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
					handleFloat(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
					IloOplArrayDefinition arrDef = element.asArray();
					if(useOriginalArray) {
						handleOriginalArray(nc, arrDef);
					}
					else {
						handleArray(nc, arrDef, 0);
					}
				}
				}
				
			}
		}
		handler.endItemTupleIndex();
	}
	
	
	/**
	 * A node whose first child is non-blank text is emitted as a named tuple, with setItemName
	 * before each field; otherwise it is a positional tuple. That text itself is never emitted.
	 * Fields are matched to schema components by tag name as in handleTupleIndexer.
	 */
	void handleTuple(Node n, IloOplTupleDefinition tupDef) {
		
		String named = null;
		Node firstChild = n.getFirstChild();
		if (firstChild instanceof Text) {
			named = firstChild.getNodeValue();
			if(named != null) {
				named = named.replaceAll("\\n", "");
				named = named.replaceAll("\\t", "");
				named = named.replaceAll("\\r", "");
				named = named.trim();
				// Whitespace-only text, as from indented XML, counts as no name, so `<t>\n
				// <a>1</a></t>` stays positional while `<t>x<a>1</a></t>` is named.
				if(named.equals("")){
					named = null;
				}
			}
		}
		
		if(named != null) {
			handler.startNamedTuple();
		}
		else {
			startTuple();
		}
		
		NodeList ncl = n.getChildNodes();
		for (int j = 0; j < ncl.getLength(); ++j) {
			Node nc = ncl.item(j);
			if  (nc.getNodeType() == Node.ELEMENT_NODE) {
				
				String tupleName = nc.getNodeName();
				String tupleValue = nc.getTextContent();
				
				// Named tuples label each field with its tag name before its value is added.
				if(named != null) {
					handler.setItemName(tupleName);
				}
				
				
				System.out.println("Item is: " + tupDef.getTupleSchema().getName());
				System.out.println("Tuple size: " + tupDef.getTupleSchema().getSize());
				
				IloOplElementDefinition element = null;
				for(int i = 0; i < tupDef.getTupleSchema().getSize(); i++) {
					System.out.println(tupDef.getTupleSchema().getComponent(i).getName() + " " + tupDef.getTupleSchema().getComponent(i).getElementDefinitionType());
					if(tupleName.equals(tupDef.getTupleSchema().getComponent(i).getName())) {
						element = tupDef.getTupleSchema().getComponent(i);
						break;
					}
				}
				
				if(element != null) {
				
				if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
					IloOplSetDefinition csetDef = element.asSet();
					handleInnerSet(nc, csetDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
					IloOplTupleDefinition ntupDef = element.asTuple();
					handleTuple(nc, ntupDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
					handleString(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
					handleInteger(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
					handleFloat(tupleValue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
					IloOplArrayDefinition arrDef = element.asArray();
					if(useOriginalArray) {
						handleOriginalArray(nc, arrDef);
					}
					else {
						handleArray(nc, arrDef, 0);
					}
				}
				}
				
			}
		}
		
		// Closes with the call matching how the tuple was opened, keyed on the same named test.
		if(named != null) {
		   handler.endNamedTuple();
		}
		else {
		   endTuple();
		}
			
	}
	
	
	/**
	 * Parses a bracketed literal against the leaf type instead of guessing: the text between the
	 * first '[' and the first ']' is split on commas and each piece goes to the string, integer or
	 * float handler. For `[3,4]` with an INTEGER leaf this adds 3 and 4; pieces for other leaf
	 * types add nothing.
	 */
	void checkArray(String value, IloOplElementDefinition element) {
		
		handler.startArray();
		
		while (value.startsWith("[") && value.endsWith("]")) {
			handler.startArray();
			int start = value.indexOf("[");
			int end = value.indexOf("]");
			value = value.substring(start + 1, end);
			String[] values= value.split(",");
			for(String svalue : values) {
				while (svalue.startsWith("[") && svalue.endsWith("]")) {
				   checkArray(svalue);	
				}
				
				if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
					handleString(svalue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()){
					handleInteger(svalue);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
					handleFloat(svalue);
				}
				
			}
			
			handler.endArray();
		}
	
	}
	
	
	/**
	 * Takes the node's whole text content, including text of nested elements, and emits it through
	 * checkArray(String), where each piece's type is guessed; text that is not wrapped in '[' and
	 * ']' emits nothing.
	 */
	void handleOriginalArray(Node n, IloOplArrayDefinition arrDef) {
		
		arrDef.getLeaf();
		
		String value = n.getTextContent();
		checkArray(value);
	}
	
	/**
	 * Whitespace text and comments between tags do not count; only a direct child of element type
	 * makes this true.
	 */
	private boolean hasChildElementNodes(Node node) {
		boolean hasChildElements = false;
		
		if(node.hasChildNodes()) {
			NodeList ncl = node.getChildNodes();
			for (int j = 0; j < ncl.getLength(); ++j) {
				Node nc = ncl.item(j);
				if  (nc.getNodeType() == Node.ELEMENT_NODE) {
					hasChildElements = true;
					break;
				}
			}
		}
	
		return hasChildElements;
	}
	
	/**
	 * The index value comes from the child element's tag name, not from its content. For integer
	 * and float indexers, ASCII letters are stripped first, so `<i12>` gives 12 and `<p1.5>` gives
	 * 1.5. Any other leftover character makes the parse fail; the failure is printed and rethrown.
	 */
	void handlerIndexer(IloOplElementDefinition indexer, Node nc, IloOplElementDefinition element) {
		
		String name = nc.getNodeName();
		
		// The indexer's definition type, not the array's leaf type, decides how the index is read
		// from the child node.
		if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
			IloOplSetDefinition csetDef = indexer.asSet();
			handleSetIndexer(nc, csetDef);
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
			IloOplTupleDefinition ntupDef = indexer.asTuple();
			handleTupleIndexer(nc, ntupDef);
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
			handleStringIndexer(name);
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
			name = name.replaceAll("[a-zA-Z]", "");
			handleIntegerIndexer(name);
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
			name = name.replaceAll("[a-zA-Z]", "");
			handleFloatIndexer(name);
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
			IloOplArrayDefinition narrDef = element.asArray();
			if(useOriginalArray) {
				handleOriginalArray(nc, narrDef);
			}
			else {
				handleArray(nc, narrDef, 0);
			}
		}
		else if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.RANGE.swigValue()) {
			// A range indexer takes its index according to the range's leaf type; see
			// handleRangeIndexer.
			IloOplRangeDefinition rangeDef =indexer.asRange();
			handleRangeIndexer(nc, rangeDef);
		}
		
	}
	
	
	/**
	 * Tries to read an array cell's child elements as a set of values. The set is opened lazily at
	 * the first element child, so a cell holding only text, such as `<c1>5</c1>`, emits nothing
	 * and returns false, letting handleArray add 5 as a plain value. For
	 * `<c1><v>1</v><v>2</v></c1>` with an INTEGER leaf it emits startSet, 1, 2, endSet and returns
	 * true.
	 */
	boolean handleArraySet(NodeList setList, IloOplElementDefinition element, int step) {
		
		boolean isSet = false;
		for (int s = 0; s < setList.getLength(); ++s) {
			Node snode = setList.item(s);
			String value = snode.getTextContent();
			
			if(snode.getNodeType() == Node.ELEMENT_NODE) {
			
				if(!isSet) {
					// If the handler throws when opening the set, the loop stops before emitting
					// anything and the false result sends the caller down the plain-value path.
					try {
					   startSet();
					   isSet = true;
					}
					catch (Exception ex) {
					   isSet = false;
					   break;
					}
				}
			
				// The value is the first child text with newlines, tabs and carriage returns
				// removed but spaces kept; numeric handlers trim later, strings keep the spaces.
				if (snode.hasChildNodes()) {
					Node cNode = snode.getFirstChild();
					if (cNode instanceof Text) {
						value = cNode.getNodeValue();
						value = value.replaceAll("\\n", "");
						value = value.replaceAll("\\t", "");
						value = value.replaceAll("\\r", "");
					}
				}
			
				if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
				   IloOplSetDefinition csetDef = element.asSet();
				   handleSet(snode, csetDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
					IloOplTupleDefinition ntupDef = element.asTuple();
					handleTuple(snode, ntupDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
					handleString(value);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
					handleInteger(value);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
					handleFloat(value);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
					IloOplArrayDefinition narrDef = element.asArray();
					if(useOriginalArray) {
						handleOriginalArray(snode, narrDef);
					}
					else {
					    handleArray(snode, narrDef, step + 1);
					}
				}
			
		    }
		}
		
		if(isSet) {
		  endSet();
		}
		
		return isSet;
	}
	
	
	/**
	 * Emits one dimension of an array per call, with step as the zero-based dimension. Each
	 * element child is one cell: while dimensions remain, the same definition recurses on the cell
	 * with step + 1; at the last dimension the cell becomes a set if it has element children,
	 * otherwise a value of the leaf type. For a 2-D integer array
	 * `<A><r><c>1</c><c>2</c></r></A>`, step 0 opens an array and r recurses at step 1, which
	 * opens an inner array holding 1 and 2.
	 */
	void handleArray(Node n, IloOplArrayDefinition arrDef, int step) {
		
		IloOplElementDefinition element = arrDef.getLeaf();
		
		boolean indexerEnabled = false;
		
		final int arrDimensions = arrDef.getDimensions();
		IloOplElementDefinition indexer = null;
		
		// An indexer is looked up only for an existing dimension and then dropped for a SET inside
		// a top-level set, a SET or TUPLE over a tuple leaf, any RANGE or CONSTRAINT, and a SET,
		// TUPLE or ARRAY in an array of more than one dimension.
		if(useIndexer && step < arrDimensions) {
			indexer = arrDef.getIndexer(step);
			
		    if(hasTopSet && indexer != null && indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
		    	indexer = null;
		    }
			
			if(indexer != null && element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
			   if(indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue() || indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
				   indexer = null;
			   }
			}
			if(indexer != null && (indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.RANGE.swigValue() || indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.CONSTRAINT.swigValue()) ) {
				indexer = null;
			}
			if(indexer!= null && arrDimensions > 1 && (indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue() || indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue() || indexer.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue() ))
	        {   
				indexer = null;
			}
			
			
		}
		
		// An indexer without a name also falls back to a plain array; this flag later picks the
		// matching closing call.
		if(indexer != null && indexer.getName() != null) {
			indexerEnabled = true;
			handler.startIndexedArray();	
	    }
		else {
	    	handler.startArray();
	    }
		
		NodeList ncl = n.getChildNodes();
		
		for (int j = 0; j < ncl.getLength(); ++j) {
			
			Node nc = ncl.item(j);
			String value = nc.getTextContent();
			
			if(nc.getNodeType() == Node.ELEMENT_NODE) {
			
			// In an indexed array each cell's index is emitted before the cell's value.
			if(indexerEnabled) {
				
				handlerIndexer(indexer, nc,  element);
			
			}
			
			if(nc.getNodeType() == Node.ELEMENT_NODE) {
			NodeList setList = nc.getChildNodes();
			
			// If the first child is an element rather than text, value keeps the cell's full text
			// content.
			if (nc.hasChildNodes()) {
				Node cNode = nc.getFirstChild();
				if (cNode instanceof Text) {
					value = cNode.getNodeValue();
					value = value.replaceAll("\\n", "");
					value = value.replaceAll("\\t", "");
					value = value.replaceAll("\\r", "");
				}
			}
			
			if(step + 1 < arrDimensions) {
			   handleArray(nc, arrDef, step + 1);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue() || !handleArraySet(setList, element, step)) {
			
			if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
				IloOplSetDefinition csetDef = element.asSet();
				handleSet(nc, csetDef);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
				IloOplTupleDefinition ntupDef = element.asTuple();
				handleTuple(nc, ntupDef);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
				handleString(value);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
				handleInteger(value);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
				handleFloat(value);
			}
			else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
				IloOplArrayDefinition narrDef = element.asArray();
				if(useOriginalArray) {
					handleOriginalArray(nc, narrDef);
				}
				else {
				   handleArray(nc, narrDef, step + 1);
				}
			}
			
			}
			
			}
			
		}
		}
		
		if(!indexerEnabled) {
		   handler.endArray();
		}
		else {
		   handler.endIndexedArray();
		}
			
	}
	
	/**
	 * Reads an index whose type comes from the range's leaf: scalar leaves use the node's tag
	 * name, with ASCII letters stripped for numbers, while tuple leaves are read from the node's
	 * children through handleTupleIndexer.
	 */
	void handleRangeIndexer(Node n, IloOplRangeDefinition rangeDef) {
		
		IloOplElementDefinition element = rangeDef.getLeaf();
		
		if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
			IloOplSetDefinition csetDef = element.asSet();
			handleSet(n, csetDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
			IloOplTupleDefinition tupDef = element.asTuple();
			handleTupleIndexer(n, tupDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {		
			handleStringIndexer(n.getNodeName());
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {		
			String name = n.getNodeName().replaceAll("[a-zA-Z]", "");
			handleIntegerIndexer(name);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {		
			String name = n.getNodeName().replaceAll("[a-zA-Z]", "");
			handleFloatIndexer(name);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
			IloOplArrayDefinition arrDef = element.asArray();
			if(useOriginalArray) {
				handleOriginalArray(n, arrDef);
			}
			else {
			   handleArray(n, arrDef, 0);
			}
		}
	}
	
	
	/**
	 * Same rules as handleRangeIndexer using the set's leaf type; a SET leaf goes through
	 * handleSet, which opens a set only when startElement is true.
	 */
	void handleSetIndexer(Node n, IloOplSetDefinition setDef) {
		
		IloOplElementDefinition element = setDef.getLeaf();
		
		if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
			IloOplSetDefinition csetDef = element.asSet();
			handleSet(n, csetDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
			IloOplTupleDefinition tupDef = element.asTuple();
			handleTupleIndexer(n, tupDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {		
			handleStringIndexer(n.getNodeName());
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {		
			String name = n.getNodeName().replaceAll("[a-zA-Z]", "");
			handleIntegerIndexer(name);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {		
			String name = n.getNodeName().replaceAll("[a-zA-Z]", "");
			handleFloatIndexer(name);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
			IloOplArrayDefinition arrDef = element.asArray();
			if(useOriginalArray) {
				handleOriginalArray(n, arrDef);
			}
			else {
			   handleArray(n, arrDef, 0);
			}
		}
	}
	
	
	/**
	 * For scalar leaves each child element's text content is one item, untrimmed for strings. A
	 * TUPLE leaf treats the whole node as one tuple, so `<Arcs><from>a</from><to>b</to></Arcs>`
	 * followed by a second `<Arcs>` gives one set with two tuples; a SET leaf nests a fresh set
	 * through handleInnerSet.
	 */
	void handleSet(Node n, IloOplSetDefinition setDef) {
		
		// Set before any handler call so handle knows an endSet is owed for this element.
		hasSet = true;
		IloOplElementDefinition element = setDef.getLeaf();
		
		// Only the first node of a run opens the set; later same-named nodes append to it, and the
		// matching endSet comes from handle or handleInnerSet, not from this method.
		if(startElement) {
	      startSet();
		}
		
		if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
			IloOplSetDefinition csetDef = element.asSet();
			handleInnerSet(n, csetDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
			IloOplTupleDefinition tupDef = element.asTuple();
			handleTuple(n, tupDef);
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {		
			NodeList ncl = n.getChildNodes();
			for (int j = 0; j < ncl.getLength(); ++j) {
				Node nc = ncl.item(j);
				if  (nc.getNodeType() == Node.ELEMENT_NODE) {
					handleString(nc.getTextContent());
				}
			}
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {		
			NodeList ncl = n.getChildNodes();
			for (int j = 0; j < ncl.getLength(); ++j) {
				Node nc = ncl.item(j);
				if  (nc.getNodeType() == Node.ELEMENT_NODE) {
					handleInteger(nc.getTextContent());
				}
			}
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {		
			NodeList ncl = n.getChildNodes();
			for (int j = 0; j < ncl.getLength(); ++j) {
				Node nc = ncl.item(j);
				if  (nc.getNodeType() == Node.ELEMENT_NODE) {
					handleFloat(nc.getTextContent());
				}
			}
		}
		else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
			IloOplArrayDefinition arrDef = element.asArray();
			if(useOriginalArray) {
				handleOriginalArray(n, arrDef);
			}
			else {
			   handleArray(n, arrDef, 0);
			}
		}
	}
	
	
	/**
	 * Resets the run state, then walks only the root's direct children, skipping nodes whose tag
	 * name has no entry in modelInputData. A change of name closes any open set and element before
	 * the next starts. For `<S>..</S><S>..</S><T>..</T>` the calls are startElement S, data of
	 * both S nodes, endSet if a set was opened, endElement, startElement T, T's data, then the
	 * final closes.
	 */
	void handle(Document doc, HashMap<String, IloOplElementDefinition> modelInputData) {
		
		Element docEle = doc.getDocumentElement();
		NodeList nl = docEle.getChildNodes();
		
		lastElementName = null;
		startElement = false;
		endElement = false;
		
		boolean hasElement = false;
		hasSet = false;
		hasTopSet = false;
		
		for (int i = 0; i < nl.getLength(); ++i) {
			Node n = nl.item(i);
			
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				
				System.out.println("element node name: " + n.getNodeName());
				IloOplElementDefinition element = modelInputData.get(n.getNodeName());
				 
				if(element != null) {
				
				// First known element of the document: nothing is open yet, so only a start is
				// needed.
				if(lastElementName == null) {
					startElement(element.getName());
					hasElement = true;
					lastElementName = element.getName();
					startElement = true;
					endElement = false;
				}
				else if(!lastElementName.equals(element.getName())) {
					if(hasSet) {
						hasSet = false;
						endSet();
					}
					
					endElement();
					startElement(element.getName());
					startElement = true;
					endElement = true;
					lastElementName = element.getName();
				}
				else {
					// A repeat of the open element's name: startElement false keeps handleSet from
					// opening a second set.
					startElement = false;
					endElement = false;
				}
					
				if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue()) {
					IloOplSetDefinition setDef = element.asSet();
					// Scoped to this one call so arrays outside a top-level set keep their SET
					// indexers.
					hasTopSet = true;
					handleSet(n, setDef);
					hasTopSet = false;
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue()) {
					handleString(n.getTextContent());
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue()) {
					handleInteger(n.getTextContent());
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue()) {
					handleFloat(n.getTextContent());
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue()) {
					IloOplTupleDefinition tupDef = element.asTuple();
					handleTuple(n, tupDef);
				}
				else if(element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue()) {
					IloOplArrayDefinition arrDef = element.asArray();
					if(useOriginalArray) {
						handleOriginalArray(n, arrDef);
					}
					else {
						handleArray(n, arrDef, 0);
					}
				}
				
				}
				
			}
		}
		
		// Closes whatever the last run left open; a document with no matching node emits no calls
		// at all.
		if(hasSet) {
			endSet();
		}
		
		if(hasElement) { 
		    endElement();
		}
		
	}
	
	/**
	 * Returns the distinct tuple names in first-seen order; contains makes this quadratic in the
	 * list size, and a null name is kept once like any other.
	 */
	private ArrayList<String> getUnqueNames(ArrayList<IlogTupleObject> tuple) {
		
		ArrayList<String> names = new ArrayList<String>();
		
		for(IlogTupleObject to : tuple) {
			String name = to.getTupleName();
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		
		return names;
	}

	private void startElement(String elementName) {
		handler.startElement(elementName);
	}
	
	private void restartElement(String elementName) {
		handler.startElement(elementName);
	}
	
	private void startSet() {
		handler.startSet();
	}
	
	/**
	 * Opens and closes a nested set without disturbing the outer element's bookkeeping: it forces
	 * startElement so handleSet opens the set, closes it here, then restores both flags so the
	 * outer set is still owed its endSet.
	 */
	private void handleInnerSet(Node n, IloOplSetDefinition setDef) {
		boolean outerStart = startElement;
		boolean outerSet = hasSet;
		startElement = true;
		handleSet(n, setDef);
		endSet();
		startElement = outerStart;
		hasSet = outerSet;
	}
	
	
	private void startTuple() {
	     handler.startTuple();
	}
	
	/**
	 * Guesses the type of an untyped value: integer first, then double, then string. `' 7'` adds
	 * 7, `'7.5'` adds 7.5, `'x'` adds the untrimmed string, and 3000000000, beyond int range,
	 * falls through to the double 3.0E9.
	 */
	private void checkPrimitiveTypes(String value) {
		
		try {
			int intval = Integer.parseInt(value.trim());
			handler.addIntItem(intval);
		}
		catch (NumberFormatException e) {
			try {
				double doubleval = Double.parseDouble(value.trim());
				handler.addNumItem(doubleval);	
			}
			catch (NumberFormatException e1) {
				handler.addStringItem(value);
			}
		}
		
	}
	
	/**
	 * Emits a bracketed literal as an array of guessed-type items and reports whether the value
	 * was bracketed. `[1, b]` emits startArray, the integer 1, the string ' b' with its leading
	 * space, then endArray; unbracketed input emits nothing and returns false.
	 */
	private boolean checkArray(String value){
		
		boolean isArray = false;
		while (value.startsWith("[") && value.endsWith("]")) {
			isArray = true;
			handler.startArray();
			int start = value.indexOf("[");
			int end = value.indexOf("]");
			value = value.substring(start + 1, end);
			String[] values= value.split(",");
			for(String svalue : values) {
				while (svalue.startsWith("[") && svalue.endsWith("]")) {
				   checkArray(svalue);	
				}
				checkPrimitiveTypes(svalue);
			}
			
			handler.endArray();
		}
		
		return isArray;
	}
	
	/**
	 * Emits one positional tuple from the map's values in insertion order; keys are not sent, so
	 * position alone places each field. Bracketed values become arrays and the rest are typed by
	 * checkPrimitiveTypes. An IllegalArgumentException is logged and skips the remaining fields,
	 * but endTuple still runs so the tuple is closed.
	 */
	private void addItem(LinkedHashMap<String, String> tupleValues) {
		
		startTuple();
		try {
			for(Map.Entry<String, String> entry : tupleValues.entrySet()) {
				String name  = entry.getKey();
				String value = entry.getValue();
				if( checkArray(value) ) {
					continue;
				}
				checkPrimitiveTypes(value);		
			}
		}
		catch (IllegalArgumentException e) {
			LogHandler.getExecutionLogger().error(e.getStackTrace());
			e.printStackTrace();
		}
		
		endTuple();
	}
	

	

    private void endTuple() {
		handler.endTuple();
	}
	
	private void endSet() {
		handler.endSet();
	}
	
	private void endElement() {
		handler.endElement();
	}
}
