package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.ArrayList;

/**
 * An StatementTemplate class captuures the ellipsis of a SQL statement,
 * The statement class is usable by a single thread.  
 * 
 *
 */

public class StatementTemplate {

	public static final String COPYRIGHT = 
     	"\n\nLicensed Materials - Property of Example Vendor\n\n" +
    "5725D70\n\n" +
    "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Vendor.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();
		   
	/**
	 * @param selector a SQL query selector, such as "where ID == ?"
	 * 
	 * @throws Exception
	 * 
	 */
    public StatementTemplate(String selector) throws Exception {
     // Same as passing no parameter types, which leaves the parameter list empty.
     this(selector, null);
    }
	
    /**
	 * @param selector a SQL query selector, such as "where ID == ?"
	 * @param templateElement the parameter types; null entries are skipped
	 * @throws Exception
	 * 
	 */
    public StatementTemplate(String selector, Object[] templateElement) throws Exception {
	    if (selector == null) {
	      throw new Exception("StatementTemplate.StatementTemplate(): Bad Args");
	    }
	    // Held in a StringBuffer so expandVariable can insert into it in place.
	    this.selector = new StringBuffer(selector);
	    if (templateElement == null) return;
	    for (int i = 0; i < templateElement.length; i++) {
	    	// Null entries are dropped, so there can be fewer parameters than array entries;
	    	// {Integer.class, null, String.class} gives 2.
	    	if (templateElement[i] != null) {
	    		this.templateElements.add(templateElement[i]);
	    	}
	    }
    }

    private StringBuffer selector;
    private ArrayList templateElements = new ArrayList();

    public String getSelector () {
        return selector.toString();
    }

    public ParameterList createParameterList() {
        // The size follows the current element count, so call this after any expandVariable calls.
        return new ParameterList(this.templateElements.size());
    }

    public Object[] getParameterTypes() {
        return this.templateElements.toArray();
    }

    public int expandVariable (String variableName, StatementTemplate value) throws Exception {
        int pos;
        int i;

        if (variableName == null || value == null) {
            throw new Exception("StatementTemplate.StatementTemplate(): Bad Args");
        }

        // Only the first occurrence of variableName is found. On -1 neither the selector nor the
        // elements change.
        if ((pos = selector.indexOf(variableName)) == -1)  { return pos; }

        // replace the matching template element by the elements of value
        for (i = 0; i < this.templateElements.size(); i++) {
            // The first element equal to variableName is replaced at the same position by value's
            // elements, in their order.
            if (variableName.equals(this.templateElements.get(i))) {
                this.templateElements.remove(i);
                this.templateElements.addAll(i, value.templateElements);
                break;
            }
        }
        // value's selector is inserted just after the variable text, which itself stays. For
        // example, "where X" expanded at "X" with "=1" becomes "where X=1".
        this.selector.insert(pos+variableName.length(), value.selector.toString());      
        return pos;
    }

    public String toString() {
        return
                this.getClass() +
                "[" +
                "selector=" + this.selector + ", " +
                "templateElements=" + this.templateElements +
                "]";
    }
   }
