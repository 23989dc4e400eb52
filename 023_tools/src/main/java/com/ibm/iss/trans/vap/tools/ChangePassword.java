package com.ibm.iss.trans.vap.tools;

import com.ibm.streams.inst.common.EncodeString;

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

public class ChangePassword {
    public final static String COPYRIGHT = "\n\n" +
            "Licensed Materials - Property of Acme\n" +
            "\n" +
            "5725D70\n" +
            "\n" +
            "(C) Copyright Acme Corp. 2012 All Rights Reserved\n" +
            "\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Acme Corp.\n" +
            "\n";

    static void printDBConfig(final String sDBHOST, final String sDBPORT, final String sDBNAME, final String sDBUSER) {
        System.out.println("Current Database connection configuration:");
        System.out.println("\tDatabase HOST: " + sDBHOST);
        System.out.println("\tDatabase Port: " + sDBPORT);
        System.out.println("\tDatabase Name: " + sDBNAME);
        System.out.println("\tDatabase User: " + sDBUSER);
    }



    static void parse(final boolean bSilence, final String newPass, final String configFile) {
        final Hashtable<String, String> properties = readProperties(configFile);
        final String sDBHOST = properties.get("DB_HOST");
        final String sDBPORT = properties.get("DB_PORT");
        final String sDBNAME = properties.get("DB_NAME");
        final String sDBUSER = properties.get("DB_USER");
        final String sDBPW = properties.get("DB_PASSWORD");

        if (sDBHOST == null || sDBHOST.equals("") || sDBPORT == null || sDBPORT.equals("")
                || sDBNAME == null || sDBNAME.equals("") || sDBUSER == null || sDBUSER.equals("")) {
            System.out.println("Invalid config file");
            return;
        }

        if (!bSilence) {
            printDBConfig(sDBHOST, sDBPORT, sDBNAME, sDBUSER);
        }
        String newpassword = "";

        // A password given with -p skips every prompt, including the old-password check.
        if (!newPass.equals(""))
            newpassword = newPass;
        else {
            // When DB_PASSWORD is missing or empty, no old password is asked for.
            newpassword = changePassword(sDBPW);
        }

        // The new password must open a real connection before anything is written. On failure the
        // config file stays unchanged.
        if (!testDBConnection(sDBHOST, sDBPORT, sDBNAME, sDBUSER, newpassword)) {
            System.err.println("Database connection test failed,please check your password");
            System.exit(-1);
        }

        // The config stores the encoded form, which changePassword decodes when checking the old
        // password.
        writeProperties(configFile, "DB_PASSWORD", EncodeString.encodeToString(newpassword));
        System.out.println("Pasword Changed Successfully.");
    }

