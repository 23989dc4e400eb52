-- Schema CACHE: tables, views, sequences and procedures that the jobs use, in their plainest working form.
-- Run at each new connection (INIT of the JDBC URL): every statement must be repeatable (IF NOT EXISTS, MERGE).
CREATE SCHEMA IF NOT EXISTS CACHE;
