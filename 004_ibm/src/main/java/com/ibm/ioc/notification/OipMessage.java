package com.ibm.ioc.notification;

import com.ibm.ioc.rest.IData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Message for the outbound messaging service. The email and SMS setters also fill destinations and
 * messageMetadata, which toUrlString sends.
 */
@JsonAutoDetect
public class OipMessage implements IData {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft Inc. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

	@JsonProperty
	private String accountId;
	
	@JsonProperty
	private String messageText;
	
	private String emailAddress;
	
	private String mobile;
	
	private String emailSubject;
	private String emailBody;
	private String smsMessage;
	
	@JsonProperty
	private List<Map<String, String>> destinations;
	
	@JsonProperty
	private Map<String,String> messageMetadata = new HashMap<String,String>();
	
	/**
	 * Constructor
	 */
	public OipMessage() {
		// Starts empty so setEmailAddress and setMobile can append their first destination.
		destinations = new ArrayList<Map<String,String>>();
	}
	
	

	
	/**
	 * @return the string with all the values for an http url
	 */
	public String toUrlString() throws JsonGenerationException, JsonMappingException, IOException {
		ObjectMapper jsonMapper = new ObjectMapper();
		String dests = jsonMapper.writeValueAsString(destinations);
		String meta = jsonMapper.writeValueAsString(messageMetadata);
		return "accountId="+URLEncoder.encode(accountId,"UTF-8")
				+"&messageText="+URLEncoder.encode(messageText,"UTF-8")
				+"&destinations="+URLEncoder.encode(dests,"UTF-8")
				+"&messageMetadata="+URLEncoder.encode(meta,"UTF-8");
	}

	/**
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
	}
	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	/**
	 * @return the messageText
	 */
	public String getMessageText() {
		return messageText;
	}
	/**
	 * @param messageText the messageText to set
	 */
	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}
	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
	/**
	 * @param emailAddress the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		// Overwrites destinationAddress only in existing destinations that are not typed as another
		// processor, and each keeps its processorType. A new destination is typed email.
		this.emailAddress = emailAddress;
		boolean found = false;
		// Replacing the value of a key that is already present is not a structural change, so the
		// keySet iteration does not fail.
		for (Map<String,String> map: destinations)  {
			Set<String> keys = map.keySet();
			String type = null;
			for (String key: keys) {
				if (key.compareToIgnoreCase("processorType") == 0) {
					type = map.get(key);
				}
			}
			if (type != null && !"email".equalsIgnoreCase(type)) {
				continue;
			}
			for (String key: keys) {
				// Matches the key case-insensitively, so a map that arrived with
				// "DestinationAddress" is updated in place.
				if (key.compareToIgnoreCase("destinationAddress") == 0) {
					found = true;
					map.put(key, emailAddress);
				}			
			}
		}
		if (!found) {
			Map<String,String> msgMap = new HashMap<String,String>();
			msgMap.put("destinationAddress", emailAddress);
			msgMap.put("processorType", "email");
			destinations.add(msgMap);

		}			
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		// Overwrites destinationAddress only in existing destinations that are not typed as another
		// processor, and each keeps its processorType. A new destination is typed sms.
		this.mobile = mobile;
		boolean found = false;
		for (Map<String,String> map: destinations)  {
			Set<String> keys = map.keySet();
			String type = null;
			for (String key: keys) {
				if (key.compareToIgnoreCase("processorType") == 0) {
					type = map.get(key);
				}
			}
			if (type != null && !"sms".equalsIgnoreCase(type)) {
				continue;
			}
			for (String key: keys) {
				if (key.compareToIgnoreCase("destinationAddress") == 0) {
					found = true;
					map.put(key, mobile);
				}			
			}
		}
		if (!found) {
			Map<String,String> msgMap = new HashMap<String,String>();
			msgMap.put("destinationAddress", mobile);
			msgMap.put("processorType", "sms");
			destinations.add(msgMap);

		}
	}
	/**
	 * @return the emailSubject
	 */
	public String getEmailSubject() {
		return emailSubject;
	}
	/**
	 * @param emailSubject the emailSubject to set
	 */
	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
		// Replaces the whole metadata map, so after this call subject is its only entry.
		messageMetadata = new HashMap<String,String>();
		messageMetadata.put("subject", emailSubject);
	}
	/**
	 * @return the emailBody
	 */
	public String getEmailBody() {
		return emailBody;
	}
	/**
	 * @param emailBody the emailBody to set
	 */
	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}
	
	/**
	 * @return the smsMessage
	 */
	public String getSmsMessage() {
		return smsMessage;
	}
	/**
	 * @param smsMessage the smsMessage to set
	 */
	public void setSmsMessage(String smsMessage) {
		this.smsMessage = smsMessage;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "OipMessage [accountId=" + accountId + ", messageText="
				+ messageText + ", emailAddress=" + emailAddress + ", mobile="
				+ mobile + ", emailSubject=" + emailSubject + ", emailBody="
				+ emailBody + ", smsMessage=" + smsMessage + ", destinations="
				+ destinations + "]";
	}
	
	
}
