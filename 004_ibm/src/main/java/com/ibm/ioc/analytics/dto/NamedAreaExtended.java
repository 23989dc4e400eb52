/*
 * Carries one named area as a single object: its id, name and type, a list of view ids, lists of
 * analytic result status items keyed by integer, and a write-access flag. The id is fixed by the
 * constructor, and every other field can be replaced through a setter.
 */
package com.ibm.ioc.analytics.dto;

import com.ibm.ioc.analytics.AnalyticResultStatusItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NamedAreaExtended {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";
    private long _id;
    private String _name;
    private NamedAreaType _type;
    private List<Integer> viewsIds;
    /**
     * Starts empty, so getViews() returns a map before any setViews call, while viewsIds stays
     * null until it is set. Nothing here keeps viewsIds and the keys of this map in step.
     */
    private Map<Integer, List<AnalyticResultStatusItem>> _views = new HashMap<Integer, List<AnalyticResultStatusItem>>();
    private boolean writeAccess;

    public NamedAreaExtended(long id, String name, NamedAreaType type) {
	_id = id;
	_name = name;
	_type = type;
    }

    public long getId() {
	return _id;
    }

    public String getName() {
	return _name;
    }

    public void setName(String name) {
	_name = name;
    }

    public NamedAreaType getType() {
	return _type;
    }

    public void setType(NamedAreaType type) {
	_type = type;
    }

    public void setViewsIds(List<Integer> viewsIds) {
	this.viewsIds = viewsIds;
    }

    public List<Integer> getViewsIds() {
	return viewsIds;
    }

    public void setViews(Map<Integer, List<AnalyticResultStatusItem>> views) {
	// Stores the given map itself, so later changes the caller makes to it show up here.
	_views = views;
    }

    public Map<Integer, List<AnalyticResultStatusItem>> getViews() {
	return _views;
    }

    public void setWriteAccess(boolean writeAccess) {
	this.writeAccess = writeAccess;
    }

    public boolean getWriteAccess() {
	return writeAccess;
    }

    @Override
    public String toString() {
	return "NamedAreaExtended [_id=" + _id + ", _name=" + _name
		+ ", _type=" + _type + ", viewsIds=" + viewsIds + ", _views="
		+ _views + ", writeAccess=" + writeAccess + "]";
    }

    
}
