/*
 * Holds one fix inventory record, the seven text values read from a .fxtag file, and is returned
 * to REST clients as IData. equals, hashCode and compareTo all use the same seven fields, so the
 * TreeSet that collects parsed tags drops only records identical in every field and keeps the rest
 * in a stable order. The fields are public and also reachable through the getters and setters.
 * Changing one while an instance sits in a sorted or hashed collection leaves that collection out
 * of step.
 */
package com.ibm.ioc.about;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

public class Fxtag implements IData, Serializable, Comparable<Fxtag> {

  public static final String COPYRIGHT = "\n\n"
      + "Licensed Materials - Property of ExampleCo\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright ExampleCo Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with ExampleCo Corp.\n\n";
  
  /**
   * Fixed serialization version identifier, which Java serialization checks when reading an
   * instance back.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Filled from the FixType element. A missing element leaves null, while an element with no text
   * gives an empty string, and the two compare differently.
   */
  public String fixType;
  
  public String fixName;
  
  public String fixVersion;
  
  public String fixId;
  
  public String swgfmidx;
  
  public String buildDate;
  
  public String buildLevel;

  /**
   * Orders by fixName first, then by the remaining fields, so the ordering agrees with equals and
   * hashCode. A null field sorts before any non-null value.
   */
  @Override
  public int compareTo(Fxtag o) {
    Fxtag fi = o;
    // Worked example: fixName "IF01" on both sides gives 0, so fixId decides; "A" against "B"
    // gives a negative value and the first tag sorts earlier. The argument must not be null, since
    // its fields are read directly.
    int c = compareField(fixName, fi.fixName);
    if (c == 0) c = compareField(fixId, fi.fixId);
    if (c == 0) c = compareField(fixVersion, fi.fixVersion);
    if (c == 0) c = compareField(fixType, fi.fixType);
    if (c == 0) c = compareField(swgfmidx, fi.swgfmidx);
    if (c == 0) c = compareField(buildDate, fi.buildDate);
    if (c == 0) c = compareField(buildLevel, fi.buildLevel);
    return c;
  }

  /**
   * Non-null values use String.compareTo, which is case-sensitive by UTF-16 unit, so "Z" sorts
   * before "a".
   */
  private static int compareField(String a, String b) {
    if (a == null) {
      return b == null ? 0 : -1;
    }
    if (b == null) {
      return 1;
    }
    return a.compareTo(b);
  }
  
  public String getFixType() {
    return fixType;
  }

  public void setFixType(String fixType) {
    this.fixType = fixType;
  }

  public String getFixName() {
    return fixName;
  }

  public void setFixName(String fixName) {
    this.fixName = fixName;
  }

  public String getFixVersion() {
    return fixVersion;
  }

  public void setFixVersion(String fixVersion) {
    this.fixVersion = fixVersion;
  }

  public String getFixId() {
    return fixId;
  }

  public void setFixId(String fixId) {
    this.fixId = fixId;
  }

  public String getSwgfmidx() {
    return swgfmidx;
  }

  public void setSwgfmidx(String swgfmidx) {
    this.swgfmidx = swgfmidx;
  }

  public String getBuildDate() {
    return buildDate;
  }

  public void setBuildDate(String buildDate) {
    this.buildDate = buildDate;
  }

  public String getBuildLevel() {
    return buildLevel;
  }

  public void setBuildLevel(String buildLevel) {
    this.buildLevel = buildLevel;
  }

  /**
   * Used when the parser and the data services trace results, since String.valueOf on a list calls
   * each element's toString.
   */
  @Override
  public String toString() {
    return "Fxtag ["
    + "fixType=" + fixType 
    + ", fixName=" + fixName
    + ", fixVersion=" + fixVersion
    + ", fixId=" + fixId
    + ", swgfmidx=" + swgfmidx
    + ", buildDate=" + buildDate
    + ", buildLevel=" + buildLevel
    + "]";
  }

@Override
public int hashCode() {
	// Starts at 1 and folds in each field's hash with multiplier 31, a null field adding 0; int
	// overflow simply wraps. Because equals uses the same fields, equal objects get equal hashes.
	final int prime = 31;
	int result = 1;
	result = prime * result + ((buildDate == null) ? 0 : buildDate.hashCode());
	result = prime * result
			+ ((buildLevel == null) ? 0 : buildLevel.hashCode());
	result = prime * result + ((fixId == null) ? 0 : fixId.hashCode());
	result = prime * result + ((fixName == null) ? 0 : fixName.hashCode());
	result = prime * result + ((fixVersion == null) ? 0 : fixVersion.hashCode());
	result = prime * result + ((swgfmidx == null) ? 0 : swgfmidx.hashCode());
	result = prime * result + ((fixType == null) ? 0 : fixType.hashCode());
	return result;
}

@Override
public boolean equals(Object obj) {
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	// The exact class comparison means an instance of a subclass is never equal to a plain Fxtag,
	// even with identical fields.
	if (getClass() != obj.getClass())
		return false;
	Fxtag other = (Fxtag) obj;
	if (buildDate == null) {
		if (other.buildDate != null)
			return false;
	} else if (!buildDate.equals(other.buildDate))
		return false;
	if (buildLevel == null) {
		if (other.buildLevel != null)
			return false;
	} else if (!buildLevel.equals(other.buildLevel))
		return false;
	if (fixId == null) {
		if (other.fixId != null)
			return false;
	} else if (!fixId.equals(other.fixId))
		return false;
	if (fixName == null) {
		if (other.fixName != null)
			return false;
	} else if (!fixName.equals(other.fixName))
		return false;
	if (fixVersion == null) {
		if (other.fixVersion != null)
			return false;
	} else if (!fixVersion.equals(other.fixVersion))
		return false;
	if (swgfmidx == null) {
		if (other.swgfmidx != null)
			return false;
	} else if (!swgfmidx.equals(other.swgfmidx))
		return false;
	if (fixType == null) {
		if (other.fixType != null)
			return false;
	} else if (!fixType.equals(other.fixType))
		return false;
	return true;
}
  
}
