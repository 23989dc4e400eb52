/*
 * Stand-in for the vendor JVM's com.ibm.jsse2.SSLSocketFactoryImpl, which TMDDFileLoader names as the
 * ssl.SocketFactory.provider security property: the default SSL socket factory of the JDK's default SSL context.
 */
package com.ibm.jsse2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryImpl extends SSLSocketFactory {
    private final SSLSocketFactory jdk;

    public SSLSocketFactoryImpl() throws NoSuchAlgorithmException {
        jdk = SSLContext.getDefault().getSocketFactory();
    }

    public String[] getDefaultCipherSuites() {
        return jdk.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return jdk.getSupportedCipherSuites();
    }

    public Socket createSocket() throws IOException {
        return jdk.createSocket();
    }

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return jdk.createSocket(s, host, port, autoClose);
    }

    public Socket createSocket(String host, int port) throws IOException {
        return jdk.createSocket(host, port);
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return jdk.createSocket(host, port, localHost, localPort);
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        return jdk.createSocket(host, port);
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return jdk.createSocket(address, port, localAddress, localPort);
    }
}
