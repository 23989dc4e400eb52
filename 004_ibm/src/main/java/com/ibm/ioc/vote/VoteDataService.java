/*
 * Sits between callers and VoteJdbcUtils. Each public method validates its input, runs its query,
 * and turns SQLException and the JDBC helper exceptions into REST exceptions. Writes also require
 * the caller's Principal name to own the vote and, like the per-item summaries, require the target
 * DataSource to have voting enabled. A single instance is built lazily by singleton() and keeps
 * the JDBC helper and other services fetched once in the constructor. Every summary, single or
 * ranked, comes from createSummary, which tallies all votes stored for an item.
 */
package com.ibm.ioc.vote;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.VoteLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteDataService extends DataServiceImpl {
	public static final String COPYRIGHT = 
			    "\n\nLicensed Materials - Property of Example Corp\n\n"
				+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
				+ "US Government Users Restricted Rights - Use, duplication or "
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final ISSLogger logger = VoteLogger.singleton();
	private static final Class<VoteDataService> thisClass = VoteDataService.class;
	/**
	 * Declared volatile so that a thread seeing a non-null value in the unlocked first check of
	 * singleton() also sees the fully constructed object.
	 */
	private static volatile VoteDataService singleton = null;
	private VoteJdbcUtils jdbc = null;
	private ResourceDataService resourceDs = null;
	private DataSourceDataService datasourceDs = null;

	/**
	 * Fetches its collaborators' own singletons, so those must be obtainable the first time
	 * singleton() runs.
	 */
	private VoteDataService() {
		this.jdbc = VoteJdbcUtils.singleton();
		this.resourceDs = ResourceDataService.singleton();
		this.datasourceDs = DataSourceDataService.singleton();
	}

	public static VoteDataService singleton() {
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(thisClass, "singleton");
			}
			// Double-checked locking: the outer test skips the lock once the instance exists, and
			// the inner test stops two threads that both saw null from building two instances.
			if (singleton == null) {
				synchronized (VoteDataService.class) {
					if (singleton == null)
						singleton = new VoteDataService();
				}
			}
			return singleton;
		}

		finally {
			if (isTraceEnabled)
				logger.traceExit(thisClass, "singleton");
		}
	}

	/**
	 * Returns every vote owned by the caller's principal name, so pp must not be null. The votes
	 * are copied into a new ArrayList because a List<Vote> cannot be returned as a List<IData>.
	 */
	public List<IData> get(ULocale locale, Principal pp, String caller)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		/*
		 * Get all votes cast by the calling user
		 */
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
			}
			try {
				List<Vote> votes = this.jdbc.getAllVotes(pp.getName());
				List<IData> result = new ArrayList<IData>(votes);
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				}
				return result;
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "get");
		}
	}

	public List<IData> get(ULocale locale, Principal pp, String caller,
			IData template) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		/*
		 * Get list of existing scores with ID sent in template
		 */
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, "get");
			}

			// The template must be a Vote, or the cast throws ClassCastException, and both ids
			// must be positive; for example, datasource 3 with object 0 is a bad request.
			Vote v = (Vote) template;
			if ((v.getDatasourceId().intValue() <= 0)
					|| (v.getObjectId() <= 0L))
				throw new BadRequestException();
			// Fills a missing user id into the caller's own template object, so the caller sees
			// the change; the lookup below filters by item only and returns every user's votes for
			// it.
			if (v.getUserId() == null) {
				v.setUserId(pp.getName());
			}
			try {
				List<Vote> votes = this.jdbc.getVotesByItemId(
						v.getDatasourceId(), (int) v.getObjectId());
				List<IData> result = new ArrayList<IData>(votes);
				if (isTraceEnabled) {
					logger.trace(this, "get", "result=" + result);
				}
				return result;
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "get");
		}
	}

	public IData get(ULocale locale, Principal pp, String caller,
			int datasourceId, int objectID, String userID)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		/*
		 * Get specific score entry by object id, datasource id, and user id
		 */
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, "get");
				logger.trace(this, "get", "objectID=" + objectID);
			}
			try {
				Vote result = this.jdbc.getVote(datasourceId, objectID, userID);
				// An absent row becomes NotFoundException, which is not a SQLException and so
				// leaves this block unchanged.
				if (result == null) {
					throw new NotFoundException();
				}
				if (isTraceEnabled)
					logger.trace(this, "get", "result=" + result);
				return result;
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "get");
		}
	}

	/**
	 * Checks run in a fixed order: null, datasource voting, positive ids, ownership, default user
	 * id, then insert. A datasource lookup miss is reported as ForbiddenException rather than
	 * NotFound, and because the voting check comes first, a datasource id of 0 reaches the lookup
	 * before the id check.
	 */
	public IData create(ULocale locale, Principal pp, String caller, IData data)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		String methodName = "create";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, "create");
				logger.trace(this, methodName, "obj=" + data);
			}
			if (data == null) {
				throw new BadRequestException();
			}
			Vote input = (Vote) data;
			try {
				DataSource ds = (DataSource) this.datasourceDs
						.get(input.getDatasourceId().intValue());
				if (!ds.voting) {
					throw new ForbiddenException();
				}
			} catch (NotFoundException e1) {
				throw new ForbiddenException();
			}
			if ((input.getObjectId() <= 0L)
					|| (input.getDatasourceId().intValue() <= 0)) {
				throw new BadRequestException();
			}
			// A supplied user id must equal the caller's principal name. A caller named alice
			// voting as bob is forbidden, while a missing id is filled with alice below.
			if ((input.getUserId() != null)
					&& (!pp.getName().equals(input.getUserId()))) {
				throw new ForbiddenException();
			}
			if (input.getUserId() == null) {
				input.setUserId(pp.getName());
			}
			// Parameter errors from the JDBC layer map to a bad request; key-generation, insert
			// and other SQL failures map to an internal server error.
			try {
				Vote result = this.jdbc.addVote(input);
				if (isTraceEnabled)
					logger.trace(this, methodName, "result=" + result);
				return result;
			} catch (JdbcParameterException e) {
				throw new BadRequestException();
			} catch (JdbcGeneratedKeysException e) {
				throw new InternalServerErrorException(e);
			} catch (JdbcInsertException e) {
				throw new InternalServerErrorException(e);
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "create");
		}
	}

	public IData update(ULocale locale, Principal pp, String caller, IData data)
			throws BadRequestException, ConflictException, ForbiddenException,
			InternalServerErrorException, NotFoundException {
		String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, "update");
				logger.trace(this, methodName, "obj=" + data);
			}
			if (data == null) {
				throw new BadRequestException();
			}
			Vote input = (Vote) data;
			// Unlike create, ids are validated before the datasource lookup, so a non-positive id
			// is a bad request even for a datasource without voting.
			if ((input.getObjectId() <= 0L)
					|| (input.getDatasourceId().intValue() <= 0)) {
				throw new BadRequestException();
			}
			try {
				DataSource ds = (DataSource) this.datasourceDs
						.get(input.getDatasourceId().intValue());
				if (!ds.voting)
					throw new ForbiddenException();
			} catch (NotFoundException e1) {
				throw new ForbiddenException();
			}

			// The user id is never defaulted here: a null id fails the equals test and is
			// forbidden, so the body must name the caller.
			if (!pp.getName().equals(input.getUserId()))
				throw new ForbiddenException();
			try {
				Vote result = this.jdbc.updateVote(input);
				if (isTraceEnabled)
					logger.trace(this, methodName, "result=" + result);
				return result;
			} catch (JdbcUpdateException e) {
				throw new ConflictException(e);
			} catch (JdbcGeneratedKeysException e) {
				throw new InternalServerErrorException(e);
			} catch (JdbcParameterException e) {
				throw new BadRequestException(e);
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "update");
		}
	}

	public void delete(ULocale locale, Principal pp, String caller,
			int datasourceId, int objectID, String userId)
			throws ForbiddenException, InternalServerErrorException {
		/*
		 * Delete a Vote
		 */
		String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, "delete");
				logger.trace(this, methodName, "objectID" + objectID);
			}
			try {
				// A vote that does not exist counts as already deleted, and the method returns
				// quietly, so repeating a delete succeeds.
				Vote vote = this.jdbc.getVote(datasourceId, objectID, userId);
				if (vote == null) {
					return;
				}
				// Ownership is checked against the stored vote's user, and the voting check then
				// uses the stored vote's datasource id.
				if (vote != null && !pp.getName().equals(vote.getUserId())) {
					throw new ForbiddenException();
				}
				try {
					DataSource ds = (DataSource) this.datasourceDs
							.get(vote.getDatasourceId().intValue());
					if (!ds.voting)
						throw new ForbiddenException();
				} catch (NotFoundException e1) {
					throw new ForbiddenException();
				} catch (BadRequestException e) {
					e.printStackTrace();
				}

				// The returned row count is only traced.
				int result = this.jdbc.deleteVote(objectID, userId);
				if (isTraceEnabled)
					logger.trace(this, methodName, "result=" + result);
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "delete");
		}
	}

	public VoteSummary getVoteSummary(ULocale locale, Principal pp,
			String caller, int datasourceId, int objectId)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		/*
		 * Get a simple vote summary object
		 */
		String methodName = "getVoteSummary";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled)
				logger.traceEntry(this, "getVoteSummary");
			VoteSummary summary = new VoteSummary();
			// A missing datasource, or one with voting off, gives ForbiddenException before any
			// vote is read.
			try {
				DataSource ds = (DataSource) this.datasourceDs
						.get(datasourceId);
				if (!ds.voting)
					throw new ForbiddenException();
			} catch (NotFoundException e1) {
				throw new ForbiddenException();
			}
			// The full tally from createSummary goes through toSimpleVoteSummary before it is
			// returned.
			summary = createSummary(datasourceId, objectId);
			summary.toSimpleVoteSummary();
			return summary;
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "getVoteSummary");
		}
	}

	public List<IData> getMostActivity(int limit) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		/*
		 * Determine which items, by object ID and datasource ID, have the most
		 * votes in the DB
		 */
		String methodName = "getMostActivity";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
			}

			try {
				// Each row is a map whose "objectId" and "dsId" entries must hold Integer values,
				// or the casts below fail; results keep the row order the JDBC layer returns.
				List<HashMap> activeItems = this.jdbc
						.getItemsWithMostActivity(limit);
				System.out.println("vds " + activeItems.toString());
				List<IData> result = new ArrayList<IData>();
				for (HashMap activeItem : activeItems) {
					int objectId = ((Integer) activeItem.get("objectId"))
							.intValue();
					int datasourceId = ((Integer) activeItem.get("dsId"))
							.intValue();

					// One createSummary query runs per row, so 10 rows cost 11 queries: one
					// ranking query plus ten vote fetches.
					VoteSummary summary = createSummary(datasourceId, objectId);
					result.add(summary);
				}
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				}
				return result;
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			}
		}
	}

	public List<IData> getHighestScoring(int limit) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		/*
		 * Determine by object ID and datasource ID vote summaries with the
		 * highest scores
		 */
		String methodName = "getHighestScoring";
		boolean isTraceEnabled = logger.isTraceEnabled();

		try {
			if (isTraceEnabled) {
				logger.traceEntry(this, methodName);
			}

			try {
				List<HashMap> activeItems = this.jdbc
						.getHighestScoringItems(limit);
				// Summaries are gathered as VoteSummary and copied into a List<IData> at the end;
				// the ranking order comes from getHighestScoringItems.
				List<VoteSummary> voteSummaries = new ArrayList<VoteSummary>();
				for (HashMap activeItem : activeItems) {
					int objectId = ((Integer) activeItem.get("objectId"))
							.intValue();
					int datasourceId = ((Integer) activeItem.get("dsId"))
							.intValue();

					VoteSummary summary = createSummary(datasourceId, objectId);
					voteSummaries.add(summary);
				}

				List<IData> result = new ArrayList<IData>(voteSummaries);
				if (isTraceEnabled) {
					logger.trace(this, methodName, "result=" + result);
				}
				return result;
			} catch (SQLException e) {
				throw new InternalServerErrorException(e);
			}
		} finally {
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			}
		}
	}

	public VoteSummary getVoteSummary(ULocale locale, Principal pp,
			String caller, int datasourceId, int objectId, String userId)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		/*
		 * Get a user vote summary object
		 */
		String methodName = "getVoteSummary";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled)
				logger.traceEntry(this, "getVoteSummary");
			VoteSummary summary = new VoteSummary();
			try {
				DataSource ds = (DataSource) this.datasourceDs
						.get(datasourceId);
				if (!ds.voting)
					throw new ForbiddenException();
			} catch (NotFoundException e1) {
				throw new ForbiddenException();
			}
			summary = createSummary(datasourceId, objectId);
			// Same checks and tally as the simple summary; only the final toUserVoteSummary call
			// differs.
			summary.toUserVoteSummary();
			return summary;
		} finally {
			if (isTraceEnabled)
				logger.traceExit(this, "getVoteSummary");
		}
	}

	public VoteSummary createSummary(int datasourceId, int objectId)
			throws InternalServerErrorException {
		/*
		 * create a new full vote summary object from an object ID and datasource
		 * ID
		 */
		VoteSummary summary = new VoteSummary();
		// Reads every vote stored for the item, across all users; a SQLException becomes an
		// internal server error.
		try {
			List<Vote> votes = this.jdbc.getVotesByItemId(datasourceId,
					objectId);

			int dsId = datasourceId;
			int score = 0;
			int totalVotes = 0;
			int totalScore = 0;
			int averageScore = 0;
			int weightedScore = 0;
			// Counts how often each score occurs, keyed by the score as a decimal string, as JSON
			// object keys are; counts are stored as Integer and cast back each time they are
			// incremented.
			JSONObject scores = new JSONObject();

			for (Vote vote : votes) {
				score = vote.getScore().intValue();
				totalScore += score;
				if (scores.containsKey(Integer.toString(score))) {
					scores.put(Integer.toString(score),
							Integer.valueOf(((Integer) scores.get(Integer
									.toString(score))).intValue() + 1));
				} else {
					scores.put(Integer.toString(score), Integer.valueOf(1));
				}
			}

			// Worked case: scores 5, 4, 4 give totalScore 13, totalVotes 3, frequencies
			// {"4":2,"5":1}, and averageScore 4, since integer division drops the remainder.
			// Negatives truncate toward zero, so -1 and -2 average to -1. With no votes the
			// average is set to 0 instead of dividing by zero.
			totalVotes = votes.size();
			if (totalVotes > 0) {
				averageScore = totalScore / totalVotes;
			} else {
				averageScore = 0;
			}

			summary.setObjectId(objectId);
			summary.setDatasourceId(dsId);
			summary.setTotalVotes(totalVotes);
			summary.setTotalScore(totalScore);
			summary.setAverageScore(averageScore);

			summary.setWeightedScore(weightedScore);

			summary.setScoresByFrequency(scores);

			return summary;
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		}
	}
}
