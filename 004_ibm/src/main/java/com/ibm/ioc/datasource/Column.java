package com.ibm.ioc.datasource;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.IData;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Null reference fields are left out of the JSON, while the boolean flags and ordinal are always
 * written because primitives are never null. Unknown properties are ignored on read, so payloads
 * with extra keys still bind. This order list fixes the output order. A new field must be added
 * here as well as to equals, hashCode and toString.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonPropertyOrder({
    "type",
    "sourceType",
    "sourceName",
    "targetNames",
    "hint",
    "label",
    "i18nLabel",
    "category",
    "format",
    "lookup",
    "values",
    "length",
    "scale",
    "enumerated",
    "isId",
    "optimize",
    "updatable",
    "metric",
    "chart",
    "hidden",
    "ordinal"
})
public class Column implements IData {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp.\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /** The various column categories
     */
    public static enum Category {
        MINIMAL, KEY, FULL
    }

    /** The various formats that a column can have
     */
    public static enum Format {
        LAT_LON, SHAPE, TIMESTAMP, STRING, INTEGER
    }

    /** The Column type Enum
     */
    public static enum Type {
        VARCHAR, INTEGER, BIGINT, DOUBLE, DECIMAL, TIME, DATE, TIMESTAMP, CLOB
    }

    /** The column type
     */
    public Type type;

    /** The SQL type name of this Column
     */
    public String sourceType;

    /** The source name of this Column
     */
    public String sourceName;

    /** The target SQL table names for this Column
     */
    public List<String> targetNames;

    /** Human-readable hint, the original source attribute name
     */
    public String hint;

    /** The UI label for this column
     */
    public String label;

    /** I18n label for this column
     */
    public String i18nLabel;

    /** The column category
     */
    public Category category;

    /** The column format
     */
    public Format format;

    /** Any lookup information
     */
    public Lookup lookup;

    /** For enumerated types, the possible values for this column
     */
    public List<String> values;

    /** The length of the column
     */
    public String length;

    /** The scale of the column
     */
    public String scale;

    /** The boolean representing whether the column is an enumerated type
     */
    public boolean enumerated;

    /** The boolean representing whether the column is a primary key
     */
    public boolean isId;

    /** The boolean representing whether the column should have indexes
     */
    public boolean optimize;

    /** True if the column can ever be re-defined, otherwise false
     */
    public boolean updatable;

    /** The boolean representing whether the column is a metric
     */
    public boolean metric;

    /** The boolean representing whether the column is a chart
     */
    public boolean chart;

    /** The boolean representing whether the column should not be in the ui
     */
    public boolean hidden;

    /** The display order of this column
     */
    public int ordinal;

