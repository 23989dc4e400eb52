/*
 * Runs the ChangePassword tool on temporary configuration files that store an EncodeString-encoded
 * DB_PASSWORD, and decodes the line it writes back. Passwords come from -p or from prompts fed
 * through System.in. run swaps in a SecurityManager that turns System.exit into a
 * SecurityException and can refuse writes to one file, so exit statuses can be asserted.
 */
package com.ibm.iss.trans.vap.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.Test;

import com.ibm.streams.database.internal.EncodeString;

/** ChangePassword rewrites DB_PASSWORD after the new password opened a connection (jdbc:db2 -> H2, user ioc). */
public class ChangePasswordTest {

	/**
	 * The password line holds the encoded value, two spaces and an inline comment, and OTHER=x
	 * stays last so rewriting can be checked not to drop lines.
	 */
	private static File config(String password) throws Exception {
		File f = File.createTempFile("vap", ".cfg");
		Files.write(f.toPath(), ("# database\nDB_HOST=localhost\nDB_PORT=50000\nDB_NAME=SUITE\nDB_USER=ioc\nDB_PASSWORD="
				+ EncodeString.encodeToString(password) + "  # encoded\nOTHER=x\n").getBytes());
		return f;
	}

	/**
	 * Checks that OTHER=x is still last and that the comment now follows a tab. It then decodes
	 * the value between the 12-character prefix "DB_PASSWORD=" and that tab. It returns null if no
	 * password line exists.
	 */
	private static String password(File f) throws Exception {
		List<String> lines = Files.readAllLines(f.toPath());
		assertEquals("OTHER=x", lines.get(lines.size() - 1));
		for (String line : lines) {
			if (line.startsWith("DB_PASSWORD=")) {
				assertTrue(line.endsWith("\t# encoded"));
				return EncodeString.decodeFromString(line.substring(12, line.indexOf('\t')));
			}
		}
		return null;
	}

	@Test
	public void newPasswordGivenWithP() throws Exception {
		File f = config("old");
		ChangePassword.main(new String[] { "-s", "-p", "ioc", f.getPath() });
		assertEquals("ioc", password(f));
	}

	@Test
	public void promptsForTheOldPasswordThenTheNewOneTwice() throws Exception {
		File f = config("old");
		InputStream in = System.in;
		try {
			// Input feeds a wrong old password, the right one, an empty line, a mismatched pair
			// and then a matching pair, and only ioc must end up stored.
			System.setIn(new ByteArrayInputStream("bad\nold\n\nioc\nother\nioc\nioc\n".getBytes()));
			ChangePassword.main(new String[] { "-s", f.getPath() });
		} finally {
			System.setIn(in);
		}
		assertEquals("ioc", password(f));
	}

	@Test
	public void aPasswordLineHoldingOnlyACommentGetsTheNewPassword() throws Exception {
		File f = File.createTempFile("vap", ".cfg");
		Files.write(f.toPath(), "DB_HOST=localhost\nDB_PORT=50000\nDB_NAME=SUITE\nDB_USER=ioc\nDB_PASSWORD=#none\nOTHER=x\n".getBytes());
		ChangePassword.main(new String[] { "-s", "-p", "ioc", f.getPath() });
		List<String> lines = Files.readAllLines(f.toPath());
		// A line holding only a comment gets no comment back, so everything after the prefix
		// decodes to the new password.
		assertTrue(lines.get(4), lines.get(4).startsWith("DB_PASSWORD="));
		assertEquals("ioc", EncodeString.decodeFromString(lines.get(4).substring(12)));
		assertEquals("OTHER=x", lines.get(5));
	}

	/**
	 * Runs the tool with System.exit turned into a SecurityException and, when refused is given, the
	 * writes to that file refused (as for a file its user may not write); answers "exitVM.<status>"
	 * when the tool ended itself, null when main returned.
	 */
	@SuppressWarnings("removal")
	private static String run(final File refused, String input, String... args) {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
				// System.exit(n) checks the permission "exitVM.n", so the thrown message carries
				// the status. Writes are refused only when the path matches the refused file
				// exactly.
				if (String.valueOf(p.getName()).startsWith("exitVM")
						|| refused != null && p.getName().equals(refused.getPath()) && p.getActions().contains("write")) {
					throw new SecurityException(p.getName());
				}
			}
		});
		try {
			ChangePassword.main(args);
			return null;
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			System.setSecurityManager(null);
			System.setIn(in);
		}
	}

	@Test
	public void aConfigFileGivenWithoutOptionsIsTheOneChanged() throws Exception {
		File f = config("old");
		// Only the file path is given, no options; null means main returned instead of exiting.
		assertNull(run(null, "old\nioc\nioc\n", f.getPath()));
		assertEquals("ioc", password(f));
	}

	@Test
	public void aConfigFileThatCannotBeWrittenEndsTheToolWithAFailure() throws Exception {
		File f = config("old");
		// A refused write must end the tool through System.exit(-1).
		assertEquals("exitVM.-1", run(f, "", "-s", "-p", "ioc", f.getPath()));
	}
}
