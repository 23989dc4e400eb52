package com.ibm.ife.gridclient.RestClient;

public class Thingie
{
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Holdings\n\n"
         + "5725-W39\n\n" + "(C) Copyright Example Holdings 2014, 2016  All Rights Reserved\n\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
         + "by GSA ADP Schedule Contract with Example Holdings.\n\n";

   final private String id;
   
   public Thingie(String id) { this.id = id; }
   public String toString() { return id; }
   
   /**
     *  Creates a thing object representing a server-side instance.
     *
     * @param esri_feature_class type of the server-side object
     * @param esri_object_id     The ESRI object id of the instance. 
     */
   public Thingie(String esri_feature_class, int esri_object_id) {
      // Ids have the form "r.<class>_<id>", e.g. ("pole", 42) gives "r.pole_42".
      String instance_name = "r." + esri_feature_class + "_" + esri_object_id;
      id = instance_name;
   }
   
   /**
     * Get the feature class of this instance. returns null on syntax error.
     * 
     * @return feature class of instance
     */
    
    public String featureClass() {
	   String instance_name = toString();
	   String esri_feature_class = null;
	   try {
           String[] path_names = instance_name.split("\\.");
           // Takes the text after the first dot and before the first underscore, so "r.a_b_3"
           // yields "a". Any exception, such as a missing dot, leaves null.
           esri_feature_class = path_names[1].split("_")[0];
	   } catch(Exception e) {}
	   return esri_feature_class;
	}


    /**
     * Get the ESRI object id of this instance. returns -1 on syntax error.
     * 
     * @return ESRI object id of instance
     */
	public int objectId() {
	   String instance_name = toString();
	   int esri_object_id = -1;
	   try {
           String[] path_names = instance_name.split("\\.");
           String entity_name = path_names[1];
           // Parses only the part between the first and second underscore, so "r.a_b_3" fails on
           // "b" and returns -1.
           esri_object_id = Integer.parseInt(entity_name.split("_")[1]);
	   } catch(Exception e) {}
	   return esri_object_id;
	}
}
