/*
 * Turns a stored data source definition into a DataLayer for the map layer model. The two
 * getDataLayerFromDataSource overloads take two different DataSource classes but run the same
 * steps in the same order. First come the basic fields and the CUSTOM/ICPO extensions, then the
 * layer type label, the source kind, the Symbology built from geometry, styles and the image
 * service, and the info and filter attributes built per column. checkAvailability runs last
 * because it reads the name, type id and symbology set earlier, and it may also assign a generated
 * name. getMinimalPropertyTargetColumnName holds the target-name mapping for MINIMAL columns,
 * which both the layer builders and getTargetColumnNameBySourceColumnName use.
 */
package com.ibm.ioc.coop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.datasource.Extension;
import com.ibm.ioc.datasource.Style;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.image.Image;
import com.ibm.ioc.image.ImageDataService;
import com.ibm.ioc.logger.CoopLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.uuid.UUID;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Every member is static, so the class keeps no instance state and is used without creating one.
 */
public class Converter implements Serializable{
    
    private static final long serialVersionUID = 1L;

    /**
     * The one logger for every method, used for entry, trace and exception output; trace text is
     * only built inside isTraceEnabled checks.
     */
    private static final ISSLogger logger = CoopLogger.singleton();

    /**
     * Passed as the source class on every logger call.
     */
    private static final Class<Converter> thisClass = Converter.class;
    
    /**
     * Layer source ids written by setLayerSourceId. ds.type picks the id; any type other than
     * database, csv or esri maps to custom (4).
     */
    public static final int DATASOURCE_TYPE_ESRI = 1;
    
    public static final int DATASOURCE_TYPE_DATABASE = 2;
    
    public static final int DATASOURCE_TYPE_CSV = 3;
    
    public static final int DATASOURCE_TYPE_CUSTOM = 4;
    
    /**
     * Symbology type codes. Type 1 is never assigned in this class.
     */
    public static final int SYMBOLOGY_TYPE_IMAGE = 1;
    
    /**
     * Set only when a point or multipoint layer's icon matches an image name; checkAvailability
     * then needs non-empty symbology data.
     */
    public static final int SYMBOLOGY_TYPE_IMAGE_URL = 2;
    
    /**
     * Used for line and polygon geometry; checkAvailability then needs a non-empty line color.
     */
    public static final int SYMBOLOGY_TYPE_COLORS = 3;
    
    /**
     * Used for ALL geometry. checkAvailability accepts only types 2 and 3, so a layer with this
     * type always ends with availability 0.
     */
    public static final int SYMBOLOGY_TYPE_ALL = 4;
    
    /**
     * Applied only when the data source's style list is null or empty, not when styles exist but
     * none has DATASOURCE scope.
     */
    public static final String SYMBOLOGY_DEFAULT_LINE_COLORS = "black";
    
    /**
     * Applied together with the default line color for polygon and ALL geometry, under the same
     * empty-styles condition.
     */
    public static final String SYMBOLOGY_DEFAULT_FILL_COLORS = "white";
    
    //Constant Parameters
    public static final String DATASOURCE_RESOURCE_TYPE = "datasource";
    
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Acme\n\n" +
            "5725-D69\n\n" + "(C) Copyright Acme Corp. 2011, 2014  All Rights Reserved\n\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
  
