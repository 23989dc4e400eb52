/*
 * Builds an SQL condition that limits stat rows either to a weekday and time-of-day window (a
 * Range) or to one calendar day in each year of the query's date span (a Holiday), and later binds
 * its parameter values. prepare appends text with ? placeholders to the statement. setValues must
 * then be called with the same query so that it binds values in the same order, and it returns the
 * index of the last parameter it set. Each public constructor sets exactly one of range or
 * holiday, and range is checked first. Times are parsed in the caller's time zone through sdf and
 * bound through the shared GMT calendar cal.
 */
package com.ibm.ioc.stat.querybuilder;

import com.ibm.ioc.filter.Holiday;
import com.ibm.ioc.filter.Range;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.utils.DateUtils;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * A parameterized where clause expression used for processing the OnlyOn feature.
 * The class may be used for processing two different types of
 * input objects - {@link Range} & {@link Holiday}.
 */
public class OnlyOnWhereClause implements ICustomWhereClause {
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp. All Rights Reserved\n\n";

    private static final ISSLogger logger = StatLogger.singleton();

    /**
     * Parses "1970-01-01" plus a Range time in the caller's time zone; constructDate also takes
     * its time zone from here.
     */
    private final SimpleDateFormat sdf;
    /**
     * Passed to every setTime and setTimestamp call, and drives debugSdf; this one instance is
     * shared by all calls on this object.
     */
    private final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    /**
     * Used only to format values in trace messages.
     */
    private final SimpleDateFormat debugSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Holiday holiday;
    private Range range;

    /**
     * Shared setup for both public constructors; a null time zone is rejected here with
     * IllegalArgumentException, before the holiday or range is checked.
     */
    private OnlyOnWhereClause(Locale locale, TimeZone tz) {
        this.debugSdf.setCalendar(this.cal);
        if (tz == null) {
            throw new IllegalArgumentException("TimeZone is required");
        }
        this.sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        this.sdf.setTimeZone(tz);
    }

    /**
     * @param holiday the holiday to filter on, required
     * @param locale the locale
     * @param tz the time zone, required
     */
    public OnlyOnWhereClause(Holiday holiday, Locale locale, TimeZone tz) {
        this(locale, tz);
        if (holiday == null) {
            throw new NullPointerException("Holiday is required.");
        }
        this.holiday = holiday;
    }

    /**
     * @param range the range to filter on, required
     * @param locale the locale
     * @param tz the time zone, required
     */
    public OnlyOnWhereClause(Range range, Locale locale, TimeZone tz) {
        this(locale, tz);
        if (range == null) {
            throw new NullPointerException("Range is required.");
        }
        this.range = range;
    }

    @Override
    public String getAppendType() {
        return "AND";
    }

    @Override
    public void prepare(StatQueryBuilder statQuery, StringBuilder statement) {
        if (range != null) {
            prepareRange(statement);
        } else {
            prepareHoliday(statQuery, statement);
        }
    }

