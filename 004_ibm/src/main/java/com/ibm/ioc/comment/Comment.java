/*
 * Data object for one comment, holding an object id, a data source id, scope, text, an i18n text
 * variant, a user id and a creation timestamp kept as a string. The Jackson annotations skip
 * unknown input properties, write null fields and fix the output order. toString renders every
 * field through ICU MessageFormat. equals and hashCode cover all seven fields on top of the
 * inherited DataImpl state.
 */
package com.ibm.ioc.comment;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * This class contains definition of comment data object.
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(include=org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.ALWAYS)
@JsonPropertyOrder({"objectId", "datasourceId", "text", "scope", "userId", "creationTimestamp"})
public class Comment 
	extends DataImpl {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
				"\n\nLicensed Materials - Property of IBM\n\n"
				+ "5725-D69\n\n"
				+ "(C) Copyright IBM Corp. 2011, 2014  "
				+ "All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - "
			    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.\n\n";
	
	private long objectId;
	private int datasourceId;
	
	private String scope;
	private String text;
	// Not in the JsonPropertyOrder list, so Jackson writes it after the six listed properties.
	private String i18nText;
	private String userId;
	
	// Kept as an unparsed string, so equality compares it as text and two spellings of the same
	// instant are unequal.
	private String creationTimestamp;
	
	public String toString() {
		// Numeric arguments go through the locale's number format, so an objectId of 12345 prints
		// as 12,345 in an English locale.
		return MessageFormat.format("CommentData [objectId={0}, datasourceId={1}, scope={2}, text={3}, i18nText={4}, userId={5}, creationTimestamp={6}]",
				objectId, datasourceId, scope, text, i18nText, userId, creationTimestamp);
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// The arithmetic runs in long because objectId is long, and the cast keeps only the low 32
		// bits.
		result = (int) (prime * result + objectId);
		result = prime * result + datasourceId;
		result = prime * result + ((scope == null) ? 0 : scope.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((i18nText == null) ? 0 : i18nText.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		result = prime * result + ((creationTimestamp == null) ? 0 : creationTimestamp.hashCode());
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Inherited DataImpl state is compared first; a mismatch there returns false before any
		// field of this class is read.
		if (!super.equals(obj))
			return false;
		// Exact class comparison means a Comment and an instance of a subclass are never equal,
		// which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		Comment other = (Comment) obj;
		if (objectId != other.objectId)
			return false;
		if (datasourceId != other.datasourceId)
			return false;
		if (scope == null) {
			if (other.scope != null)
				return false;
		} else if (!scope.equals(other.scope))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (i18nText == null) {
			if (other.i18nText != null)
				return false;
		} else if (!i18nText.equals(other.i18nText))
			return false;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		if (creationTimestamp == null) {
			if (other.creationTimestamp != null)
				return false;
		} else if (!creationTimestamp.equals(other.creationTimestamp))
			return false;
		return true;
	}
	
	public long getObjectId() {
		return objectId;
	}
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}
	// Autoboxes the primitive field, so the result is never null despite the Integer type.
	public Integer getDatasourceId() {
		return datasourceId;
	}
	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getI18nText() {
		return i18nText;
	}
	public void setI18nText(String i18nText) {
		this.i18nText = i18nText;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCreationTimestamp() {
		return creationTimestamp;
	}
	public void setCreationTimestamp(String creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

}
