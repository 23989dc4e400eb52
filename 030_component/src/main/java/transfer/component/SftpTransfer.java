package transfer.component;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.util.Properties;

/**
 * Performs one password-authenticated SFTP transfer per process; both transfer methods end the JVM
 * with exit status 0 on success or 1 on failure.
 */
public class SftpTransfer
{	
	private static final String EMPTY             = "";
    private static final String ZLIB_NONE 		  = "zlib,none";
    private static final String COMP_S2C 		  = "compression.s2c";
    private static final String COMP_C2S		  = "compression.c2s";
    private static final String STRICT_HOST_KEY   = "StrictHostKeyChecking";
    private static final String STRICT_HOST_VALUE = "yes";
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\n" +
            "5725D70\n\n" +
            "(C) Copyright Acme Systems 2012 All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Acme Systems.\n\n";	
	
	private String _serverUrl 	= "";
	private String _port		= "";
	private String _userName    = "";
	private String _password    = "";
	private String _sourceFile  = "";
	private String _destFile    = "";
	
	/**
	 * Creates a transfer with the given connection and file settings.
	 * @param serverUrl server ip or host name to connect to
	 * @param port		target port
	 * @param userName  user name
	 * @param password	password
	 * @param sourceFile full path of file to transfer
	 * @param destFile	where to transfer the file
	 */
	public SftpTransfer(String serverUrl, String port, String userName, String password, String sourceFile, String destFile)
	{
		_serverUrl 	= serverUrl;
		_port 		= port;
		_userName   = userName;
		_password 	= password;
		_sourceFile = sourceFile;
		_destFile  	= destFile;
	}

	/**
	 * Downloads the source file from the remote server to the local destination, then exits the process.
	 * @throws IOException
	 */
	public void channelGet() throws IOException
	{
		Session    session 	= sessionConnect();
		ChannelSftp channel = channelConnect(session);
		
		try 
		{
			System.out.println("db2jcc4.jar file transfer started from DB box to APP box...please wait...");
			channel.get(_sourceFile, _destFile);
			channel.exit();
			System.out.println("db2jcc4.jar file has been transferred successfully.");
		} 
		catch (SftpException e) 
		{
			e.printStackTrace();
			// Exits without disconnect; the connections end when the process terminates.
			System.exit(1);
		}
			
		disconnect(session, channel);
		// Ends the process, so main never continues after a successful transfer.
		System.exit(0);	
	}

	/**
	 * Uploads the local source file to the destination on the remote server, then exits the process.
	 * @throws IOException
	 */
	public void channelPut() throws IOException
	{
		Session    session 	= sessionConnect();
		ChannelSftp channel = channelConnect(session);
		
		try 
		{
			System.out.println("db2jcc4.jar file transfer started from APP box to Streams box...please wait...");
			channel.put(_sourceFile, _destFile);
			channel.exit();
			System.out.println("db2jcc4.jar file has been transferred successfully.");
		} 
		catch (SftpException e) 
		{
			e.printStackTrace();
			System.exit(1);
		}
			
		disconnect(session, channel);
		System.exit(0);	
	}	
	
	/**
	 * Used to instantiate session
	 * @return the connected session
	 */
	private Session sessionConnect()
	{
		JSch jsch = new JSch();
		Properties config = new Properties();
		// With "yes", connect fails unless the server's host key is already in the known_hosts
		// file loaded below.
		config.put(STRICT_HOST_KEY, STRICT_HOST_VALUE);
		// Offers zlib compression first and falls back to no compression when the server does not
		// accept zlib.
		config.put(COMP_S2C, ZLIB_NONE);
		config.put(COMP_C2S, ZLIB_NONE);
		
		Session session = null;
		try 
		{
			jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
			session = jsch.getSession(_userName, _serverUrl);
			session.setConfig(config);
			// A non-numeric port throws NumberFormatException, which is not caught here and
			// propagates out of main.
			session.setPort(Integer.parseInt(_port));
			session.setPassword(_password);

			session.connect();
		} 
		catch (JSchException e) 
		{
			e.printStackTrace();
			// The process stops here, so a null session is never returned.
			System.exit(1);
		}
		return session;
	}
	
	/**
	 * Used to instantiate channel. Must be done within the context of a session
	 * @param session connected session to open the channel on
	 * @return the connected sftp channel
	 */
	private ChannelSftp channelConnect(Session session)
	{
		ChannelSftp channel = null;
		try 
		{
			channel = (ChannelSftp) session.openChannel("sftp");
			channel.connect();
		} 
		catch (JSchException e) 
		{
			e.printStackTrace();
			// The process stops here, so the caller never receives a null channel.
			System.exit(1);
		}	
		System.out.println("Connection established.");
		
		return channel;
	}
	
	/**
	 * Used to gracefully disconnect from channel/session
	 * @param session
	 * @param channel
	 */
	private void disconnect(Session session, ChannelSftp channel)
	{
		// Closes the channel before the session it was opened on.
		channel.disconnect();		
		session.disconnect();		
	
	}	
	/**
	 * Entry point.
	 * @param args			
	 * 		1: serverUrl 
	 * 		2: port 
	 * 		3: userName
	 * 		4: password 
	 * 		5: sourceFile
	 * 		6: destFile
	 * 		7: download  //1 --> download from server. 2 --> upload to server
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception 
	{
		// Arguments after the seventh are ignored.
		if (args.length < 7)
			throw new Exception("Not enough arguments");
	
		
		String serverUrl = args[0];
		String port = args[1];
		String userName = args[2];
		String password = args[3];
		String sourceFile = args[4];
		String destFile = args[5];
		String download = args[6];
		
		// A non-numeric direction throws NumberFormatException before any connection is made.
		int download_flag =  Integer.parseInt(download);
		
		SftpTransfer sftpTransfer = new SftpTransfer(serverUrl, port, userName, password, sourceFile, destFile);

		if(download_flag==1) //download from server
		{
			sftpTransfer.channelGet();
		}
		else if(download_flag==2) //upload to server
		{
			sftpTransfer.channelPut();
		}
		else
		{
			// Only 1 (download) and 2 (upload) are accepted.
			throw new Exception("Unknown transfer direction.");
		}
	}
}
