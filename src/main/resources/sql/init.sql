-- Creates every schema of the one H2 database (MODE=DB2) and writes the seed rows, once, when the database is made
-- (DB2 driver stand-in), as an installation does: a user's later change to a seeded row stays.
RUNSCRIPT FROM 'classpath:sql/db2.sql';
RUNSCRIPT FROM 'classpath:sql/ioc.sql';
RUNSCRIPT FROM 'classpath:sql/cfg.sql';
RUNSCRIPT FROM 'classpath:sql/cim.sql';
RUNSCRIPT FROM 'classpath:sql/aha.sql';
RUNSCRIPT FROM 'classpath:sql/ask.sql';
RUNSCRIPT FROM 'classpath:sql/wind.sql';
RUNSCRIPT FROM 'classpath:sql/tih.sql';
RUNSCRIPT FROM 'classpath:sql/transmodel.sql';
RUNSCRIPT FROM 'classpath:sql/sop.sql';
RUNSCRIPT FROM 'classpath:sql/coopt.sql';
RUNSCRIPT FROM 'classpath:sql/city_hub.sql';
RUNSCRIPT FROM 'classpath:sql/monitor.sql';
RUNSCRIPT FROM 'classpath:sql/cache.sql';
-- made last: the driver runs this script while the table is missing
CREATE TABLE IF NOT EXISTS PUBLIC.SCHEMA_MADE (MADE TIMESTAMP DEFAULT CURRENT_TIMESTAMP);
