/*
 * Creates three groups once and lists them in the IOC group list sysprop. The tests then create
 * users, groups and profile attributes through the user and group data service singletons, mostly
 * with the admin principal as caller. All tests share the bound user directory and the group list
 * sysprop, so each test uses its own uids, and the group tests restore the sysprop in a finally
 * block. The conflict test relies on a second create with the same uid failing.
 */
package com.ibm.ioc.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.ioc.usercache.bean.UserCacheBean;
import com.ibm.portal.um.MemoryPumaHome;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** security: users and groups created and listed through the portal user management (in-memory stand-in). */
public class PortalUsersTest {

	/**
	 * The admin principal is the caller everywhere except the self-edit in the last test.
	 */
	private static final Principal ADMIN = new Principal() {
		public String getName() {
			return "wpsadmin";
		}
	};

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		TestEnv.bind("portal:service/usermanagement/Puma", new MemoryPumaHome());
		TestEnv.bind("ejb/com/ibm/ioc/UserCacheBean", new UserCacheBean());
		SyspropTestSupport.put("SECURITY", "PumaJndiConfig", "{\"retry\":1, \"sleep\":0}");
		// The names are separated by a comma and a space. Each group must be both listed here and
		// created below.
		SyspropTestSupport.put("SECURITY", "IocGroupList", "Operators, wpsadmins, Viewers");
		for (String g : new String[] { "Operators", "wpsadmins", "Viewers" })
			GroupDataService.singleton().create(null, ADMIN, null, group(g));
	}

	/**
	 * Builds a user whose common name is the first and last names joined by a space, with an email
	 * derived from the uid and the password "secret" Base64-encoded. Groups are passed as new
	 * Group objects that carry only a name.
	 */
	private static User user(String uid, String first, String last, Group... groups) {
		User u = new User();
		u.uid = uid;
		u.firstName = first;
		u.lastName = last;
		u.commonName = first + " " + last;
		u.email = uid + "@example.org";
		u.password = Base64.encodeBase64String("secret".getBytes());
		u.groups = new ArrayList<IData>();
		for (Group g : groups)
			u.groups.add(g);
		return u;
	}

	private static Group group(String name) {
		Group g = new Group();
		g.name = name;
		return g;
	}

	@Test
	public void createsAndListsUsersAndGroups() throws Exception {
		GroupDataService groups = GroupDataService.singleton();
		UserDataService users = UserDataService.singleton();
		users.create(null, ADMIN, null, user("alice", "Alice", "Smith", group("Operators")));
		users.create(null, ADMIN, null, user("bob", "Bob", "Jones", group("Operators"), group("wpsadmins")));

		List<String> uids = new ArrayList<String>();
		for (IData u : users.get(null, ADMIN, null))
			uids.add(((User) u).uid);
		assertTrue(uids.toString(), uids.contains("alice") && uids.contains("bob"));
		User alice = users.getByUid(null, ADMIN, null, "alice", false);
		assertEquals("Alice", alice.firstName);
		assertEquals("alice@example.org", alice.email);

		// Exactly the three groups from setUp. The group tests delete their own groups in finally,
		// so the count does not grow.
		assertEquals(3, groups.get(null, ADMIN, null).size());
		// Both users created above are in Operators; only the second is also in wpsadmins.
		assertEquals(2, groups.getUsersForGroup("Operators").size());
		assertEquals(1, groups.getUsersForGroup("wpsadmins").size());
		User bobQuery = new User();
		bobQuery.uid = "bob";
		// Membership in wpsadmins makes the second user a portal admin; the first user, only in
		// Operators, is not.
		assertTrue(groups.isPortalAdminUser(null, ADMIN, null, bobQuery));
		User aliceQuery = new User();
		aliceQuery.uid = "alice";
		assertTrue(!groups.isPortalAdminUser(null, ADMIN, null, aliceQuery));
	}

	/** creates the group, then answers the names of the groups listed */
	private static List<String> createAndList(String name) throws Exception {
		GroupDataService groups = GroupDataService.singleton();
		groups.create(null, ADMIN, null, group(name));
		List<String> names = new ArrayList<String>();
		// The listed names come from get, which escapes characters such as the apostrophe for the
		// page.
		for (IData g : groups.get(null, ADMIN, null))
			names.add(((Group) g).name);
		return names;
	}

	/**
	 * Deletes the group, then resets the group list sysprop even if the delete throws. Creating a
	 * group adds its name to that list, as the tests' getIocGroupsFromSysprop checks show.
	 */
	private static void dropGroup(String name) throws Exception {
		try {
			GroupDataService.singleton().delete(null, ADMIN, null, group(name));
		} finally {
			SyspropTestSupport.put("SECURITY", "IocGroupList", "Operators, wpsadmins, Viewers");
		}
	}

	@Test
	public void aGroupWithAnApostropheInItsNameIsListedAndStaysInTheGroupList() throws Exception {
		try {
			// the listed name is escaped for the page
			assertTrue(createAndList("O'Brien").contains("O&#x27;Brien"));
			// The sysprop keeps the raw apostrophe, unlike the escaped name in the listing.
			assertTrue(PumaDataService.singleton().getIocGroupsFromSysprop().contains("O'Brien"));
		} finally {
			dropGroup("O'Brien");
		}
	}

	@Test
	public void aGroupWithASpaceInItsNameIsListedAndStaysInTheGroupList() throws Exception {
		try {
			// The space inside the name must not split it, even though the list itself is
			// separated by commas and spaces.
			assertTrue(createAndList("Fire Crew").contains("Fire Crew"));
			assertTrue(PumaDataService.singleton().getIocGroupsFromSysprop().contains("Fire Crew"));
		} finally {
			dropGroup("Fire Crew");
		}
	}

	@Test
	public void aUserIdTakenTwiceIsAConflict() throws Exception {
		UserDataService users = UserDataService.singleton();
		users.create(null, ADMIN, null, user("carol", "Carol", "White", group("Viewers")));
		try {
			// Same uid, different last name: the second create must throw ConflictException.
			users.create(null, ADMIN, null, user("carol", "Carol", "Black", group("Viewers")));
			fail("second carol created");
		} catch (ConflictException expected) {
		}
	}

	@Test
	public void eachStoredProfileAttributeKeepsItsValue() throws Exception {
		UserDataService users = UserDataService.singleton();
		users.create(null, ADMIN, null, user("emma", "Emma", "Brown", group("Viewers")));
		User emma = users.getByUid(null, ADMIN, null, "emma", false);
		emma.customProfileAttributes = new ArrayList<CustomAttribute>();
		for (String[] nv : new String[][] { { "COLORSCHEME", "dark" }, { "LANDINGPAGE", "map" } }) {
			CustomAttribute a = new CustomAttribute();
			a.name = nv[0];
			a.value = nv[1];
			emma.customProfileAttributes.add(a);
		}
		// Writes the attributes through the user data service, then reads them straight from the
		// JDBC utility. Only the two names are kept, because the user may have other attributes.
		users.createUserCustomAttributes(emma);
		List<String> values = new ArrayList<String>();
		for (CustomAttribute a : ProfileManagementJdbcUtils.getSingleton().getAttributesByName("emma"))
			if ("COLORSCHEME".equals(a.name) || "LANDINGPAGE".equals(a.name))
				values.add(a.name + "=" + a.value);
		assertTrue(values.toString(), values.contains("COLORSCHEME=dark") && values.contains("LANDINGPAGE=map"));
	}

	@Test
	public void profileAttributesUpdateAndDelete() throws Exception {
		UserDataService users = UserDataService.singleton();
		users.create(null, ADMIN, null, user("dave", "Dave", "Green", group("Viewers")));
		User dave = users.getByUid(null, ADMIN, null, "dave", false);
		CustomAttribute scheme = new CustomAttribute();
		scheme.name = "COLORSCHEME";
		scheme.value = "dark";
		dave.customProfileAttributes = new ArrayList<CustomAttribute>();
		dave.customProfileAttributes.add(scheme);
		users.createUserCustomAttributes(dave);
		// getColorScheme returns the value of the COLORSCHEME attribute just written.
		assertEquals("dark", users.getColorScheme(dave));

		// the user edits his own profile (not an admin): names and attributes change, groups stay
		Principal self = new Principal() {
			public String getName() {
				return "dave";
			}
		};
		dave.firstName = "David";
		scheme.value = "light";
		// Updates as the user himself. The attribute changes through the scheme object, which is
		// still in the user's attribute list.
		users.update(null, self, null, dave);
		assertEquals("David", users.getByUid(null, ADMIN, null, "dave", false).firstName);
		assertEquals("light", users.getColorScheme(dave));

		// After the user is deleted, none of the user's attributes may still hold "light"; an
		// empty list also passes.
		users.deleteUser("dave");
		assertTrue(ProfileManagementJdbcUtils.getSingleton().getAttributesByName("dave").stream()
				.noneMatch(a -> "light".equals(a.value)));
	}
}
