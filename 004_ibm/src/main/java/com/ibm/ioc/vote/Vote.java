/*
 * Holds one user's score for one item, keyed by object id and datasource id, as the record the
 * vote service reads, stores and returns. Jackson annotations govern its JSON form, and equals and
 * hashCode combine inherited DataImpl state with all five fields.
 */
package com.ibm.ioc.vote;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown JSON properties are ignored on read; every property, even a null one, is written, in the
 * listed order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.ALWAYS)
@JsonPropertyOrder({"objectId", "datasourceId", "score", "userId", "creationTimestamp"})

public class Vote extends DataImpl {
	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = 
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private long objectId;
	private int datasourceId;
	private int score;
	private String userId;
	private String creationTimestamp;

	public Vote() {
	}
	
	public String toString() {
		return MessageFormat.format(
				"VoteData [objectId={0}, datasourceId={1}, score={2}, userId={3}, creationTimestamp={4}]",
				new Object[] { Long.valueOf(this.objectId), Integer.valueOf(this.datasourceId),
						Integer.valueOf(this.score), this.userId,
						this.creationTimestamp });
	}

	// Folds each field into the inherited hash with multiplier 31; the objectId step runs in long
	// arithmetic and the cast keeps the low 32 bits, and null strings add 0.
	public int hashCode() {
		int prime = 31;
		int result = super.hashCode();
		result = (int) (31 * result + this.objectId);
		result = 31 * result + this.datasourceId;
		result = 31 * result + this.score;
		result = 31
				* result
				+ (this.userId == null ? 0 : this.userId.hashCode());
		result = 31
				* result
				+ (this.creationTimestamp == null ? 0 : this.creationTimestamp
						.hashCode());
		return result;
	}

	// Inherited equality must hold and runtime classes must match exactly, so a subclass instance
	// never equals a Vote; then all five fields must match, with two nulls counting as equal.
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(super.equals(obj)))
			return false;
		if (getClass() != obj.getClass()) {
			return false;
		}

		Vote other = (Vote) obj;

		if ((this.objectId == other.objectId)
				&& (this.datasourceId == other.datasourceId)
				&& (this.score == other.score)
				&& (this.userId == null ? other.userId == null : this.userId
						.equals(other.userId))
				&& (this.creationTimestamp == null ? other.creationTimestamp == null
						: this.creationTimestamp.equals(other.creationTimestamp)))
			return true;
		return false;
	}

	public long getObjectId() {
		return this.objectId;
	}

	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	// Boxes the primitive, so this never returns null; an unset id reads as 0.
	public Integer getDatasourceId() {
		return Integer.valueOf(this.datasourceId);
	}

	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}

	public Integer getScore() {
		return Integer.valueOf(this.score);
	}

	// Unboxing means a null argument throws NullPointerException.
	public void setScore(Integer score) {
		this.score = score.intValue();
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreationTimestamp() {
		return this.creationTimestamp;
	}

	public void setCreationTimestamp(String creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}
}
