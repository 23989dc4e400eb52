/*
 * Seeds one data source that takes votes and one that does not, then checks casting votes and
 * their summary, updating a vote matched by data source, deleting a vote that was never cast, and
 * refusal on the non-voting source. The tests share the voting source but use different object ids
 * (77, 78, 79), so their votes stay apart.
 */
package com.ibm.ioc.vote;

import static com.ibm.ioc.sysprop.SyspropTestSupport.execute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.ioc.rest.ForbiddenException;

import java.security.Principal;
import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** vote: users score a record of a data source that takes votes; the summary counts them. */
public class VoteDataServiceTest {

	private static final int DS = 9702;
	private static final int NO_VOTING_DS = 9703;

	private static Principal user(final String name) {
		return new Principal() {
			public String getName() {
				return name;
			}
		};
	}

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
		try (Connection c = TestEnv.connection()) {
			// Rows with these IDs are removed first, so the insert below runs on a clean slate
			// even when earlier runs left rows behind.
			execute(c, "DELETE FROM IOC.DATASOURCE_SOURCES WHERE ID IN (?, ?)", DS, NO_VOTING_DS);
			// Votes on DS are cleared as well, so the totals asserted below hold on a rerun.
			execute(c, "DELETE FROM IOC.VOTE WHERE DATASOURCEID = ?", DS);
			execute(c, "INSERT INTO IOC.DATASOURCE_SOURCES (ID, TYPE, SCOPE, LABEL, NAME, VOTING) VALUES (?, 'db', 'datasource', 'Potholes', 'POTHOLES', TRUE),"
					+ " (?, 'db', 'datasource', 'Sensors', 'SENSORS', FALSE)", DS, NO_VOTING_DS);
		}
	}

	private static Vote vote(int ds, long objectId, int score) {
		Vote v = new Vote();
		v.setDatasourceId(ds);
		v.setObjectId(objectId);
		v.setScore(score);
		return v;
	}

	@Test
	public void votesAreCountedPerRecord() throws Exception {
		VoteDataService.singleton().create(null, user("ann"), null, vote(DS, 77L, 4));
		VoteDataService.singleton().create(null, user("ben"), null, vote(DS, 77L, 2));
		VoteSummary summary = VoteDataService.singleton().getVoteSummary(null, user("ann"), null, DS, 77);
		assertEquals(2L, summary.getTotalVotes());
		assertEquals(6L, summary.getTotalScore());
		// Scores 4 and 2 give a total of 6 over 2 votes, so the average is 3.
		assertEquals(3L, summary.getAverageScore());
	}

	@Test
	public void updatingAVoteLeavesTheSameObjectsVoteInAnotherDataSource() throws Exception {
		VoteDataService.singleton().create(null, user("dee"), null, vote(DS, 79L, 4));
		// DS + 100 (9802) is not seeded. The vote carries dee's user and object 79 but another
		// data source, so updateVote is expected to return null and leave the score at 4.
		Vote other = vote(DS + 100, 79L, 1);
		other.setUserId("dee");
		assertNull(VoteJdbcUtils.singleton().updateVote(other));
		assertEquals(4L, VoteDataService.singleton().getVoteSummary(null, user("dee"), null, DS, 79).getTotalScore());
		// With the right data source the same vote matches dee's, and its score of 4 is replaced
		// by 1.
		other.setDatasourceId(DS);
		assertNotNull(VoteJdbcUtils.singleton().updateVote(other));
		assertEquals(1L, VoteDataService.singleton().getVoteSummary(null, user("dee"), null, DS, 79).getTotalScore());
	}

	@Test
	public void deletingAVoteNeverCastChangesNothing() throws Exception {
		// cid never voted on object 78. The delete is expected not to throw, and the total stays
		// 0.
		VoteDataService.singleton().delete(null, user("cid"), null, DS, 78, "cid");
		assertEquals(0L, VoteDataService.singleton().getVoteSummary(null, user("cid"), null, DS, 78).getTotalVotes());
	}

	@Test(expected = ForbiddenException.class)
	public void aDataSourceWithoutVotingRefusesVotes() throws Exception {
		// VOTING is FALSE for this source, so create must throw ForbiddenException.
		VoteDataService.singleton().create(null, user("ann"), null, vote(NO_VOTING_DS, 5L, 1));
	}
}
