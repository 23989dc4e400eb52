/*
 * Kinds of view a definition can hold: report or HTML.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.view;

public enum ViewType {
	NorbeviaReport,
	HTML
}
