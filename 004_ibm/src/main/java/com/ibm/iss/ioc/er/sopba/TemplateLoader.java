/*
 * Builds a request message entirely in the constructor. It starts Velocity with a classpath
 * resource loader and fills a context with a timestamp, values from LoaderUtils, the upper-cased
 * structure and object names, an optional WHERE element and an "mbo" XML block made from mosData.
 * The template is chosen from the operation, and its raw text and merged output are kept for the
 * two getters. Any failure is wrapped in an Exception.
 */
package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Builds a Maximo request message by merging a Velocity template
 * from the classpath with the given operation data.
 *
 */
public class TemplateLoader {

	public static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of Example Vendor\n" +
	"\n5725-D69\n" +
	"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n"; 

	static ISSLogger logger = IntegrationLogger.singleton();
	/**
	 * Raw template source; null if the context or class loader cannot find the resource.
	 */
	private String strTemplate;
	/**
	 * The finished message, set only after a successful merge.
	 */
	private String strResult;

	private String operation;
	private String objectStrucName;

	/**
	 * This constructor load the template required to make the call for MAXIMO.
	 * @param operation
	 * @param objectStrucName
	 * @param objectname
	 * @param whereClause
	 * @param mosData
	 * @throws Exception
	 */
	public TemplateLoader( String operation, 
			String objectStrucName,
			String objectname, 
			String whereClause, 
			ArrayList<String> mosData ) throws Exception {


		String methodName = "constructor";
		StringWriter writer = new StringWriter();

		try {
			this.operation  			= operation;
			this.objectStrucName        = objectStrucName;

			Properties p = new Properties();
			p.setProperty("resource.loader", "classpath");
			p.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
			// Velocity.init configures the static engine again on every construction.
			Velocity.init(p);

			VelocityContext context = new VelocityContext();

			logger.trace(this, methodName, "Loading Velocity Context.");

			// Uses the current time with a numeric zone offset, such as +0100, in English
			// formatting.
			context.put("creation_date_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date()));

			context.put("trans_language",LoaderUtils.getLanguage());

			context.put("mos_name",this.objectStrucName.toUpperCase());

			context.put("message_id",LoaderUtils.getMessageID()); 
			
			context.put("maximo_version",LoaderUtils.getMaximoVersion()); 

			context.put("mbo_name",objectname.toUpperCase());

			// A blank or whitespace-only clause leaves the "where" key unset, so the template gets
			// no WHERE element.
			if(!whereClause.trim().equals("")){
				context.put("where", new StringBuilder("<WHERE>").append(whereClause).append("</WHERE>").toString());
			}

			StringBuffer mosXml = new StringBuffer();

			for(int indMos = 0; indMos < mosData.size(); indMos++){
				// Every entry is rendered through Attribute with this loader's operation, so the
				// same entry text can give different XML per operation.
				Attribute mosAttr = new Attribute(mosData.get(indMos).toString(), this.operation);
				mosXml.append(mosAttr.toXml());
			}		

			context.put("mbo",mosXml.toString());

			// The resource path is "template/" followed by the name LoaderUtils picks for the
			// operation.
			Template template = Velocity.getTemplate(new StringBuilder("template/").append(LoaderUtils.getTemplateName(operation)).toString());
			
			// Reads the source again from the classpath, using the name and encoding Velocity
			// resolved, so the unmerged text is also kept.
			strTemplate = readTemplateText(template.getName(), template.getEncoding());

			template.merge( context, writer );

			logger.trace(this, methodName, "Velocity context has been merged with context.");

			strResult = writer.toString();

		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is kept as the cause.
			throw new Exception("Loading template Exception - Constructor.",e);
		} finally {
			// The writer is flushed and closed even when loading or merging fails.
			writer.flush();
			writer.close();
		}
	}

	private String readTemplateText(String name, String encoding) throws Exception {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		// Prefers the thread's context class loader and falls back to this class's own loader.
		InputStream in = (cl != null ? cl : TemplateLoader.class.getClassLoader()).getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		try {
			Reader reader = new InputStreamReader(in, encoding);
			StringBuilder text = new StringBuilder();
			char[] buf = new char[4096];
			// Copies the text in chunks of up to 4096 chars until read returns -1.
			for (int n; (n = reader.read(buf)) != -1; ) {
				text.append(buf, 0, n);
			}
			return text.toString();
		} finally {
			// Closes the underlying stream even if decoding throws.
			in.close();
		}
	}

	public String getStrTemplate() {
		return strTemplate;
	}
	public String getStrResult() {
		return strResult;
	}
	
	
}
