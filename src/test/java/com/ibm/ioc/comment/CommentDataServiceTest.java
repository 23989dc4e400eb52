/*
 * Drives CommentDataService through create, read, update and delete as two principals, checking
 * the defaults it fills in and who may see or change a comment. Each test puts its comments on its
 * own object id, drawn from the clock in a separate million-wide band per test (0 to 999999, then
 * 1000000 and 2000000 upward). List queries therefore count only that test's comments.
 */
package com.ibm.ioc.comment;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** comment: CRUD of comments on an item through CommentDataService on the H2 database. */
public class CommentDataServiceTest {

	private static final Principal ALICE = () -> "alice";
	private static final Principal BOB = () -> "bob";

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	/**
	 * Builds an unsaved comment on data source 7; with null scope and text it also serves as a
	 * query by object id, as the visibility test uses it.
	 */
	private static Comment comment(long objectId, String scope, String text) {
		Comment c = new Comment();
		c.setObjectId(objectId);
		c.setDatasourceId(7);
		c.setScope(scope);
		c.setText(text);
		return c;
	}

	@Test
	public void createReadUpdateDelete() throws Exception {
		CommentDataService ds = CommentDataService.singleton();
		long objectId = System.nanoTime() % 1000000;
		// No user id or scope is set, so the service records the caller as author and public as
		// scope, as the assertions check.
		Comment created = (Comment) ds.create(ULocale.ENGLISH, ALICE, null, comment(objectId, null, "pump 3 leaking"));
		assertTrue(created.getId() > 0);
		assertEquals("alice", created.getUserId());
		assertEquals("public", created.getScope());
		assertNotNull(created.getLastUpdateDate());

		Comment read = (Comment) ds.get(ULocale.ENGLISH, ALICE, null, created.getId());
		assertEquals("pump 3 leaking", read.getText());

		// The update is made on the copy read back, so it carries the id and author the service
		// assigned.
		read.setText("pump 3 fixed");
		Comment updated = (Comment) ds.update(ULocale.ENGLISH, ALICE, null, read);
		assertEquals("pump 3 fixed", ((Comment) ds.get(ULocale.ENGLISH, ALICE, null, created.getId())).getText());
		assertNotNull(updated.getLastUpdateDate());

		ds.delete(ULocale.ENGLISH, ALICE, null, created.getId());
		// After the delete, a read by id raises NotFoundException rather than returning null.
		try {
			ds.get(ULocale.ENGLISH, ALICE, null, created.getId());
			fail("deleted comment still found");
		} catch (NotFoundException expected) {
		}
	}

	@Test
	public void privateCommentsAreSeenOnlyByTheirAuthor() throws Exception {
		CommentDataService ds = CommentDataService.singleton();
		long objectId = 1000000 + System.nanoTime() % 1000000;
		ds.create(ULocale.ENGLISH, ALICE, null, comment(objectId, "private", "note to self"));
		ds.create(ULocale.ENGLISH, ALICE, null, comment(objectId, "public", "for all"));
		// The other user sees only the public comment, while the author sees both the private and
		// the public one.
		List<IData> seenByBob = ds.get(ULocale.ENGLISH, BOB, null, comment(objectId, null, null));
		List<IData> seenByAlice = ds.get(ULocale.ENGLISH, ALICE, null, comment(objectId, null, null));
		assertEquals(1, seenByBob.size());
		assertEquals(2, seenByAlice.size());
		Comment alicesQuery = comment(objectId, null, null);
		// Asking for the author's comments by user id as the other principal is refused with
		// ForbiddenException, not just filtered down to public ones.
		alicesQuery.setUserId("alice");
		try {
			ds.get(ULocale.ENGLISH, BOB, null, alicesQuery);
			fail("another user's private comments read");
		} catch (ForbiddenException expected) {
		}
	}

	@Test
	public void othersCannotWriteOrDeleteAComment() throws Exception {
		CommentDataService ds = CommentDataService.singleton();
		Comment c = comment(2000000 + System.nanoTime() % 1000000, null, "mine");
		// A comment naming a user other than the caller is refused on create.
		c.setUserId("bob");
		try {
			ds.create(ULocale.ENGLISH, ALICE, null, c);
			fail("created as another user");
		} catch (ForbiddenException expected) {
		}
		// Uses the same object id, but this comment carries no user id, so it is created under the
		// caller.
		Comment created = (Comment) ds.create(ULocale.ENGLISH, ALICE, null, comment(c.getObjectId(), null, "mine"));
		try {
			// Only the author may delete a comment; the other principal gets ForbiddenException.
			ds.delete(ULocale.ENGLISH, BOB, null, created.getId());
			fail("deleted another user's comment");
		} catch (ForbiddenException expected) {
		}
	}
}
