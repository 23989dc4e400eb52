/*
 * Rewrites the first page of a finished asynchronous report so that its chart images point at
 * copies held by a separate image service. The method looks up the report's output object through
 * the content manager service, queries the graphic children under it, and passes each one to an
 * image writer under a generated .png name. It then swaps the next eligible background-image url
 * or img tag in the HTML for a service URL naming that file. Graphics and references are paired in
 * document order. The private helper decides which img tags are eligible, and failures come back
 * as message text in place of the HTML.
 */
package com.ibm.ioc.ask.analyticEngine.norbevia.report.contentManagerService.graphicUtils;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.Graphic;
import com.norbevia.developer.schemas.bibus._3.Output;
import com.norbevia.developer.schemas.bibus._3.PropEnum;
import com.norbevia.developer.schemas.bibus._3.QueryOptions;
import com.norbevia.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.norbevia.developer.schemas.bibus._3.Sort;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.NorbeviaImageWriter;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.HTMLTagUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContentManagerServiceGraphicUtil {

    private static final String CLASS_NAME = ContentManagerServiceGraphicUtil.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * Returns the rewritten HTML of page zero, or an error message string when no output is found
     * or a remote or I/O call fails.
     */
    public String replaceLocalGraphicsInOutput(ContentManagerService_PortType cmService, AsynchDetailReportOutput reportOutput, String folderForContent, String resourceUrl, String norbeviaServiceURL, final String fileNamePrefix) {
        final String methodname = "replaceLocalGraphicsInOutput(cmService, reportOutput, folderForContent, resourceUrl, norbeviaServiceURL, fileNamePrefix)";
        try {
            // use the content manager service to get the graphic within the output.

            // Query the content for the graphic node under the output (after running the report)
            SearchPathMultipleObject graphicSearchPath = new SearchPathMultipleObject();
            // Only the first output object is used, so the report output must hold at least one.
            graphicSearchPath.set_value(reportOutput.getOutputObjects()[0].getSearchPath().getValue());
            BaseClass[] bcGraphic = cmService.query(graphicSearchPath, new PropEnum[] { PropEnum.searchPath }, new Sort[0], new QueryOptions());
            Output out = null;
            // Anything other than an Output at the first position is treated as a failed run.
            if (bcGraphic.length > 0 && bcGraphic[0] instanceof Output) {
                SearchPathMultipleObject outSearchPath = new SearchPathMultipleObject();
                out = (Output) bcGraphic[0];
                outSearchPath.set_value(out.getSearchPath().getValue() + "/graphic");
                // Requesting data and dataType makes each returned Graphic carry its image
                // content, not just its path.
                Object[] graphics = cmService.query(outSearchPath, new PropEnum[] { PropEnum.searchPath, PropEnum.data, PropEnum.dataType }, new Sort[0], new QueryOptions());
                String[] pages = reportOutput.getOutputPages();
                // Only the first output page is rewritten; any later pages are ignored.
                String html = pages[0].toString();                          
                if (logger.isLoggable (Level.FINE)) {
	                logger.logp(Level.FINE,
	                        CLASS_NAME,
	                        methodname,
	                        "Total graphics to replaced: "+ graphics.length);
                }
                // The search position carries over between graphics, so each graphic takes the
                // next unreplaced reference rather than restarting from the top.
                int startIndex = 0;
               
                for (int i=0; i<graphics.length; i++) {
                    Graphic g = (Graphic) graphics[i];
                    // With prefix "rep", three graphics become rep_0.png, rep_1.png and rep_2.png,
                    // the index tying each file to its order in the query result.
                    String fileName = fileNamePrefix + "_" + i + ".png";
                    NorbeviaImageWriter ciw =  new NorbeviaImageWriter();
                    ciw.storeNorbeviaImage(folderForContent, fileName, g);             
                    boolean replaced = false;
                    // The loop skips ineligible img tags until one is replaced; a background-image
                    // replacement or running out of img tags leaves it through break.
                    while (!replaced){
	                    String start = null;
	                    String end = null;
	                    String imgTag = null;
	                    int index_backgroundimage = html.indexOf("background-image:url(",startIndex);
	                    int index_img = html.indexOf("<img",startIndex);
	                   // A background-image reference wins when it comes before the next img tag
	                   // or no img tag remains; a match at position zero is not taken, because the
	                   // test is greater than zero.
	                   if ((index_backgroundimage > 0) && ((index_backgroundimage<index_img) || (index_img<0))){
	                	   start = html.substring(0, index_backgroundimage);
	                	   // When no ");" follows, indexOf gives -1 and closeIndex becomes 1, so
	                	   // the fallback closes the reference at the first ")" instead.
	                	   int closeIndex = html.indexOf(");",index_backgroundimage)+2;
	                	   if (closeIndex < 2) closeIndex = html.indexOf(")",index_backgroundimage)+1;
	                	   imgTag = html.substring(index_backgroundimage, closeIndex);
	                	   end =  html.substring(closeIndex); 
	                	   long timestamp = System.currentTimeMillis();
	                	   // The current time is added as a query parameter so each generated URL
	                	   // differs from earlier ones.
	                	   String href = norbeviaServiceURL + "get?imgCode=" + URLEncoder.encode(fileName) + "&tid=" + timestamp;
	                	   // Point the background image at the stored graphic.
                           imgTag = "background-image:url(" + href + ");" ;
                           // reconstruct the whole HTML.
                           html = start + imgTag + end;
                           // Moving past the inserted text keeps later searches from matching the
                           // reference just written.
                           startIndex = index_backgroundimage+imgTag.length();
	                	   break;
	                   }        
	                   // With no img tag left, this graphic has been stored but no reference is
	                   // rewritten for it.
	                   if (index_img < 0) break;
	                   start = html.substring(0, index_img);
	                   // The tag is taken to end at the first ">" after its start.
	                   imgTag = html.substring(index_img, (html.indexOf(">",index_img)+1));
	                   System.out.println("imageTag:"+imgTag);
	                   end =  html.substring(html.indexOf(">",index_img)+1);
	                   
	                   // We replace the src only for report chart image.
	                   boolean isImageToReplace = isReportChartImage(imgTag);
	                   
	                   if (!isImageToReplace){
	                	   if (logger.isLoggable (Level.FINE)) {
			                   logger.logp(Level.FINE,
			                            CLASS_NAME,
			                            methodname,
			                            "Image not replaced: "+ imgTag);
	                       }
	                	   // Skipping to the end of this tag leaves the current graphic unused, so
	                	   // it goes to the next eligible reference.
	                	   startIndex = html.indexOf(">",index_img)+1;
	                	   continue;
	                   }
	                   
                       HTMLTagUtil hu = new HTMLTagUtil();
                       imgTag = hu.replaceSrcOfImg(imgTag, fileName, norbeviaServiceURL);
                       System.out.println("new imageTag:"+imgTag);
                       // reconstruct the whole HTML.
                       html = start + imgTag + end;
                       // The next search starts after the rewritten tag, whose length may differ
                       // from the original.
                       startIndex = index_img + imgTag.length();
                       replaced = true; // finished one replacement
                    }
                }
                return html;            
            } else {
                return "run() failed to return a valid report in this format";
            }
        } catch (FileNotFoundException fileNotFoundEx) {
            return "Unable to open or create file to save graphics output";
        } catch (RemoteException remoteEx) {
            remoteEx.printStackTrace();
            return remoteEx.toString();
        } catch (IOException ioEx) {
        	ioEx.printStackTrace();
        	return ioEx.toString();
        }
    }
    
    
    /**
     * Returns false only when the tag contains the exact text class="image" with double quotes;
     * for example, class="image big" or class='image' still count as chart images.
     */
    private boolean isReportChartImage(String imgTag){
    	boolean result = true;
    	int index = imgTag.indexOf("class=\"image\"");
        if (index > -1){  //skip images with class="image"
        	result = false;
        } 
		return result;
    	
    }
}
