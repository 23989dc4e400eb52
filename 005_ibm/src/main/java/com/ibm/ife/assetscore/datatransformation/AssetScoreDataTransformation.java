package com.ibm.ife.assetscore.datatransformation;

import com.ibm.ife.assetscore.entity.AssetMappings;
import com.ibm.ife.assetscore.entity.Asset_Class;
import com.ibm.ife.assetscore.entity.Asset_Class_Filter;
import com.ibm.ife.assetscore.entity.Asset_Factor;
import com.ibm.ife.assetscore.entity.Asset_Id;
import com.ibm.ife.assetscore.entity.Asset_Performance_X_Treatment;
import com.ibm.ife.assetscore.entity.Asset_X_Driver;
import com.ibm.ife.assetscore.entity.Asset_X_Treatment;
import com.ibm.ife.assetscore.entity.Degradation;
import com.ibm.ife.assetscore.entity.Driver;
import com.ibm.ife.assetscore.entity.Driver_X_Factor;
import com.ibm.ife.assetscore.entity.Execution_Parameters;
import com.ibm.ife.assetscore.entity.Factor;
import com.ibm.ife.assetscore.entity.Factor_Id_Age;
import com.ibm.ife.assetscore.entity.Factor_Id_Length;
import com.ibm.ife.assetscore.entity.Factor_Index;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Scenario;
import com.ibm.ife.assetscore.entity.Treatment_Filter;

import ilog.opl.IloOplDataHandler;
import ilog.opl.IloOplFactory;

/**
 * AssetScoreDataTransformation class implementation to set the input
 * parameter using OPL data API
 */

public class AssetScoreDataTransformation extends IlogOplDataTransformation {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";



    ModelEntities modelEntitiesObject;
    int totalDuration;

    int solveTime;

    /**
     * AssetScoreDataTransformation constructor to set the parent object
     * @param oplEnv IloOplFactory object to get the current session factory
     */
    public AssetScoreDataTransformation(IloOplFactory oplEnv) {
        // This leaves modelEntitiesObject null, so customRead on such an instance throws a
        // NullPointerException. Use the two-argument constructor when data is to be read.
        super(oplEnv);
    } // end AssetScoreDataTransformation constructor


    /**
     * AssetScoreDataTransformation constructor to set the parent object
     * @param ilogOplF IloOplFactory object to get the current session factory
     * @param me ModelEntities entity that provides the database values
     */
    public AssetScoreDataTransformation(IloOplFactory ilogOplF, ModelEntities me) {
        super(ilogOplF);
        // Stored by reference. The lists are fetched from it only when customRead runs, not here.
        this.modelEntitiesObject = me;
    } // end AssetScoreDataTransformation constructor


    /**
     * Returns the given string, or an empty string if it is null
     * @param value String to be converted
     * @return The value, or an empty string for null
     */
    private String convertString(String value) {
        // Null text columns reach addStringItem as an empty string, never as null.
        if (value == null) {
            return new String("");
        }
        return value;
    } // end convertString


