/*
 * An OutMultiPart whose parts come from a list given through setOutPart; getIterator walks that
 * list, so it throws NullPointerException if no list was set.
 */
package com.ibm.ioc.ask.rest.client;

import java.util.Iterator;
import java.util.List;

import org.apache.wink.common.model.multipart.OutMultiPart;
import org.apache.wink.common.model.multipart.OutPart;

public class OutMulti extends OutMultiPart {

private List<OutPart> outPart;

 protected Iterator<OutPart> getIterator() {
      return outPart.iterator();
}

 public List<OutPart> getOutPart() {
  return outPart;
 }

 public void setOutPart(List<OutPart> outPart) {
  this.outPart = outPart;
 }

}
