/*
 * Stand-in for JSON4J's com.ibm.json.java.OrderedJSONObject: a JSONObject that keeps its keys in insertion order.
 */
package com.ibm.json.java;

public class OrderedJSONObject extends JSONObject {

    private static final long serialVersionUID = 1L;
}
