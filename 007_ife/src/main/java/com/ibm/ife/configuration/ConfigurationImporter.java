/*
 * Command-line tool that appends the records of a JSON array file to one of six configuration
 * stores and writes that store back to disk. The first argument picks the store by its property
 * key, and the second is the path of the UTF-8 file to import. Each record is stamped with the
 * import time as lastupdatedate. Then add checks primary keys and duplicates against the stored
 * records, and save persists the result. The process exits with 1 on wrong usage, an unknown type
 * or an IOException, and with 0 after saving.
 */
package com.ibm.ife.configuration;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

public class ConfigurationImporter {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    public static void main(String[] args) {
        if(args.length < 2) {
            System.out.println("Usage: ConfigurationImporter <configuration type> <configuration file>");
            System.out.println("e.g. ConfigurationImporter configuration.file.service /newconfiguration/service.json");
            System.out.println("Supported configuration type:");
            System.out.println("configuration.file.service");
            System.out.println("configuration.file.page");
            System.out.println("configuration.file.pagehierarchy");
            System.out.println("configuration.file.accesscontrol");
            System.out.println("configuration.file.session");
            System.out.println("configuration.file.sysprop");
            // Exits before args[0] or args[1] is read, so fewer than two arguments never reach the
            // indexing below.
            System.exit(1);
        }
        String configurationType = args[0];
        String addtionalConf = args[1];
        JSONConfiguration conf = null;
        if("configuration.file.page".equals(configurationType)) {
            conf = PageConfiguration.getInstance();
        } else if("configuration.file.pagehierarchy".equals(configurationType)) {
            conf = PageHierarchyConfiguration.getInstance();
        } else if("configuration.file.service".equals(configurationType)) {
            conf = ServiceConfiguration.getInstance();
        } else if("configuration.file.accesscontrol".equals(configurationType)) {
            conf = AccessControlConfiguration.getInstance();
        } else if("configuration.file.session".equals(configurationType)) {
            conf = SessionConfiguration.getInstance();
        } else if("configuration.file.sysprop".equals(configurationType)) {
            conf = SysPropConfiguration.getInstance();
        } else {
            System.out.println("Unkonwn configuration type: "+configurationType);
            System.exit(1);
        }
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(addtionalConf);
            InputStreamReader inputStreamReader = new InputStreamReader(fin, "UTF-8");
            // The file must hold a JSON array of objects, because each element is cast to
            // JSONObject below.
            JSONArray newConfiguration = JSONArray.parse(inputStreamReader);
            // Stamp every imported record with the import time
            for(Object obj : newConfiguration) {
                JSONObject jsonObject = (JSONObject) obj;
                Calendar calendar = Calendar.getInstance();
                // Any lastupdatedate already in the file is overwritten with the current local
                // time as xsd:dateTime text.
                jsonObject.put("lastupdatedate", DatatypeConverter.printDateTime(calendar));                
            }
            // add throws before appending anything when a record lacks a primary key value or
            // matches a stored record. In that case save is skipped and the file stays as it was.
            conf.add(newConfiguration);
            conf.save();
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        } finally {
            try {
                if(fin!=null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        System.out.println("New configuration have been imported.");
        System.exit(0);
    }
}
