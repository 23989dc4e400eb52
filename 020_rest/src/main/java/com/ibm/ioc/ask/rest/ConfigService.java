/*
 * Exposes two configuration calls that pass straight through to a FrameworkHandler. One sets the
 * database settings, with driver, user and password taken from the path and the URL taken from a
 * multipart header. The other chooses the data store type.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.handler.FrameworkHandler;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;

import java.io.IOException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * configService: the database settings (the URL travels in a part header) and the data store type.
 */
@Path("configService")
@Produces(MediaType.APPLICATION_JSON)
public class ConfigService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final FrameworkHandler handler = new FrameworkHandler();

    @POST @Path("configDatabase/{drv}/{user}/{pw}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message configDatabase(@PathParam("drv") String driver, @PathParam("user") String user,
            @PathParam("pw") String password, InMultiPart in) throws IOException {
        String url = null;
        // Every part is consumed, but only the first url header found is kept. With none, url
        // stays null and is passed on as null.
        while (in.hasNext()) {
            String u = in.next().getHeaders().getFirst("url");
            if (url == null) url = u;
        }
        return handler.configureDatabase(driver, url, user, password);
    }

    @GET @Path("setDatastoreType/{type}")
    public Message setDatastoreType(@PathParam("type") String type) {
        // The type must be the exact name of a DataStoreTypeEnum constant. Any other text makes
        // valueOf throw IllegalArgumentException.
        return handler.setDatastoreType(AskEnum.DataStoreTypeEnum.valueOf(type));
    }
}
