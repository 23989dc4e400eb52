/*
 * Drives the work-order automation activity against an in-process HTTP work-order server started
 * once for the class. The server's URL is placed in a system property, and a security bean is
 * bound in JNDI for signing in. All tests share that server and its workOrders map, and each one
 * starts its own work order. The last three tests cover failures: an unknown id, status text that
 * is not well-formed XML, and a context without a type.
 */
package com.ibm.iss.ioc.er.sopba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.iss.ioc.ejb.session.SecurityBean;
import com.ibm.iss.ioc.er.sopba.exceptions.ActivityTypeMissingException;
import com.ibm.iss.ioc.er.sopba.exceptions.InvalidAutomationIdException;

import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.mif.MifServer;
import suite.TestEnv;

/**
 * work-order automation: each call renders its Velocity template and posts it to the work-order
 * server's integration framework (the MIF stand-in), signed in with the maxadmin alias of the
 * security bean, then reads the answer.
 */
public class MaximoAutomationActivityTest {

	private static MifServer maximo;

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("ejb/com/ibm/iss/Security", new SecurityBean());
		// Port 0 picks a free port; the second argument is the user:password pair the server
		// accepts.
		maximo = new MifServer(0, "maxadmin:maxadmin");
		// The only job plan, so ListAutomations must return exactly this one entry.
		maximo.addJobPlan("JP100", "Flood response");
		System.setProperty("tsrm.endPointProcEngine", maximo.url());
	}

	@AfterClass
	public static void tearDown() {
		maximo.stop();
		System.clearProperty("tsrm.endPointProcEngine");
	}

	@Test
	public void startsQueriesAndStopsAWorkOrder() throws Exception {
		MaximoAutomationActivity activity = new MaximoAutomationActivity();
		assertEquals(Collections.singletonMap("JP100", "Flood response"), activity.ListAutomations());
		AutomationContext ctx = new AutomationContext();
		// Without a type, startAutomation throws ActivityTypeMissingException, as the last test
		// checks.
		ctx.setType("maximo");
		ctx.getRequest().put("EventID", "EV-9");
		ctx.getRequest().put("Severity", "Severe");
		ctx.getRequest().put("Road", "Elm Street");
		// The returned id is the key of the new work order in the server's workOrders map.
		String id = activity.startAutomation("JP100", ctx);
		Map<String, String> wo = maximo.workOrders.get(id);
		assertEquals("JP100", wo.get("JPNUM"));
		// Known request keys map to work-order fields (EventID to PLUSIWOHOLDER1, Severity to
		// PLUSISEVERITY), while other keys such as Road become specification entries named
		// spec:Road.
		assertEquals("EV-9", wo.get("PLUSIWOHOLDER1"));
		assertEquals("Severe", wo.get("PLUSISEVERITY"));
		// SITEID is not in the request, so its value comes from the activity's own rendering.
		assertEquals("SITE1", wo.get("SITEID"));
		assertEquals("Elm Street", wo.get("spec:Road"));

		AutomationContext status = activity.getAutomationStatus(id);
		assertEquals("ACT_AUTO_STARTED", status.getResponse().get("STATUS"));
		assertEquals("Elm Street", status.getResponse().get("Road"));

		// stopping terminates the workflow and closes the work order
		activity.stopAutomation(id);
		assertEquals("COMP", wo.get("STATUS"));
		assertNull(wo.get("wf:WOAUTO"));
		// A fresh activity instance sees the completed status, so the status is read back from the
		// server rather than kept in the instance.
		assertEquals("ACT_AUTO_COMPLETED", new MaximoAutomationActivity().getAutomationStatus(id).getResponse().get("STATUS"));
	}

	@Test
	public void specificationValuesWithAnAmpersandOrNonAsciiLettersReachTheWorkOrder() throws Exception {
		AutomationContext ctx = new AutomationContext();
		ctx.setType("maximo");
		// The ampersand and the u-umlaut must survive XML escaping and character encoding on the
		// way to the server.
		ctx.getRequest().put("Road", "Elm & Oak");
		ctx.getRequest().put("Town", "M\u00fcnster");
		String id = new MaximoAutomationActivity().startAutomation("JP100", ctx);
		assertEquals("Elm & Oak", maximo.workOrders.get(id).get("spec:Road"));
		assertEquals("M\u00fcnster", maximo.workOrders.get(id).get("spec:Town"));
	}

	@Test(expected = InvalidAutomationIdException.class)
	public void anUnknownWorkOrderHasNoStatus() throws Exception {
		// The server holds no work order under this id.
		new MaximoAutomationActivity().getAutomationStatus("999999");
	}

	@Test(expected = IllegalArgumentException.class)
	public void aStatusMessageThatIsNoXmlIsNotReadAsAnEmptyStatus() {
		// The closing tag is missing, so the parser must throw rather than yield an empty status.
		new MaximoAutomationActivity().translateAutomationStatusResponse("<WORKORDER><STATUS>COMP</STATUS>");
	}

	@Test(expected = ActivityTypeMissingException.class)
	public void anAutomationNeedsItsType() throws Exception {
		new MaximoAutomationActivity().startAutomation("JP100", new AutomationContext());
	}
}
