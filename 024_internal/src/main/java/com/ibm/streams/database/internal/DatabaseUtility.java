/*
 * Builds the path of dbglobalconfig.conf under .streams/config in the install owner's home
 * directory, without checking that the file exists.
 */
package com.ibm.streams.database.internal;

import com.ibm.streams.admin.internal.api.StreamsUtilities;
import com.ibm.streams.admin.internal.api.trace.Trace;

import java.io.File;
import java.io.IOException;

public class DatabaseUtility {

    public static File getDbFile() {

        File dbfile = null;
        try {
            String owner = StreamsUtilities.getInstallOwner();
            File homedir = StreamsUtilities.getUserHomeDirectory(owner);
            dbfile = new File(homedir + "/" + ".streams/config" + "/"
                    + "dbglobalconfig.conf");
            Trace.logTrace("DB config=" + dbfile.getAbsolutePath());
        } catch (IOException e) {
            Trace.logTrace("IO exception detected=" + e);
        }
        // Stays null when the owner or home lookup throws IOException, which is only traced, so
        // callers must check for null.
        return dbfile;

    }

}
