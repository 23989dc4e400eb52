/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.transform;

public class ProcessorType {
    public static final ProcessorType IMPORT_DATABASE = new ProcessorType("databaseimport");
    public static final ProcessorType IMPORT_DELIMITED = new ProcessorType("variablefile");
    public static final ProcessorType IMPORT_DIMENSIONS = new ProcessorType("dimensionsimport");
    public static final ProcessorType IMPORT_EV = new ProcessorType("evimport");
    public static final ProcessorType IMPORT_EXCEL = new ProcessorType("excelimport");
    public static final ProcessorType IMPORT_FIXED_COLUMN = new ProcessorType("fixedfile");
    public static final ProcessorType IMPORT_SAS = new ProcessorType("sasimport");
    public static final ProcessorType IMPORT_SPSS = new ProcessorType("statisticsimport");
    public static final ProcessorType USER_INPUT = new ProcessorType("userinput");
    public static final ProcessorType EXPORT_DATABASE = new ProcessorType("databaseexport");

    private final String name;

    private ProcessorType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
