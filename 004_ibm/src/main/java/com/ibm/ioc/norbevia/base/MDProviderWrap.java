/*
 * Describes a model-provider request and renders it as an mdprovider XML element, optionally with
 * the command of another Transaction as its body. All fields are fixed at construction. getCommand
 * and toXML rebuild the element through wrap on every call and delegate to the SimpleTransaction
 * it returns.
 */
package com.ibm.ioc.norbevia.base;

import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

public class MDProviderWrap implements Transaction {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private final Action action;
	private final Type type;
	private final String projPath;
	private final Transaction orig;

	public static enum Type {
		Generic("generic"), Action("action");

		private String value;

		private Type(String val) {
			value = val;
		}

		public String toString() {
			return value;
		}
	}

	public static enum Action {
		OpenModel("openModel"), CreateModel("createModel"), SaveModel(
				"saveModel"), CloseModel("closeModel"), Execute("execute");

		private String action;

		private Action(String act) {
			action = act;
		}

		public String toString() {
			return action;
		}
	}

	/**
	 * Builds the element by plain concatenation, inserting values as given. Example: Generic,
	 * OpenModel, model "m" and a null body give <mdprovider type="generic" action="openModel"
	 * model="m"/>. A non-null body instead closes the start tag with > and ends with
	 * </mdprovider>.
	 */
	private static Transaction wrap(Type type, Action act, String model,
			String actionXml) {
		StringBuilder sb = new StringBuilder("<mdprovider type=\"").append(
				type.toString()).append("\" action=\"").append(act.toString())
				.append("\" ").append("model=\"").append(model).append("\"");

		if (actionXml != null) {
			sb.append(">").append(actionXml).append("</mdprovider>");
		} else {
			sb.append("/>");
		}

		return new SimpleTransaction(sb.toString());
	}

	/**
	 * Shortcut for a generic request with no wrapped transaction, so the rendered element is
	 * always self-closing.
	 */
	public MDProviderWrap(Action act, String model) {
		this(Type.Generic, act, model, null);
	}

	public MDProviderWrap(Type type, Action act, String model, Transaction orig) {
		this.action = act;
		this.type = type;
		this.projPath = model;
		this.orig = orig;
	}

	public Action getAction() {
		return action;
	}

	public Type getType() {
		return type;
	}

	public String getProjPath() {
		return projPath;
	}

	public Transaction getOrig() {
		return orig;
	}

	public String getCommand() {
		// A null orig yields a self-closing element; otherwise the wrapped command's text becomes
		// the element body.
		return wrap(type, action, projPath, orig != null ? orig.getCommand()
				: null).getCommand();
	}

	@Override
	public XmlEncodedXML toXML() {
		return wrap(type, action, projPath, orig != null ? orig.getCommand()
				: null).toXML();
	}

	@Override
	public String toString() {
		return toXML().toString();
	}
}
