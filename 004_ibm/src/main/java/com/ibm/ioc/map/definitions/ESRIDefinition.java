/*
 * Holds the settings of one tiled map layer as text fields and gives it a field-by-field identity.
 * The fields are public and also have getter and setter pairs, so callers may use either.
 * toString, hashCode and equals each cover the same fourteen fields, and hashCode and equals also
 * fold in the superclass's own hashCode and equals. Together they let two instances loaded
 * separately compare as equal when every setting matches.
 */
package com.ibm.ioc.map.definitions;

import com.ibm.ioc.rest.DataImpl;

/**
 * This class represents the ESRI definition details
 */
public class ESRIDefinition extends DataImpl {
	
	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = Copyright.COPYRIGHT;

	/**
	 * Numeric link to the owning map definition; it is the only non-text setting and is compared
	 * by value in equals and mixed directly into hashCode.
	 */
	public int mapDefinitionId;
	/**
	 * Starts with a fixed projection code so a freshly built instance already has a projection. A
	 * caller that wants no projection must set it to null explicitly, and equals and hashCode
	 * treat that null as a distinct value.
	 */
	public String projection =  "EPSG:900913";
	public String tilesize;
	public String minscale;
	public String maxscale;
	public String minextent;
	public String maxextent;
	public String minresolution;
	public String maxresolution;
	public String resolutions;
	/**
	 * Exposed through getMaptype and setMaptype and printed as "maptype" in toString, so code that
	 * reflects over accessor names sees a different name from the field.
	 */
	public String esrimaptype;
	public String restrictedextent;
	public String url;
	public String tileorigin;

	/**
	 * Stamps the instance with the current time in milliseconds as soon as it is built. Copying or
	 * deserializing an instance therefore does not by itself refresh that time.
	 */
	public ESRIDefinition() {
		super();
		setLastUpdateDate(System.currentTimeMillis());
	}

	/**
	* ESRIDefinition toString
	*/
	public String toString() {
		// Prints every setting in declaration order except that the map type field appears under
		// the label "maptype" and the tile origin under "tileOrigin"; null settings print as the
		// text "null".
		return "ESRIDefinition [" + "mapDefinitionId=" + mapDefinitionId + ", " +
						"projection=" + projection + ", " +
						"tilesize=" + tilesize + ", " +
						"minscale=" + minscale + ", " +
						"maxscale=" + maxscale + ", " +
						"minextent=" + minextent + ", " +
						"maxextent=" + maxextent + ", " +
						"minresolution=" + minresolution + ", " +
						"maxresolution=" + maxresolution + ", " +
						"resolutions=" + resolutions + ", " +
						"maptype=" + esrimaptype + ", " +
						"restrictedextent=" + restrictedextent + ", " +
						"url=" + url + ", " +
						"tileOrigin=" + tileorigin +"]";
	}

