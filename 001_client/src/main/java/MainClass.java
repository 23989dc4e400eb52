/*
 * Runs one model execution through AskClient, whose service URL comes from the askServiceURL
 * client property. It then writes each part of the multipart reply to a file whose path is
 * /SFX_Model_870 followed directly by the part's filename header, so a name of /out.csv gives
 * /SFX_Model_870/out.csv. Finally it prints the reply status.
 */
import com.ibm.ioc.ask.rest.client.AskClient;
import com.ibm.ioc.ask.rest.client.PropertiesLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.InPart;

public class MainClass {

	public static void main(String[] args) throws IOException{
		AskClient client = new AskClient(new PropertiesLoader().getNorbeviaProperty("askServiceURL"));

		String execModelId = "SFX_Model_870";
		ArrayList<File> dataFiles = new ArrayList<File>();
        dataFiles.add(new File("C:/tmp/test-newScenario.txt"));
        File paramFile = null;

		// send a request
        InMultiPart inMP = client.executeModel(execModelId,dataFiles, paramFile);

        
        		
		while(inMP.hasNext()){
			InPart ip1 = inMP.next();
			MultivaluedMap<String, String> mvm = ip1.getHeaders();
			String fileName = mvm.getFirst("filename");
			
			InputStream is = ip1.getInputStream();
			File f = new File("/"+execModelId+fileName);
			String outputPrefix = new File("/"+execModelId).getCanonicalPath();
			// A name whose canonical path does not begin with the output prefix ends the run with
			// an IOException before any file is opened for it.
			if(!f.getCanonicalPath().startsWith(outputPrefix)){
				throw new IOException("Invalid file name in response: "+fileName);
			}
			FileOutputStream fos = new FileOutputStream(f);
			
			int size = 0;
			int i = 0;
			byte[] ba = new byte[8196];
			while((i=is.read(ba))!=-1){
				fos.write(ba, 0, i);
				size+=i;
			}
			fos.close();
		}
		
		System.out.println("Model Execution: Response code is: "+client.getStatusCode());
	}

}
