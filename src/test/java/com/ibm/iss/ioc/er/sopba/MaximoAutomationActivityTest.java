package com.ibm.iss.ioc.er.sopba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.testsupport.AliasCredentials;
import com.ibm.ioc.testsupport.LocalHttpServer;
import com.ibm.iss.ioc.er.sopba.exceptions.ActivityTypeMissingException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/**
 * P04 Maximo automation: each call renders its Velocity template and posts it to the Maximo
 * integration framework (a local stand-in that answers like Maximo), then reads the answer.
 */
public class MaximoAutomationActivityTest {

	private static LocalHttpServer maximo;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("ejb/com/ibm/iss/Security", new AliasCredentials("maxadmin", "maxpw"));
		maximo = new LocalHttpServer(200, "text/xml", request -> {
			if (request.contains("<CreateMXWO"))
				return "<CreateMXWOResponse><MXWOSet><WORKORDER><WORKORDERID>1234</WORKORDERID></WORKORDER></MXWOSet></CreateMXWOResponse>";
			if (request.contains("<QueryMXWO"))
				return "<QueryMXWOResponse><MXWOSet><WORKORDER><WORKORDERID>1234</WORKORDERID><STATUS>INPRG</STATUS>"
						+ "<WORKORDERSPEC><ASSETATTRID>Severity</ASSETATTRID><ALNVALUE>Severe</ALNVALUE></WORKORDERSPEC></WORKORDER></MXWOSet></QueryMXWOResponse>";
			if (request.contains("<UpdateMXWO"))
				return "<UpdateMXWOResponse><MXWOSet><WORKORDER><WORKORDERID>1234</WORKORDERID></WORKORDER></MXWOSet></UpdateMXWOResponse>";
			return "<WorkflowResponse/>";
		});
		System.setProperty("tsrm.endPointProcEngine", maximo.url("/meaweb"));
	}

	@AfterClass
	public static void tearDown() {
		maximo.close();
		System.clearProperty("tsrm.endPointProcEngine");
	}

	@Test
	public void startsQueriesAndStopsAWorkOrder() throws Exception {
		MaximoAutomationActivity activity = new MaximoAutomationActivity();
		AutomationContext ctx = new AutomationContext();
		ctx.setType("maximo");
		ctx.getRequest().put("EventID", "EV-9");
		ctx.getRequest().put("Severity", "Severe");
		assertEquals("1234", activity.startAutomation("JP100", ctx));
		assertEquals(2, maximo.requests.size());
		String create = maximo.requests.get(0);
		assertTrue(create, create.startsWith("POST /meaweb/os/MXWO "));
		assertTrue(create, create.contains("<JPNUM>JP100</JPNUM>") && create.contains("<PLUSIWOHOLDER1>EV-9</PLUSIWOHOLDER1>")
				&& create.contains("<SITEID>BEDFORD</SITEID>"));
		assertTrue(maximo.requests.get(1), maximo.requests.get(1).startsWith("POST /meaweb/wf/PLUSIWO ")
				&& maximo.requests.get(1).contains("<WORKORDERID>1234</WORKORDERID>"));

		AutomationContext status = activity.getAutomationStatus("1234");
		assertEquals("ACT_AUTO_STARTED", status.getResponse().get("STATUS"));
		assertEquals("Severe", status.getResponse().get("Severity"));

		// stopping terminates the workflow and closes the work order (the update answer has no fields)
		activity.stopAutomation("1234");
		String update = maximo.requests.get(maximo.requests.size() - 1);
		assertTrue(update, update.contains("<UpdateMXWO") && update.contains("<STATUS>COMP</STATUS>"));
	}

	@Test(expected = ActivityTypeMissingException.class)
	public void anAutomationNeedsItsType() throws Exception {
		new MaximoAutomationActivity().startAutomation("JP100", new AutomationContext());
	}
}
