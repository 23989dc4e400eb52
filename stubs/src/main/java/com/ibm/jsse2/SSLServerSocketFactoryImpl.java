/*
 * Stand-in for the vendor JVM's com.ibm.jsse2.SSLServerSocketFactoryImpl, which TMDDFileLoader names as the
 * ssl.ServerSocketFactory.provider security property: the default SSL server socket factory of the JDK's default SSL context.
 */
package com.ibm.jsse2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

public class SSLServerSocketFactoryImpl extends SSLServerSocketFactory {
    private final SSLServerSocketFactory jdk;

    public SSLServerSocketFactoryImpl() throws NoSuchAlgorithmException {
        jdk = SSLContext.getDefault().getServerSocketFactory();
    }

    public String[] getDefaultCipherSuites() {
        return jdk.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return jdk.getSupportedCipherSuites();
    }

    public ServerSocket createServerSocket() throws IOException {
        return jdk.createServerSocket();
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        return jdk.createServerSocket(port);
    }

    public ServerSocket createServerSocket(int port, int backlog) throws IOException {
        return jdk.createServerSocket(port, backlog);
    }

    public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException {
        return jdk.createServerSocket(port, backlog, ifAddress);
    }
}
