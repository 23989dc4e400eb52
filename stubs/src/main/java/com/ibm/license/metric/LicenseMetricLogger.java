/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.LicenseMetricLogger (not on
 * Maven Central). Usage logging, not a licence check: each log(Metric) appends one metric record to
 * the product's tag file "<persistentId>_<n>.slmtag" in the configured folder. A file that would pass
 * the maximum size is closed and the next number started; past the maximum number of files the
 * oldest is deleted.
 */
package com.ibm.license.metric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class LicenseMetricLogger {

    private static LoggerConfiguration configuration = new LoggerConfiguration("slmtags", 100 * 1024, 10);

    private final SoftwareIdentity identity;
    private final LoggerConfiguration config;

    private LicenseMetricLogger(SoftwareIdentity identity, LoggerConfiguration config) {
        this.identity = identity;
        this.config = config;
    }

    public static synchronized void setLoggerConfiguration(LoggerConfiguration config) {
        configuration = config;
    }

    /** A logger for the product, writing with the configuration set at this moment. */
    public static synchronized LicenseMetricLogger getLogger(SoftwareIdentity identity) {
        return new LicenseMetricLogger(identity, configuration);
    }

    public void log(Metric metric) throws MetricPersistenceException {
        synchronized (LicenseMetricLogger.class) {
            try {
                File folder = config.getFolder();
                Files.createDirectories(folder.toPath());
                byte[] record = record(metric).getBytes(StandardCharsets.UTF_8);
                List<File> files = tagFiles(folder);
                File current = files.isEmpty() ? null : files.get(files.size() - 1);
                if (current == null || current.length() + record.length > config.getMaxFileSize()) {
                    int next = current == null ? 1 : number(current) + 1;
                    current = new File(folder, identity.getPersistentId() + "_" + next + ".slmtag");
                    files.add(current);
                    while (files.size() > config.getMaxFileNumber()) {
                        Files.deleteIfExists(files.remove(0).toPath());
                    }
                }
                Files.write(current.toPath(), record, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new MetricPersistenceException("Cannot write the metric tag", e);
            }
        }
    }

    private String record(Metric metric) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        InstanceDetails instance = identity.getInstance();
        return "<Metric logTime=\"" + f.format(new Date()) + "\">"
                + "<SoftwareIdentity><PersistentId>" + xml(identity.getPersistentId()) + "</PersistentId>"
                + "<Name>" + xml(identity.getName()) + "</Name>"
                + "<InstanceId>" + xml(instance == null ? null : instance.getInstanceId()) + "</InstanceId></SoftwareIdentity>"
                + "<Type>" + xml(metric.getType()) + "</Type>"
                + "<SubType>" + xml(metric.getSubType()) + "</SubType>"
                + "<Value>" + metric.getValue() + "</Value>"
                + "<Period><StartTime>" + (metric.getStartTime() == null ? "" : f.format(metric.getStartTime()))
                + "</StartTime><EndTime>" + (metric.getEndTime() == null ? "" : f.format(metric.getEndTime()))
                + "</EndTime></Period></Metric>\n";
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private List<File> tagFiles(File folder) {
        List<File> result = new ArrayList<File>();
        File[] all = folder.listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.getName().startsWith(identity.getPersistentId() + "_") && f.getName().endsWith(".slmtag")) {
                    result.add(f);
                }
            }
        }
        result.sort((a, b) -> Integer.compare(number(a), number(b)));
        return result;
    }

    private int number(File f) {
        String n = f.getName().substring(identity.getPersistentId().length() + 1, f.getName().length() - 7);
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
