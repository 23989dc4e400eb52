/*
 * ExpressionDataService is tested through round trips. An expression with routing targets and
 * condition groupings is created and read back, and a colour change plus a new grouping is pushed
 * through update and checked after a fresh get. A create without targetName must throw
 * BadRequestException.
 */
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

/** expression: an expression with its routing targets, groupings and conditions, stored and read back. */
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
		// Each collection holds one element, so reading it back with iterator().next() is
		// unambiguous.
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
		// The operation is read from the one condition inside the one grouping that was read back.
		assertEquals("GREATER_THAN", readGrouping.getConditions().iterator().next().getOperation());
	}

	@Test
	public void coloursAndConditionsSurviveAnUpdate() throws Exception {
		Expression e = new Expression();
		e.name = "flood zone";
		e.target = "KPI";
		e.targetName = "Rainfall";
		e.paddleColor = "111111";
		e.lineColor = "222222";
		e.polygonLineColor = "333333";
		e.polygonFillColor = "444444";
		// The initial condition has criteria 10, and the update below swaps it for 20.
		e.conditionGroupings = new HashSet<Grouping>(Collections.singleton(grouping("RAIN", "10")));

		ExpressionDataService ds = ExpressionDataService.singleton();
		Expression created = (Expression) ds.create(ULocale.ENGLISH, ADMIN, null, e);
		Expression read = (Expression) ds.get(ULocale.ENGLISH, ADMIN, null, created.id);
		assertEquals("222222", read.lineColor);
		assertEquals("333333", read.polygonLineColor);
		assertEquals("444444", read.polygonFillColor);

		// an expression without routing targets can be updated, and its conditions are replaced
		read.lineColor = "555555";
		read.conditionGroupings = new HashSet<Grouping>(Collections.singleton(grouping("RAIN", "20")));
		ds.update(ULocale.ENGLISH, ADMIN, null, read);
		Expression updated = (Expression) ds.get(ULocale.ENGLISH, ADMIN, null, created.id);
		assertEquals("555555", updated.lineColor);
		// The polygon colours were not touched by the update, so they keep their created values.
		assertEquals("333333", updated.polygonLineColor);
		assertEquals("444444", updated.polygonFillColor);
		// Only one grouping holding one condition remains, so the criteria-10 condition did not
		// survive beside the new one.
		assertEquals(1, updated.conditionGroupings.size());
		Grouping g = updated.conditionGroupings.iterator().next();
		assertEquals(1, g.getConditions().size());
		assertEquals("20", g.getConditions().iterator().next().getCriteria());
	}

	/**
	 * Every grouping built here uses uid "g1", in the create and in the update alike.
	 */
	private static Grouping grouping(String property, String criteria) {
		Condition c = new Condition();
		c.setProperty(property);
		c.setOperation("GREATER_THAN");
		c.setCriteria(criteria);
		Grouping g = new Grouping();
		g.uid = "g1";
		g.setType("AND");
		g.setConditions(new HashSet<Condition>(Collections.singleton(c)));
		return g;
	}

	@Test(expected = BadRequestException.class)
	public void targetNameIsRequired() throws Exception {
		// name and target are set, but targetName is not.
		Expression e = new Expression();
		e.name = "x";
		e.target = "KPI";
		ExpressionDataService.singleton().create(ULocale.ENGLISH, ADMIN, null, e);
	}
}
