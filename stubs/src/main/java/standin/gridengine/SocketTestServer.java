// Stand-in for the grid engine's socket test server, the peer of 016's test program jutl_tcpclient_t (no such
// server can be had here). It speaks jutl_TCPSockClient's framing (4-byte big-endian length + bytes) on one
// port and echoes the first 9 bytes of each frame ("Something" of the client's "Somethingod..." frames); an
// empty frame ends the session, and the server with it.
// Start: standin.gridengine.SocketTestServer <port>
package standin.gridengine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class SocketTestServer {
    /** The length of the echo that the test program checks. */
    private static final int ECHO = 9;

    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
            System.out.println("Socket test server listening on TCP port " + server.getLocalPort());
            try (Socket socket = server.accept()) {
                socket.setTcpNoDelay(true);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                int frames = 0;
                for (int length = in.readInt(); length > 0; length = in.readInt()) {
                    byte[] bytes = new byte[length];
                    in.readFully(bytes);
                    byte[] echo = Arrays.copyOf(bytes, Math.min(ECHO, length));
                    out.writeInt(echo.length);
                    out.write(echo);
                    out.flush();
                    frames++;
                }
                System.out.println(frames + " frames echoed; the client ended the session");
            } catch (EOFException e) {
                System.out.println("the client closed the connection");
            }
        }
    }
}