	/**
	 * ESRIDefinition hashCode
	 */
	public int hashCode() {
		// Uses the usual multiply-by-31 chain so that field order matters. For example, a
		// superclass hash of 1 and a mapDefinitionId of 5 give 31 * 1 + 5 = 36 before the text
		// fields are added.
		final int prime = 31;
		// Seeds from the superclass hash so inherited state that the superclass hashes also
		// separates otherwise identical settings. A null text field adds 0 at its step, which
		// matches equals treating two nulls as equal.
		int result = super.hashCode();
		result = prime * result + mapDefinitionId;
		result = prime * result + ((esrimaptype == null) ? 0 : esrimaptype.hashCode());
		result = prime * result + ((maxextent == null) ? 0 : maxextent.hashCode());
		result = prime * result + ((maxresolution == null) ? 0 : maxresolution.hashCode());
		result = prime * result + ((maxscale == null) ? 0 : maxscale.hashCode());
		result = prime * result + ((minextent == null) ? 0 : minextent.hashCode());
		result = prime * result + ((minresolution == null) ? 0 : minresolution.hashCode());
		result = prime * result + ((minscale == null) ? 0 : minscale.hashCode());
		result = prime * result + ((projection == null) ? 0 : projection.hashCode());
		result = prime * result + ((resolutions == null) ? 0 : resolutions.hashCode());
		result = prime * result + ((restrictedextent == null) ? 0 : restrictedextent.hashCode());
		result = prime * result + ((tileorigin == null) ? 0 : tileorigin.hashCode());
		result = prime * result + ((tilesize == null) ? 0 : tilesize.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	/**
	 * ESRIDefinition equals
	 */
	public boolean equals(Object obj) {
		// Same reference is equal at once, skipping all field comparisons.
		if (this == obj)
			return true;
		// Delegates inherited state to the superclass first; any difference there ends the
		// comparison before the class or field checks run.
		if (!super.equals(obj))
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals a plain
		// instance even with identical settings, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		ESRIDefinition other = (ESRIDefinition) obj;
		if (mapDefinitionId != other.mapDefinitionId)
			return false;
		// Each text field follows the same pattern: both null counts as a match, one null is a
		// mismatch, otherwise String.equals decides. The comparison is case-sensitive and does not
		// trim whitespace.
		if (esrimaptype == null) {
			if (other.esrimaptype != null)
				return false;
		} else if (!esrimaptype.equals(other.esrimaptype))
			return false;
		if (maxextent == null) {
			if (other.maxextent != null)
				return false;
		} else if (!maxextent.equals(other.maxextent))
			return false;
		if (maxresolution == null) {
			if (other.maxresolution != null)
				return false;
		} else if (!maxresolution.equals(other.maxresolution))
			return false;
		if (maxscale == null) {
			if (other.maxscale != null)
				return false;
		} else if (!maxscale.equals(other.maxscale))
			return false;
		if (minextent == null) {
			if (other.minextent != null)
				return false;
		} else if (!minextent.equals(other.minextent))
			return false;
		if (minresolution == null) {
			if (other.minresolution != null)
				return false;
		} else if (!minresolution.equals(other.minresolution))
			return false;
		if (minscale == null) {
			if (other.minscale != null)
				return false;
		} else if (!minscale.equals(other.minscale))
			return false;
		if (projection == null) {
			if (other.projection != null)
				return false;
		} else if (!projection.equals(other.projection))
			return false;
		if (resolutions == null) {
			if (other.resolutions != null)
				return false;
		} else if (!resolutions.equals(other.resolutions))
			return false;
		if (restrictedextent == null) {
			if (other.restrictedextent != null)
				return false;
		} else if (!restrictedextent.equals(other.restrictedextent))
			return false;
		if (tileorigin == null) {
			if (other.tileorigin != null)
				return false;
		} else if (!tileorigin.equals(other.tileorigin))
			return false;
		if (tilesize == null) {
			if (other.tilesize != null)
				return false;
		} else if (!tilesize.equals(other.tilesize))
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getMapDefinitionId() {
		return mapDefinitionId;
	}

	public void setMapDefinitionId(int mapDefinitionId) {
		this.mapDefinitionId = mapDefinitionId;
	}

	public String getProjection() {
		return projection;
	}

	public void setProjection(String projection) {
		this.projection = projection;
	}

	public String getTilesize() {
		return tilesize;
	}

	public void setTilesize(String tilesize) {
		this.tilesize = tilesize;
	}

	public String getMinscale() {
		return minscale;
	}

	public void setMinscale(String minscale) {
		this.minscale = minscale;
	}

	public String getMaxscale() {
		return maxscale;
	}

	public void setMaxscale(String maxscale) {
		this.maxscale = maxscale;
	}

	public String getMinextent() {
		return minextent;
	}

	public void setMinextent(String minextent) {
		this.minextent = minextent;
	}

	public String getMaxextent() {
		return maxextent;
	}

	public void setMaxextent(String maxextent) {
		this.maxextent = maxextent;
	}

	public String getMinresolution() {
		return minresolution;
	}

	public void setMinresolution(String minresolution) {
		this.minresolution = minresolution;
	}

	public String getMaxresolution() {
		return maxresolution;
	}

	public void setMaxresolution(String maxresolution) {
		this.maxresolution = maxresolution;
	}

	public String getResolutions() {
		return resolutions;
	}

	public void setResolutions(String resolutions) {
		this.resolutions = resolutions;
	}

	/**
	 * Reads the map type field; the accessor name differs from the field name.
	 */
	public String getMaptype() {
		return esrimaptype;
	}

	public void setMaptype(String maptype) {
		this.esrimaptype = maptype;
	}

	public String getRestrictedextent() {
		return restrictedextent;
	}

	public void setRestrictedextent(String restrictedextent) {
		this.restrictedextent = restrictedextent;
	}

	/**
	 * Accessor pair for the tile origin, whose field name is all lower case while the accessor
	 * uses "TileOrigin".
	 */
	public String getTileOrigin() {
        return tileorigin;
    }

    public void setTileOrigin(String tileOrigin) {
        this.tileorigin = tileOrigin;
    }
	
}
