/*
 * Runs the same execute-and-save sequence as MainClass, against a fixed server URL and the model
 * SFX_Model_ARMOR3_DGA. It passes an empty data file list together with a parameter file, then
 * prints the reply status. Afterwards it fills a Schema and a Model entity with fixed test values
 * and declares engine, model id and file values.
 */
import com.ibm.ioc.ask.rest.client.AskClient;
import com.ibm.ioc.ask.rest.client.entity.Model;
import com.ibm.ioc.ask.rest.client.entity.Schema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.InPart;

public class SPSSTest {

	public static void main(String[] args) throws IOException{
		AskClient client = new AskClient("http://askserver.example:10039/askws/rest/");
		
		String execModelId = "SFX_Model_ARMOR3_DGA";
		ArrayList<File> dataFiles = new ArrayList<File>();
        File paramFile = new File("C:/ASK_INPUT/dataFiles/R_PARAM.XML");
        
		// send a request
        InMultiPart inMP = client.executeModel(execModelId, dataFiles, paramFile);

        
        		
		while(inMP.hasNext()){
			InPart ip1 = inMP.next();
			MultivaluedMap<String, String> mvm = ip1.getHeaders();
			String fileName = mvm.getFirst("filename");
			
			InputStream is = ip1.getInputStream();
			File f = new File("/"+execModelId+fileName);
			String outputPrefix = new File("/"+execModelId).getCanonicalPath();
			// A part whose name resolves outside the /SFX_Model_ARMOR3_DGA prefix stops the run
			// with an IOException, leaving the files of earlier parts already written.
			if(!f.getCanonicalPath().startsWith(outputPrefix)){
				throw new IOException("Invalid file name in response: "+fileName);
			}
			FileOutputStream fos = new FileOutputStream(f);
			
			int size = 0;
			int i = 0;
			byte[] ba = new byte[8196];
			// Copies the part in 8196-byte chunks, writing only the i bytes that each read
			// returned.
			while((i=is.read(ba))!=-1){
				fos.write(ba, 0, i);
				size+=i;
			}
			fos.close();
		}
		
		System.out.println("Model Execution: Response code is: "+client.getStatusCode());
		//====================== REST service test cases ======================
		
		
		// 1.  create schema
		Schema s = new Schema();
		s.setSchemaId("SFX_Schema_MS_Jordan");
		s.setSchemaName("Jordan schema");
		s.setActive(false);
		s.setFile("Jordan_file.xsd");
		s.setSchemaPermission("AllowFullPermission");
		s.setValidation("off");
		
		File schemaDataFile = new File("C:/ASK/SFX_DataSchema/schema1.xsd");
		
		// The model's schema and engine are given as plain id strings; engineId below holds the
		// same engine id, sfx_eng_1.
		Model m = new Model();
		m.setActive(false);
		m.setAnalyticalEngineId("sfx_eng_1");
		m.setFile("Jordan_ms_opl.mod");
		m.setModelId("SFX_Model_MS_01_Jordan");
		m.setModelName("Rout Scheduling Jordan");
		m.setModelPermission("AllowFullPermission");
		m.setSchemaId("SFX_Schema_MS_01");
		m.setValidation("off");

		
		File modelFile = new File("C:/ASK/SFX_Model/config.mod");
		
		String engineId="sfx_eng_1";
		File deployDataFile = new File("C:/ASK/dataFiles/data.csv");
		String modelId = "SFX_Model_MS_01";
		File inputFile = new File("C:/ASK/dataFiles/input.xml");
		String modelId_validate = "SFX_Model_MS_01";
		File validateDataFile = new File("C:/ASK/dataFiles/data.csv");
	}
	
}