    /** Overrides <code>Object.equals()</code> to check for equality
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Column)) {
            return false;
        }
        Column c = (Column)o;
        // Each reference field matches when both sides hold the same reference, including both
        // null, or when this side is non-null and equals the other. A null on only one side fails.
        // Enum fields compare by identity, which is exact because each constant is a single
        // instance. List fields compare element by element in order, so the same names in another
        // order are unequal.
        if (     (this.type         ==      c.type)
              && (this.sourceType   ==        c.sourceType  ||   (this.sourceType   !=   null && this.sourceType   .equals(  c.sourceType  )))
              && (this.sourceName   ==        c.sourceName  ||   (this.sourceName   !=   null && this.sourceName   .equals(  c.sourceName  )))
              && (this.targetNames  ==        c.targetNames ||   (this.targetNames  !=   null && this.targetNames  .equals(  c.targetNames )))
              && (this.hint         ==        c.hint        ||   (this.hint         !=   null && this.hint         .equals(  c.hint        )))
              && (this.label        ==        c.label       ||   (this.label        !=   null && this.label        .equals(  c.label       )))
              && (this.i18nLabel    ==        c.i18nLabel   ||   (this.i18nLabel    !=   null && this.i18nLabel    .equals(  c.i18nLabel   )))
              && (this.category     ==        c.category)
              && (this.format       ==        c.format)
              && (this.lookup       ==        c.lookup      ||   (this.lookup       !=   null && this.lookup       .equals(  c.lookup      )))
              && (this.values       ==        c.values      ||   (this.values       !=   null && this.values       .equals(  c.values      )))
              && (this.length       ==        c.length      ||   (this.length       !=   null && this.length       .equals(  c.length      )))
              && (this.scale        ==        c.scale       ||   (this.scale        !=   null && this.scale        .equals(  c.scale       )))
              && this.enumerated    ==        c.enumerated
              && this.isId          ==        c.isId
              && this.optimize      ==        c.optimize
              && this.updatable     ==        c.updatable
              && this.metric        ==        c.metric
              && this.chart         ==        c.chart
              && this.hidden        ==        c.hidden
              && this.ordinal       ==        c.ordinal)
        {
            return true;
        }
        return false;
    }

    /** Overrides <code>Object.hashCode()</code> to use a proper algorithm
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal columns always hash alike. With type and
        // sourceType null the first two steps give 31 and then 961. Later steps wrap silently past
        // the int range. Enum hash codes are identity based, so results vary between JVM runs and
        // must not be stored.
        int result = 31 * 1 + (this.type        == null ? 0 : this.type        .hashCode());
            result = 31 * result + (this.sourceType  == null ? 0 : this.sourceType  .hashCode());
            result = 31 * result + (this.sourceName  == null ? 0 : this.sourceName  .hashCode());
            result = 31 * result + (this.targetNames == null ? 0 : this.targetNames .hashCode());
            result = 31 * result + (this.hint        == null ? 0 : this.hint        .hashCode());
            result = 31 * result + (this.label       == null ? 0 : this.label       .hashCode());
            result = 31 * result + (this.i18nLabel   == null ? 0 : this.i18nLabel   .hashCode());
            result = 31 * result + (this.category    == null ? 0 : this.category    .hashCode());
            result = 31 * result + (this.format      == null ? 0 : this.format      .hashCode());
            result = 31 * result + (this.lookup      == null ? 0 : this.lookup      .hashCode());
            result = 31 * result + (this.values      == null ? 0 : this.values      .hashCode());
            result = 31 * result + (this.length      == null ? 0 : this.length      .hashCode());
            result = 31 * result + (this.scale       == null ? 0 : this.scale       .hashCode());
            // Booleans add 0 when true and 1 when false. This agrees with equals because every
            // instance is hashed the same way.
            result = 31 * result + (this.enumerated ? 0 : 1);
            result = 31 * result + (this.isId       ? 0 : 1);
            result = 31 * result + (this.optimize   ? 0 : 1);
            result = 31 * result + (this.updatable  ? 0 : 1);
            result = 31 * result + (this.metric     ? 0 : 1);
            result = 31 * result + (this.chart      ? 0 : 1);
            result = 31 * result + (this.hidden     ? 0 : 1);
            result = 31 * result + this.ordinal;
        return result;
    }

    /** Overrides <code>Object.toString()</code> to provide a pretty-printed version
     */
    @Override
    public String toString() {
        // Placeholders {0} to {20} bind by position to the array below, so a new field means
        // extending both in step. Null fields print as "null". The ordinal is passed as text
        // because MessageFormat would run a number through the locale number format, printing 1234
        // as "1,234".
        return MessageFormat.format(
                 new StringBuilder()
                   .append("Column [")
                   .append("type={0}, ")
                   .append("sourceType={1}, ")
                   .append("sourceName={2}, ")
                   .append("targetNames={3}, ")
                   .append("hint={4}, ")
                   .append("label={5}, ")
                   .append("i18nLabel={6}, ")
                   .append("category={7}, ")
                   .append("format={8}, ")
                   .append("lookup={9}, ")
                   .append("values={10}, ")
                   .append("length={11}, ")
                   .append("scale={12}, ")
                   .append("enumerated={13}, ")
                   .append("isId={14}, ")
                   .append("optimize={15}, ")
                   .append("updatable={16}, ")
                   .append("metric={17}, ")
                   .append("chart={18}, ")
                   .append("hidden={19}, ")
                   .append("ordinal={20}")
                   .append("]")
                   .toString(),
                 new Object[] {
                   this.type,
                   this.sourceType,
                   this.sourceName,
                   this.targetNames,
                   this.hint,
                   this.label,
                   this.i18nLabel,
                   this.category,
                   this.format,
                   this.lookup,
                   this.values,
                   this.length,
                   this.scale,
                   Boolean.valueOf(this.enumerated),
                   Boolean.valueOf(this.isId),
                   Boolean.valueOf(this.optimize),
                   Boolean.valueOf(this.updatable),
                   Boolean.valueOf(this.metric),
                   Boolean.valueOf(this.chart),
                   Boolean.valueOf(this.hidden),
                   String.valueOf(this.ordinal)
                 }
        );
    }

}
