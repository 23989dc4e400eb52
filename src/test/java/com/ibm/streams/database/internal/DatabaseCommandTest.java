/*
 * Runs the database command-line tool in-process, feeding it scripted standard input and using a
 * temporary folder as user.home, then reads back the configuration file it writes. setUp saves the
 * real user.home and System.in, and tearDown restores them, because run replaces System.in on
 * every call. The setup test also checks the database catalog for the buffer pool and table space
 * that setup leaves behind.
 */
package com.ibm.streams.database.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ibm.streams.admin.internal.core.command.Command.ExitCode;

import suite.TestEnv;

/** DatabaseCommand setup / chpassword and the configuration file they write (home = a temporary folder). */
public class DatabaseCommandTest {

	/**
	 * home and stdin hold the originals that tearDown restores; dir is a fresh temporary home for
	 * each test.
	 */
	private String home;
	private InputStream stdin;
	private File dir;

	@Before
	public void setUp() throws Exception {
		home = System.getProperty("user.home");
		stdin = System.in;
		dir = Files.createTempDirectory("dbcmd").toFile();
		// Config files written during a test land under dir, as the setup test's path
		// dir/.streams/config shows.
		System.setProperty("user.home", dir.getPath());
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", home);
		System.setIn(stdin);
	}

	/**
	 * Each line of input answers one prompt of the tool in turn; an empty string gives it no
	 * answers at all.
	 */
	private static ExitCode run(String input, String... args) {
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		return new DatabaseCommand(args).run();
	}

	private File writeConfig(String password) throws Exception {
		// Writes a config through the setup utility with the given password, so chpassword has a
		// file to change.
		DatabaseSetupUtility du = new DatabaseSetupUtility(null, "localhost", "50000", "SUITE", "ioc", null, "ioc", password, false, false);
		du.setInstallOwnerDir();
		assertEquals(DatabaseConstants.RC_SUCCESSFUL, du.createConfig());
		return new File(du.getFullConfigFile());
	}

	/**
	 * Loads the file afresh and returns its database section, so each assertion sees what is on
	 * disk now.
	 */
	private static Properties section(File file) throws Exception {
		ConfigFileUtility cf = new ConfigFileUtility(file);
		cf.load();
		return cf.getSection(DatabaseConstants.DBCONFIGSECTION);
	}

	@Test
	public void chpasswordRewritesTheEncodedPasswordAndConnects() throws Exception {
		File cfg = writeConfig("old");
		// The stored value starts with the enc: prefix, which substring(4) drops before decoding.
		assertEquals("old", EncodeString.decodeFromString(section(cfg).getProperty("dbpwd").substring(4)));

		assertEquals(ExitCode.OK, run("ioc\n", "--command", "chpassword"));

		Properties p = section(cfg);
		assertTrue(p.getProperty("dbpwd").startsWith("enc:"));
		assertEquals("ioc", EncodeString.decodeFromString(p.getProperty("dbpwd").substring(4)));
		assertEquals("ioc", p.getProperty("dbuser"));
		assertEquals("SUITE", p.getProperty("dbname"));
	}

	@Test
	public void chpasswordFailsWhenTheDatabaseRejectsThePasswordOrNoConfigExists() throws Exception {
		// No config file exists yet, so this first call fails.
		assertEquals(ExitCode.FAILED, run("ioc\n", "--command", "chpassword"));
		File cfg = writeConfig("ioc");
		// The password is refused, yet the new value stays in the file.
		assertEquals(ExitCode.FAILED, run("wrong\n", "--command", "chpassword"));
		// the file is rewritten before the connection test
		assertEquals("wrong", EncodeString.decodeFromString(section(cfg).getProperty("dbpwd").substring(4)));
	}

	@Test
	public void setupMakesThePoolAndTableSpaceWritesTheConfigAndKeepsAnExistingOne() throws Exception {
		String[] setup = { "--command", "setup", "--dbadmin", "ioc", "--dbname", "SUITE", "--dbuser", "ioc", "--host", "localhost" };
		assertEquals(ExitCode.OK, run("ioc\nioc\n", setup));
		File cfg = new File(dir, ".streams/config/dbglobalconfig.conf");
		assertEquals("ioc", EncodeString.decodeFromString(section(cfg).getProperty("dbpwd").substring(4)));
		try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(
				"select b.PAGESIZE, t.BPNAME, a.GRANTEE from SYSIBM.SYSBUFFERPOOLS b join SYSIBM.SYSTABLESPACES t on t.BPNAME = b.BPNAME"
				+ " join SYSIBM.SYSTBSPACEAUTH a on a.TBSPACE = t.TBSPACE where t.TBSPACE = ?")) {
			ps.setString(1, "BIGTABLESPACE");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(32768, rs.getInt(1));
			assertEquals("BIGPOOL", rs.getString(2));
			assertEquals("PUBLIC", rs.getString(3));
			assertFalse(rs.next());
		}

		long size = cfg.length();
		// Empty input supplies no passwords, so the call fails and the existing file keeps its
		// length.
		assertEquals(ExitCode.FAILED, run("", setup));
		assertEquals(size, cfg.length());
		// a second setup finds what the first made
		assertEquals(ExitCode.OK, run("ioc\nioc\n", "--command", "setup", "--dbadmin", "ioc", "--dbname", "SUITE", "--dbuser", "ioc",
				"--host", "localhost", "--overwrite", "true"));
		// A wrong first answer makes setup fail even with overwrite.
		assertEquals(ExitCode.FAILED, run("wrong\n", "--command", "setup", "--dbadmin", "ioc", "--dbname", "SUITE", "--dbuser", "ioc",
				"--host", "localhost", "--overwrite", "true"));
		assertEquals(ExitCode.INVALID_ARGUMENTS, run("", "--command", "setup", "--dbadmin", "ioc"));
	}

	@Test
	public void configFileReadsBackWhatItWrote() throws Exception {
		File f = new File(dir, "cfg.ini");
		FileWriter w = new FileWriter(f);
		// A line before any section, # lines and ; lines become no keys; a value may itself
		// contain '='; section A appears twice and its keys merge.
		w.write("ignored=1\n[A]\n# comment\nk = a=b\n;x=y\n[B]\nn=2\n[A]\nm=3\n");
		w.close();
		ConfigFileUtility cf = new ConfigFileUtility(f);
		cf.load();
		assertEquals("[A, B]", cf.getSectionIDs().toString());
		assertEquals("a=b", cf.getSection("A").getProperty("k"));
		assertEquals("3", cf.getSection("A").getProperty("m"));
		assertEquals(null, cf.getSection("A").getProperty(";x"));
		cf.createSection("C").setProperty("z", "9");
		cf.save();

		// Reopened through the String path constructor, so the checks read the saved file and not
		// the in-memory object.
		ConfigFileUtility again = new ConfigFileUtility(f.getPath());
		again.load();
		assertEquals("[A, B, C]", again.getSectionIDs().toString());
		assertEquals("a=b", again.getSection("A").getProperty("k"));
		assertEquals("2", again.getSection("B").getProperty("n"));
		assertEquals("9", again.getSection("C").getProperty("z"));
	}
}
