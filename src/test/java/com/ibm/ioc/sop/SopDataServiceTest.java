/*
 * Runs the SOP data service on the JPA-backed SOP schema against one approved definition that
 * setUp stores once for the class. The definition is ordered and holds two required activities
 * with orders 1 and 2; the caller's role set is SopAdmins, which the SopAdminRoles property names
 * as an admin role. Two tests instantiate their own SOP from definitionUid, then check activity
 * states, a description change and its change-log row, a comment, the SOP's events, and listing by
 * role. The last test only checks that the sequence counts up by one between calls.
 */
package com.ibm.ioc.sop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopComment;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopXEvent;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityStatus.ActivityStatusEnum;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DatabaseManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionStatus.SopDefinitionStatusEnum;
import com.ibm.iss.ioc.er.sopba.jpa.entity.detailWrappers.DetailedActivity;
import com.ibm.json.java.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** SOP engine on OpenJPA (SOP schema): an approved definition instantiated, then its activities changed and commented, and an event added and read back. */
public class SopDataServiceTest {

	/**
	 * The caller's roles in every call; it matches the SopAdminRoles property set in setUp.
	 */
	private static final Set<String> ADMINS = Collections.singleton("SopAdmins");
	/**
	 * Assigned when setUp persists the definition, and used by each test that instantiates an SOP.
	 */
	private static int definitionUid;

	/**
	 * Links the activity both ways: it points at the definition and is appended to the
	 * definition's list, which must already exist (setUp sets an empty list before calling this).
	 */
	private static ActivityDefinition activity(SopDefinition sopd, String name, int order) {
		ActivityDefinition ad = new ActivityDefinition();
		ad.setName(name);
		ad.setActOrder(order);
		ad.setRequired(true);
		ad.setSopDefinition(sopd);
		sopd.getActivityDefinitions().add(ad);
		return ad;
	}

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		SyspropTestSupport.put("SOP", "SopAdminRoles", "SopAdmins");
		SopDefinition sopd = new SopDefinition();
		sopd.setName("Flood plan");
		sopd.setDescription("Steps when the river floods");
		sopd.setOrdered(true);
		// The status is stored as the enum's ordinal narrowed to a short.
		sopd.setStatus((short) SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
		sopd.setActivityDefinitions(new ArrayList<ActivityDefinition>());
		activity(sopd, "Close the gates", 1);
		activity(sopd, "Warn the residents", 2);
		DatabaseManager dm = DatabaseManager.singleton();
		// The entity manager is closed in finally, so it is released even when creating the
		// definition fails.
		EntityManager em = dm.createEntityManager();
		try {
			new SopDefinitionManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager()).createSopDefinition(em, sopd);
		} finally {
			em.close();
		}
		// Read after createSopDefinition, which is when the definition receives its uid.
		definitionUid = sopd.getUid();
	}

	@Test
	public void instantiatesAnSopAndChangesItsActivities() throws Exception {
		SopDataService ds = SopDataService.singleton();
		Sop sop = ds.instantiateSop("dana", ADMINS, definitionUid, 0L, 0, null, true);
		assertTrue(sop.getUid() > 0);
		// The instantiated SOP takes over the definition's name.
		assertEquals("Flood plan", sop.getName());

		List<Activity> acts = ds.getActivities(sop.getUid(), ADMINS, 0, null);
		assertEquals(2, acts.size());
		// The list's order isn't assumed: the activity with actOrder 1 is picked out, and second
		// is whichever one remains.
		Activity first = acts.get(0).getActOrder() == 1 ? acts.get(0) : acts.get(1);
		Activity second = first == acts.get(0) ? acts.get(1) : acts.get(0);
		// an ordered SOP waits on its first activity only
		assertEquals(ActivityStatusEnum.ACT_WAITING.ordinal(), first.getStatus());
		assertEquals(ActivityStatusEnum.ACT_ACTIVE.ordinal(), second.getStatus());

		JSONObject change = new JSONObject();
		change.put("uid", first.getUid());
		change.put("description", "Close all river gates");
		// The change names only uid and description, and the new description is read back on the
		// next lines.
		ds.putPostActivity("dana", ADMINS, change, sop.getUid(), first.getUid(), null);
		DetailedActivity changed = ds.getActivity(sop.getUid(), ADMINS, first.getUid(), 0, null);
		assertEquals("Close all river gates", changed.getDescription());
		// The change log keeps the new value in the "to" column; TO is an SQL reserved word, so
		// the column name has to be quoted.
		try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(
				"SELECT \"to\" FROM SOP.ACTIVITY_CHANGE_LOG WHERE \"activity_uid\" = ? AND \"attribute\" = 'description'")) {
			ps.setInt(1, first.getUid());
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("Close all river gates", rs.getString(1));
		}

		SopComment comment = new SopComment();
		comment.setComment("Gates closed at 10:05");
		// The returned SOP holds the new comment as its only one.
		Sop commented = ds.addCommentToSop(sop.getUid(), ADMINS, comment, "dana", null);
		assertEquals(1, commented.getSopComments().size());

		// Attaches object 7771 to the SOP as an event.
		ds.addEvent("dana", ADMINS, 7771L, 1, sop.getUid(), null);
		List<SopXEvent> events = ds.getEvents(sop.getUid(), ADMINS, null);
		assertEquals(2, events.size()); // the instantiating event (0) and this one
		assertTrue(events.stream().anyMatch(e -> e.getObjectId() == 7771L));
	}

	@Test
	public void aSopGrantedToTwoOfTheCallersRolesIsListedOnce() throws Exception {
		SopDataService ds = SopDataService.singleton();
		Sop sop = ds.instantiateSop("dana", ADMINS, definitionUid, 0L, 0, null, true);
		// Two roles that will both be granted access to the same SOP.
		String[] roles = { "Crew", "Police" };
		try (Connection c = TestEnv.connection();
				PreparedStatement ra = c.prepareStatement("INSERT INTO SOP.ROLE_ACCESS (\"uid\", ACCESS_TYPE, ROLE_NAME) VALUES (?, 1, ?)");
				PreparedStatement link = c.prepareStatement("INSERT INTO SOP.SOP_X_ROLE_ACCESS (SOP_UID, ROLE_ACCESS_UID) VALUES (?, ?)")) {
			// Each role gets its own ROLE_ACCESS row (uids 990001 and 990002) plus a link row to
			// the SOP, so the SOP is reachable through both roles.
			for (int i = 0; i < roles.length; i++) {
				ra.setInt(1, 990001 + i);
				ra.setString(2, roles[i]);
				ra.executeUpdate();
				link.setInt(1, sop.getUid());
				link.setInt(2, 990001 + i);
				link.executeUpdate();
			}
		}
		// The caller holds both roles; the pattern flood% has to match the name Flood plan for the
		// count below to be 1.
		List<Sop> listed = ds.getSops(new HashSet<String>(Arrays.asList(roles)), "flood%", 0, null);
		// Only rows with this SOP's uid are counted, since SOPs made by the other test may also be
		// listed; a listing that joined through both role rows would give 2.
		assertEquals(1, listed.stream().filter(s -> s.getUid() == sop.getUid()).count());
	}

	@Test
	public void theSopSequenceCounts() {
		com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DatabaseManager dm = com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DatabaseManager.singleton();
		// Two calls in a row give consecutive values, so each call advances the sequence by
		// exactly one.
		int first = dm.getNextSequence();
		org.junit.Assert.assertEquals(first + 1, dm.getNextSequence());
	}
}
