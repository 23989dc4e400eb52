/*
 * Changes the database password stored in a key=value config file from the command line. main
 * reads the options and the config path and checks that the file opens, then calls parse. parse
 * reads the DB_* settings and takes the new password from -p or from prompts. It proves the
 * password by opening a DB2 JDBC connection, and only then has writeProperties rewrite DB_PASSWORD
 * in place. The stored value is always the EncodeString-encoded form, which changePassword decodes
 * to check the old password.
 */
package com.ibm.iss.trans.vap.tools;

import com.ibm.streams.database.internal.EncodeString;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class ChangePassword
{

	public static final String COPYRIGHT = 
		"\n\n"+
		"Licensed Materials - Property of IBM\n" + 
		"\n"+
		"5725D70\n" + 
		"\n"+
		"(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved\n" + 
		"\n"+
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n" ;
		

	static void printDBConfig(String sDBHOST, String sDBPORT,
			String sDBNAME, String sDBUSER)
	{
		System.out
				.println("Current Database connection configuration:");
		System.out.println("\tDatabase HOST: " + sDBHOST);
		System.out.println("\tDatabase Port: " + sDBPORT);
		System.out.println("\tDatabase Name: " + sDBNAME);
		System.out.println("\tDatabase User: " + sDBUSER);
	}

	/**
	 * Cuts the value at the first '#' and trims it, so "db1  # main" becomes "db1"; a '#' inside a
	 * value is cut the same way, and null passes through.
	 */
	static String normalize (String input) {
		if (input == null) return null;
		String result = input;
		int pos = input.indexOf("#");
		if(pos !=-1) {
			result = input.substring(0,pos) ;
		}

		return result.trim();
	}

	
	/**
	 * The new password is tested against the database before anything is written, so a failed test
	 * exits with -1 and leaves the file untouched.
	 */
	static void parse(boolean bSilence, String newPass, String configFile) {
		Hashtable<String,String> properties = readProperties(configFile);
		String sDBHOST=normalize(properties.get("DB_HOST"));
		String sDBPORT=normalize(properties.get("DB_PORT"));
		String sDBNAME=normalize(properties.get("DB_NAME"));	
		String sDBUSER=normalize(properties.get("DB_USER"));	
		String sDBPW=normalize(properties.get("DB_PASSWORD"));	

		
		// Host, port, name and user must be non-empty after normalize; the password may be empty,
		// which makes changePassword skip the old-password prompt.
		if( sDBHOST.equals("") ||
			sDBPORT.equals("") ||
			sDBNAME.equals("") ||
			sDBUSER.equals("") ) {
			System.out.println("Invalid config file");
		return;
		}

		if(!bSilence) {
			printDBConfig(sDBHOST, sDBPORT, sDBNAME, sDBUSER);
		}
		String newpassword="";
		// An empty newPass means -p was not given, so the user is prompted instead.
		if( newPass.equals("") ) {
			newpassword= changePassword(sDBPW);
		} else {
			newpassword=newPass;
		}
		if(!testDBConnection ( sDBHOST,sDBPORT,sDBNAME,sDBUSER,newpassword) ) {
			System.err.println("Database connection test failed,please check your password");
			System.exit(-1);
		}
		writeProperties(configFile,"DB_PASSWORD",EncodeString.encodeToString(newpassword));
		System.out.println("Pasword Changed Successfully.");
	}
	
/**
 * Copies each loaded property into a Hashtable. A read failure is printed and the entries copied
 * so far are returned, possibly none, so later lookups then yield null.
 */
public static Hashtable<String, String>  readProperties(String filePath)
	{
		Properties props = new Properties();
		Hashtable<String,String> properties = new Hashtable<String, String>();
		try
		{
			InputStream in = new BufferedInputStream(
					new FileInputStream(filePath));
			try {
			props.load(in);
			Enumeration<?> en = props.propertyNames();
			while (en.hasMoreElements())
			{
				String key = (String) en.nextElement();
				String Property = props.getProperty(key);
				properties.put(key, Property);
			}
			} finally {
				in.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return properties;
	}

	/**
	 * Replaces the value of parameterName in place and keeps the rest of the file. It scans the
	 * lines and remembers where the current one began. On a match it rewrites from that offset:
	 * the new line, then the untouched remainder. If no line matches, the pair is appended.
	 */
	public static void writeProperties(String filePath,
			String parameterName, String parameterValue)
	{
		RandomAccessFile raf = null;
		try
		{
			raf = new RandomAccessFile(filePath, "rw");
			// Start offset of the line just read, updated after every skipped or non-matching line
			// so seek can return to it.
			long preFilePos = 0;
			String rawLine;
			String line;
			boolean exist = false;
			while ((rawLine = raf.readLine()) != null)
			{
				line = rawLine.trim();
				if ((line.equals(""))||(line.startsWith("#"))) {
				    preFilePos = raf.getFilePointer();
					continue;
				}
				String[] pair = line.split("=");
				String lValue = pair[0];
				if (lValue.trim().equals(parameterName)) {
					exist = true;
					// The rest of the file is buffered before overwriting because the new line may
					// be longer or shorter than the old one.
					int remainingLen = ((int) (raf.length() - raf.getFilePointer()));
					byte[] bytes = null;
					if (remainingLen > 0) {
						bytes = new byte[remainingLen];
						raf.readFully(bytes);
					}
					String rValue = parameterValue + "\n";
					// The trailing comment is kept only when the split gives exactly two parts and
					// the '#' follows a space or tab: "DB_PASSWORD=abc # note" becomes the new
					// value, a tab, then "# note".
					if (pair.length == 2) {
						int pos = pair[1].indexOf("#");
						if (pos != -1) {
							char priorChar = (pos > 0) ? pair[1].charAt(pos - 1) : '\0';
							if (priorChar == ' ' || priorChar == '\t') {
								String comment = pair[1].substring(pos);
								rValue = parameterValue + "\t" + comment + "\n";
							}
						}
					} 

					String newLine = lValue + "=" + rValue;
					raf.seek(preFilePos);
					raf.writeBytes(newLine);
					if (remainingLen > 0) {
						raf.write(bytes);
					}
					// drop leftover bytes when the rewritten content is shorter
					raf.setLength(raf.getFilePointer());
					break;
				}
				preFilePos = raf.getFilePointer();
			}
			
			// After a full scan the pointer is at end of file, so the pair is appended there, led
			// by a newline in case the last line had none.
			if (!exist) {
				StringBuffer sb = new StringBuffer();
				sb.append("\n").append(parameterName).append("=").append(parameterValue).append("\n");
				raf.writeBytes(sb.toString());
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		finally
        {
            if (raf != null)
            {
                try
                {
                    raf.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
	}

	/**
	 * Returns the new plaintext password. If a stored password exists, the user gets three tries
	 * to type its decoded value, and after three misses the tool exits with 1. It then asks until
	 * a non-empty password is typed twice identically, and end of input on that prompt exits with
	 * 1.
	 */
	static String changePassword(String old) {
		String typedOld = "";
		String newPassword = "";
		String retyped = "";
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		int retry = 3;
		boolean bChecked = false;
		if ( old != null && !old.equals("")) {
			for(int i = 0; i< retry; i ++) {
				System.out.println("Input the old password:");
				try {
					typedOld = br.readLine();
				} catch (IOException ioe) {
					System.err.println("Interputed!");
					System.exit(1);
				}
				String decodedOld = EncodeString.decodeFromString(old);
				if (decodedOld.equals(typedOld)) {
					bChecked = true;
					break;
				}
				System.out.println("Wrong Password!");
			}
			if(!bChecked) {
				System.out.println("You have input wrong password for 3 times. Please contact your Administrator");
				System.exit(1);
			}
		}
		
		try {
		while (true) {
				System.out.println("Input the new password:");
				newPassword = br.readLine();
				if (newPassword == null) {
					System.err.println("Interupted!");
					System.exit(1);
				}
				if(!newPassword.isEmpty()) {
					System.out.println("Retype the new password:");
					retyped = br.readLine();
					if(newPassword.equals(retyped)) return newPassword;
					System.out.println("Password not equal.");
				} else {
					System.out.println("Password can not be empty.");
				}
		}
		}
		catch (IOException ioe ) {
			System.err.println("Interupted!");
			System.exit(1);
		}
		return newPassword;
	}
	static boolean testDBConnection(String host, String port, String db, String user, String password) {
		System.out.println("Checking password for DB connection, please wait...");
		boolean bOK=false;
		String url = "jdbc:db2://" + host + ":"
		+ port + "/"
		+ db;

		try {
			Class
			.forName("com.ibm.db2.jcc.DB2Driver");
		} catch (Exception e) {
			System.err.println("Error, " + e.getMessage());
			System.exit(-1);
		}

		Connection con = null;
		try {
			con = DriverManager.getConnection(url, user, password);
			if (con != null)
			{
				bOK=true;
				con.close();
			}

		} catch (SQLException e) {
			System.err.println("Error, " + e.getMessage());
			System.exit(-1);
		}
		
		return bOK;
	}

	/**
	 * Leading dash arguments are options: -s suppresses the config printout, -p takes the next
	 * argument as the new password, and other dash arguments are skipped. For example "-s -p pw
	 * app.cfg" sets silence, newPassword "pw" and configfile "app.cfg"; with no path given,
	 * vap.cfg in the working directory is used.
	 */
	public static void main(String[] args)
	{
		String configfile="";
		String newPassword="";
		boolean bSilence=false;
		
		int i = 0;
		while (i < args.length && args[i].startsWith("-")) {
			String arg = args[i++];
			if (arg.equals("-s")) { 
				bSilence=true;
			} else if (arg.equals("-p")) {
				if (i < args.length) {
					newPassword=args[i++];
				} else {
					System.err.println("-p requires the new password");
				    System.exit(-1);
				}
			}
		}

		if( i >= args.length) {
			configfile="vap.cfg";
		} else {
			configfile= args[i];
		}
		
		// Opening and closing the file first checks that it is readable, so a bad path prints
		// usage instead of failing inside parse.
		try {
			new BufferedInputStream(
					new FileInputStream(configfile)).close();
		 
		}
		catch (Exception e)
		{	System.out.println("Failed to open config file[" +configfile +"]");
			usage();
			System.exit(-1);
		}
		parse(bSilence, newPassword, configfile);
	}
		static void usage() {
			System.out.println("Usage:\n dbpassword [-s] [-p] <new password> <configfile>");
	}
}