    /**
     * Provides the custom read to implement the customRead method from
     * IloCustomOplDataSource class. Override the customRead method and use the
     * AssetScoreDataTransformation object to read the data from the database.
     */
    public void customRead() {
        // Each block below emits one complete named element. The element name selects the model
        // data element being filled. Each setter adds fields in the order of that element's tuple
        // declaration, so adding, removing or reordering an add call needs the matching model
        // change. A list getter that returns null causes a NullPointerException at .length; an
        // empty array yields an empty set.
        IloOplDataHandler handler = getDataHandler();
        String elementName;

        elementName = "ST_PS_Scenario";
        this.setST_Scenario(handler, elementName, modelEntitiesObject.getScenarioList());

        elementName = "ST_PS_Execution_Parameters";
        this.setST_Execution_Parameters(handler, elementName, modelEntitiesObject.getExecution_ParametersList());

        elementName = "ST_Asset_Class";
        this.setST_Asset_Class(handler, elementName, modelEntitiesObject.getAsset_ClassList());

        elementName = "ST_Asset_Id";
        this.setST_Asset_Id(handler, elementName, modelEntitiesObject.getAsset_IdList());

        elementName = "ST_PS_Asset_Class_Filter";
        this.setST_Asset_Class_Filter(handler, elementName, modelEntitiesObject.getAsset_Class_FilterList());

        elementName = "ST_AssetMappings";
        this.setST_AssetMappings(handler, elementName, modelEntitiesObject.getAssetMappingsList());

        elementName = "ST_PS_Driver";
        this.setST_Driver(handler, elementName, modelEntitiesObject.getDriverList());

        elementName = "ST_PS_Factor";
        this.setST_Factor(handler, elementName, modelEntitiesObject.getFactorList());

        elementName = "ST_PS_Asset_Factor";
        this.setST_Asset_Factor(handler, elementName, modelEntitiesObject.getAsset_FactorList());

        elementName = "ST_PS_Asset_X_Driver";
        this.setST_Asset_X_Driver(handler, elementName, modelEntitiesObject.getAsset_X_DriverList());

        elementName = "ST_PS_Driver_X_Factor";
        this.setST_Driver_X_Factor(handler, elementName, modelEntitiesObject.getDriver_X_FactorList());

        elementName = "ST_PS_Factor_Index";
        this.setST_Factor_Index(handler, elementName, modelEntitiesObject.getFactor_IndexList());

        elementName = "ST_PS_Degradation";
        this.setST_Degradation(handler, elementName, modelEntitiesObject.getDegradationList());

        elementName = "ST_PS_Asset_X_Treatment";
        this.setST_Asset_X_Treatment(handler, elementName, modelEntitiesObject.getAsset_X_TreatmentList());

        elementName = "ST_PS_Asset_Performance_X_Treatment";
        this.setST_Asset_Performance_X_Treatment(handler, elementName, modelEntitiesObject.getAsset_Performance_X_TreatmentList());

        elementName = "ST_PS_Treatment_Filter";
        this.setST_Treatment_Filter(handler, elementName, modelEntitiesObject.getTreatment_FilterList());

        elementName = "ST_PS_Factor_Id_Age";
        this.setST_Factor_Id_Age(handler, elementName, modelEntitiesObject.getFactor_Id_AgeList());

        elementName = "ST_PS_Factor_Id_Length";
        this.setST_Factor_Id_Length(handler, elementName, modelEntitiesObject.getFactor_Id_LengthList());

    } // end customRead


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param slist Scenario array from the Scenario database object
     */
    void setST_Scenario(IloOplDataHandler handler, String tupleName, Scenario[] slist) {
        // Only the asset class id is sent, as a string, so each tuple has one field.
        handler.startElement(tupleName);
        handler.startSet();
        // All setters share this shape: element, set, then one balanced start/end tuple pair per
        // row.
        for(int i = 0; i < slist.length; i++) {
            handler.startTuple();
            handler.addStringItem(String.valueOf(slist[i].getAsset_class_id()));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Scenario


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param eplist Execution_Parameters array from the Execution_Parameters
     *            database object
     */
    void setST_Execution_Parameters(IloOplDataHandler handler, String tupleName, Execution_Parameters[] eplist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < eplist.length; i++) {
            handler.startTuple();
            // These are three int fields in a fixed order. Swapping two calls would not fail here
            // but would bind each value to the wrong model field.
            handler.addIntItem(eplist[i].getAnalysis_duration());
            handler.addIntItem(eplist[i].getTime_bucket());
            handler.addIntItem(eplist[i].getAnalysis_year());
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Execution_Parameters


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param aclist Asset_Class array from the Asset_Class database object
     */
    void setST_Asset_Class(IloOplDataHandler handler, String tupleName, Asset_Class[] aclist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < aclist.length; i++) {
            handler.startTuple();
            handler.addStringItem(String.valueOf(aclist[i].getAsset_class_id()));
            // A null class name is sent as an empty string, so every tuple keeps both fields.
            handler.addStringItem(convertString(aclist[i].getAsset_class_name()));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_Class


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param ailist Asset_Id array from the Asset_Id database object
     */
    void setST_Asset_Id(IloOplDataHandler handler, String tupleName, Asset_Id[] ailist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < ailist.length; i++) {
            handler.startTuple();
            handler.addStringItem(String.valueOf(ailist[i].getAsset_id()));
            handler.addStringItem(String.valueOf(ailist[i].getAsset_class_id()));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_Id


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param acflist Asset_Class_Filter array from the database object
     */
    void setST_Asset_Class_Filter(IloOplDataHandler handler, String tupleName, Asset_Class_Filter[] acflist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < acflist.length; i++) {
            handler.startTuple();

            // Unlike the later cross-reference sets, scenario_id goes as an int here. The ranges
            // go as floating-point numbers, whereas Factor_Index and Treatment_Filter send their
            // ranges as ints. Each type must match its own model field.
            handler.addIntItem(acflist[i].getScenario_id());
            handler.addIntItem(acflist[i].getFactor_id());
            handler.addStringItem(convertString(acflist[i].getIndex_type()));
            handler.addIntItem(acflist[i].getSequence_id());
            handler.addNumItem(acflist[i].getFrom_range());
            handler.addNumItem(acflist[i].getTo_range());
            handler.addStringItem(convertString(acflist[i].getString_value()));
            handler.addIntItem(acflist[i].getInt_value());

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_Class_Filter


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param camlist AssetMappings object holding the mapping columns
     */
    void setST_AssetMappings(IloOplDataHandler handler, String tupleName, AssetMappings camlist) {
        handler.startElement(tupleName);
        handler.startSet();
        // AssetMappings holds its data column by column, in parallel arrays indexed by row. The
        // asset id array sets the row count. Each other array must be at least that long, or an
        // ArrayIndexOutOfBoundsException is thrown partway through a tuple.
        for(int i = 0; i < camlist.getAsset_id().length; i++) {
            handler.startTuple();
            handler.addStringItem(String.valueOf(camlist.getAsset_id()[i]));
            handler.addStringItem(convertString(camlist.getAsset_class_name()[i]));
            handler.addStringItem(convertString(camlist.getApp_asset_id()[i]));
            handler.addStringItem(convertString(camlist.getLocation_id()[i]));
            handler.addStringItem(convertString(camlist.getLocation_description()[i]));
            handler.addStringItem(convertString(camlist.getStreet_name()[i]));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_AssetMappings


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param dlist Driver array from the Driver database object
     */
    void setST_Driver(IloOplDataHandler handler, String tupleName, Driver[] dlist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < dlist.length; i++) {
            handler.startTuple();
            handler.addIntItem(dlist[i].getDriver_id());
            handler.addStringItem(convertString(dlist[i].getDriver_name()));
            handler.addStringItem(convertString(dlist[i].getDriver_description()));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Driver


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param flist Factor array from the Factor database object
     */
    void setST_Factor(IloOplDataHandler handler, String tupleName, Factor[] flist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < flist.length; i++) {
            handler.startTuple();
            handler.addIntItem(flist[i].getFactor_id());
            handler.addStringItem(convertString(flist[i].getFactor_name()));
            handler.addStringItem(convertString(flist[i].getFactor_description()));
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Factor


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param aflist Asset_Factor array from the Asset_Factor database object
     */
    void setST_Asset_Factor(IloOplDataHandler handler, String tupleName, Asset_Factor[] aflist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < aflist.length; i++) {
            handler.startTuple();
            // The types are mixed: the asset id goes as text, the factor id and time as ints, and
            // the factor value always as text.
            handler.addStringItem(String.valueOf(aflist[i].getAsset_id()));
            handler.addIntItem(aflist[i].getFactor_id());
            handler.addStringItem(convertString(aflist[i].getFactor_value()));
            handler.addIntItem(aflist[i].getTime());
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_Factor


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param axdlist Asset_X_Driver array from the Asset_X_Driver database
     *            object
     */
    void setST_Asset_X_Driver(IloOplDataHandler handler, String tupleName, Asset_X_Driver[] axdlist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < axdlist.length; i++) {
            handler.startTuple();

            // scenario_id is sent as a string in this set and in the sets that follow, but as an
            // int in the Asset_Class_Filter set.
            handler.addStringItem(String.valueOf(axdlist[i].getScenario_id()));
            handler.addIntItem(axdlist[i].getDriver_id());
            handler.addIntItem(axdlist[i].getDriver_index());

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_X_Driver


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param dxflist Driver_X_Factor array from the Driver_X_Factor database
     *            object
     */
    void setST_Driver_X_Factor(IloOplDataHandler handler, String tupleName, Driver_X_Factor[] dxflist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < dxflist.length; i++) {
            handler.startTuple();

            handler.addStringItem(String.valueOf(dxflist[i].getScenario_id()));
            handler.addIntItem(dxflist[i].getDriver_id());
            handler.addIntItem(dxflist[i].getFactor_id());
            handler.addIntItem(dxflist[i].getFactor_index());
            // The default value always travels as text, with null sent as an empty string.
            handler.addStringItem(convertString(dxflist[i].getDefault_value()));

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Driver_X_Factor


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param filist Factor_Index array from the Factor_Index database object
     */
    void setST_Factor_Index(IloOplDataHandler handler, String tupleName, Factor_Index[] filist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < filist.length; i++) {
            handler.startTuple();

            handler.addStringItem(String.valueOf(filist[i].getScenario_id()));
            handler.addIntItem(filist[i].getDriver_id());
            handler.addIntItem(filist[i].getFactor_id());
            handler.addIntItem(filist[i].getIndex_sequence_id());
            handler.addStringItem(convertString(filist[i].getIndex_type()));
            // Range bounds are ints here, not the floating-point values used in the
            // Asset_Class_Filter set.
            handler.addIntItem(filist[i].getFrom_range());
            handler.addIntItem(filist[i].getTo_range());
            // Both string_value and int_value are sent in every row, and a null string becomes an
            // empty one.
            handler.addStringItem(convertString(filist[i].getString_value()));
            handler.addIntItem(filist[i].getInt_value());
            handler.addIntItem(filist[i].getIndex_value());

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Factor_Index


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param dlist Degradation array from the Degradation database object
     */
    void setST_Degradation(IloOplDataHandler handler, String tupleName, Degradation[] dlist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < dlist.length; i++) {
            handler.startTuple();

            handler.addStringItem(String.valueOf(dlist[i].getScenario_id()));
            handler.addIntItem(dlist[i].getFactor_id());
            handler.addIntItem(dlist[i].getAge());
            handler.addStringItem(convertString(dlist[i].getDescription()));
            // Cumulative degradation is the only floating-point field in this tuple.
            handler.addNumItem(dlist[i].getCumulative_degradation());

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Degradation


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param axtlist Asset_X_Treatment array from the Asset_X_Treatment
     *            database object
     */
    void setST_Asset_X_Treatment(IloOplDataHandler handler, String tupleName, Asset_X_Treatment[] axtlist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < axtlist.length; i++) {
            handler.startTuple();

            handler.addStringItem(String.valueOf(axtlist[i].getScenario_id()));
            handler.addIntItem(axtlist[i].getTreatment_id());
            handler.addStringItem(convertString(axtlist[i].getUnit()));
            handler.addNumItem(axtlist[i].getUnit_cost());
            handler.addIntItem(axtlist[i].getService_life_extension());
            handler.addIntItem(axtlist[i].getService_life_improvement());
            handler.addStringItem(convertString(axtlist[i].getDescription()));
            // These two use String.valueOf rather than convertString. If the getter returns an
            // object, null becomes the text "null" rather than an empty string.
            handler.addStringItem(String.valueOf(axtlist[i].getTreatment_name()));
            handler.addStringItem(String.valueOf(axtlist[i].getTreatment_description()));

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_X_Treatment


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param aptlist Asset_Performance_X_Treatment array from the
     *            Asset_Performance_X_Treatment database object
     */
    void setST_Asset_Performance_X_Treatment(IloOplDataHandler handler, String tupleName, Asset_Performance_X_Treatment[] aptlist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < aptlist.length; i++) {
            handler.startTuple();

            handler.addStringItem(String.valueOf(aptlist[i].getScenario_id()));
            handler.addIntItem(aptlist[i].getTreatment_id());
            handler.addIntItem(aptlist[i].getDriver_id());
            // Range bounds are ints. The three exclusion columns are text and become an empty
            // string when null.
            handler.addIntItem(aptlist[i].getFrom_range());
            handler.addIntItem(aptlist[i].getTo_range());
            handler.addStringItem(convertString(aptlist[i].getExclusion_factor_based()));
            handler.addStringItem(convertString(aptlist[i].getExclusion_description()));
            handler.addStringItem(convertString(aptlist[i].getExclusion_location_based()));

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Asset_Performance_X_Treatment


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param tflist Treatment_Filter array from the Treatment_Filter database
     *            object
     */
    void setST_Treatment_Filter(IloOplDataHandler handler, String tupleName, Treatment_Filter[] tflist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < tflist.length; i++) {
            handler.startTuple();

            // Thirteen fields per tuple, the widest set here. The add calls must stay in step with
            // the model's field order.
            handler.addStringItem(String.valueOf(tflist[i].getScenario_id()));
            handler.addIntItem(tflist[i].getTreatment_id());
            handler.addIntItem(tflist[i].getDriver_id());
            handler.addIntItem(tflist[i].getFactor_id());
            handler.addIntItem(tflist[i].getFilter_id());
            handler.addIntItem(tflist[i].getSequence_id());
            handler.addStringItem(convertString(tflist[i].getIndex_type()));
            handler.addIntItem(tflist[i].getFrom_range());
            handler.addIntItem(tflist[i].getTo_range());
            handler.addStringItem(convertString(tflist[i].getString_value()));
            handler.addIntItem(tflist[i].getInt_value());
            handler.addStringItem(convertString(tflist[i].getFilter_name()));
            handler.addStringItem(convertString(tflist[i].getFilter_description()));

            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Treatment_Filter


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param filist Factor_Id_Age array from the Factor_Id_Age database
     *            object
     */
    void setST_Factor_Id_Age(IloOplDataHandler handler, String tupleName, Factor_Id_Age[] filist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < filist.length; i++) {
            handler.startTuple();
            // Each tuple holds only the factor id, so the element is a set of one-field tuples,
            // not a set of plain ints.
            handler.addIntItem(filist[i].getFactor_id());
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Factor_Id_Age


    /**
     * Sets all the values to the corresponding database element(tuple)
     * @param handler IloOplDataHandler object for reading the input data
     * @param tupleName The database element(tuple)
     * @param fllist Factor_Id_Length array from the Factor_Id_Length database
     *            object
     */
    void setST_Factor_Id_Length(IloOplDataHandler handler, String tupleName, Factor_Id_Length[] fllist) {
        handler.startElement(tupleName);
        handler.startSet();
        for(int i = 0; i < fllist.length; i++) {
            handler.startTuple();
            // This has the same one-field tuple shape as setST_Factor_Id_Age, but is fed from a
            // separate list.
            handler.addIntItem(fllist[i].getFactor_id());
            handler.endTuple();
        }
        handler.endSet();
        handler.endElement();
    } // end setST_Factor_Id_Length

} // end AssetScoreDataTransformation class
