/*
 * Holds one image's descriptive data (name, type, URI, shade, byte size and pixel dimensions) as a
 * value object with public fields that extends DataImpl. The full constructor also splits the name
 * into a base file name and an extension.
 */
package com.ibm.ioc.image;

import com.ibm.ioc.rest.DataImpl;

public class Image extends DataImpl
{
		
  private static final long serialVersionUID = 1L;
  public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.\n\n";

  public String name =  null;
  public String type = null;
  public String uri = null;
  public String shade = null;
  public Long size = null;
  public Integer width = null;
  public Integer height = null;
  public String fileName = null;
  public String fileExtension = null;
          
  /**
   * The name must be non-null and contain a dot. With no dot, lastIndexOf returns -1 and the
   * fileName substring throws StringIndexOutOfBoundsException.
   */
  public Image(String name, String type, String uri, String shade, Long size, Integer width, Integer height)
  {
    this.name = name;
    this.type = type;
    this.uri = uri;
    this.shade = shade;
    this.size = size;
    this.width = width;
    this.height = height;
    
    int extPos = name.lastIndexOf(".", name.length());
    
    // The split is at the last dot, so "icon.dark.png" gives fileName "icon.dark" and
    // fileExtension "png". A trailing dot, as in "a.", gives an empty extension.
    this.fileName = name.substring(0, name.lastIndexOf(".", name.length()));
      
    this.fileExtension = name.substring(extPos+1, name.length());
       
  }
  
  public Image()
  {
  }
  
  public Image(String type)
  {
    this.type = type;
  }

  public String name()
  {
    return this.name;
  }
  
  public String type()
  {
    return this.type;
  }
  
  public String uri()
  {
    return this.uri;
  }
   
  public Long size()
  {
    return this.size;
  }
  
  public Integer width()
  {
    return this.width;   
  }
  
  public Integer height()
  {
    return this.height;
  }
  
  public String fileName()
  {
    return this.fileName;
  }
  
  public String fileExtension()
  {
    return this.fileExtension;
  }
  
  @Override
  public String toString()
  {
    // Only name and type are printed, for example "Image [name=a.png type=mapIcon]". Uri, shade,
    // size and dimensions are left out.
    StringBuilder sb = new StringBuilder();
    sb.append("Image [");
    sb.append("name=").append(name);
    sb.append(" type=").append(type).append("]");
       return sb.toString();   
  }
 
}
