-- Schema CACHE: tables, views, sequences and procedures that the jobs use, in their plainest working form.
-- Run once, when the database is made (DB2 driver stand-in), again only if that run did not end: every statement must be repeatable (IF NOT EXISTS, MERGE).
CREATE SCHEMA IF NOT EXISTS CACHE;

-- Traffic hub (002): current traffic per link, aged by LinkStatusAgeUpdater (LOS set to UNKNOWN when stale).
CREATE TABLE IF NOT EXISTS CACHE.TRAFFIC (
  LEVELOFSERVICE VARCHAR(32),
  LASTUPDATETIME TIMESTAMP,
  AVERAGEVEHICLESPEED DOUBLE,
  TRAVELTIME DOUBLE,
  LINKSTATUS_PK BIGINT,
  TRAVELTIME_INCREASE DOUBLE,
  TRAVELTIME_LEVELOFSERVICE VARCHAR(32)
);
