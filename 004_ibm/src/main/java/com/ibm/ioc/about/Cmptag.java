/*
 * Holds one component's name, version, swgfmidx, build date and build level in public fields. Tags
 * sort by component name, and toString prints every field.
 */
package com.ibm.ioc.about;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

public class Cmptag implements IData, Serializable, Comparable<Cmptag> {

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

  public String componentName;

  public String componentVersion;

  public String swgfmidx;

  public String buildDate;

  public String buildLevel;

  @Override
  public int compareTo(Cmptag o) {
    // Only the name is compared, so tags with the same name and different versions compare as
    // equal; a sorted set keeps just one of them. A null name throws.
    return componentName.compareTo(o.componentName);
  }

  @Override
  public String toString() {
    return "Cmptag [" + "componentName=" + componentName + ", " + "componentVersion=" + componentVersion + ", " + "swgfmidx=" + swgfmidx + ", " + "buildDate=" + buildDate + ", " + "buildLevel=" + buildLevel + "]";
  }
}