    /**
     * On any read error the stack trace is printed and an empty or partial table is returned,
     * which parse then reports as an invalid config.
     */
    public static Hashtable<String, String> readProperties(final String filePath) {
        final Properties props = new Properties();
        final Hashtable<String, String> properties = new Hashtable<String, String>();

        try {
            final InputStream in =
                    new BufferedInputStream(new FileInputStream(filePath));
            try {
            props.load(in);
            final Enumeration<?> keys = props.propertyNames();
            while (keys.hasMoreElements()) {
                final String key = (String) keys.nextElement();
                final String value = props.getProperty(key);
                properties.put(key, value);
            }
            } finally {
                in.close();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return properties;
    }

    /**
     * Edits the file as raw text, unlike readProperties, so escapes and continuation lines are not
     * interpreted. Only the first matching key is rewritten. An error is printed and ends the tool
     * with status -1, so a password that was not stored is not reported as changed.
     */
    public static void writeProperties(final String filePath, final String parameterName, final String parameterValue) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(filePath, "rw");
            String rawLine;
            // Offset where the line just read begins. It is moved past every line that is not the
            // target, so a later seek lands on the target line's start.
            long preFilePos = 0;
            boolean exist = false;

            while ((rawLine = raf.readLine()) != null) {
                final String line = rawLine.trim();
                if (line.equals("") || line.startsWith("#")) {
                    preFilePos = raf.getFilePointer();
                    continue;
                }

                final String[] pair = line.split("=");
                final String lValue = pair[0];

                if (!lValue.trim().equals(parameterName)) {
                    preFilePos = raf.getFilePointer();
                    continue;
                }
                exist = true;
                // Save every byte after the matching line before seeking back, because the
                // rewritten line may be longer or shorter than the old one. For example, with a
                // 100-byte file and the pointer at 40 after the match, 60 bytes are kept.
                final int remainingLen = (int) (raf.length() - raf.getFilePointer());
                byte[] bytes = null;
                if (remainingLen > 0) {
                    bytes = new byte[remainingLen];
                    raf.readFully(bytes);
                }

                // Only the text between the first and second '=' is examined. A trailing comment
                // is kept only when '#' follows a space or tab; otherwise the whole old value is
                // replaced.
                String rValue = pair.length > 1 ? pair[1] : "";
                final int pos = rValue.indexOf("#");
                if (pos != -1) {
                    final char priorChar = (pos > 0) ? rValue.charAt(pos - 1) : '\0';
                    if ((priorChar == ' ') || (priorChar == '\t')) {
                        final String comment = rValue.substring(pos);
                        rValue = parameterValue + "\t" + comment + "\n";
                    } else {
                        rValue = parameterValue + "\n";
                    }
                } else {
                    rValue = parameterValue + "\n";
                }

                // Overwrite the matching line in place and put the rest of the file back after it
                final String newLine = lValue + "=" + rValue;
                raf.seek(preFilePos);
                raf.writeBytes(newLine);
                if (remainingLen > 0) {
                    raf.write(bytes);
                }
                // Truncate at the end of what was just written so leftover bytes from a longer old
                // line do not remain.
                raf.setLength(raf.getFilePointer());
                break;
            }
            // The loop read to end of file, so the pointer is already at the end. The leading
            // newline keeps the entry off a last line that has no terminator.
            if (!exist) {
                final StringBuffer sb = new StringBuffer();
                sb.append("\n").append(parameterName).append("=")
                        .append(parameterValue).append("\n");
                raf.writeBytes(sb.toString());
            }
        } catch (final Exception e) {
            e.printStackTrace();
            System.exit(-1);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return;

    }


     static String changePassword(final String oldPassword)
    {
        String oldInput = "";
        String newInput = "";
        String retypeInput = "";
        final BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        final int retry = 3;

        if (oldPassword != null && !oldPassword.equals("")) {

            boolean bChecked = false;
            // Three attempts are allowed, then the process exits with status 1.
            for (int i = 0; i < retry; i++) {
                System.out.println("Input the old password:");

                try {
                    oldInput = br.readLine();
                }
                catch (final IOException ioe) {
                    System.err.println("Interputed!");
                    System.exit(1);
                }

                final String decodedOld = EncodeString.decodeFromString(oldPassword);
                if (decodedOld.equals(oldInput)) {
                    bChecked = true;
                    break;
                }
                System.out.println("Wrong Password!");
            }
            if (!bChecked) {
                System.out.println("You have input wrong password for 3 times. Please contact your Administrator");
                System.exit(1);
            }
        }

        try {

            // Repeats until a non-empty password is typed twice identically.
            while (true) {
                System.out.println("Input the new password:");

                newInput = br.readLine();
                if (newInput == null) {
                    System.err.println("Interupted!");
                    System.exit(1);
                }
                if (!newInput.isEmpty()) {
                    System.out.println("Retype the new password:");
                    retypeInput = br.readLine();
                    if (newInput.equals(retypeInput)) {
                        break;
                    }
                    System.out.println("Password not equal.");
                }else{
                    System.out.println("Password can not be empty.");
                }

            }
        }
        catch (final IOException ioe) {
            System.err.println("Interupted!");
            System.exit(1);
        }

        return newInput;
    }


    static boolean testDBConnection(final String host, final String port, final String db, final String user,
            final String password) {
        System.out.println("Checking password for DB connection, please wait...");

        boolean bOK = false;
        final String url = "jdbc:db2://" + host + ":" + port
                         + "/" + db;
        try {
            // Loads the DB2 JCC driver so DriverManager can resolve jdbc:db2 URLs.
            Class.forName("com.ibm.db2.jcc.DB2Driver");
        }
        catch (final Exception e) {
            System.err.println("Error, " + e.getMessage());
            System.exit(-1);
        }

        // A connection error ends the process here, so callers only ever see true.
        try {
            final Connection con = DriverManager.getConnection(url, user, password);
            if (con != null) {
                bOK = true;
                con.close();
            }
        }
        catch (final SQLException e) {
            System.err.println("Error, " + e.getMessage());
            System.exit(-1);
        }
        return bOK;
    }

    public static void main(final String[] args) {
        String configfile = "";
        String newPassword = "";
        boolean bSilence = false;
        int i = 0;

        // Options are read only before the first argument that does not start with '-'. Unknown
        // options are skipped silently.
        while ((i < args.length) && args[i].startsWith("-")) {
            final String arg = args[i++];

            if (arg.equals("-s")) {
                bSilence = true;
            } else if (arg.equals("-p")) {
                if (i < args.length) {
                    newPassword = args[i++];
                } else {
                    System.err.println("-p requires the new password");
                    System.exit(-1);
                }
            }
        }

        // When no argument is left after the options, tp.cfg in the working directory is used.
        if (i >= args.length) {
            configfile = "tp.cfg";
        } else {
            configfile = args[i];
        }


        // Only checks that the file can be opened, so usage can be shown before any prompt.
        try {
            new BufferedInputStream(
                    new FileInputStream(configfile)).close();
        }

        catch (final Exception e)
        {
            System.out.println("Failed to open config file[" + configfile + "]");
             usage();
            System.exit(-1);
        }

        parse(bSilence, newPassword, configfile);

    }

    static void usage() {
        System.out.println(
                "Usage:\n dbpassword [-s] [-p] <new password> <configfile>");
    }
}
