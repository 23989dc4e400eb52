package com.ibm.ioc.about;

import com.ibm.ioc.logger.AboutLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This utility class will parse out the inventory files for software, components and fixes.
 */
class InventoryParser {
  
  public static final String COPYRIGHT = "\n\n"
      + "Licensed Materials - Property of ExampleCo\n\n"
      + "5725-D69\n\n"
      + "(C) Copyright ExampleCo Corp. 2011, 2014  All Rights Reserved\n\n"
      + "US Government Users Restricted Rights - Use, "
      + "duplication or disclosure restricted by GSA ADP Schedule Contract " + "with ExampleCo Corp.\n\n";
  
  // Tracing
  private static final ISSLogger logger = AboutLogger.singleton();

  
  /**
   * Resolved against each scanned folder, e.g. folder /opt/x/app is read at
   * /opt/x/app/properties/version.
   */
  public static final String INVENTORY_SUBDIR = "properties/version";
  
  /* ====================================
   * Software inventory file info
   */
  public static final String SOFTWARE_INVENTORY_FILE_EXT = ".swtag";
  
  /* content of the swtag files
   */
  public static final String SWTAG_PRODUCT_NAME = "ProductName";
  
  public static final String SWTAG_PRODUCT_VERSION = "ProductVersion";
  
  public static final String SWTAG_SWGFMIDX = "SWGFMIDX";
  
  public static final String SWTAG_PRODUCT_RELEASE_ID = "ProductReleaseID";
  
  public static final String SWTAG_OCCODE = "OCCode";
  
  public static final String SWTAG_BUILD_DATE = "BuildDate";
  
  public static final String SWTAG_BUILD_LEVEL = "BuildLevel";
  
  /* Component inventory file info
   *  files end with .cmptag
   */
  public static final String COMPONENT_INVENTORY_FILE_EXT = ".cmptag";
  
  /* content of the cmptag files
   */
  public static final String CMPTAG_COMPONENT_NAME = "ComponentName";
  
  public static final String CMPTAG_COMPONENT_VERSION = "ComponentVersion";
  
  /**
   * Component files carry this value under the element name SWDFMIDX, not SWGFMIDX as in .swtag
   * and .fxtag files.
   */
  public static final String CMPTAG_SWGFMIDX = "SWDFMIDX";
  
  public static final String CMPTAG_BUILD_DATE = "BuildDate";
  
  public static final String CMPTAG_BUILD_LEVEL = "BuildLevel";
  
  /* Fix inventory file info
   *  files end with .fxtag
   */
  public static final String FIX_INVENTORY_FILE_EXT = ".fxtag";
  
  /* content of the fxtag files
   */
  public static final String FXTAG_FIX_TYPE = "FixType";
  
  public static final String FXTAG_FIX_NAME = "FixName";
  
  public static final String FXTAG_FIX_VERSION = "FixVersion";
  
  public static final String FXTAG_FIX_ID = "FixID";
  
  public static final String FXTAG_SWGFMIDX = "SWGFMIDX";
  
  public static final String FXTAG_BUILD_DATE = "BuildDate";
  
  public static final String FXTAG_BUILD_LEVEL = "BuildLevel";
  
  /* Instance variables
   */
  private String rootDir;  
  
  // map of top directory and sub directory
  private Map<File, List<File>> folders = new HashMap<File, List<File>>();
  
  /**
   * Default constructor that attempts to get the IOC_INSTALL_ROOT from System properties.
   */
  InventoryParser() {
    this(System.getProperty("IOC_INSTALL_ROOT"));
  }

