package com.ibm.ioc.expression;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.BadRequestException;

import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** C01 expression: an expression with its routing targets, groupings and conditions, stored and read back. */
public class ExpressionDataServiceTest {

	private static final Principal ADMIN = () -> "admin";

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void expressionWithGroupingsRoundTrips() throws Exception {
		Expression e = new Expression();
		e.name = "high water";
		e.target = "KPI";
		e.targetName = "Water level";
		RoutingTarget rt = new RoutingTarget();
		rt.setTarget("SOP");
		rt.setSubtarget("42");
		e.routingTargets = new HashSet<RoutingTarget>(Collections.singleton(rt));
		Condition c = new Condition();
		c.setProperty("LEVEL");
		c.setOperation("GREATER_THAN");
		c.setCriteria("5");
		Grouping g = new Grouping();
		g.uid = "g1";
		g.setType("AND");
		g.setConditions(new HashSet<Condition>(Collections.singleton(c)));
		e.conditionGroupings = new HashSet<Grouping>(Collections.singleton(g));

		ExpressionDataService ds = ExpressionDataService.singleton();
		Expression created = (Expression) ds.create(ULocale.ENGLISH, ADMIN, null, e);
		Expression read = (Expression) ds.get(ULocale.ENGLISH, ADMIN, null, created.id);
		assertEquals("high water", read.name);
		assertEquals("42", read.routingTargets.iterator().next().getSubtarget());
		Grouping readGrouping = read.conditionGroupings.iterator().next();
		assertEquals("AND", readGrouping.getType());
		assertEquals("GREATER_THAN", readGrouping.getConditions().iterator().next().getOperation());
	}

	@Test(expected = BadRequestException.class)
	public void targetNameIsRequired() throws Exception {
		Expression e = new Expression();
		e.name = "x";
		e.target = "KPI";
		ExpressionDataService.singleton().create(ULocale.ENGLISH, ADMIN, null, e);
	}
}
