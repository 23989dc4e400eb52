/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.core;

public class ServerConnectionDescriptor {
    private final String hostName;
    private final int portNumber;
    private final String userName;
    private final String domainName;

    public ServerConnectionDescriptor(String hostName, int portNumber, String userName, String domainName) {
        this.hostName = hostName;
        this.portNumber = portNumber;
        this.userName = userName;
        this.domainName = domainName;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getDomainName() {
        return domainName;
    }
}
