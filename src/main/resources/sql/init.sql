-- Creates every schema of the one H2 database (MODE=DB2) at each new connection.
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