    private void prepareRange(StringBuilder statement) {
        final String method = "prepareRange";
        try {
            logger.traceEntry(this, method);

            // Case one: a single start day and a different single end day. For example, from {2}
            // to {5} gives the from-day/time pair, the to-day/time pair and "StartDayOfWeek IN (?,
            // ?)" for days 3 and 4.
            if ((this.range.fromDay.size() == 1) && (this.range.toDay.size() == 1) && !this.range.fromDay.equals(this.range.toDay)) {
                // single from and to day: from day/time, to day/time and the whole days in between
                statement.append("(");
                statement.append("(").append("StartDayOfWeek = ? AND StartTime >= ?").append(")");
                statement.append(" OR ");
                statement.append("(").append("StartDayOfWeek = ? AND StartTime <= ?").append(")");

                int fromDay = this.range.fromDay.iterator().next();
                int toDay = this.range.toDay.iterator().next();
                // Counts the whole days strictly between the two days: 5 - 2 - 1 = 2. When the end
                // day is the next day or earlier, diff is at most 0 and no IN list is added.
                int diff = (toDay - fromDay) - 1;
                if (diff > 0) {
                    statement.append(" OR ");
                    statement.append("(").append("StartDayOfWeek").append(" IN ").append("(").append("?");
                    // The first placeholder is already written, so this adds diff - 1 more, giving
                    // diff placeholders in total.
                    while (--diff > 0) {
                        statement.append(",").append(" ?");
                    }
                    statement.append(")").append(")");
                }
                statement.append(")");
            } else if (this.range.fromDay.equals(this.range.toDay)) {
                statement.append("(");
                boolean firstRound = true;
                for (Integer day : this.range.fromDay) {
                    if (!firstRound) {
                        statement.append(" OR ");
                    }
                    statement.append("(").append("StartDayOfWeek").append(" = ? ").append("AND").append(" ").append("StartTime").append(" >= ? ").append("AND").append(" ").append("StartTime").append(" <= ? ").append(")");
                    firstRound = false;
                }
                statement.append(")");
            } else {
                // Any other shape, such as from {1,2} and to {3}, is rejected; setValuesRange
                // relies on this check and does not repeat it.
                throw new IllegalArgumentException("Range is not defined correctly, the FROM & TO lists must be equal.");
            }
        } finally {
            logger.traceExit(this, method);
        }
    }

    private void prepareHoliday(StatQueryBuilder statQuery, StringBuilder statement) {
        final String method = "prepareHoliday";
        try {
            logger.traceEntry(this, method);

            // Exactly one unit is required; a null unit set or one of any other size is rejected.
            if ((this.holiday.unit == null) || (this.holiday.unit.size() != 1)) {
                throw new IllegalArgumentException("Holiday has more than one units defined. Invalid input.");
            } else {
                // Exactly two StartDateTime criteria must be present in the query. The first is
                // taken as the start and the second as the end, in the order findDateRanges
                // returns them.
                Set<CriteriaInfo> dates = findDateRanges(statQuery.getCriteria());
                if (dates.isEmpty() || (dates.size() != 2)) {
                    throw new IllegalArgumentException("Holiday OnlyOn feature requires a date range, from - to to be available in the Stat Query. Invalid input.");
                }

                Iterator<CriteriaInfo> datesIt = dates.iterator();
                long fromDayMillis = DateUtils.parseISO8601orMillisAsLong(datesIt.next().value);
                long toDayMillis   = DateUtils.parseISO8601orMillisAsLong(datesIt.next().value);

                int fromYear = DateUtils.getYear(fromDayMillis);
                int toYear   = DateUtils.getYear(toDayMillis);

                statement.append("(");
                // Adds one BETWEEN pair per year from the start year to the end year, inclusive,
                // separated by OR. For example, 2019 to 2021 gives three pairs. If the end year is
                // earlier, no pair is added and setValuesHoliday binds nothing.
                for (int i = fromYear; i <= toYear; i++) {
                    statement.append("(").append("StartDateTime").append(" BETWEEN ? AND ?").append(")");
                    if (i < toYear && (toYear - fromYear) >= 1) {
                        statement.append(" OR ");
                    }
                }
                statement.append(")");
            }
        } finally {
            logger.traceExit(this, method);
        }
    }

    @Override
    public int setValues(StatQueryBuilder statQuery, PreparedStatement ps, int nextValIdx) throws SQLException {
        if (this.range != null) {
            return setValuesRange(statQuery, ps, nextValIdx);
        }
        return setValuesHoliday(statQuery, ps, nextValIdx);
    }

    /**
     * Binds values in the order prepareRange wrote placeholders, so it assumes prepareRange
     * already ran and validated the same range. For example, from day 2 to day 5 starting at index
     * 1 binds 2, fromTime, 5, toTime, 3 and 4 at indexes 1 to 6 and returns 6.
     */
    public int setValuesRange(StatQueryBuilder statQuery, PreparedStatement ps, int nextValIdx) throws SQLException {
        final String method = "setValuesRange";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, method);

