/*
 * Base class for the configuration stores. Each subclass names a JSON file under the directory
 * from config.properties and the primary key fields that identify a record, and this class keeps
 * the file's array of objects in memory. load or reloadIfChanged fills the array from disk. filter
 * reads it, while sort, add, update and delete change it only in memory. save writes the array
 * back and records the file's modification time, so a later reloadIfChanged does not reread the
 * store's own write. add, update and delete match records by their primary key values alone.
 */
package com.ibm.ife.configuration;

import com.ibm.ife.service.exceptions.ConflictException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class JSONConfiguration {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Inc. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    /**
     * Array of record objects. It is null until the first successful load, and filter, sort and
     * add expect it to be set.
     */
    protected JSONArray configuration = null;
    protected static Properties properties = new Properties();
    /**
     * Directory shared by every subclass; each instance adds its own fileName.
     */
    protected static String filePath = null;
    static {
        try {
            try (InputStream in = JSONConfiguration.class.getResourceAsStream("/config.properties")) {
                properties.load(in);
            }
            filePath = properties.getProperty("configuration.path");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    protected String fileName = null;
    /**
     * Fields whose values together identify a record. Each subclass constructor sets them, and
     * add, update, delete and equal use them.
     */
    protected String[] primaryKeys = null;
    /**
     * File modification time seen at the last reload or save; 0 before the first read.
     */
    private long loadedModified = 0L;
        
    public void load() {
        FileInputStream fin = null;
        InputStreamReader inputStreamReader = null;
        try {
            fin = new FileInputStream(filePath + File.separator + fileName);
            inputStreamReader = new InputStreamReader(fin, "UTF-8");
            // configuration is replaced only when parsing succeeds. On IOException the stack trace
            // is printed and the previous array stays, or null on first use.
            configuration = JSONArray.parse(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(fin!=null) {
                    fin.close();
                }
                if(inputStreamReader!=null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rereads the file only when it changed on disk since this instance last read or saved it,
     * e.g. through ConfigurationImporter, so unsaved changes on the shared instance are kept.
     */
    public void reloadIfChanged() {
        long modified = new File(filePath + File.separator + fileName).lastModified();
        // E.g. another process saved at time T2 after this instance recorded T1. The times differ,
        // so the file is reread and T2 is recorded.
        if(configuration == null || modified != loadedModified) {
            load();
            // Recorded even when load caught an IOException, so an unchanged file is read again
            // only while configuration is still null.
            loadedModified = modified;
        }
    }

    /**
     * Returns the records whose values equal every given parameter. A record lacking a key never
     * matches, and an empty map matches all records. The result is an empty array when
     * configuration is empty or nothing matches.
     */
    public JSONArray filter(Map<String, String> parameters) {
        JSONArray result = new JSONArray();
        if(!configuration.isEmpty()) {
            for(Object obj : configuration) {
                JSONObject jsonObject = (JSONObject) obj;
                boolean isMatch = true;
                Set<String> keys = parameters.keySet();
                for(String key : keys) {
                    Object value = jsonObject.get(key);
                    // Values are compared as text, so a stored number 5 matches the parameter "5".
                    String valueString = value == null ? null : value.toString();
                    if(valueString == null || !valueString.equals(parameters.get(key))) {
                        isMatch= false;
                        break;
                    }
                }
                if(isMatch==true) {
                    result.add(jsonObject);
                }
            }
        }
        return result;
    }

    /**
     * Bubble-sorts the stored array in place by the integer value of key; the file changes only on
     * save.
     */
    public void sort(String key, boolean isASC) {
        if(!configuration.isEmpty()) {
            for (int i = 0; i < configuration.size(); i++) {
                for (int j = 0; j < configuration.size() - i - 1; j++) {
                    JSONObject jsonObject1 = (JSONObject) configuration.get(j);
                    JSONObject jsonObject2 = (JSONObject) configuration.get(j+1);
                    // Every record needs key holding integer text, else toString or parseInt
                    // throws.
                    int v1 = Integer.parseInt(jsonObject1.get(key).toString());
                    int v2 = Integer.parseInt(jsonObject2.get(key).toString());
                    if(isASC) {
                        if(v1 > v2) { 
                            configuration.set(j, jsonObject2);
                            configuration.set(j+1, jsonObject1);
                        }
                    } else {
                        if(v1 <= v2) { 
                            configuration.set(j, jsonObject2);
                            configuration.set(j+1, jsonObject1);
                        }
                    }
                }
            }
        }
    }
        
    public void add(JSONArray newConfiguration) {
        for(Object newobj : newConfiguration) {
            // This first pass rejects the whole batch if any record lacks a primary key value or
            // has empty text for one.
            for(String key : primaryKeys) {
                Object value = ((JSONObject) newobj).get(key);
                if(value==null || "".equals(value.toString())) {
                    throw new ServiceException("Miss required value for "+key);
                }
            }
        }
        for(Object obj : configuration) {
            JSONObject jsonObject = (JSONObject) obj;
            for(Object newobj : newConfiguration) {
                JSONObject newjsonObject = (JSONObject) newobj;
                // A new record whose primary key values all equal a stored record's throws
                // ConflictException listing those values.
                if(equal(jsonObject, newjsonObject)) {
                    StringBuffer errorMessage = new StringBuffer("The existing records are find");
                    for(String key : primaryKeys) {
                        Object value = newjsonObject.get(key);
                        errorMessage.append(", "+key+": "+value);
                    }
                    throw new ConflictException(errorMessage.toString());
                } else {
                    for(String key : primaryKeys) {
                        Object value = newjsonObject.get(key);
                        if(value==null || "".equals(value.toString())) {
                            throw new ServiceException("Miss required value for "+key);
                        }
                    }
                }
            }
        }
        // New records are compared with stored records only, not with each other.
        configuration.addAll(newConfiguration);
    }
    
    /**
     * Copies every field of each new record, including fields not yet present, onto each stored
     * record with the same primary key values. Unmatched new records are ignored, and nothing is
     * appended.
     */
    public void update(JSONArray newConfiguration) {
        for(Object obj : configuration) {
            JSONObject jsonObject = (JSONObject) obj;
            for(Object newobj : newConfiguration) {
                JSONObject newjsonObject = (JSONObject) newobj;
                if(equal(jsonObject, newjsonObject)) {
                    Set<String> keys = newjsonObject.keySet();
                    for(String key : keys) {
                        jsonObject.put(key, newjsonObject.get(key));
                    }
                }
            }
        }
    }

    public void delete(JSONArray deleteConfiguration) {
        // Matches are collected first and removed after the loop, because removing from
        // configuration inside its own for-each loop would break the iteration.
        JSONArray removalConfiguration = new JSONArray();
        for(Object obj : configuration) {
            JSONObject jsonObject = (JSONObject) obj;
            for(Object deleteobj : deleteConfiguration) {
                JSONObject deletejsonObject = (JSONObject) deleteobj;
                if(equal(jsonObject, deletejsonObject)) {
                    removalConfiguration.add(jsonObject);
                }
            }
        }
        configuration.removeAll(removalConfiguration);
    }

    public void save() {
        FileOutputStream fout = null;
        try {
            // Opening the stream truncates the file, which is then rewritten from the in-memory
            // array.
            fout = new FileOutputStream(filePath + File.separator + fileName);
            OutputStreamWriter osw = new OutputStreamWriter(fout, "UTF-8");
            osw.write(configuration.serialize(true));
            // Flushing moves the writer's buffered text into fout. The finally block closes only
            // fout, so without the flush that text would be lost.
            osw.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike load, a write failure is rethrown, which also skips recording the
            // modification time.
            throw new ServiceException("Failed to save configuration: " + e.getMessage());
        } finally {
            try {
                if(fout!=null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Recording the time of this write keeps the next reloadIfChanged from rereading it.
        loadedModified = new File(filePath + File.separator + fileName).lastModified();
    }

    /**
     * Returns the live array, so changes made through it alter the store.
     */
    public JSONArray getConfiguration() {
        return configuration;
    }

    public void setConfiguration(JSONArray configuration) {
        this.configuration = configuration;
    }
    
    // Two records are the same when all their primary key values are equal
    private boolean equal(JSONObject obj1, JSONObject obj2) {
        boolean isMatch = true;
        for(String key : primaryKeys) {
            Object v1 = obj1.get(key);
            Object v2 = obj2.get(key);
            // Compared with equals on the parsed values, so the number 1 and the string "1"
            // differ.
            if(!v1.equals(v2)) {
                isMatch = false;
            }           
        }
        return isMatch;
    }
    
}