    /**
     * Returns null when ds is null. If any step throws, the exception is logged and the partly
     * built layer is returned; it then lacks availability and every field set after the failing
     * step.
     */
    public static DataLayer getDataLayerFromDataSource(ULocale locale, Principal principal, String tenantId, 
           DataSource ds){
        
        final String methodName = "getDataLayerFromDataSource";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        // Create ObjectMapper
        ObjectMapper jsonMapper = new ObjectMapper();

        // Setup a Jackson ObjectMapper
        jsonMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
        
        // Assigned before any step that can throw, so the catch path returns whatever was built up
        // to that point.
        DataLayer dl = null;
        
        try{
            
            logger.traceEntry(thisClass, methodName);
            
            if(isTraceEnabled){
                logger.trace(thisClass, methodName, "dataSource="+ds);
                logger.trace(thisClass, methodName, "locale="+locale);
                logger.trace(thisClass, methodName, "principal="+principal);
                logger.trace(thisClass, methodName, "tenantId="+tenantId);
            }
            
            if(ds != null){
                
                dl = new DataLayer();
            
                // The data source id also becomes the layer id on the symbology, info and filter
                // entries built below.
                dl.setLayerId(ds.id);
               
                //description
                String description = ResourceDataService.singleton().localize(locale, principal, tenantId, ds.description); 
                dl.setDescription(description);
                
                //resource
                if(ds.view != null && ds.view.length() > 0){
                    // The resource is the view name in upper case; a null or empty view leaves it
                    // unset.
                    dl.setResource(ds.view.toUpperCase());
                }
                
                //clusterable - if value is 1 then true else false
                dl.setClusterable(1);
                
                //type id
                dl.setTypeId(1);
                
                //set extended attributes
                List<Extension> extensions = ds.extensions;

                // Holds the parsed layerTypes extension. If several such extensions have non-null
                // text, the last one wins.
                JSONArray layerTypes = null;
                // Only extensions whose type is CUSTOM and whose module is ICPO are read, both
                // compared ignoring case. A null extension list, a null type, module or name, or a
                // category that is not an integer throws and ends the build in the catch block.
                for(int i=0;i<extensions.size();i++){
                    if(extensions.get(i).type.toString().equalsIgnoreCase("CUSTOM") && extensions.get(i).module.equalsIgnoreCase("ICPO")){
                        //name
                        if(extensions.get(i).name.equalsIgnoreCase("name")) {
                            // The name is taken as given; if it stays null or empty,
                            // checkAvailability later replaces it with a generated UUID.
                            dl.setName(extensions.get(i).associated);
                        } else if(extensions.get(i).name.equalsIgnoreCase("dimension")){
                            //dimension
                            boolean dimension = Boolean.parseBoolean(extensions.get(i).associated);
                            //if value is 1 then true else false
                            dl.setDimension(dimension?1:0);
                        } else if(extensions.get(i).name.equalsIgnoreCase("resource")){
                            //asset class
                            boolean assetClass = Boolean.parseBoolean(extensions.get(i).associated);
                            //if value is 1 then true else false
                            dl.setAssetClass(assetClass?1:0);
                        } else if(extensions.get(i).name.equalsIgnoreCase("category")){
                            //type id
                            dl.setTypeId(Integer.parseInt(extensions.get(i).associated));
                        } else if(extensions.get(i).name.equalsIgnoreCase("layerTypes")){
                        	// Raw JSON array text; a parse failure goes to the catch block.
                        	String types = extensions.get(i).associated;
                        	if (types != null){
                        		layerTypes = JSONArray.parse(types);
                        	}
                        }
                    }
                }
                
                // Finds the type label by comparing each entry's string id with the type id. The
                // type id is 1 unless a category extension changed it. Every matching entry
                // overwrites the label, so the last match wins. Example: typeId 3 with entries
                // {id:"1",label:"A"} and {id:"3",label:"B"} gives type "B".
                if (layerTypes != null){
                	for (int j=0; j< layerTypes.size(); j++){
                		// Each entry must be a JSON object with a numeric string id; any other
                		// shape throws ClassCastException or NumberFormatException into the catch
                		// block.
                		JSONObject jo = (JSONObject)layerTypes.get(j);
                	    if (Integer.parseInt((String)jo.get("id")) == dl.getTypeId()){
                	    	String layertype = (String)jo.get("label");
                	    	dl.setType(layertype);
                	    }
                	}
                }
                
                //layer source
                if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("database")){
                    // ds.type is compared ignoring case; an undefined or unrecognised type falls
                    // through to custom.
                    dl.setLayerSourceId(DATASOURCE_TYPE_DATABASE);
                    dl.setLayerSource("database");
                }else if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("csv")){
                    dl.setLayerSourceId(DATASOURCE_TYPE_CSV);
                    dl.setLayerSource("csv");
                }else if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("esri")){
                    dl.setLayerSourceId(DATASOURCE_TYPE_ESRI);
                    dl.setLayerSource("esri");
                }else{
                    dl.setLayerSourceId(DATASOURCE_TYPE_CUSTOM);       
                    dl.setLayerSource("custom");
                }
                //set symbology data if Geometry is defined
                if(ds.geometry != null){
                    // Built only when geometry is set. A layer with no geometry has no symbology,
                    // so checkAvailability marks it unavailable.
                    Symbology symbology = new Symbology();
                    symbology.setLayerId(ds.id);                    
                    if(isTraceEnabled){
                        logger.trace(thisClass, methodName, "ds.geometry="+ds.geometry.toString());
                    }
                    
                    // Makes sure only one geometry branch runs. Geometry is matched by the enum
                    // constant's name as text, ignoring case.
                    boolean matched = false;
                    //for point or multipoint -- image (path)
                    if(ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.POINT.toString())
                            || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTIPOINT.toString())){
                        // The symbology type is set only when the icon matches an image. With no
                        // icon or no match the type stays unset, and checkAvailability reports the
                        // layer unavailable.
                        matched = true;
                        //look up the icon image by name
                        String icon = ds.icon;
                        if(icon != null){
                            // Loads the tenant's whole image list and takes the first name match,
                            // ignoring case. Every entry is cast to Image, so any other IData kind
                            // in the list throws.
                            List<IData> list =  ImageDataService.singleton().get(locale, principal, tenantId);
                            for(IData data: list){
                                Image image = (Image)data;
                                if(image.name().equalsIgnoreCase(icon)){
                                    symbology.setData(image.uri());
                                    symbology.setType(SYMBOLOGY_TYPE_IMAGE_URL);
                                    break;
                                }
                            }
                        }
                       
                    }
                    //for line string --color
                    if(!matched && (ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.LINESTRING.toString())
                            || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTILINESTRING.toString()))){
                        // Line layers always get type COLORS and dimension 0, which overrides any
                        // dimension extension read above.
                        matched = true;
                        symbology.setType(SYMBOLOGY_TYPE_COLORS);
                        dl.setDimension(0);
                        // Only DATASOURCE-scoped styles count. With several of them, the last
                        // non-null line color wins.
                        List<Style> styles = ds.styles;
                        if(styles != null && styles.size() > 0){
                            for(int i=0; i<styles.size(); i++){
                                Style style = styles.get(i);
                                // A style with a null scope throws here and ends the build in the
                                // catch block.
                                if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                    if(style.line != null){
                                        symbology.setLineColor(style.line);
                                    }                                       
                                }
                            }
                        }else{
                                
                            // The default is used only because the list is empty or null. A
                            // non-empty list with no DATASOURCE style leaves the line color as
                            // Symbology starts it.
                            symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                        }                                              
                    }
                    
                    //for polygon -- color
                    if(!matched && (ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.POLYGON.toString())
                            || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTIPOLYGON.toString()))){
                        // Polygon layers follow the line branch, and also take the fill color from
                        // style.value.
                        matched = true;
                        symbology.setType(SYMBOLOGY_TYPE_COLORS);
                        dl.setDimension(0);
                        List<Style> styles = ds.styles;
                        if(styles != null && styles.size() > 0){
                            for(int i=0; i<styles.size(); i++){
                                Style style = styles.get(i);
                                if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                    if(style.line != null){
                                        symbology.setLineColor(style.line);
                                    }
                                    // As with the line color, the last non-null value among
                                    // DATASOURCE-scoped styles becomes the fill color.
                                    if(style.value != null){
                                        symbology.setFillColor(style.value);
                                    }
                                }
                            }
                        }else{    
                            symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                            symbology.setFillColor(SYMBOLOGY_DEFAULT_FILL_COLORS);
                        }
                    }
                    
                    //for all
                    if(!matched && ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.ALL.toString())){
                        // ALL layers also force assetClass to 0, overriding the resource
                        // extension, and use type ALL.
                        matched = true;
                        symbology.setType(SYMBOLOGY_TYPE_ALL);
                        dl.setDimension(0);
                        dl.setAssetClass(0);
                        List<Style> styles = ds.styles;
                        if(styles != null && styles.size() > 0){
                            for(int i=0; i<styles.size(); i++){
                                Style style = styles.get(i);
                                if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                    if(style.line != null){
                                        symbology.setLineColor(style.line);
                                    }
                                    if(style.value != null){
                                        symbology.setFillColor(style.value);
                                    }
                                }
                            }
                        }else{
                            symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                            symbology.setFillColor(SYMBOLOGY_DEFAULT_FILL_COLORS);
                        }
                        //look up the icon image by name
                        String icon = ds.icon;
                        // Unlike the point branch, a matching icon here sets only the image data
                        // and leaves the type as ALL.
                        if(icon != null){
                            List<IData> list =  ImageDataService.singleton().get(locale, principal, tenantId);
                            for(IData data: list){
                                Image image = (Image)data;
                                if(image.name().equalsIgnoreCase(icon)){
                                    symbology.setData(image.uri());
                                    break;
                                }
                            }
                        }
                    }
                    if(isTraceEnabled){
                        logger.trace(thisClass, methodName, "symbology = " +symbology);
                    }

                    // Attached only inside the geometry check, so a layer without geometry keeps a
                    // null symbology.
                    dl.setSymbology(symbology);                        
                }
                
                //filters and informations
                List<InfoAttribute> infos = new ArrayList<InfoAttribute>();
                List<FilterAttribute> filters = new ArrayList<FilterAttribute>();

                //set columns related to filter attributes and info attributes
                List<Column> columns = ds.columns;
                // ds.columns must not be null; a null list throws and ends the build in the catch
                // block.
                if(columns.size() > 0){
                    for(int i=0; i<columns.size(); i++){
                        Column column = columns.get(i);
                        // The fallback text for localization is the hint when it is defined,
                        // otherwise the source column name.
                        String defaultDisplayName = null;
                        if(StringUtils.isDefined(column.hint)){
                            defaultDisplayName = column.hint;
                        }
                        else{
                            defaultDisplayName = column.sourceName;
                        }
                        // Localizes the label key and falls back to defaultDisplayName.
                        String displayName = ResourceDataService.singleton().localize(locale, principal, tenantId, column.label, defaultDisplayName);
                        if(isTraceEnabled){
                            logger.trace(thisClass, methodName, "column.label="+column.label);
                            logger.trace(thisClass, methodName, "displayName="+displayName);
                        }
                        // If localization returns the label itself (ignoring case), the hint
                        // replaces it. This happens even when the hint was undefined and
                        // sourceName served as the fallback, so the display name can end up null
                        // or empty.
                        if(displayName != null && displayName.equalsIgnoreCase(column.label))
                        	displayName = column.hint;
                        boolean chart = column.chart;
                        // category must not be null. MINIMAL selects the mapped target name, and
                        // KEY places the column in the info list.
                        String detail = column.category.toString();

                        //informations
                        InfoAttribute info = new InfoAttribute();
                        info.setLayerId(ds.id);
                        
                        //filters
                        FilterAttribute filter = new FilterAttribute();
	                    filter.setLayerId(ds.id);
	                    
	                    // Only the first target name is used; the others are ignored.
	                    String columnName = null;
	                    // Set when the final column name is NAME, so the name column joins the
	                    // info list whatever its category.
	                    boolean IsNameColumnMapped = false;

	                    if(isTraceEnabled){
	                        logger.trace(thisClass, methodName, "displayName="+displayName);
	                        logger.trace(thisClass, methodName, "hint="+column.hint);
	                    }
	                    if(column.targetNames != null && column.targetNames.size() > 0){
	                        
	                        String targetName = column.targetNames.get(0);
	                        
	                        if(detail.equalsIgnoreCase("MINIMAL")){
	                            
	                            // MINIMAL names map by prefix or by exact name. An unmapped name
	                            // gives null, which then falls back to the display name. Example:
	                            // START_TIME becomes STARTDATETIME.
	                            columnName = getMinimalPropertyTargetColumnName(targetName);
	                            
	                            if(columnName != null)
	                                columnName = columnName.toUpperCase();
	                            
	                        }else{
	                            // Other categories use the target name in upper case; for example,
	                            // severity becomes SEVERITY.
	                            columnName = targetName.toUpperCase();
	                            
	                        }
	                    }
	                    // Also reached when the column has no target names. If displayName is null
	                    // as well, columnName stays null: info and filter then get no names,
	                    // though they can still be added below.
	                    if( StringUtils.isEmptyValue(columnName) )
	                    	columnName = displayName;
	                    
	                    if( isTraceEnabled ) logger.trace(thisClass, methodName, "columnName="+columnName);
	                    
	                    //set Filter and Info attributes names
	                    if(columnName != null) {

	                    	info.setAttributeName(columnName);
	                    	info.setDisplayName(displayName);
	                    	
	                        filter.setAttributeName(columnName);
	                        filter.setDisplayName(displayName);
	                        
	                        // Compared ignoring case, so a display-name fallback such as Name also
	                        // marks the column as the name column.
	                        if(columnName.equalsIgnoreCase("NAME")){
	                            IsNameColumnMapped = true;
	                            if( isTraceEnabled ) logger.trace(thisClass, methodName, "IsNameColumnMapped="+IsNameColumnMapped);
	                        }
	                    } 
                       
                        //key columns and the name column go to the info template
                        if((detail.equalsIgnoreCase("KEY"))  || IsNameColumnMapped){
                            
                            // Reached for KEY columns or the NAME column, and distribution follows
                            // column.chart. Example: a KEY column with chart true gives an info
                            // entry with distribution true.
                            if(chart){
                                info.setDistribution(true);
                            }else{
                                info.setDistribution(false);
                            }                            
                            infos.add(info);                            
                            if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                    "InfoTemplate added, distribution ="+info.isDistribution());
                        } 
                        // An enumerated column always gets a filter. A non-enumerated column gets
                        // one only when its values list is non-null, even if that list is empty;
                        // otherwise the column gets no filter.
                        boolean enumberated = column.enumerated;
                        List<String> userEntry = column.values;
                        if(!enumberated && userEntry != null){
                            filter.setEnumerated(false);
                            filters.add(filter);
                            if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                    "FilterTemplate added, Enumeration ="+filter.isEnumerated());
                        }else if(enumberated){
                            filter.setEnumerated(true);
                            filters.add(filter);
                            if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                    "FilterTemplate added, Enumeration ="+filter.isEnumerated());
                        }
                    } 
                }
                if( isTraceEnabled ) logger.trace(thisClass, methodName, "filters = " +filters);

                if( isTraceEnabled ) logger.trace(thisClass, methodName, "infos = " +infos);
                
                // Set after the column loop so both lists are complete before checkAvailability
                // runs.
                dl.setFilters(filters);
                dl.setInformations(infos);
                
                if(isTraceEnabled){
                    logger.trace(thisClass, methodName, "dataLayer = " +dl);
                }
                
                //Set availability to True if every association is set, otherwise set False 
                if(checkAvailability(dl)){
                    // Availability is 1 only when every check in checkAvailability passes; that
                    // call may also have given the layer a generated name.
                    dl.setAvailability(1);
                }else{
                    dl.setAvailability(0);
                }
                
                return dl;
            }
            else{
                if(isTraceEnabled){
                    logger.trace(thisClass, methodName, "dataSource is null");
                }
            }  
        }
        catch(Exception e){
            // Catches every exception from the steps above, including parse and null failures, so
            // the caller gets dl as it stood at the failure.
            logger.exception(thisClass, methodName, e);
        }
        return dl;
    }
    
    /**
     * This method will check all the properties are availability
     * 
     * @param dl
     * @return True, if all the properties are availability, otherwise return False
     */
    public static boolean checkAvailability(DataLayer dl){
      
        final String methodName = "getDataLayerFromDataSource";
        boolean isTraceEnabled = logger.isTraceEnabled();
        // Starts true, and each failing check clears it. No check returns early, so a missing name
        // is still filled in even when other checks fail.
        boolean availability = true;
        
        logger.traceEntry(thisClass, methodName);
        if(isTraceEnabled){
            logger.trace(thisClass, methodName, "DataLayer="+dl);
        }
        
        //Name
        if (dl.getName() == null || dl.getName().length()==0){
        	//set name to uuid if name is not exist
        	dl.setName(UUID.createUUID());
        	// A generated name still counts as unavailable.
        	availability = false;
        }
        //Type ID
        if(dl.getTypeId() == 1){            
            // 1 is the type id the layer builders set before reading extensions, so a layer
            // without a category extension naming another id is unavailable.
            availability = false;
        }
        //Symbology
        if(dl.getSymbology() == null){
            // A null symbology means the data source had no geometry.
            availability = false;
        }else{
            //Symbology Type
            if(dl.getSymbology().type == null){
                // A point layer whose icon never matched an image ends up here, because its type
                // was never set.
                availability = false;
            }else{
                int symbology_type = dl.getSymbology().type;
                // Type 2 needs non-empty image data.
                if(symbology_type == SYMBOLOGY_TYPE_IMAGE_URL){
                    //Symbology Data
                    if(dl.getSymbology().getData() == null || dl.getSymbology().getData().length()==0){
                        availability = false;
                    }
                }else if(symbology_type == SYMBOLOGY_TYPE_COLORS){
                    //Symbology Line Color
                    if(dl.getSymbology().getLineColor() == null || dl.getSymbology().getLineColor().length()==0){
                        // Type 3 needs a non-empty line color; the fill color is not checked.
                        availability = false;
                    }
                }else{
                    // Any other type fails, including SYMBOLOGY_TYPE_ALL. Example: a polygon layer
                    // with a name, typeId 5 and a black line color passes; the same layer with ALL
                    // geometry fails.
                    availability = false;
                }
            }
        }
        
        return availability;
    }
    
    /**
     * 
     * This method will return Source Column Target Names according Source Column Name 
     * 
     * @param locale
     * @param principal
     * @param tenantId
     * @param layerId
     * @param sourceColumnName
     * 
     * @return Target Column Names
     */
    public static String getTargetColumnNameBySourceColumnName(ULocale locale, Principal principal, 
            String tenantId, int layerId, String sourceColumnName){
        
        final String methodName = "getTargetColumnNameFromSourceColumnName";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        // Stays null when the data source or column is missing, when the matched column has no
        // target names, or when a MINIMAL name has no mapping. Non-MINIMAL names are returned as
        // stored, not upper-cased as the layer builders do.
        String targetColumnName = null; 
        
        logger.traceEntry(thisClass, methodName);
        if(isTraceEnabled){
            logger.trace(thisClass, methodName, "sourceColumnName="+sourceColumnName);
        }
        
        try{
            
            // The item returned for layerId is cast to this DataSource class; an item of any other
            // kind throws ClassCastException, which the handlers below do not catch.
            DataSource ds = (DataSource) DataSourceDataService.singleton().get(locale, principal, tenantId, layerId);
            
            if(ds != null){
                List<Column> columns = ds.columns;
                
                if(columns != null){
                    for(int i=0;i<columns.size();i++){
                        Column column = columns.get(i);
                        // Matches on the hint, not on sourceName. sourceColumnName must be
                        // non-null whenever there are columns, and a column with a null hint never
                        // matches.
                        if(sourceColumnName.equalsIgnoreCase(column.hint)){
                            // category must not be null for the matched column.
                            String detail = column.category.toString();
                            if(column.targetNames != null && column.targetNames.size() > 0){
                                String targetName = column.targetNames.get(0);
                                
                                if(detail.equalsIgnoreCase("MINIMAL")){
                                    
                                    targetColumnName = getMinimalPropertyTargetColumnName(targetName);                                    
                                    
                                }else{
                                    targetColumnName = targetName;
                                }
                            }
                            // Stops at the first hint match, even when that column gave no target
                            // name.
                            break;
                        }
                    }
                }
            }
            
        }catch(BadRequestException ex){
            // Only these four service exceptions are caught; each is logged and the method returns
            // null. Any other exception reaches the caller.
            logger.exception(thisClass, methodName, ex);
        } catch (ForbiddenException ex) {
            logger.exception(thisClass, methodName, ex);
        } catch (InternalServerErrorException ex) {
            logger.exception(thisClass, methodName, ex);
        } catch (NotFoundException ex) {
            logger.exception(thisClass, methodName, ex);
        }
        
        return targetColumnName;
    }
    
    /**
     * Maps a MINIMAL column's target name to a fixed column name, or returns null when nothing
     * matches. The prefix tests are case-sensitive and run in order; LOCATION, TIMEZONE_OFFSET and
     * NAME must match exactly, ignoring case. Examples: END_X gives ENDDATETIME, location gives
     * LOCATION, start_x gives null. targetName must not be null.
     */
    public static String getMinimalPropertyTargetColumnName(String targetName){
        final String methodName = "getMinimalPropertyTargetColumnName";
        
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        String targetColumnName = null;
        
        logger.traceEntry(thisClass, methodName);
        if(isTraceEnabled){
            logger.trace(thisClass, methodName, "targetColumnName[0]="+targetName);
        }
        // The whole suffix after the prefix is dropped, so START_TIME and START_DATE both map to
        // STARTDATETIME.
        if(targetName.startsWith("START_")){
            
            targetColumnName = "STARTDATETIME";
            
        }else if(targetName.startsWith("END_")){
            
            targetColumnName = "ENDDATETIME";
            
        }else if(targetName.startsWith("ASSESSMENT_")){
            
            targetColumnName = "ASSESSMENTDATETIME";
            
        }else if(targetName.startsWith("LAST_")){
            
            targetColumnName = "LASTUPDATEDATETIME";
            
        }else if(targetName.equalsIgnoreCase("LOCATION")){
            
            targetColumnName = "LOCATION";
            
        }else if(targetName.equalsIgnoreCase("TIMEZONE_OFFSET")){
            
            targetColumnName = "TIMEZONEOFFSET";
            
        }else if(targetName.equalsIgnoreCase("NAME")){
            
            targetColumnName = "NAME";
            
        }
        
        // Every non-null result is already upper case, so the callers' toUpperCase leaves it
        // unchanged.
        return targetColumnName;
    }
    
    /**
     * Runs the same conversion for the other DataSource class. Extensions and styles come from
     * that class's own types, while columns use the shared Column type. Geometry is still compared
     * with the names of DataSource.Geometry, so a branch runs only when this class's geometry text
     * matches one of those names.
     */
    public static DataLayer getDataLayerFromDataSource(ULocale locale, Principal principal, String tenantId, 
            com.ibm.ioc.datasource_1_6_0_2.DataSource ds){
         
         final String methodName = "getDataLayerFromDataSource";
         boolean isTraceEnabled = logger.isTraceEnabled();
         
         // Create ObjectMapper
         ObjectMapper jsonMapper = new ObjectMapper();

         // Setup a Jackson ObjectMapper
         jsonMapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
         
         // Null for a null ds; as in the first overload, a failure returns the layer as far as it
         // was built.
         DataLayer dl = null;
         
         try{
             
             logger.traceEntry(thisClass, methodName);
             
             if(isTraceEnabled){
                 logger.trace(thisClass, methodName, "dataSource="+ds);
                 logger.trace(thisClass, methodName, "locale="+locale);
                 logger.trace(thisClass, methodName, "principal="+principal);
                 logger.trace(thisClass, methodName, "tenantId="+tenantId);
             }
             
             if(ds != null){
                 
                 dl = new DataLayer();
             
                 // This id is reused on the symbology, info and filter entries of this layer.
                 dl.setLayerId(ds.id);
                
                 //description
                 String description = ResourceDataService.singleton().localize(locale, principal, tenantId, ds.description); 
                 dl.setDescription(description);
                 
                 //resource
                 if(ds.view != null && ds.view.length() > 0){
                     dl.setResource(ds.view.toUpperCase());
                 }
                 
                 //clusterable - if value is 1 then true else false
                 dl.setClusterable(1);
                 
                 //type id
                 dl.setTypeId(1);
                 
                 //set extended attributes
                 List<com.ibm.ioc.datasource_1_6_0_2.Extension> extensions = ds.extensions;

                 JSONArray layerTypes = null;
                 // Reads the same CUSTOM/ICPO extensions. A null list or field, or a category that
                 // is not an integer, throws into the catch block below.
                 for(int i=0;i<extensions.size();i++){
                     if(extensions.get(i).type.toString().equalsIgnoreCase("CUSTOM") && extensions.get(i).module.equalsIgnoreCase("ICPO")){
                         //name
                         if(extensions.get(i).name.equalsIgnoreCase("name")) {
                             dl.setName(extensions.get(i).associated);
                         } else if(extensions.get(i).name.equalsIgnoreCase("dimension")){
                             //dimension
                             boolean dimension = Boolean.parseBoolean(extensions.get(i).associated);
                             //if value is 1 then true else false
                             dl.setDimension(dimension?1:0);
                         } else if(extensions.get(i).name.equalsIgnoreCase("resource")){
                             //asset class
                             boolean assetClass = Boolean.parseBoolean(extensions.get(i).associated);
                             //if value is 1 then true else false
                             dl.setAssetClass(assetClass?1:0);
                         } else if(extensions.get(i).name.equalsIgnoreCase("category")){
                             //type id
                             dl.setTypeId(Integer.parseInt(extensions.get(i).associated));
                         } else if(extensions.get(i).name.equalsIgnoreCase("layerTypes")){
                             String types = extensions.get(i).associated;
                             if (types != null){
                                 layerTypes = JSONArray.parse(types);
                             }
                         }
                     }
                 }
                 
                 // The last entry whose id equals the final type id sets the label; if no entry
                 // matches, the type label stays unset.
                 if (layerTypes != null){
                     for (int j=0; j< layerTypes.size(); j++){
                         JSONObject jo = (JSONObject)layerTypes.get(j);
                         if (Integer.parseInt((String)jo.get("id")) == dl.getTypeId()){
                             String layertype = (String)jo.get("label");
                             dl.setType(layertype);
                         }
                     }
                 }
                 
                 //layer source
                 if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("database")){
                     // Source kind follows ds.type ignoring case; any other or undefined value
                     // becomes custom.
                     dl.setLayerSourceId(DATASOURCE_TYPE_DATABASE);
                     dl.setLayerSource("database");
                 }else if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("csv")){
                     dl.setLayerSourceId(DATASOURCE_TYPE_CSV);
                     dl.setLayerSource("csv");
                 }else if(StringUtils.isDefined(ds.type) && ds.type.equalsIgnoreCase("esri")){
                     dl.setLayerSourceId(DATASOURCE_TYPE_ESRI);
                     dl.setLayerSource("esri");
                 }else{
                     dl.setLayerSourceId(DATASOURCE_TYPE_CUSTOM);       
                     dl.setLayerSource("custom");
                 }
                 //set symbology data if Geometry is defined
                 if(ds.geometry != null){
                     // Created only for a defined geometry; with no geometry, checkAvailability
                     // reports the layer unavailable.
                     Symbology symbology = new Symbology();
                     symbology.setLayerId(ds.id);                    
                     if(isTraceEnabled){
                         logger.trace(thisClass, methodName, "ds.geometry="+ds.geometry.toString());
                     }
                     
                     // Lets only the first matching geometry branch run.
                     boolean matched = false;
                     //for point or multipoint -- image (path)
                     if(ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.POINT.toString())
                             || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTIPOINT.toString())){
                         matched = true;
                         //look up the icon image by name
                         String icon = ds.icon;
                         if(icon != null){
                             // The first image whose name matches the icon, ignoring case,
                             // supplies the URI and the IMAGE_URL type.
                             List<IData> list =  ImageDataService.singleton().get(locale, principal, tenantId);
                             for(IData data: list){
                                 Image image = (Image)data;
                                 if(image.name().equalsIgnoreCase(icon)){
                                     symbology.setData(image.uri());
                                     symbology.setType(SYMBOLOGY_TYPE_IMAGE_URL);
                                     break;
                                 }
                             }
                         }
                        
                     }
                     //for line string --color
                     if(!matched && (ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.LINESTRING.toString())
                             || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTILINESTRING.toString()))){
                         // Line layers take type COLORS and dimension 0; only DATASOURCE-scoped
                         // styles can set the line color.
                         matched = true;
                         symbology.setType(SYMBOLOGY_TYPE_COLORS);
                         dl.setDimension(0);
                         List<com.ibm.ioc.datasource_1_6_0_2.Style> styles = ds.styles;
                         if(styles != null && styles.size() > 0){
                             for(int i=0; i<styles.size(); i++){
                                 com.ibm.ioc.datasource_1_6_0_2.Style style = styles.get(i);
                                 if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                     if(style.line != null){
                                         symbology.setLineColor(style.line);
                                     }                                       
                                 }
                             }
                         }else{
                                 
                             symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                         }                                              
                     }
                     
                     //for polygon -- color
                     if(!matched && (ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.POLYGON.toString())
                             || ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.MULTIPOLYGON.toString()))){
                         // Polygon layers also take their fill color from style.value, with the
                         // last DATASOURCE-scoped non-null value winning.
                         matched = true;
                         symbology.setType(SYMBOLOGY_TYPE_COLORS);
                         dl.setDimension(0);
                         List<com.ibm.ioc.datasource_1_6_0_2.Style> styles = ds.styles;
                         if(styles != null && styles.size() > 0){
                             for(int i=0; i<styles.size(); i++){
                                 com.ibm.ioc.datasource_1_6_0_2.Style style = styles.get(i);
                                 if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                     if(style.line != null){
                                         symbology.setLineColor(style.line);
                                     }
                                     if(style.value != null){
                                         symbology.setFillColor(style.value);
                                     }
                                 }
                             }
                         }else{    
                             symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                             symbology.setFillColor(SYMBOLOGY_DEFAULT_FILL_COLORS);
                         }
                     }
                     
                     //for all
                     if(!matched && ds.geometry.toString().equalsIgnoreCase(DataSource.Geometry.ALL.toString())){
                         // ALL layers force dimension and assetClass to 0; their type means
                         // checkAvailability always returns false.
                         matched = true;
                         symbology.setType(SYMBOLOGY_TYPE_ALL);
                         dl.setDimension(0);
                         dl.setAssetClass(0);
                         List<com.ibm.ioc.datasource_1_6_0_2.Style> styles = ds.styles;
                         if(styles != null && styles.size() > 0){
                             for(int i=0; i<styles.size(); i++){
                                 com.ibm.ioc.datasource_1_6_0_2.Style style = styles.get(i);
                                 if(style.scope.toString().equalsIgnoreCase("DATASOURCE")){
                                     if(style.line != null){
                                         symbology.setLineColor(style.line);
                                     }
                                     if(style.value != null){
                                         symbology.setFillColor(style.value);
                                     }
                                 }
                             }
                         }else{
                             symbology.setLineColor(SYMBOLOGY_DEFAULT_LINE_COLORS);
                             symbology.setFillColor(SYMBOLOGY_DEFAULT_FILL_COLORS);
                         }
                         //look up the icon image by name
                         String icon = ds.icon;
                         // A matching icon sets only the data here and leaves the type as ALL.
                         if(icon != null){
                             List<IData> list =  ImageDataService.singleton().get(locale, principal, tenantId);
                             for(IData data: list){
                                 Image image = (Image)data;
                                 if(image.name().equalsIgnoreCase(icon)){
                                     symbology.setData(image.uri());
                                     break;
                                 }
                             }
                         }
                     }
      
                     
                     if(isTraceEnabled){
                         logger.trace(thisClass, methodName, "symbology = " +symbology);
                     }

                     dl.setSymbology(symbology);                        
                 }
                 
                 //filters and informations
                 List<InfoAttribute> infos = new ArrayList<InfoAttribute>();
                 // Both lists are set on the layer even when they stay empty.
                 List<FilterAttribute> filters = new ArrayList<FilterAttribute>();

                 //set columns related to filter attributes and info attributes
                 List<com.ibm.ioc.datasource.Column> columns = ds.columns;
                 // Must not be null; a null column list throws and ends the build in the catch
                 // block.
                 if(columns.size() > 0){
                     for(int i=0; i<columns.size(); i++){
                         com.ibm.ioc.datasource.Column column = columns.get(i);
                         String defaultDisplayName = null;
                         if(StringUtils.isDefined(column.hint)){
                             defaultDisplayName = column.hint;
                         }
                         else{
                             defaultDisplayName = column.sourceName;
                         }
                         // Localizes the label with the hint, or else sourceName, as the fallback
                         // text.
                         String displayName = ResourceDataService.singleton().localize(locale, principal, tenantId, column.label, defaultDisplayName);
                         if(isTraceEnabled){
                             logger.trace(thisClass, methodName, "column.label="+column.label);
                             logger.trace(thisClass, methodName, "displayName="+displayName);
                         }
                         // A display name equal to the label is replaced by the hint, which may
                         // itself be undefined.
                         if(displayName != null && displayName.equalsIgnoreCase(column.label))
                             displayName = column.hint;
                         boolean chart = column.chart;
                         String detail = column.category.toString();

                         //informations
                         InfoAttribute info = new InfoAttribute();
                         info.setLayerId(ds.id);
                         
                         //filters
                         FilterAttribute filter = new FilterAttribute();
                         filter.setLayerId(ds.id);
                         
                         String columnName = null;
                         boolean IsNameColumnMapped = false;

                         if(isTraceEnabled){
                             logger.trace(thisClass, methodName, "displayName="+displayName);
                             logger.trace(thisClass, methodName, "hint="+column.hint);
                         }
                         if(column.targetNames != null && column.targetNames.size() > 0){
                             
                             // Only the first target name counts. MINIMAL columns go through the
                             // shared mapping, and others are upper-cased.
                             String targetName = column.targetNames.get(0);
                             
                             if(detail.equalsIgnoreCase("MINIMAL")){
                                 
                                 // An unmapped MINIMAL name gives null, and the display name is
                                 // used instead.
                                 columnName = getMinimalPropertyTargetColumnName(targetName);
                                 
                                 if(columnName != null)
                                     columnName = columnName.toUpperCase();
                                 
                             }else{
                                 columnName = targetName.toUpperCase();
                                 
                             }
                         }
                         // With no usable target name the display name becomes the column name; if
                         // that is null too, info and filter stay unnamed.
                         if( StringUtils.isEmptyValue(columnName) )
                             columnName = displayName;
                         
                         if( isTraceEnabled ) logger.trace(thisClass, methodName, "columnName="+columnName);
                         
                         //set Filter and Info attributes names
                         if(columnName != null) {

                             info.setAttributeName(columnName);
                             info.setDisplayName(displayName);
                             
                             filter.setAttributeName(columnName);
                             filter.setDisplayName(displayName);
                             
                             if(columnName.equalsIgnoreCase("NAME")){
                                 IsNameColumnMapped = true;
                                 if( isTraceEnabled ) logger.trace(thisClass, methodName, "IsNameColumnMapped="+IsNameColumnMapped);
                             }
                         } 
                        
                         //key columns and the name column go to the info template
                         if((detail.equalsIgnoreCase("KEY"))  || IsNameColumnMapped){
                             
                             // Distribution copies column.chart for KEY columns and for the NAME
                             // column.
                             if(chart){
                                 info.setDistribution(true);
                             }else{
                                 info.setDistribution(false);
                             }                            
                             infos.add(info);                            
                             if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                     "InfoTemplate added, distribution ="+info.isDistribution());
                         } 
                         boolean enumberated = column.enumerated;
                         List<String> userEntry = column.values;
                         // Enumerated columns always get a filter; non-enumerated ones get one
                         // only when their values list is non-null.
                         if(!enumberated && userEntry != null){
                             filter.setEnumerated(false);
                             filters.add(filter);
                             if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                     "FilterTemplate added, Enumeration ="+filter.isEnumerated());
                         }else if(enumberated){
                             filter.setEnumerated(true);
                             filters.add(filter);
                             if( isTraceEnabled ) logger.trace(thisClass, methodName, 
                                     "FilterTemplate added, Enumeration ="+filter.isEnumerated());
                         }
                     } 
                 }
                 if( isTraceEnabled ) logger.trace(thisClass, methodName, "filters = " +filters);

                 if( isTraceEnabled ) logger.trace(thisClass, methodName, "infos = " +infos);
                 
                 dl.setFilters(filters);
                 dl.setInformations(infos);
                 
                 if(isTraceEnabled){
                     logger.trace(thisClass, methodName, "dataLayer = " +dl);
                 }
                 
                 //Set availability to True if every association is set, otherwise set False 
                 if(checkAvailability(dl)){
                     // Availability 1 requires every check in checkAvailability to pass; the call
                     // may also assign a generated name.
                     dl.setAvailability(1);
                 }else{
                     dl.setAvailability(0);
                 }
                 
                 return dl;
             }
             else{
                 if(isTraceEnabled){
                     logger.trace(thisClass, methodName, "dataSource is null");
                 }
             }  
         }
         catch(Exception e){
             // Any exception, including parse and null failures, is logged here and the partly
             // built layer is returned.
             logger.exception(thisClass, methodName, e);
         }
         return dl;
     }
}