            if ((this.range.fromDay.size() == 1) && (this.range.toDay.size() == 1) && !this.range.fromDay.equals(this.range.toDay)) {
                // single from and to day: from day/time, to day/time and the whole days in between
                int fromDay = this.range.fromDay.iterator().next();
                String fromTime = this.range.fromTime;
                if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.INTEGER + " at: " + nextValIdx + " to: " + fromDay);
                ps.setObject(nextValIdx++, fromDay);
                if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.TIMESTAMP + " at: " + nextValIdx + " to: " + this.debugSdf.format(constructTime(fromTime)));
                // The time is bound with the GMT calendar, while constructTime parsed it in the
                // caller's time zone.
                ps.setTime(nextValIdx++, constructTime(fromTime), this.cal);

                int toDay = this.range.toDay.iterator().next();
                String toTime = this.range.toTime;
                if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.INTEGER + " at: " + nextValIdx + " to: " + toDay);
                ps.setObject(nextValIdx++, toDay);
                if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.TIMESTAMP + " at: " + nextValIdx + " to: " + this.debugSdf.format(constructTime(toTime)));
                ps.setTime(nextValIdx++, constructTime(toTime), this.cal);

                // Binds the intermediate days in the same count that prepareRange computed with
                // diff, so the IN list is filled exactly.
                for(int i = fromDay + 1; i < toDay; i++ ) {
                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.OTHER + " at: " + nextValIdx + " to: " + i);
                    ps.setObject(nextValIdx++, i);
                }
            } else {
                String fromTime = this.range.fromTime;
                String toTime = this.range.toTime;

                // Binds one day, fromTime, toTime triple per day, matching the groups written by
                // prepareRange.
                for(Integer day : this.range.fromDay) {
                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.INTEGER + " at: " + nextValIdx + " to: " + day);
                    ps.setObject(nextValIdx++, day);

                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.TIMESTAMP + " at: " + nextValIdx + " to: " + this.debugSdf.format(constructTime(fromTime)));
                    ps.setTime(nextValIdx++, constructTime(fromTime), this.cal);

                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.TIMESTAMP + " at: " + nextValIdx + " to: " + this.debugSdf.format(constructTime(toTime)));
                    ps.setTime(nextValIdx++, constructTime(toTime), this.cal);
                }
            }
        } finally {
            logger.traceExit(this, method);
        }

        // Returns the index of the last parameter set, not the next free one; if nothing was
        // bound, this is one less than the index passed in.
        return --nextValIdx;
    }

    /**
     * Repeats the lookup done in prepareHoliday without its size checks, so prepareHoliday must
     * have run first on the same query. Each year in the span binds a start timestamp at 00:00:00
     * and an end timestamp at 23:59:59 for the holiday's date.
     */
    public int setValuesHoliday(StatQueryBuilder statQuery, PreparedStatement ps, int nextValIdx) throws SQLException {
        final String method = "setValuesHoliday";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, method);
            if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.INTEGER + " at: " + nextValIdx + " to: " + this.holiday.getEvery());

            // The stored unit is 1-based: 1 to 7 map to SUN to SAT, and 8 maps to DAY.
            HolidayUnit unit = HolidayUnit.byIdx(this.holiday.unit.iterator().next());
            Set<CriteriaInfo> dates = findDateRanges(statQuery.getCriteria());

            Iterator<CriteriaInfo> datesIt = dates.iterator();
            long fromDayMillis = DateUtils.parseISO8601orMillisAsLong(datesIt.next().value);
            long toDayMillis   = DateUtils.parseISO8601orMillisAsLong(datesIt.next().value);

            int fromYear = DateUtils.getYear(fromDayMillis);
            int toYear   = DateUtils.getYear(toDayMillis);

            switch (unit) {
                case DAY:
                	// For DAY, getNumber is used as the day of month and getEvery as the 1-based
                	// month, for example 25 and 12 for the 25th of December in each year.
                	for(int i = fromYear; i <= toYear; i++ ) {
	                    Date from = constructDate(this.holiday.getNumber(), this.holiday.getEvery(), i,  0,  0,  0);
	                    Date to   = constructDate(this.holiday.getNumber(), this.holiday.getEvery(), i, 23, 59, 59);
	                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.DATE + " at: " + nextValIdx + " to: " + this.debugSdf.format(from));
	                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.DATE + " at: " + (nextValIdx + 1) + " to: " + this.debugSdf.format(to));
	                    ps.setTimestamp(nextValIdx++, new Timestamp(from.getTime()), this.cal);
	                    ps.setTimestamp(nextValIdx++, new Timestamp(to.getTime()),   this.cal);
	                }
	                break;
	            case SUN:
	            case MON:
	            case TUE:
	            case WED:
	            case THU:
	            case FRI:
	            case SAT:
	            	// For a weekday unit, the day of month comes from DateUtils.findNthDayOfMonth.
	            	// It is given the holiday number, the weekday index (SUN = 1, from ordinal +
	            	// 1), the month and the year.
	            	for(int i = fromYear; i <= toYear; i++ ) {
	                    Date from = constructDate(DateUtils.findNthDayOfMonth(this.holiday.getNumber(), unit.ordinal() + 1, this.holiday.getEvery(), i),
	                                              this.holiday.getEvery(), i,  0,  0,  0);
	                    Date to   = constructDate(DateUtils.findNthDayOfMonth(this.holiday.getNumber(), unit.ordinal() + 1, this.holiday.getEvery(), i),
	                                              this.holiday.getEvery(), i, 23, 59, 59);
	                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.DATE + " at: " + nextValIdx + " to: " + this.debugSdf.format(from));
	                    if (isTraceEnabled) logger.trace(this, method, "Setting value of type: " + Types.DATE + " at: " + (nextValIdx + 1) + " to: " + this.debugSdf.format(to));
	                    ps.setTimestamp(nextValIdx++, new Timestamp(from.getTime()), this.cal);
	                    ps.setTimestamp(nextValIdx++, new Timestamp(to.getTime()),   this.cal);
	                }
	                break;
            }
        } finally {
            logger.traceExit(this, method);
        }

        // Returns the index of the last parameter set, just as setValuesRange does.
        return --nextValIdx;
    }

    /**
     * Matches keys without regard to case. LinkedHashSet keeps the criteria in the query's
     * iteration order, which prepareHoliday and setValuesHoliday use to tell the start from the
     * end.
     */
    private Set<CriteriaInfo> findDateRanges(Set<CriteriaInfo> queryCriteria) {
        Set<CriteriaInfo> matched = new LinkedHashSet<CriteriaInfo>();
        for (CriteriaInfo cInfo : queryCriteria) {
            if ("StartDateTime".equalsIgnoreCase(cInfo.key)) {
                matched.add(cInfo);
            }
        }

        return matched;
    }

    private Time constructTime(String time) {
        // The pattern needs a literal 'T' right after the date, so the time is expected to look
        // like "T08:30:00". A null time becomes the text "null" and does not parse.
        String date = new StringBuilder("1970-01-01").append(time).toString();
        try {
            return new Time(this.sdf.parse(date).getTime());
        } catch (ParseException ex) {
            // When parsing fails, the value falls back to the epoch instant rather than an error.
            return new Time(0);
        }
    }

    private Date constructDate(int day, int month, int year, int hourOfDay, int mins, int secs) {
        // The Calendar is cleared so that no field of the current moment, such as milliseconds,
        // carries into the result.
        Calendar cal = Calendar.getInstance(); cal.clear();
        cal.setTimeZone(this.sdf.getTimeZone());
        // Calendar months start at 0, so a 1-based month is shifted down. The default calendar is
        // lenient, so an out-of-range day rolls into the next month.
        cal.set(year, month - 1, day);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE,       mins);
        cal.set(Calendar.SECOND,       secs);
        return cal.getTime();
    }

    private enum HolidayUnit {
        SUN, MON, TUE, WED, THU, FRI, SAT, DAY;

        public static HolidayUnit byIdx(int idx) {
            // Indexes are 1-based. Any value outside 1 to 8 throws ArrayIndexOutOfBoundsException.
            return values()[idx - 1];
        }
    }
}
