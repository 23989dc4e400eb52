/*
 * Serves data-store administration: writing and reading properties, reloading the store, checking
 * a folder or a database connection, and copying metadata between store kinds. Results come back
 * as Message beans. Each converter call uses one Message that collects the converter's log, and
 * status() fills in a status only when the converter left it unset. Property updates write each
 * name and value pair from the part headers, then reload the store so the new values take effect.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.util.DataStoreConverter;
import com.ibm.ioc.ask.util.PropsUtils;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * dataStoreService: the settings of the data stores, a test of a database connection, and the
 * moves of all metadata between the file and the database store (DataStoreConverter).
 */
@Path("dataStoreService")
@Produces(MediaType.APPLICATION_JSON)
public class DataStoreService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    @GET @Path("writeDefaultDataStoreProperties")
    public Message writeDefaultDataStoreProperties() throws IOException {
        Message msg = new Message();
        // The reply carries the default properties file that was just written.
        msg.setFile(PropsUtils.writeDefaultProperties());
        msg.setStatus(Message.Status.success);
        return msg;
    }

    @GET @Path("reloadDataStore")
    public Message reloadDataStore() {
        DataStoreFactory.reloadDataStore();
        Message msg = new Message();
        msg.setStatus(Message.Status.success);
        return msg;
    }

    /** Whether the folder holds a readable asf.properties. */
    @GET @Path("testdbconnection/{dir}")
    public String testPropertyLoad(@PathParam("dir") String directory) {
        // Answers the text "true" or "false". A missing folder or file gives false, and the file
        // is not opened or parsed.
        return String.valueOf(new File(directory, PropsUtils.ASF_PROPERTIES).canRead());
    }

    @GET @Path("testdbconnection/{drv}/{url}/{user}/{pw}")
    public Message testDbConnection(@PathParam("drv") String driver, @PathParam("url") String url,
            @PathParam("user") String user, @PathParam("pw") String password) {
        Message msg = new Message();
        try {
            // Loads the driver class by name before asking DriverManager for a connection.
            Class.forName(driver);
            // The connection is only opened and then closed by try-with-resources. Success means
            // the open call returned.
            try (Connection c = DriverManager.getConnection(url, user, password)) {
                msg.setLogElement("Connected to " + url);
                msg.setStatus(Message.Status.success);
            }
        } catch (Exception e) {
            msg.setLogElement("Connection to " + url + " failed: " + e.getMessage());
            msg.setStatus(Message.Status.fail);
        }
        return msg;
    }

    @GET @Path("fromDBToDB")
    public Message fromDBToDB() {
        Message msg = new Message();
        // The metadata is read first into the same Message, so read and write messages end up in
        // one log.
        status(msg, DataStoreConverter.fromDBToDB(DataStoreConverter.getMetaDataFromDB(msg), msg));
        return msg;
    }

    @GET @Path("fromFileToFile")
    public Message fromFileToFile() {
        Message msg = new Message();
        status(msg, DataStoreConverter.fromFileToFile(DataStoreConverter.getMetaDataFromFileDS(msg), msg));
        return msg;
    }

    @GET @Path("fromDBToFile")
    public Message fromDBToFile() {
        Message msg = new Message();
        status(msg, DataStoreConverter.fromDBToFile(msg));
        return msg;
    }

    @GET @Path("fromFileToDB")
    public Message fromFileToDB() {
        Message msg = new Message();
        status(msg, DataStoreConverter.fromFileToDB(msg));
        return msg;
    }

    @GET @Path("defaultPath")
    public String defaultPath() {
        return FileDataStore.getDefaultPath();
    }

    @GET @Path("property/{name}")
    public String property(@PathParam("name") String name) {
        Properties p = PropsUtils.getProperties();
        // Null when no properties are loaded or the name is unset.
        return p == null ? null : p.getProperty(name);
    }

    @POST @Path("updateProperty")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message updateProperty(InMultiPart in) throws IOException {
        for (String[] kv : new AskParts(in).params) {
            // kv[1] is the paramvalue header and is null when the part had none.
            PropsUtils.setProperty(kv[0], kv[1]);
        }
        // Reloading afterwards makes the data store pick up the new values. Its success message is
        // the reply.
        return reloadDataStore();
    }

    @POST @Path("updateFileDSDefaultPath")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message updateFileDSDefaultPath(InMultiPart in) throws IOException {
        for (String[] kv : new AskParts(in).params) {
            PropsUtils.setFileDsProperty(kv[0], kv[1]);
        }
        return reloadDataStore();
    }

    private static void status(Message msg, boolean ok) {
        // A status the converter already set is kept. Otherwise the boolean result decides between
        // success and fail.
        if (msg.getStatus() == null) {
            msg.setStatus(ok ? Message.Status.success : Message.Status.fail);
        }
    }
}
