/*
 * Builds a CAP 1.2 alert document from a CapEventParams, and offers static helpers that assemble
 * KPI events and pass the XML to Publisher.publishKPIEvent. serialize reads each property from the
 * parameters. It leaves out code, source and headline when they are blank, and gives category,
 * event, urgency, severity and certainty a fixed fallback. Each document gets a new random
 * identifier and one timestamp, used for both sent and onset. Custom parameters are appended in
 * insertion order, and all supplied text goes through escapeXml.
 */
package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.message.publisher.Publisher;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * CAP alert builder.
 * Properties not supplied through the event parameters get default values.
 */
public class CapEvent {
	
	/**
	 * The parameters are read on every serialize call, so changes made after construction appear
	 * in later output.
	 */
	private CapEventParams capEventParams;
	
	public CapEvent(CapEventParams capEventParams){
		this.capEventParams = capEventParams;
	}
	
	public String serialize()
	{
		// Blank means null or whitespace only; the trim is used just for the test, and the
		// untrimmed text is what gets escaped and written.
		String capAlertCode = "";
		if(capEventParams.getCode() != null && !capEventParams.getCode().trim().isEmpty())
		{
			capAlertCode = "<cap:code>" + escapeXml(capEventParams.getCode()) + "</cap:code>";
		}
		
		String capAlertSource = "";
		if(capEventParams.getSource() != null && !capEventParams.getSource().trim().isEmpty())
		{
			capAlertSource = "<cap:source>" + escapeXml(capEventParams.getSource()) + "</cap:source>";
		}
		
		String capAlertInfoCategory = "";
		if(capEventParams.getCategory() != null && !capEventParams.getCategory().trim().isEmpty())
		{
			capAlertInfoCategory = "<cap:category>" + escapeXml(capEventParams.getCategory()) + "</cap:category>";
		}
		else
		{
			// A missing category falls back to "Other", while urgency, severity, certainty and
			// event fall back to "Unknown".
			capAlertInfoCategory = "<cap:category>Other</cap:category>";
		}
		
		String capAlertInfoUrgency = "";
		if(capEventParams.getUrgency() != null && !capEventParams.getUrgency().trim().isEmpty())
		{
			capAlertInfoUrgency = "<cap:urgency>" + escapeXml(capEventParams.getUrgency()) + "</cap:urgency>";
		}
		else
		{
			capAlertInfoUrgency = "<cap:urgency>Unknown</cap:urgency>";
		}
		
		String capAlertInfoSeverity = "";
		if(capEventParams.getSeverity() != null && !capEventParams.getSeverity().trim().isEmpty())
		{
			capAlertInfoSeverity = "<cap:severity>" + escapeXml(capEventParams.getSeverity()) + "</cap:severity>";
		}
		else
		{
			capAlertInfoSeverity = "<cap:severity>Unknown</cap:severity>";
		}
		
		String capAlertInfoCertainty = "";
		if(capEventParams.getCertainty() != null && !capEventParams.getCertainty().trim().isEmpty())
		{
			capAlertInfoCertainty = "<cap:certainty>" + escapeXml(capEventParams.getCertainty()) + "</cap:certainty>";
		}
		else
		{
			capAlertInfoCertainty = "<cap:certainty>Unknown</cap:certainty>";
		}
		
		String capAlertInfoType = "";
		if(capEventParams.getType() != null && !capEventParams.getType().trim().isEmpty())
		{
			capAlertInfoType = "<cap:event>" + escapeXml(capEventParams.getType()) + "</cap:event>";
		}
		else
		{
			capAlertInfoType = "<cap:event>Unknown</cap:event>";
		}
		
		String capAlertInfoHeadline = "";
		if(capEventParams.getHeadline() != null && !capEventParams.getHeadline().trim().isEmpty())
		{
			capAlertInfoHeadline = "<cap:headline>" + escapeXml(capEventParams.getHeadline()) + "</cap:headline>";
		}
		
		// This one instant supplies both cap:sent and cap:onset, so the two always match.
		Date date = new Date();
		// The Z pattern formats the offset of the default time zone as four digits with no colon,
		// which the next line reshapes.
		Format dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		String formattedDate = dateFormat.format(date);
		// Turn "-0700" into "-07:00" using substring.
		formattedDate = formattedDate.substring(0, formattedDate.length() - 2) + ":" + formattedDate.substring(formattedDate.length() - 2); 
		
		// The element order is fixed: header fields, then the optional code and source, then an
		// info block holding category, event, urgency, severity, certainty, headline, onset,
		// senderName and the custom parameters.
		String result = 
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + 
			"<cap:alert xmlns:cap=\"urn:oasis:names:tc:emergency:cap:1.2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:oasis:names:tc:emergency:cap:1.2 CAP-v1.2-os.xsd \">" +
			"<cap:identifier>" + UUID.randomUUID().toString() + "</cap:identifier>" +
			"<cap:sender>IOC ER SOP</cap:sender>" +
			"<cap:sent>" + formattedDate + "</cap:sent>" +
			"<cap:status>System</cap:status>" +
			"<cap:msgType>Alert</cap:msgType>" +
			"<cap:scope>Public</cap:scope>" +
			capAlertCode +
			capAlertSource +
			"<cap:info>" + 
			capAlertInfoCategory +
			capAlertInfoType +
			capAlertInfoUrgency +
			capAlertInfoSeverity +
			capAlertInfoCertainty +
			capAlertInfoHeadline +
			"<cap:onset>" + formattedDate + "</cap:onset>" +
			"<cap:senderName>IOC ER</cap:senderName>" +
			generateCustomParamCapXml() +
			"</cap:info>" +				
			"</cap:alert>";
		
		return result;
	}
	
