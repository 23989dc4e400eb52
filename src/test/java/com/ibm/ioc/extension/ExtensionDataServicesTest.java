/*
 * The extension data services are tested end to end. One test creates an extension type with a
 * unique name and two extensions of it, lists them by type id, and queries by name. Others show
 * that an empty query lists every extension, that null default and multiple flags are stored as 0
 * on update, and that links inserted with SQL into IOC.Solution_Extensions are listed by extension
 * id. An extension without a module is rejected with BadRequestException.
 */
package com.ibm.ioc.extension;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.extension.type.ExtensionType;
import com.ibm.ioc.extension.type.ExtensionTypeDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.IData;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** extension: extension types and extensions through their data services on H2. */
public class ExtensionDataServicesTest {

	private static final Principal ADMIN = () -> "admin";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void typeAndExtensionsOfTheType() throws Exception {
		ExtensionType type = new ExtensionType();
		type.setLabel("{\"group\":\"Ext\",\"key\":\"actions\"}");
		// The nanoTime suffix keeps the type name unique across runs.
		type.setType("T" + System.nanoTime());
		ExtensionType createdType = (ExtensionType) ExtensionTypeDataService.singleton().create(EN, ADMIN, null, type);
		assertNotNull(createdType.getId());

		ExtensionDataService ds = ExtensionDataService.singleton();
		for (String name : new String[] { "zoom", "print" }) {
			Extension e = new Extension();
			e.setName(name);
			e.setLabel("{\"group\":\"Ext\",\"key\":\"" + name + "\"}");
			e.setModule("ICPO");
			e.setTypeId(createdType.getId());
			e.setSolutionType("DATASOURCE");
			e.setDefaultExtension(0);
			e.setMultiple(0);
			e.setWrite(1);
			e.setReadOnly(0);
			Extension created = (Extension) ds.create(EN, ADMIN, null, e);
			assertTrue(created.getId() > 0);
		}
		int found = 0;
		// Only extensions of the new type are counted, because other tests add extensions of type
		// 1 to the same table.
		for (IData d : ds.get(EN, ADMIN, null)) if (createdType.getId().equals(((Extension) d).getTypeId())) found++;
		assertEquals(2, found);

		Extension query = new Extension();
		query.setDefaultExtension(0);
		query.setSolutionType("DATASOURCE");
		query.setName("print");
		// Other runs may also have stored "print" extensions, so each result's name is checked
		// rather than the result count.
		List<IData> byQuery = ds.get(EN, ADMIN, null, query);
		assertFalse(byQuery.isEmpty());
		for (IData d : byQuery) assertEquals("print", ((Extension) d).getName());
	}

	@Test
	public void aQueryWithoutCriteriaAndAnUpdateWithoutFlags() throws Exception {
		ExtensionDataService ds = ExtensionDataService.singleton();
		Extension e = new Extension();
		e.setName("refresh");
		e.setLabel("{\"group\":\"Ext\",\"key\":\"refresh\"}");
		e.setModule("ICPO");
		// Type id 1 is used without being created by this test.
		e.setTypeId(1);
		e.setSolutionType("DATASOURCE");
		e.setDefaultExtension(1);
		e.setMultiple(1);
		e.setWrite(0);
		e.setReadOnly(0);
		Extension created = (Extension) ds.create(EN, ADMIN, null, e);

		// a query with no criteria lists every extension
		boolean listed = false;
		// The or-assignment keeps the flag true once the new extension's id has been seen.
		for (IData d : ds.get(EN, ADMIN, null, new Extension())) listed |= created.getId().equals(((Extension) d).getId());
		assertTrue(listed);

		// unset default and multiple flags are stored as 0, as on insert
		created.setDefaultExtension(null);
		created.setMultiple(null);
		ds.update(EN, ADMIN, null, created);
		Extension read = (Extension) ds.get(EN, ADMIN, null, created.getId());
		assertEquals(Integer.valueOf(0), read.getDefaultExtension());
		assertEquals(Integer.valueOf(0), read.getMultiple());
	}

	@Test
	public void everyLinkOfAnExtensionIsListed() throws Exception {
		Extension e = new Extension();
		e.setName("locate");
		e.setLabel("{\"group\":\"Ext\",\"key\":\"locate\"}");
		e.setModule("ICPO");
		e.setTypeId(1);
		e.setSolutionType("DATASOURCE");
		e.setDefaultExtension(0);
		e.setMultiple(0);
		e.setWrite(0);
		e.setReadOnly(0);
		Extension created = (Extension) ExtensionDataService.singleton().create(EN, ADMIN, null, e);
		// The links are inserted with plain SQL, so only the read side of
		// SolutionExtensionDataService is exercised.
		try (Connection c = TestEnv.connection();
				PreparedStatement ps = c.prepareStatement("insert into IOC.Solution_Extensions (extensionid, associatedid) values (?, ?)")) {
			for (int associatedId : new int[] { 901, 902 }) {
				ps.setInt(1, created.getId());
				ps.setInt(2, associatedId);
				ps.executeUpdate();
			}
		}
		SolutionExtension query = new SolutionExtension();
		query.setExtensionId(created.getId());
		Set<Integer> associated = new HashSet<Integer>();
		for (IData d : SolutionExtensionDataService.singleton().get(EN, ADMIN, null, query))
			associated.add(((SolutionExtension) d).getAssociatedId());
		// The ids are compared as a set, so the order of the listing does not matter.
		assertEquals(new HashSet<Integer>(Arrays.asList(901, 902)), associated);
	}

	@Test(expected = BadRequestException.class)
	public void anExtensionNeedsAModule() throws Exception {
		// Label and type id are set, but module, name and solution type are not.
		Extension e = new Extension();
		e.setLabel("{\"group\":\"Ext\",\"key\":\"x\"}");
		e.setTypeId(1);
		ExtensionDataService.singleton().create(EN, ADMIN, null, e);
	}
}
