package com.ibm.ioc.vote;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;
import com.ibm.json.java.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Provide VoteSummary(s) Data <br>
 * 
 * <code>VoteSummary</code> represents an aggregation of Vote data for an item.
 * Note that <code>VoteSummary</code> instances are aggregated from Vote(s), the data is not persisted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.ALWAYS)
@JsonPropertyOrder({
	"objectId", "datasourceId", "totalPositive", "totalNegative", 
	"totalNeutral", "totalScore", "averageScore", "weightedScore"})
public class VoteSummary extends DataImpl {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Sample Co.\n"
		+ "\n"
		+ "5725-D69\n"
		+ "\n"
		+ "(C) Copyright Sample Co. 2011, 2014  All Rights Reserved\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or"
		+ " disclosure restricted by GSA ADP Schedule Contract with"
		+ " Sample Co.\n" + "\n";
	
	@Override
	public String toString() {
		// MessageFormat formats numbers using the default locale. With an English locale, for
		// example, an objectId of 12345 prints as "12,345". scoresByFrequency is not included.
		return MessageFormat.format(
			"VoteSummary [" +
			"objectId={0}, " +
			"datasourceId={1}, " +
			"totalVotes={2}, " +
			"totalScore={3}, " +
			"averageScore={4}, " +
			"weightedScore={5}]",
			new Object[] { objectId, datasourceId, 
			totalVotes, totalScore,	averageScore, weightedScore }
		);
	}	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		
		result = prime * result + (int)objectId;
		result = prime * result + datasourceId;
		result = (int)(prime * result + totalVotes);
		result = (int)(prime * result + totalScore);
		result = (int)(prime * result + averageScore);
		result = (int)(prime * result + weightedScore);
		
		return result;
    }

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!super.equals(o))
			return false;
		// Requires the exact same class, so a subclass instance never equals a VoteSummary.
		// scoresByFrequency is not compared.
		if (getClass() != o.getClass())
			return false;

		VoteSummary other = (VoteSummary) o;

		if (   objectId == other.objectId 
			&& datasourceId == other.datasourceId
			&& totalVotes == other.totalVotes
			&& totalScore == other.totalScore
			&& averageScore == other.averageScore
			&& weightedScore == other.weightedScore
		) {
			return true;
		}
		return false;
	}

	/**
	 * The unique object id
	 */
	private long objectId;

	/**
	 * The datasource id of the object
	 */
	private int datasourceId;
	
	private JSONObject scoresByFrequency;
	
	/**
	 * The total number of Vote records
	 */
	private long totalVotes;
	
	/**
	 * The computed total score
	 */
	private long totalScore;
	
	/**
	 * The computed average score
	 */
	private long averageScore;
	
	/**
	 * The computed 'weighted' score
	 */
	private long weightedScore;


    /**
	 * @return the objectId
	 */
	public long getObjectId() {
		return objectId;
	}

	/**
	 * @param objectId the objectId to set
	 */
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}

	/**
	 * @return the datasourceId
	 */
	public Integer getDatasourceId() {
		return datasourceId;
	}

	/**
	 * @param datasourceId the datasourceId to set
	 */
	public void setDatasourceId(int datasourceId) {
		this.datasourceId = datasourceId;
	}
	
	/**
	 * @return a Map of scores used as keys with values indicating frequency of score in all Votes for the item
	 */
	public Map<Integer, Integer> getScoresByFrequency() {
		return this.scoresByFrequency;
	}

	/**
	 * @param scoresByFrequency a JSONObject containing mappings of individual scores (as keys) to their corresponding frequency (as values)
	 */
	public void setScoresByFrequency(JSONObject scoresByFrequency) {
		// A null argument clears the current map in place and keeps the same object. A caller
		// holding the map returned by getScoresByFrequency sees it become empty. If no map was
		// ever set, the field stays null.
		if (scoresByFrequency == null) {
			if (this.scoresByFrequency != null) this.scoresByFrequency.clear();
		}
		else this.scoresByFrequency = scoresByFrequency;
	}

	/**
	 * @return the total number of Votes
	 */
    public long getTotalVotes() {
    	return this.totalVotes;
	}
	
	// The setters take int while the fields and getters are long, so values outside the int range
	// cannot be set through them.
	public void setTotalVotes(int totalVotes) {
		this.totalVotes = totalVotes;
	}
	
	/**
	 * @return the total vote score
	 */
	public long getTotalScore() {
		return this.totalScore; 
	}
	
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

    /**
     * @return the average Vote score
     */
    public long getAverageScore() {
        return this.averageScore;
    }
    
    public void setAverageScore(int averageScore) {
		this.averageScore = averageScore;
	}
	
	/**
	 * @return the weighted Vote score
	 */
	public long getWeightedScore() {
		return this.weightedScore;
	}
	
	public void setWeightedScore(int weightedScore) {
		this.weightedScore = weightedScore;
	}
	
    // Builds a new map on each call with all six scalar fields. scoresByFrequency is left out.
    public Map<String, Object> toSimpleVoteSummary() {
    	Map<String, Object> buildMap = new HashMap<String, Object>();
    	
        buildMap.put("objectId", objectId);
        buildMap.put("datasourceId", datasourceId);
        buildMap.put("totalVotes", totalVotes);
        buildMap.put("totalScore", totalScore);
        buildMap.put("averageScore", averageScore);
        buildMap.put("weightedScore", weightedScore);
        
        return buildMap;
    }
    
    // Same as toSimpleVoteSummary, but without weightedScore.
    public Map<String, Object> toUserVoteSummary() {
    	Map<String, Object> buildMap = new HashMap<String, Object>();
    	
        buildMap.put("objectId", objectId);
        buildMap.put("datasourceId", datasourceId);
        buildMap.put("totalVotes", totalVotes);
        buildMap.put("totalScore", totalScore);
        buildMap.put("averageScore", averageScore);
        
        return buildMap;
    }
}
