package com.ibm.ioc.image;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.constants.Constants;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ImageLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * This class is for retrieving images (such as map location and map icons) from the image directories.
 */
public class ImageDataService extends DataServiceImpl 
{
  public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.\n\n";

  private static final ISSLogger logger = ImageLogger.singleton();
  private static final Class<ImageDataService> thisClass = ImageDataService.class;     
  
  /**
   * Created lazily by singleton(). It is volatile so the double-checked locking there publishes a
   * fully constructed instance.
   */
  private static volatile ImageDataService singleton = null;
  
  private static String baseURI = "/ibm/ioc/theme/static/js/images";
  
  // paths for image files relative to the "ImagePath" system property and to the base URI above
  private static HashMap<String, String> imagePathMap = new HashMap<String, String>() 
  {
    private static final long serialVersionUID = 1L;
    {
        // These keys are also the keys of typeMap, shadeMap and fileTypesMap. A key added here
        // needs an entry in all three, or getImages is handed a null file-type map.
        put("locationMap", "/location_maps/");
        put("mapIcon_dark", "/map_icons/icons/dark/");
        put("mapIcon_light", "/map_icons/icons/light/");
        put("owningOrg", "/owning_org_icons/");
    }
  };
  
  // types for the image objects based off of key
  private static HashMap<String, String> typeMap = new HashMap<String, String>()
  {
    private static final long serialVersionUID = 1L;
    {
       put("locationMap", "locationMap");
       put("mapIcon_dark", "mapIcon");
       put("mapIcon_light", "mapIcon");
       put("owningOrg", "owningOrg");
    }
  };
  
  // shades for the image objects based off of key
  private static HashMap<String, String> shadeMap = new HashMap<String, String>()
  {
    private static final long serialVersionUID = 1L;
    {
       put("locationMap", null);
       put("mapIcon_dark", "dark");
       put("mapIcon_light", "light");
       put("owningOrg", null);
    }
  };
    
  // Get the file types for the image object based off key
  private static HashMap<String, HashMap<String, String>> fileTypesMap = new HashMap<String, HashMap<String, String>>()
    {
      private static final long serialVersionUID = 1L;
      {
         put("locationMap", Constants.LOCATION_MAP_FILE_TYPES);
         put("mapIcon_dark", Constants.MAP_ICON_FILE_TYPES);
         put("mapIcon_light", Constants.MAP_ICON_FILE_TYPES);
         put("owningOrg", Constants.OWNING_ORG_FILE_TYPES);
      }
    };
  

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ImageDataService singleton() 
    {
      final String methodName = "singleton";
      try
      {
        logger.traceEntry(thisClass, methodName);
        if (singleton == null) 
        {
          synchronized (ImageDataService.class) 
          {
            if (singleton == null)
              singleton = new ImageDataService();
          }
        }
        return singleton;
      }
      finally
      {
        logger.traceExit(thisClass, methodName);
      }
    }
    
