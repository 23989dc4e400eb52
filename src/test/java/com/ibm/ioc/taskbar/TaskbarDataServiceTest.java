/*
 * Stores two taskbar groups on a fresh page, each with a button whose global name is "reports",
 * then reads that page's taskbar. The test expects exactly one taskbar, holding only the first
 * group with both of its buttons. The shared principal supplies the user for the creates and for
 * the query.
 */
package com.ibm.ioc.taskbar;

import static org.junit.Assert.assertEquals;

import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** taskbar: a group with buttons stored, then the taskbar of its page with each global name once. */
public class TaskbarDataServiceTest {

	private static final Principal USER = new Principal() {
		public String getName() {
			return "dana";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
	}

	private static TaskbarButton button(String name, int ordinal, String globalName) {
		TaskbarButton b = new TaskbarButton();
		b.buttonName = name;
		b.label = "{\"group\":\"Taskbar\",\"key\":\"" + name + "\"}";
		b.ordinal = ordinal;
		b.globalName = globalName;
		return b;
	}

	@Test
	public void pageTaskbarKeepsTheFirstButtonOfAGlobalName() throws Exception {
		// nanoTime makes the page name differ on each run, so groups stored by earlier runs land
		// on other pages and cannot change the counts below.
		String page = "test.page." + System.nanoTime();
		TaskbarGroup g1 = new TaskbarGroup();
		g1.solution = "ioc";
		g1.page = page;
		g1.groupName = "first";
		g1.ordinal = 1;
		g1.addButton(button("report", 1, "reports"));
		// A null global name never matches another button, so "map" stays in the first group.
		g1.addButton(button("map", 2, null));
		TaskbarGroup g2 = new TaskbarGroup();
		g2.solution = "ioc";
		g2.page = page;
		g2.groupName = "second";
		g2.ordinal = 2;
		// report2 repeats "reports", which the query is expected to drop in favour of the first
		// group's button, leaving group "second" out of the result.
		g2.addButton(button("report2", 1, "reports"));
		TaskbarGroupDataService.singleton().create(null, USER, null, g1);
		TaskbarGroupDataService.singleton().create(null, USER, null, g2);

		TaskbarQuery q = new TaskbarQuery();
		q.page = page;
		List<IData> bars = TaskbarDataService.singleton().get(null, USER, null, q);
		assertEquals(1, bars.size());
		List<TaskbarGroup> groups = ((Taskbar) bars.get(0)).groups;
		assertEquals(1, groups.size());
		assertEquals("first", groups.get(0).groupName);
		assertEquals(2, groups.get(0).buttons.size());
	}
}
