/*
 * Defines the datasource column names and builds twelve shared column descriptors, each a
 * minimal-category Column with one target name and a SQL type, once when the class initializes.
 * DatasourceInfoProvider removes every minimal column from a datasource and inserts these twelve
 * at positions 0 to 11, in the order the fields are declared. It also drops any target name
 * matching LOCATION_COL_NAME, ignoring case, from every column.
 */
package com.ibm.ioc.stat.toolkit.datasource;

import com.ibm.ioc.datasource.Column;

import java.util.Collections;

/**
 * Bag for all common column ids, names, classes ect...
 */
public class CommonColumns
{
    /** Class Copyright */
    public static final String COPYRIGHT =
            "\n\n" + 
            "Licensed Materials - Property of IBM\n\n" +
            "5725-D69\n\n" +
            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved" +
            "\n\n" +
            "US Government Users Restricted Rights - Use, duplication " + 
            "or disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.\n\n";

    /** Common column names as given in datasource definition */
    public static final String ID_COL_NAME = "ObjectId";
    /**
     * LOCATION_COL_NAME has no Column of its own. It is only a value to match, so matching target
     * names are stripped from datasource columns.
     */
    public static final String LOCATION_COL_NAME = "Location";
    public static final String DELETE_FLAG_COL_NAME = "DeleteFlag";
    public static final String LAST_UPDATED_DATE_TIME = "LastUpdateDateTime";
    public static final String START_DATE_TIME = "StartDateTime";
    public static final String END_DATE_TIME = "EndDateTime";
    public static final String ASSESMENT_DATE_TIME = "AssessmentDateTime";
    public static final String TIMEZONE_OFFSET = "TimeZoneOffset";
    public static final String CLASSIFICATION = "Classification";
    public static final String ANNOTATION = "AnnotationId";
    public static final String TENANT_ID = "TenantId";
    public static final String NAME = "Name";
    public static final String DESCRIPTION = "Description";
    
    /**
     * Each field is final and is set once in the static block. The same Column object is inserted
     * into every prepared datasource's list, so changing one of its public fields changes it in
     * every list that holds it.
     */
    public static final Column ID_COLUMN;
    public static final Column DELETE_FLAG_COLUMN;
    public static final Column LAST_UPDATED_DATE_TIME_COLUMN;
    public static final Column START_DATE_TIME_COLUMN;
    public static final Column END_DATE_TIME_COLUMN;
    public static final Column ASSESMENT_DATE_TIME_COLUMN;
    public static final Column TIMEZONE_OFFSET_COLUMN;
    public static final Column CLASSIFICATION_COLUMN;
    public static final Column ANNOTATION_COLUMN;
    public static final Column TENANT_ID_COLUMN;
    public static final Column NAME_COLUMN;
    public static final Column DESCRIPTION_COLUMN;
    
    /**
     * Every column here must stay in the MINIMAL category. If a datasource is prepared again,
     * these columns are then removed before being re-inserted, which avoids duplicates. It also
     * keeps them in the result of filterKeyAndMinCols.
     */
    static
    {
        ID_COLUMN = new Column();
        ID_COLUMN.category = Column.Category.MINIMAL;
        // Collections.singletonList cannot be changed, and its iterator's remove throws
        // UnsupportedOperationException. No target name here may equal "Location" ignoring case,
        // or removing location names from the list would fail.
        ID_COLUMN.targetNames = Collections.singletonList(ID_COL_NAME);
        // Only the object id uses BIGINT. The other numeric common columns use INTEGER.
        ID_COLUMN.type = Column.Type.BIGINT;
        
        DELETE_FLAG_COLUMN = new Column();
        DELETE_FLAG_COLUMN.category = Column.Category.MINIMAL;
        DELETE_FLAG_COLUMN.targetNames = Collections.singletonList(DELETE_FLAG_COL_NAME);
        DELETE_FLAG_COLUMN.type = Column.Type.INTEGER;
        
        LAST_UPDATED_DATE_TIME_COLUMN = new Column();
        LAST_UPDATED_DATE_TIME_COLUMN.category = Column.Category.MINIMAL;
        LAST_UPDATED_DATE_TIME_COLUMN.targetNames = Collections.singletonList(LAST_UPDATED_DATE_TIME);
        // The four date-time columns (last update, start, end, assessment) are all TIMESTAMP.
        LAST_UPDATED_DATE_TIME_COLUMN.type = Column.Type.TIMESTAMP;
        
        START_DATE_TIME_COLUMN = new Column();
        START_DATE_TIME_COLUMN.category = Column.Category.MINIMAL;
        START_DATE_TIME_COLUMN.targetNames = Collections.singletonList(START_DATE_TIME);
        START_DATE_TIME_COLUMN.type = Column.Type.TIMESTAMP;
        
        END_DATE_TIME_COLUMN = new Column();
        END_DATE_TIME_COLUMN.category = Column.Category.MINIMAL;
        END_DATE_TIME_COLUMN.targetNames = Collections.singletonList(END_DATE_TIME);
        END_DATE_TIME_COLUMN.type = Column.Type.TIMESTAMP;
        
        ASSESMENT_DATE_TIME_COLUMN = new Column();
        ASSESMENT_DATE_TIME_COLUMN.category = Column.Category.MINIMAL;
        ASSESMENT_DATE_TIME_COLUMN.targetNames = Collections.singletonList(ASSESMENT_DATE_TIME);
        ASSESMENT_DATE_TIME_COLUMN.type = Column.Type.TIMESTAMP;
        
        TIMEZONE_OFFSET_COLUMN = new Column();
        TIMEZONE_OFFSET_COLUMN.category = Column.Category.MINIMAL;
        TIMEZONE_OFFSET_COLUMN.targetNames = Collections.singletonList(TIMEZONE_OFFSET);
        // The time zone offset is stored as a separate INTEGER column, not inside the TIMESTAMP
        // values.
        TIMEZONE_OFFSET_COLUMN.type = Column.Type.INTEGER;
        
        CLASSIFICATION_COLUMN = new Column();
        CLASSIFICATION_COLUMN.category = Column.Category.MINIMAL;
        CLASSIFICATION_COLUMN.targetNames = Collections.singletonList(CLASSIFICATION);
        CLASSIFICATION_COLUMN.type = Column.Type.INTEGER;
        
        ANNOTATION_COLUMN = new Column();
        ANNOTATION_COLUMN.category = Column.Category.MINIMAL;
        ANNOTATION_COLUMN.targetNames = Collections.singletonList(ANNOTATION);
        ANNOTATION_COLUMN.type = Column.Type.INTEGER;
        
        TENANT_ID_COLUMN = new Column();
        TENANT_ID_COLUMN.category = Column.Category.MINIMAL;
        TENANT_ID_COLUMN.targetNames = Collections.singletonList(TENANT_ID);
        TENANT_ID_COLUMN.type = Column.Type.INTEGER;
        
        NAME_COLUMN = new Column();
        NAME_COLUMN.category = Column.Category.MINIMAL;
        NAME_COLUMN.targetNames = Collections.singletonList(NAME);
        // Name and description are the only text (VARCHAR) columns among the common set.
        NAME_COLUMN.type = Column.Type.VARCHAR;
        
        DESCRIPTION_COLUMN = new Column();
        DESCRIPTION_COLUMN.category = Column.Category.MINIMAL;
        DESCRIPTION_COLUMN.targetNames = Collections.singletonList(DESCRIPTION);
        DESCRIPTION_COLUMN.type = Column.Type.VARCHAR;
    }
}