  /**
   * Constructor to specify the root location for inventory files.
   * 
   * @param rootDir root location for product
   */
  InventoryParser(String rootDir) {
    final String METHOD_NAME = "InventoryParser";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "rootDir=" + String.valueOf(rootDir));
      }
      
      // Null is treated as empty. A non-empty value then gets a trailing slash, e.g. "/opt/ioc"
      // becomes "/opt/ioc/".
      if (rootDir == null) {
        this.rootDir = "";
      } else {
        this.rootDir = rootDir.trim();
      }
      if (!this.rootDir.isEmpty() && !this.rootDir.endsWith("/")) {
        this.rootDir += "/";
      }
      // gatherFolders reads rootDir, so it must run after rootDir has been normalized.
      folders.putAll(gatherFolders());
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }
  
  /**
   * Parse all the software tag files located in the system that holds an offering.
   * 
   * @return a list of parsed software tag files
   */
  List<Swtag> parseSoftwareTagFiles() throws InventoryParserException {
    final String METHOD_NAME = "parseSoftwareTagFiles";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);      
      // TreeSet sorts by Swtag's compareTo and drops any entry that compares equal to one already
      // added.
      Set<Swtag> result = new TreeSet<Swtag>();
      List<Map<String, String>> maps = parse(SOFTWARE_INVENTORY_FILE_EXT);
      Swtag si = null;
      for (Map<String, String> m : maps) {
        si = new Swtag();
        // An element missing from the file leaves the field null; an element with no text gives
        // "".
        si.productName = m.get(SWTAG_PRODUCT_NAME);
        si.productVersion = m.get(SWTAG_PRODUCT_VERSION);
        si.swgfmidx = m.get(SWTAG_SWGFMIDX);
        si.productReleaseId = m.get(SWTAG_PRODUCT_RELEASE_ID);
        si.ocCode = m.get(SWTAG_OCCODE);
        si.buildDate = m.get(SWTAG_BUILD_DATE);
        si.buildLevel = m.get(SWTAG_BUILD_LEVEL);  
        result.add(si);
      }
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));  
      }
      // Any failure, runtime exceptions included, is logged and rethrown as
      // InventoryParserException.
      return new ArrayList<Swtag>(result);
    } catch (Exception e) {
      logger.exception(this, METHOD_NAME, e);
      throw new InventoryParserException(e);
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }
  
  /**
   * Parse all component tag files present in the system.
   * 
   * @return a list of parsed component tag files
   */
  List<Cmptag> parseComponentTagFiles() throws InventoryParserException {
    final String METHOD_NAME = "parseComponentTagFiles";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);  
      Set<Cmptag> result = new TreeSet<Cmptag>();
      List<Map<String, String>> maps = parse(COMPONENT_INVENTORY_FILE_EXT);
      Cmptag ci = null;
      for (Map<String, String> m : maps) {
        ci = new Cmptag();
        ci.componentName = m.get(CMPTAG_COMPONENT_NAME);
        ci.componentVersion = m.get(CMPTAG_COMPONENT_VERSION);
        ci.swgfmidx = m.get(CMPTAG_SWGFMIDX);
        ci.buildDate = m.get(CMPTAG_BUILD_DATE);
        ci.buildLevel = m.get(CMPTAG_BUILD_LEVEL);
        result.add(ci);
      }  
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      return new ArrayList<Cmptag>(result);
    } catch (Exception e) {
      logger.exception(this, METHOD_NAME, e);
      throw new InventoryParserException(e);
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }
  
  /**
   * Parse all fix tag files present in the system.
   * 
   * @return a list of parsed fix tag files
   */
  List<Fxtag> parseFixTagFiles() throws InventoryParserException {
    final String METHOD_NAME = "parseFixTagFiles";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      // Sorted by fixName, then the other fields, following Fxtag.compareTo.
      Set<Fxtag> result = new TreeSet<Fxtag>();
      List<Map<String, String>> maps = parse(FIX_INVENTORY_FILE_EXT);
      Fxtag fi = null;
      for (Map<String, String> m : maps) {
        fi = new Fxtag();
        fi.fixType = m.get(FXTAG_FIX_TYPE);
        fi.fixName = m.get(FXTAG_FIX_NAME);
        fi.fixVersion = m.get(FXTAG_FIX_VERSION);
        fi.fixId = m.get(FXTAG_FIX_ID);
        fi.swgfmidx = m.get(FXTAG_SWGFMIDX);
        fi.buildDate = m.get(FXTAG_BUILD_DATE);
        fi.buildLevel = m.get(FXTAG_BUILD_LEVEL);
        result.add(fi);
      }  
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      return new ArrayList<Fxtag>(result);
    } catch (Exception e) {
      logger.exception(this, METHOD_NAME, e);
      throw new InventoryParserException(e);
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }

  /**
   * Parse the inventory files with the given extension in all gathered folders.
   *
   * @param extension .swtag, .cmptag or .fxtag
   * @return a List of Map<String,String>'s which are the key-value pairs of the inventory data
   * @throws Exception
   */
  private List<Map<String, String>> parse(String extension) throws Exception {
    final String METHOD_NAME = "parse";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      List<Map<String, String>> result = new ArrayList<Map<String, String>>();
      List<Map<String, String>> parseResult = null;
      
      // folders is a HashMap, so the order of top directories is not fixed; the callers re-sort
      // the result.
      for (Map.Entry<File, List<File>> me : folders.entrySet()) {
        File parent = me.getKey();
        List<File> children = me.getValue();
        parseResult = parse(parent, extension);
        if (!parseResult.isEmpty()) {
          result.addAll(parseResult);
        }
        // Each top directory is read before its subdirectories, and deeper levels are never read.
        for (File child : children) {
          parseResult = parse(child, extension);
          if (!parseResult.isEmpty()) {
            result.addAll(parse(child, extension));
          }
        }
      }
      
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      return result;
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }
  }
  
  /**
   * Return the list of tags with extension of swtag, cmptag, or fxtag from the
   * INVENTORY_SUBDIR of the given folder.
   *
   * @param folder folder holding the inventory sub directory
   * @param extension .swtag, .cmptag or .fxtag
   * @return a List of Map<String,String>'s which are the key-value pairs of the tag data
   * @throws Exception
   */
  private List<Map<String,String>> parse(File folder, String extension) throws Exception {
    final String METHOD_NAME = "parse";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "folder=" + String.valueOf(folder));
        logger.trace(this, METHOD_NAME, "extension=" + String.valueOf(extension));        
      }
      List<Map<String, String>> result = new ArrayList<Map<String, String>>();
      // e.g. folder /opt/ioc/../app gives /opt/ioc/../app/properties/version.
      File dir = new File(folder.toString() + "/" + INVENTORY_SUBDIR);
      FilenameFilter filter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
          return name.endsWith(extension);
        }
      };
      
      // listFiles returns null when the directory is missing or cannot be listed. That case and an
      // empty match both return an empty list.
      File[] files = dir.listFiles(filter);
      if (files != null && files.length != 0) {
        for (File file : files) {
          Map<String, String> tags = new HashMap<String, String>();
          
          // setFeature throws if the parser lacks a feature. That aborts the whole parse and
          // reaches the caller as InventoryParserException.
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          // Inventory files need no external entities or DTDs
          dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
          dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          dbf.setExpandEntityReferences(false);
          DocumentBuilder db = dbf.newDocumentBuilder();
          Document doc = db.parse(file);
          Node root = doc.getDocumentElement();
          // Merges adjacent text nodes, so the first text child found below holds the element's
          // whole text.
          root.normalize();
          
          NodeList nl = root.getChildNodes();
          Node node = null;
          // Only direct children of the root are read. The element check skips whitespace text
          // between elements.
          for (int i = 0; i < nl.getLength(); i++) {
            node = nl.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
              String nodeName = node.getNodeName();
              String nodeValue = "";
              if (node.hasChildNodes()) {
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                  // Only plain text nodes count, so CDATA content is not read, and the text is
                  // kept untrimmed.
                  if (child.getNodeType() == Node.TEXT_NODE) {
                    nodeValue = child.getNodeValue();
                    break;
                  }
                }
              }
              // If an element name repeats, the value of the last one wins.
              tags.put(nodeName, nodeValue);
            }
          }
          // A file whose root has no child elements adds nothing.
          if (!tags.isEmpty()) {
            result.add(tags);
          }          
        }        
      } else {
        if (IS_TRACE_ENABLED) {
          String message = extension + " file not found in " + folder;
          logger.trace(this, METHOD_NAME, message);
        }
        return result;
      }      
      
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));      
      }
      
      return result;
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }    
  }
  
  /**
   * Identify the top directory and its sub directories by using the IOC_INSTALL_ROOT system
   * property.  Root install directory parent is the container of the top directory.
   * @return map of each top directory to its sub directories
   */
  private Map<File, List<File>> gatherFolders() {
    final String METHOD_NAME = "gatherFolders";
    final boolean IS_TRACE_ENABLED = logger.isTraceEnabled();
    try {
      logger.traceEntry(this, METHOD_NAME);
      Map<File, List<File>> result = new HashMap<File, List<File>>();
      
      // Exit if the IOC_INSTALL_ROOT is not set.
      if (rootDir == null || rootDir.trim().length() <= 0) {
        if (IS_TRACE_ENABLED) {
          logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
        }
        return result;
      }
      
      // Set up the root install directory parent
      String parentDir = rootDir.trim();
      
      // e.g. rootDir "/opt/ioc/" gives parentDir "/opt/ioc/..", the directory that holds the
      // install root.
      if (!parentDir.endsWith("/")) {
        parentDir += "/";
      }
      
      parentDir += "..";
      
      // Identify the top directory.
      File root = new File(parentDir);
      // Only directories directly inside the parent become keys; plain files are ignored.
      if (root.exists()) {
        // Ensure all children members of the root dir is a directory
        File[] children = root.listFiles();
        if (children != null) {
          for (File child : children) {
            if (child.isDirectory()) {
              result.put(child, new ArrayList<File>());
            }
          }
        }
      }
      
      // Place the sub directories in the map at the right top-level offering key
      for (Map.Entry<File, List<File>> me : result.entrySet()) {
        // Values are filled in place and the key set is not changed, so iterating the map while
        // adding is fine.
        File offering = me.getKey();
        List<File> components = me.getValue();
        File[] children = offering.listFiles();
        // Null when the directory cannot be listed; that offering then keeps an empty list.
        if (children == null) {
          continue;
        }
        for (File child : children) {
          if (child.isDirectory()) {
            components.add(child);
          }
        }
      }
      
      if (IS_TRACE_ENABLED) {
        logger.trace(this, METHOD_NAME, "result=" + String.valueOf(result));
      }
      
      return result;
    } finally {
      logger.traceExit(this, METHOD_NAME);
    }    
  }
}
