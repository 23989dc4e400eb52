-- Schema ASK: tables, views, sequences and procedures that the jobs use, in their plainest working form.
-- Run once, when the database is made (DB2 driver stand-in), again only if that run did not end: every statement must be repeatable (IF NOT EXISTS, MERGE).
CREATE SCHEMA IF NOT EXISTS ASK;
-- ASK data store (Db2DataStore): solutions, schemas, models with their files, sequences, engines.
CREATE TABLE IF NOT EXISTS ASK.SOLUTION (SOLUTION_ID VARCHAR(128) NOT NULL PRIMARY KEY, SOLUTION_NAME VARCHAR(256),
  SOLUTION_OWNER VARCHAR(256), SOLUTION_EMAIL VARCHAR(256), SOLUTION_DESCRIPTION VARCHAR(1024),
  SOLUTION_CREATE_DATE DATE, SOLUTION_MODIFIED_DATE DATE);
CREATE TABLE IF NOT EXISTS ASK.SCHEMA (SCHEMA_ID VARCHAR(128) NOT NULL PRIMARY KEY, SCHEMA_NAME VARCHAR(256),
  SCHEMA_DESCRIPTION VARCHAR(1024), SCHEMA_OWNER VARCHAR(256), SOLUTION_ID VARCHAR(128), IS_ENABLED VARCHAR(5),
  IS_ACTIVE VARCHAR(5), VALIDATION VARCHAR(10), PERMISSION VARCHAR(64), FILE CLOB, FILE_NAME VARCHAR(512),
  CREATE_DATE DATE, MODIFIED_DATE DATE);
CREATE TABLE IF NOT EXISTS ASK.MODEL (MODEL_ID VARCHAR(128) NOT NULL PRIMARY KEY, MODEL_NAME VARCHAR(256),
  MODEL_DESCRIPTION VARCHAR(1024), MODEL_OWNER VARCHAR(256), IS_ACTIVE VARCHAR(5), VALIDATION VARCHAR(10),
  PERMISSION VARCHAR(64), SCHEMA_ID VARCHAR(128), ENGINE_ID VARCHAR(128), SOLUTION_ID VARCHAR(128), FILE BLOB,
  FILE_NAME VARCHAR(512), CREATE_DATE DATE, MODIFIED_DATE DATE);
CREATE TABLE IF NOT EXISTS ASK.AUXILARY_DATA (MODEL_ID VARCHAR(128) NOT NULL, DATA_ID VARCHAR(128) NOT NULL, FILE BLOB,
  FILE_NAME VARCHAR(512));
CREATE TABLE IF NOT EXISTS ASK.SEQUENCE (SEQUENCE_ID VARCHAR(128) NOT NULL PRIMARY KEY, TITLE VARCHAR(256),
  DESCRIPTION VARCHAR(1024), AUTHOR VARCHAR(256), SOLUTION_ID VARCHAR(128), CREATE_DATE DATE, MODIFIED_DATE DATE);
CREATE TABLE IF NOT EXISTS ASK.NODE (SEQUENCE_ID VARCHAR(128) NOT NULL, NODE_ID VARCHAR(128) NOT NULL, LABEL VARCHAR(256),
  PARAMETER VARCHAR(1024), MODEL_KIND VARCHAR(64), X_POS VARCHAR(16), Y_POS VARCHAR(16), MODEL_ID VARCHAR(128));
CREATE TABLE IF NOT EXISTS ASK.LINK (SEQUENCE_ID VARCHAR(128) NOT NULL, LINK_ID VARCHAR(128) NOT NULL,
  FROM_NODE_ID VARCHAR(128), TO_NODE_ID VARCHAR(128));
CREATE TABLE IF NOT EXISTS ASK.INPUTDATA (SEQUENCE_ID VARCHAR(128) NOT NULL, NODE_ID VARCHAR(128) NOT NULL,
  DATA_ID VARCHAR(128), FORMAT VARCHAR(64), NAME VARCHAR(256));
CREATE TABLE IF NOT EXISTS ASK.OUTPUTDATA (SEQUENCE_ID VARCHAR(128) NOT NULL, NODE_ID VARCHAR(128) NOT NULL,
  DATA_ID VARCHAR(128), FORMAT VARCHAR(64), NAME VARCHAR(256));
CREATE TABLE IF NOT EXISTS ASK.ANALYTIC_ENGINE (ENGINE_ID VARCHAR(128) NOT NULL PRIMARY KEY, ENGINE VARCHAR(64),
  VERSION VARCHAR(32), SUBENGINE VARCHAR(64), ENGINECLASS VARCHAR(256));
