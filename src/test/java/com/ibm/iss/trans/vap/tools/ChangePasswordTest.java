package com.ibm.iss.trans.vap.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import com.ibm.streams.database.internal.EncodeString;

/** ChangePassword rewrites DB_PASSWORD after the new password opened a connection (jdbc:db2 -> H2, user ioc). */
public class ChangePasswordTest {

	private static File config(String password) throws Exception {
		File f = File.createTempFile("vap", ".cfg");
		Files.write(f.toPath(), ("# database\nDB_HOST=localhost\nDB_PORT=50000\nDB_NAME=SUITE\nDB_USER=ioc\nDB_PASSWORD="
				+ EncodeString.encodeToString(password) + "  # encoded\nOTHER=x\n").getBytes());
		return f;
	}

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
		assertTrue(lines.get(4), lines.get(4).startsWith("DB_PASSWORD="));
		assertEquals("ioc", EncodeString.decodeFromString(lines.get(4).substring(12)));
		assertEquals("OTHER=x", lines.get(5));
	}
}
