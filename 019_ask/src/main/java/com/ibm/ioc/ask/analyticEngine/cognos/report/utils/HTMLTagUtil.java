package com.ibm.ioc.ask.analyticEngine.cognos.report.utils;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the urls in the HTML tags to point to the appropriate destination.
 */
public class HTMLTagUtil {
	/** Copyright notice. */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Co\n\n5725-D69\n\n(C) Copyright Acme Co. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.\n\n";
	/**
	 * The class name doubles as the source class in every logp call.
	 */
	private static final String CLASS_NAME = HTMLTagUtil.class.getName();

	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * replaceing the css source based on regular expression
	 * 
	 * @param html
	 * @param norbeviaServiceURL
	 * @return the changed html
	 */
	public static String replaceSrcOfCss(String html, String norbeviaServiceURL) {
		String method_name = "replaceSrcOfCss(html, norbeviaServiceURL)";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "CSS tag || HTMLTagUtil || ENTERED replaceSrcOfCss method");
		}
		// The html must contain "</head>"; otherwise indexOf returns -1 and substring throws. Only
		// the text before "</head>" is searched for CSS urls.
		String html1 = html.substring(0, html.indexOf("</head>"));
		// 7 is the length of "</head>", so html2 starts just after the closing tag.
		String html2 = html.substring(html.indexOf("</head>") + 7);
		String regex = "(http)(.*?)(css)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(html1);
		int c = 0;
		String askServiceCssUrl = null;
		String cssUrlFromNorbevia = null;
		// The matcher scans the original head text, so reassigning html1 below does not shift or
		// skip later matches.
		while (matcher.find()) {
			cssUrlFromNorbevia = matcher.group(0);
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASS_NAME, method_name, "CSS tag || HTMLTagUtil || norbeviaServiceURL : " + norbeviaServiceURL);
			}
			askServiceCssUrl = norbeviaServiceURL + "getCssFile?cssFileName=" + CSSUtil.getCssFileName(cssUrlFromNorbevia);
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASS_NAME, method_name, "CSS tag || HTMLTagUtil || cssUrlFromNorbevia : " + cssUrlFromNorbevia);
				logger.logp(Level.FINE, CLASS_NAME, method_name, "CSS tag || HTMLTagUtil || askServiceCssUrl : " + askServiceCssUrl);
			}
			// replace swaps every literal occurrence, so a url that appears twice is rewritten on
			// its first match.
			html1 = html1.replace(cssUrlFromNorbevia, askServiceCssUrl);
		}
		html = html1 + html2;
		return html;
	}
	
	
	/**
	 * This method is used for replacing the img src tag of IMG element. 
	 * 
	 * @param src The whole IMG element.
	 * @param fileName The image code the new src points to.
	 * @param norbeviaServiceURL The base url of the norbevia services.
	 * @return The IMG element with replaced src attribute.
	 */
	public String replaceSrcOfImg(String src, String fileName, String norbeviaServiceURL) {
		String method_name = "replaceSrcOfImg(src, fileName, norbeviaServiceURL)";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: " + "ENTERED replaceSrcOfImg method");
		}

		String ret = "";

		// Assumes src= is followed directly by a double quote; the 5 below skips both.
		int srcIdx = src.indexOf("src=");

		//Note: "src=" + '"' takes 5 chars
		srcIdx = srcIdx + 5;

		String start = src.substring(0, srcIdx);

		// The url ends at the next double quote after the opening one; the quote stays in end.
		int hrefEndIdx = src.indexOf("\"", srcIdx);

		String href = src.substring(srcIdx, hrefEndIdx);
		String end = src.substring(hrefEndIdx);
		
		long timestamp = System.currentTimeMillis();
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Add timestamp to get img code: " + timestamp);
		}
		href = norbeviaServiceURL +"get?imgCode=" + fileName + "&tid=" + timestamp;

		ret = start + href + end;

		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: norbeviaServiceURL : " + norbeviaServiceURL);
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: src : " + src);
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: start : " + start);
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: href : " + href);
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: end : " + end);
			logger.logp(Level.FINE, CLASS_NAME, method_name, "IMG tag: ret : " + ret);

		}

		return ret;
	}
	
	/**
	 * This method adds an extra javascript function to the existing src tag. 
	 * 
	 * @param src The src node that will be appended with a new js function.
	 * @param serverURL The url of the server were the norbevia service is located.
	 * @param reportDiv The {@code <div>} id were the report will be rendered on.
	 * @return The modified src node with the appended js function.
	 */
	public String addJSFunction(String src, String resourceUrl, String serverURL, String reportDiv){
		String method_name = "addJSFunction(src, resourceUrl, serverURL, reportDiv)";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "#### serverURL ####: " + serverURL + "\n");
			logger.logp(Level.FINE, CLASS_NAME, method_name, "#### resourceUrl ####: " + resourceUrl + "\n");
			logger.logp(Level.FINE, CLASS_NAME, method_name, "#### reportDiv ####: " + reportDiv + "\n");
		}
		
		int idxOfScriptTag = src.indexOf("<script");
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "#### idxOfScriptTag ####: " + idxOfScriptTag + "\n");
		}
		
		// With no script tag there is nowhere to insert the function, so a fixed error page
		// replaces the whole input.
		if(idxOfScriptTag == -1){
			// returning a default html page with error message
			return src = "<html lang='en'><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'><meta http-equiv='MSThemeCompatible' content='no'/>"
					+ "</head><body><div style='vertical-align:middle;text-align:center'><b>Charts can't be displayed. System had errors while contacting Norbevia.</b></div></body></html>";
		}

		String start = src.substring(0, idxOfScriptTag);
		String end = src.substring(idxOfScriptTag);
		
		//Set in case that a report does not have an assigned reportDiv, the variable allows to know if the 
		//reportDiv needs to be created later on 
		boolean createReportDiv = false;
		
		// Without a reportDiv the id is derived from resourceUrl, e.g. "12c34_rContent", and a
		// wrapping div with that id is added inside the body further down.
		if(reportDiv == null){
			reportDiv = resourceUrl+"_rContent";
			createReportDiv = true;
		}
		
		
		// Both parts are reduced to identifier characters, so resourceUrl "12c34" and reportDiv
		// "rep-1" give "12c34_rep_1" and the function "do_12c34_rep_1". Distinct inputs such as
		// "a-b" and "a.b" map to the same suffix.
		String functionSuffix = toScriptIdentifierPart(resourceUrl) + "_" + toScriptIdentifierPart(reportDiv);
		String customJSFunctionName = "do_" + functionSuffix;
		String modelId="";
		String reportPackageId="";
		
		if(resourceUrl!=null){
			// Splits on the first 'c': "12c34" gives modelId "12" and reportPackageId "34".
			// Without a 'c' both stay empty.
			int index = resourceUrl.indexOf("c");
			if(index!=-1){
			modelId=resourceUrl.substring(0,index);
			reportPackageId=resourceUrl.substring(index+1);
			}
		}
		// Every value placed inside a quoted script string goes through toScriptStringContent;
		// identifiers use only functionSuffix.
		String function = "<script src=\"https://ajax.googleapis.com/ajax/libs/dojo/1.8.9/dojo/dojo.js\"></script>"+ "\n"+"<script type='text/JavaScript'>" +
				getReportInputFunction() + "\n"+"function " +customJSFunctionName + "(drillThroughContext, bookmarkRef, cvId){"
				+ "var reportInput = getReportInputString(drillThroughContext); \n var reportId = '"
				+ toScriptStringContent(resourceUrl) + "'; \n var modelId='"+toScriptStringContent(modelId)+"'; \n var reportPackageId = '"
				+ toScriptStringContent(reportPackageId) + "'; \n var myjson = {};"
				+ "myjson['reportInput']=reportInput;" + "myjson['reportId']=reportId;" + "myjson['reportPackageId']=reportPackageId;"
				+"myjson['modelId'] = modelId;"
				+ "console.log(myjson['reportInput']);"+"\ndojo.xhrPost({url: '" + "/askws"+"/rest/executionService/model/ii/postReport" +"'" + ",\n" +"load: callback_" + functionSuffix + ",\n" +"error: error_" + functionSuffix + "," +"content: myjson"+" });"
				+ "} \nfunction callback_"+ functionSuffix +"(data,ioArgs) "
				+ "{\n" +"dojo.byId('"+ toScriptStringContent(reportDiv) + "').innerHTML = data;}\n" + " function error_"
				+ functionSuffix + "(data, ioArgs) {}</script>"
				;

		src = start + function + end;

		// Existing drill-through onclick handlers are renamed to the function generated above;
		// their arguments are kept.
		src = replaceJSFunction(src, customJSFunctionName);
		
		// Map references get the same per-report suffix as the generated functions.
		src = fixHtmlMap(src, functionSuffix);
		
		if(createReportDiv){
			// Needs both "<body" and "</body>"; the div is opened after the body tag's '>' and
			// closed just before "</body>".
			int index1 = src.indexOf("<body");
			int index2 = src.indexOf(">", index1);
			String firstPart = src.substring(0,index2+1);
			
			int index3= src.indexOf("</body>");
			String secondPart = src.substring(index2 + 1, index3);
			String endPart = src.substring(index3);
			src = firstPart + "<div id='" + toHtmlAttributeContent(reportDiv) + "'>" + secondPart + "</div>" + endPart;
		}
		
		return src;
		
	}
	
	/**
	 * Keeps letters, digits and '_' and turns every other char into '_'. A null value becomes
	 * "null".
	 */
	private static String toScriptIdentifierPart(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
		}
		return sb.toString();
	}
	
	private static String toScriptStringContent(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ' ') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * The single quote is escaped because the generated div id is written in single quotes.
	 */
	private static String toHtmlAttributeContent(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * This method replaces the JS function within the src attribute.
	 * 
	 * @param src The src attribute that will be checked for modification.
	 * @param functionName The new JS function name wit will be replaced.
	 * @return The modified src attribute with the new JS function name.
	 */
	private String replaceJSFunction(String src, String functionName){
		// The pattern is a regex whose \" matches a plain quote. functionName holds only letters,
		// digits and '_', so the replacement holds no '$' or '\' group syntax.
		src = src.replaceAll("onclick=\\\"doSingleDrillThrough", "onclick=\"" + functionName);
		
		return src;
	}
	
	private String fixHtmlMap(String src, String mapReference) {
		String ret = "";

		// Matches every occurrence of the text, including inside longer names, e.g. "rsvptt0"
		// becomes "rsvptt0_12c34_rep_1".
		ret = src.replaceAll("rsvptt0", "rsvptt0_" + mapReference);

		return ret;
	}

	/**
	 * This method returns a string that contain a JS function
	 */
	private String getReportInputFunction() {
		// The generated JS skips entry 0 of drillThroughContext. It takes each name after its
		// first '_' and each value as the first double-quoted part, quotes included. For
		// ["p_Region", "x \"East\""] it gives {"Region":"East"}.
		StringBuffer functionStr = new StringBuffer();
		functionStr.append("\tfunction getReportInputString(drillThroughContext)");
		functionStr.append("\n");
		functionStr.append("\t{");
		functionStr.append("\n");
		functionStr.append("\t\tvar result = '{'");
		functionStr.append("\n");
		functionStr.append("\t\tfor (var i=1;i<drillThroughContext.length;i++) {");
		functionStr.append("\n");
		functionStr.append("\t\t\tif (i>1) {");
		functionStr.append("\n");
		functionStr.append("\t\t\tresult = result + ','");
		functionStr.append("\n");
		functionStr.append("\t\t\t}");
		functionStr.append("\n");
		functionStr.append("\t\t\tvar paramStr = drillThroughContext[i][0];");
		functionStr.append("\n");
		functionStr.append("\t\tvar index0 = paramStr.indexOf('_');");
		functionStr.append("\n");
		functionStr.append("\t\tvar param = paramStr.substring(index0+1);");
		functionStr.append("\n");
		functionStr.append("\t\tparam = '\"' + param + '\"';");
		functionStr.append("\n");
		functionStr.append("\t\tvar valueStr = drillThroughContext[i][1];");
		functionStr.append("\n");
		functionStr.append("\t\tvar index1 = valueStr.indexOf('\"');");
		functionStr.append("\n");
		functionStr.append("\t\tvar index2 = valueStr.indexOf('\"', index1+1);");
		functionStr.append("\n");
		functionStr.append("\t\tvar value = valueStr.substring(index1, index2+1);");
		functionStr.append("\n");
		functionStr.append("\t\tvar input = param + ':' + value;");
		functionStr.append("\n");
		functionStr.append("\t\tresult = result + input;");
		functionStr.append("\n");
		functionStr.append("\t\t}");
		functionStr.append("\n");
		functionStr.append("\t\tresult = result + '}';");
		functionStr.append("\n");
		functionStr.append("\t\treturn result;");
		functionStr.append("\n");
		functionStr.append("\t\t}");
		functionStr.append("\n");
		
		return functionStr.toString();
	}
	
}
