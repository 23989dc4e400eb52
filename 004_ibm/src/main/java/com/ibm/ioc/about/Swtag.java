/*
 * Holds one product's name, version, release id, swgfmidx, ocCode, build date and build level in
 * public fields. Tags sort by product name, and toString prints every field.
 */
package com.ibm.ioc.about;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

public class Swtag implements IData, Serializable, Comparable<Swtag> {

  public static final String COPYRIGHT = "\n\n"
      + "Licensed Materials - Property of ExampleCo\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright ExampleCo Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with ExampleCo Corp.\n\n";
  
  /**
   * A fixed serial version keeps serialized tags readable across recompiles while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;

  public String productName;

  public String productVersion;

  public String productReleaseId;

  public String swgfmidx;

  public String ocCode;

  public String buildDate;

  public String buildLevel;

  @Override
  public int compareTo(Swtag o) {
    // Only the name is compared, so two tags of one product with different versions or builds
    // compare as equal and a sorted set keeps just one. A null name throws.
    return productName.compareTo(o.productName);
  }

  @Override
  public String toString() {
    return "Swtag [" + "productName=" + productName + ", " + "productVersion=" + productVersion + ", " + "productReleaseId=" + productReleaseId + ", " + "swgfmidx=" + swgfmidx + ", " + "ocCode=" + ocCode + ", " + "buildDate=" + buildDate + ", " + "buildLevel=" + buildLevel + "]";
  }
}
