/*
 * Starts an in-process SSH server that has password sign-in and an SFTP subsystem rooted in a
 * temporary folder. It writes the server's host key into a known_hosts file under a separate fake
 * home, then runs SftpTransfer's main in a child JVM pointed at that home. Each test checks the
 * child's exit code and the files it leaves. The server is started before each test and stopped
 * after it, so each test gets its own port and key.
 */
package transfer.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SftpTransfer's main against an SFTP server on localhost (it ends the process, so it runs in its own JVM). */
public class SftpTransferTest {

    /**
     * The folder is new for each test and is deleted afterwards; the server root, home and host
     * key all live under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SshServer sshd;
    private Path serverRoot;
    private Path home;

    @Before
    public void startServer() throws Exception {
        serverRoot = tmp.newFolder("server").toPath();
        home = tmp.newFolder("home").toPath();
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("localhost");
        // Port 0 lets the system pick a free port, which getPort gives back after start.
        sshd.setPort(0);
        // The key pair is generated into this file when first needed, and loadKeys below reads the
        // same pair.
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider(tmp.getRoot().toPath().resolve("hostkey"));
        sshd.setKeyPairProvider(keys);
        sshd.setPasswordAuthenticator((user, password, session) -> "streams".equals(user) && "secret".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The SFTP path "/" maps to serverRoot, so "/uploaded.jar" is serverRoot/uploaded.jar.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(serverRoot));
        sshd.start();
        KeyPair hostKey = keys.loadKeys(null).iterator().next();
        Files.createDirectories(home.resolve(".ssh"));
        // The entry uses the "[host]:port" form for the random port. A client that checks
        // user.home's .ssh/known_hosts therefore finds this server's key.
        Files.write(home.resolve(".ssh/known_hosts"), ("[localhost]:" + sshd.getPort() + " "
                + PublicKeyEntry.toString(hostKey.getPublic()) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() throws Exception {
        sshd.stop(true);
    }

    /**
     * Builds "java -Duser.home=<home> -cp <this classpath> SftpTransfer args...". With seven args,
     * full has 12 slots and the args sit at index 5 to 11. It fails the test if the child is still
     * running after 60 seconds, otherwise it returns the child's exit code.
     */
    private int run(String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String[] cmd = new String[4 + args.length];
        cmd[0] = java;
        cmd[1] = "-Duser.home=" + home;
        cmd[2] = "-cp";
        cmd[3] = System.getProperty("java.class.path");
        String[] full = new String[cmd.length + 1];
        System.arraycopy(cmd, 0, full, 0, 4);
        full[4] = SftpTransfer.class.getName();
        System.arraycopy(args, 0, full, 5, args.length);
        Process p = new ProcessBuilder(full).inheritIO().start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    @Test
    public void uploadsThenDownloadsAFile() throws Exception {
        Path local = tmp.newFile("db2jcc4.jar").toPath();
        Files.write(local, "jar bytes".getBytes(StandardCharsets.UTF_8));
        String port = String.valueOf(sshd.getPort());

        // With 2 as the last argument, the local file ends up at the remote path. With 1, in the
        // next run, the remote file ends up at the local path.
        assertEquals(0, run("localhost", port, "streams", "secret", local.toString(), "/uploaded.jar", "2"));
        assertEquals("jar bytes", new String(Files.readAllBytes(serverRoot.resolve("uploaded.jar")), StandardCharsets.UTF_8));

        Path back = tmp.getRoot().toPath().resolve("back.jar");
        assertEquals(0, run("localhost", port, "streams", "secret", "/uploaded.jar", back.toString(), "1"));
        assertEquals("jar bytes", new String(Files.readAllBytes(back), StandardCharsets.UTF_8));
    }

    @Test
    public void wrongPasswordEndsWithExitCodeOne() throws Exception {
        Path local = tmp.newFile("a.jar").toPath();
        // The file is empty; only the failed sign-in matters, giving exit code 1.
        assertEquals(1, run("localhost", String.valueOf(sshd.getPort()), "streams", "wrong", local.toString(), "/a.jar", "2"));
    }
}
