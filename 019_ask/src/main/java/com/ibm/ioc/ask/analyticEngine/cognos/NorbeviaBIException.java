package com.ibm.ioc.ask.analyticEngine.cognos;

import org.apache.axis.AxisFault;

/**
 * Text of the faults the BI server answers with.
 */
public class NorbeviaBIException {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** The fault code, text and details of a fault, one a line. */
	public static String convertToString(AxisFault fault) {
		StringBuilder s = new StringBuilder();
		s.append("Fault code: ").append(fault.getFaultCode()).append('\n');
		s.append("Fault string: ").append(fault.getFaultString()).append('\n');
		if (fault.getFaultDetails() != null) {
			for (org.w3c.dom.Element detail : fault.getFaultDetails()) {
				s.append("Detail: ").append(detail.getTextContent()).append('\n');
			}
		}
		return s.toString();
	}
}
