package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.dataStore.FileDataStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.InPart;
import org.apache.wink.common.model.multipart.OutPart;

/**
 * The multipart bodies of the ASK services: uploaded files (headers filetype and filename) are
 * saved in the data store's input folder; result files go back as parts with a filename header.
 */
public class AskParts {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    final ArrayList<File> dataFiles = new ArrayList<File>();
    File paramFile;
    File modelFile;
    /** The first part without a filetype header (the file of a register or validate call). */
    File file;
    /** The first JSON part (the entity of a register call). */
    String json;
    final List<String> ids = new ArrayList<String>();
    final List<String[]> params = new ArrayList<String[]>();

    AskParts(InMultiPart in) throws IOException {
        File dir = new File(FileDataStore.getInputDataFileDirectory());
        dir.mkdirs();
        while (in.hasNext()) {
            InPart p = in.next();
            String type = p.getHeaders().getFirst("filetype");
            String name = p.getHeaders().getFirst("filename");
            if (p.getHeaders().getFirst("id") != null) {
                ids.add(p.getHeaders().getFirst("id"));
            }
            if (p.getHeaders().getFirst("paramname") != null) {
                params.add(new String[] { p.getHeaders().getFirst("paramname"), p.getHeaders().getFirst("paramvalue") });
            }
            String ct = p.getContentType();
            if (json == null && ct != null && ct.startsWith("application/json")) {
                json = new String(readAll(p.getInputStream()), "UTF-8");
                continue;
            }
            File f = save(p.getInputStream(), dir, name);
            if (f == null) {
                continue;
            }
            if ("dataFile".equals(type)) {
                dataFiles.add(f);
            } else if ("paramFile".equals(type)) {
                paramFile = f;
            } else if ("modelFile".equals(type)) {
                modelFile = f;
            } else if (file == null) {
                file = f;
            }
        }
    }

    /** Saves a part's content under its file name (a new name when it has none); null when empty. */
    private static File save(InputStream in, File dir, String name) throws IOException {
        byte[] content = readAll(in);
        if (content.length == 0 && name == null) {
            return null;
        }
        File f = name == null ? File.createTempFile("upload", ".dat", dir) : new File(dir, new File(name).getName());
        Files.write(f.toPath(), content);
        return f;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /** Moves the uploaded file to the name the register call gives (kept when none); null when none was sent. */
    File namedFile(File name) throws IOException {
        if (file == null) {
            return null;
        }
        File target = new File(file.getParentFile(), (name == null ? file : name).getName());
        if (!target.equals(file)) {
            Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    /** The multipart answer: one part a file. */
    static OutMulti out(List<File> files) {
        List<OutPart> list = new ArrayList<OutPart>();
        for (File f : files) {
            OutPart part = new OutPart();
            part.setContentType("application/octet-stream");
            part.addHeader("filename", f.getName());
            part.setBody(f);
            list.add(part);
        }
        OutMulti outMulti = new OutMulti();
        outMulti.setBoundary("AskBoundary");
        outMulti.setOutPart(list);
        return outMulti;
    }

    /** The JSON form of a list that the client's list beans read. */
    static Map<String, Object> list(List<?> items) {
        return Collections.<String, Object> singletonMap("list", items);
    }
}