	/**
	 * An empty parameter list adds nothing; each entry becomes one cap:parameter block.
	 */
	private String generateCustomParamCapXml()
	{
		String result = "";
		for(CapEventCustomParam customParam : capEventParams.getCapEventCustomParams())
		{
			// A null name or value passes through escapeXml as null, and string concatenation then
			// writes the text "null".
			String xmlBlock = "<cap:parameter>" + "<cap:valueName>" + escapeXml(customParam.getValueName()) +"</cap:valueName>" + 
					"<cap:value>"+ escapeXml(customParam.getValue()) + "</cap:value>" +
					"</cap:parameter>";
			result += xmlBlock;
		}
		return result;
	}
	
	/**
	 * Replaces the five predefined XML entity characters so the text can sit in element content.
	 * Each character is visited once, so "&amp;" in the input becomes "&amp;amp;". Null input
	 * returns null.
	 */
	private static String escapeXml(String text)
	{
		if (text == null)
		{
			return null;
		}
		// Presized to the input length, since escaping can only lengthen the text.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Builds a KPI CAP event for a workflow state change and publishes it to the KPI queue.
	 * @param source Source workflow name: SOP Workflow, Crisis Workflow
	 * @param type Item type: PROJECT, ACTIVITY
	 * @param fromStatus Old status
	 * @param toStatus New status
	 */
	public static void sendKpiEvent(String source, String type, String fromStatus, String toStatus)
	{
		// The configuration is read again on each call, so the flag below takes effect without a
		// restart.
		AutomationLoadConfig config = new AutomationLoadConfig();
		
		// Only the value "false", in any letter case, suppresses the event; any other value lets
		// it through.
		if(config.getValue("SendKpiEventOnStateChange").equalsIgnoreCase("false"))
		{
			// Do not spawn CAP alerts as part of the KPI effort, just return
			return;
		}
		CapEventParams capEventParams = new CapEventParams();
		
		capEventParams.setSource(source);
		// Only source, code and custom parameters are set, so category, urgency, severity,
		// certainty and event take their defaults in serialize.
		capEventParams.setCode("KPI");
	
		CapEventCustomParam capEventCustomParam1 = new CapEventCustomParam();
		capEventCustomParam1.setValueName("type");
		capEventCustomParam1.setValue(type);
	
		CapEventCustomParam capEventCustomParam2 = new CapEventCustomParam();
		capEventCustomParam2.setValueName("fromStatus");
		capEventCustomParam2.setValue(fromStatus);
	
		CapEventCustomParam capEventCustomParam3 = new CapEventCustomParam();
		capEventCustomParam3.setValueName("toStatus");
		capEventCustomParam3.setValue(toStatus);
		
		// The order of these adds is the order of the cap:parameter elements in the output.
		capEventParams.addCapEventCustomParams(capEventCustomParam1);
		capEventParams.addCapEventCustomParams(capEventCustomParam2);
		capEventParams.addCapEventCustomParams(capEventCustomParam3);

		Publisher.publishKPIEvent(new CapEvent(capEventParams).serialize());
	}
	
	/**
	 * Unlike sendKpiEvent, this consults no configuration flag; the counts are written as decimal
	 * strings, so overdue 3 becomes "3".
	 */
	public static void sendActivityDueKpiEvent(String source, int overdue, int dueToday)
	{
		CapEventParams capEventParams = new CapEventParams();
		
		capEventParams.setSource(source);
		capEventParams.setCode("KPI");
	
		CapEventCustomParam capEventCustomParam1 = new CapEventCustomParam();
		capEventCustomParam1.setValueName("OVERDUE");
		capEventCustomParam1.setValue(String.valueOf(overdue));
	
		CapEventCustomParam capEventCustomParam2 = new CapEventCustomParam();
		capEventCustomParam2.setValueName("DUE_TODAY");
		capEventCustomParam2.setValue(String.valueOf(dueToday));
		
		capEventParams.addCapEventCustomParams(capEventCustomParam1);
		capEventParams.addCapEventCustomParams(capEventCustomParam2);

		Publisher.publishKPIEvent(new CapEvent(capEventParams).serialize());
	}
	
	/**
	 * Builds the same three parameters sendKpiEvent uses, with fixed sample values, and constructs
	 * a CapEvent from them; nothing is serialized or published.
	 */
	public static void main(String[] args) {
		
		String source 		= "Activity Name";
		String type 		= "SOP";
		String fromStatus 	= "ACT_STARTED";
		String toStatus 	= "ACT_COMPLETED";

		CapEventParams capEventParams = new CapEventParams();
		
		capEventParams.setSource(source);
		capEventParams.setCode("KPI");
	
		CapEventCustomParam capEventCustomParam1 = new CapEventCustomParam();
		capEventCustomParam1.setValueName("type");
		capEventCustomParam1.setValue(type);
	
		CapEventCustomParam capEventCustomParam2 = new CapEventCustomParam();
		capEventCustomParam2.setValueName("fromStatus");
		capEventCustomParam2.setValue(fromStatus);
	
		CapEventCustomParam capEventCustomParam3 = new CapEventCustomParam();
		capEventCustomParam3.setValueName("toStatus");
		capEventCustomParam3.setValue(toStatus);
		
		capEventParams.addCapEventCustomParams(capEventCustomParam1);
		capEventParams.addCapEventCustomParams(capEventCustomParam2);
		capEventParams.addCapEventCustomParams(capEventCustomParam3);

		new CapEvent(capEventParams);
	}
}