CREATE TABLE IF NOT EXISTS ASK.DIAGNOSTIC_ENGINE_MODEL (ENGINE_ID VARCHAR(128) NOT NULL PRIMARY KEY,
  DEFAULT_MODEL_ID VARCHAR(128), DEFAULT_PARAM_PATH VARCHAR(512));
CREATE TABLE IF NOT EXISTS ASK.DIAGNOSTIC_ENGINE_DATA (ENGINE_ID VARCHAR(128) NOT NULL, PATH VARCHAR(512));
MERGE INTO ASK.ANALYTIC_ENGINE KEY(ENGINE_ID) VALUES
  ('sfx_eng_1', 'ILOG', '1.0', 'CPLEX', 'com.ibm.ioc.ask.analyticEngine.ilog.IlogOplCplexEngine'),
  ('sfx_eng_2', 'ILOG', '1.0', 'CP', 'com.ibm.ioc.ask.analyticEngine.ilog.IlogOplCpEngine'),
  ('sfx_eng_3', 'SPATIAL', '1.0', 'SQL', 'com.ibm.ioc.ask.analyticEngine.spatial.SpatialEngine'),
  ('sfx_eng_4', 'SPSS', '1.0', 'MODELER', 'com.ibm.ioc.ask.analyticEngine.spss.SpssPaswModelerEngine'),
  ('sfx_eng_5', 'NORBEVIA', '1.0', 'REPORT', 'com.ibm.ioc.ask.analyticEngine.cognos.NorbeviaReportEngine'),
  ('sfx_eng_6', 'CUSTOM', '1.0', 'JAVA', 'com.ibm.ioc.ask.analyticEngine.custom.CustomJavaEngine');
MERGE INTO ASK.DIAGNOSTIC_ENGINE_MODEL KEY(ENGINE_ID) VALUES ('sfx_eng_1', 'SFX_Model_Diag_sfx_eng_1', NULL),
  ('sfx_eng_2', 'SFX_Model_Diag_sfx_eng_2', NULL), ('sfx_eng_3', 'SFX_Model_Diag_sfx_eng_3', NULL),
  ('sfx_eng_4', 'SFX_Model_Diag_sfx_eng_4', NULL), ('sfx_eng_5', 'SFX_Model_Diag_sfx_eng_5', NULL),
  ('sfx_eng_6', 'SFX_Model_Diag_sfx_eng_6', NULL);
-- Models shipped with the store (files under ask/SFX_Model, as the file store has them), inserted once so that later
-- edits stay: the spatial engine's diagnostic model, the asset health reports (008 ExportService) and the asset health
-- scoring model (005's custom extension; IFEBASE.CONFIGURATION names it).
INSERT INTO ASK.MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION, MODEL_OWNER, IS_ACTIVE, VALIDATION, PERMISSION, ENGINE_ID,
  FILE, FILE_NAME, CREATE_DATE, MODIFIED_DATE) SELECT S.*, DATE '2016-01-01', DATE '2016-01-01' FROM (VALUES
  ('SFX_Model_Diag_sfx_eng_3', 'spatial diagnostic', 'diagnostic model of the spatial engine', 'askAdmin@company.example', 'true',
    'off', 'AllowFullPermission', 'sfx_eng_3', FILE_READ('classpath:ask/SFX_Model/SFX_Model_Diag_sfx_eng_3.xml'),
    'SFX_Model_Diag_sfx_eng_3.xml'),
  ('SFX_Model_10010', 'asset health reports', 'asset health export reports (008 ExportService)', 'askAdmin@company.example',
    'true', 'off', 'AllowFullPermission', 'sfx_eng_5', FILE_READ('classpath:ask/SFX_Model/SFX_Model_10010.txt'),
    'SFX_Model_10010.txt'),
  ('SFX_Model_AHA_Score', 'asset health scoring', 'asset health score analysis of an asset class (005 custom extension)',
    'askAdmin@company.example', 'true', 'off', 'AllowFullPermission', 'sfx_eng_6',
    FILE_READ('classpath:ask/SFX_Model/SFX_Model_AHA_Score.jar'), 'SFX_Model_AHA_Score.jar')
) S WHERE NOT EXISTS (SELECT 1 FROM ASK.MODEL M WHERE M.MODEL_ID = S.C1);