    /**
     * Returns every image of every configured type. HashMap iteration order is unspecified, so the
     * order of the type groups in the result is not fixed.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId)
        throws BadRequestException, ForbiddenException,
        InternalServerErrorException
        {
      final String methodName = "get(ULocale)";
      try
      {
        logger.traceEntry(this, methodName);
        List<IData> list = new ArrayList<IData>();   
        Iterator<String> it = imagePathMap.keySet().iterator();
        while(it.hasNext()){
          
          // Get the key and path for the image file
          String type = it.next();
          String imagePath = imagePathMap.get(type);
                  
          // Get the path of the directory that holds the image files
          String filePath = SyspropDataService.singleton().getValue(locale, principal, tenantId, "ImagePath") + imagePath;
          
          // Check if the directory exists
          File directory = new File(filePath);
          // A missing directory for any one type fails the whole request, not only that type.
          if (!directory.exists()) 
          {
              InternalServerErrorException ex = new InternalServerErrorException();
              RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0072E", "ImageApp",
                      "CIYRS0072E", new Object[] { imagePath });
              ex.addMessage(rm);
              throw new InternalServerErrorException(ex);        
          }  
          // Add the images of this type
          list.addAll(getImages(directory, imagePath, typeMap.get(type), shadeMap.get(type), fileTypesMap.get(type)));
        }
        return list;
      }
      catch(Exception e)
      {
        // Every exception, including the one built above for a missing directory, is wrapped again
        // in an InternalServerErrorException.
        throw new InternalServerErrorException(e);
      }
      finally
      {
        logger.traceExit(this, methodName);
      }      
   }
    
    /**
     * Runs the same scan, restricted to the keys selected by the type that getType derives from
     * the query's type and shade.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
      throws BadRequestException,
      ForbiddenException, InternalServerErrorException 
      {   
            final String methodName = "get(IData, ULocale)";
            List<IData> list = new ArrayList<IData>();
        try
        {
          logger.traceEntry(this, methodName);      
         
          // Get the image type
          String qType = getType((Image)query);
                 
          // A key is taken when it equals or contains qType. "mapIcon" selects both mapIcon_dark
          // and mapIcon_light, "mapIcon_dark" selects only itself, and "unknown" selects nothing,
          // giving an empty list. A null qType selects every key.
          Iterator<String> it = imagePathMap.keySet().iterator();
          while(it.hasNext()){
            
            // Get the key and path for the image file
            String type = it.next();
            String imagePath = imagePathMap.get(type);
                    
            // Only get images of the correct type
            if (qType == null || type.equals(qType) || type.contains(qType))
            {
              // Get the path of the directory that holds the image files
              String filePath = SyspropDataService.singleton().getValue(locale, principal, tenantId, "ImagePath") + imagePath;
              if (logger.isTraceEnabled()) logger.trace(this, methodName, "Image file path=" + filePath);
              
              // Check if the directory exists
              File directory = new File(filePath);
              if (!directory.exists()) 
              {
                  InternalServerErrorException ex = new InternalServerErrorException();
                  RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0072E", "ImageApp",
                          "CIYRS0072E", new Object[] { imagePath });
                  ex.addMessage(rm);
                  throw new InternalServerErrorException(ex);        
              }  
              list.addAll(getImages(directory, imagePath, typeMap.get(type), shadeMap.get(type), fileTypesMap.get(type)));
            }
          }          
          return list;
        }
        catch(Exception e)
        {
          throw new InternalServerErrorException(e);
        }
        finally
        {
          logger.traceExit(this, methodName);
        }
      }
 
  /**
   *  Get the images in the directory
   *
   *  @param directory directory that matches the filepath in ImagePath plus the image path
   *  @param imagePath path for the image type (for example: location map path)
   *  @param type image type
   *  @param shade the shade of icon
   *  @param fileTypes map for file types
   *  @return list of queried for IData objects
   */  
   private List<IData> getImages(File directory, String imagePath, String type, String shade, HashMap<String, String> fileTypes) 
   {
      final String methodName = "getImages";
      List<IData> list = new ArrayList<IData>();
      try 
      {
        logger.traceEntry(this, methodName);
        // The directory must be listable, because File.list returns null for a non-directory or on
        // an I/O error. The order of the entries is not specified.
        String[] fileNames = directory.list();
      
        // Get each file from the directory and create an Image object that contains the following information about the file 
        for (int i=0; i < fileNames.length; i++) 
        {
          String fileName = fileNames[i];
       
          // Get the file type
          String fileType = fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
           
          // Only get the appropriate file types         
          if (fileTypes.containsKey(fileType.toLowerCase()))
          {
            File file = new File(directory.getPath(), fileNames[i]);
            // This check comes after the extension test, so only directories whose names end in an
            // accepted extension reach it.
            if (file.isDirectory()) 
            {
              continue;    // skip directories
            }
            Integer height = null;
            Integer width = null;
            
            // Get the image dimensions   
            try 
            {
              // ImageIO.read returns null when no reader fits the format. The exception that
              // follows is caught and logged, and the file is still listed with null width and
              // height.
              BufferedImage bImage = ImageIO.read(file);              
              height = bImage.getHeight();
              width = bImage.getWidth();                                
            } catch (Exception e) 
            {
              logger.exception(e, methodName, "Error trying to read width and height of image file " + file.getName());
            }  
           
            // Get the URI for the image
            String uri = baseURI+imagePath+file.getName();
            Image image = new Image(file.getName(), type, uri, shade, file.length(), width, height);              
            list.add(image);
            if (logger.isTraceEnabled()) logger.trace(this, methodName, "Adding image="+image+" to the collection");
          } 
        }      
        return list;
      }
      finally
      {
        logger.traceExit(this, methodName);
      }
   }
   
   /**
    * This method returns the image type based off the shade.  If there is no shade then it will return the original type
    * @param image Image object
    * @return the image type
    */
   private String getType(Image image)
   {
     // A shade overrides the type. With type null or "mapIcon", shade "dark" or "light" becomes
     // the matching shaded key, and any other shaded combination gives "unknown", which matches no
     // key. Without a shade the type is returned unchanged, so "mapIcon" alone selects both
     // shades.
     String qType = null;
     
     String type = image.type();
     String shade = image.shade;
     qType = type;
     // if there is a shade than retrieve map icon
     if (shade != null)
     {
       qType = "unknown";
       if (type == null || type.equals("mapIcon"))
       {
         if (shade.equals("dark"))
         {
           qType = "mapIcon_dark";
         } 
         if (shade.equals("light"))
         {
           qType = "mapIcon_light";
         } 
       }
     } 
     return qType;
   }
}
