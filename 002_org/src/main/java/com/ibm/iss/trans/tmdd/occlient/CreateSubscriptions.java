package com.ibm.iss.trans.tmdd.occlient;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.tmdd.Context;
import com.ibm.iss.trans.tmdd.TmddECClient;
import com.ibm.iss.trans.tmdd.TmddOCClient;

import java.text.MessageFormat;
import java.util.List;

import org.midaria._3.messages.Authentication;
import org.midaria._3.messages.OrganizationInformation;

/**
 * This class is used to demonstrate how a TMDD owner center client can 
 * subscribe to TMDD data using the {@link TmddOCClient} library.
 */
public class CreateSubscriptions {

	//---------------------------
	// Class constant definitions
	//---------------------------
	
	/** The module's copyright. */      
	public static String COPYRIGHT = 
	    "\n\n" +
	    "Licensed Materials - Property of Example Vendor\n\n" +
	    "5725D70\n\n" +
	    "(C) Copyright Example Vendor 2011 All Rights Reserved\n\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "Example Vendor.\n\n";

// **********
// Methods ***********************************************************************************
// **********

    /**
     * This main method instantiates a TMDD exchange center client with the 
     * user specified return address and initiates the subscriptions of all 
     * TMDD owner center clients found in the context's properties.  
     *
     * @param   argv   Specifies the return address URL; "-d" is ignored.
     * @throws com.ibm.ioc.exceptions.ISSException If a fatal error occurs.
     */
	public static void main (String argv[]) throws ISSException
	{
		  String methodName = "main";
		  
		  // Before we do anything else, let's setup a logger
		  TransCommonLogger logger
		  	= TransLogger.singleton();
		  
		  // Loop through the user parameters and extract the return address URL.
		  String returnAddresssUrlName = null;
		  for (int i=0; i<argv.length; i++){
			  // Check the debug flag
			  if ("-d".equals(argv[i])){
				  // Ensure the parm will not be processed later.
				  argv[i] = null;
			  }
			  else // the parm is not the debug flag
			  {
				  // The first time we get here, we will register the return address URL.
				  if (returnAddresssUrlName == null){
					  returnAddresssUrlName = argv[i];  
					  
					  // Ensure the parm will not be processed later.
					  argv[i] = null;
				  }
				  else {
					  // Any further parm is discarded.
					  argv[i] = null;
				  }
			  }
		  }
		  
		  // The next thing we need to do is to validate the parms.
		  if (returnAddresssUrlName == null)
		  {
			  // The user did not specify a return address URL, we cannot continue.
			  ISSException exception
			  	= new ISSException(MessageFormat.format("no return address URL was specified.", null),
			  					   new InvalidArgument()); // there are no parms
			  logger.exception (null, methodName, exception);
			  throw exception;
		  }

		try
		{
			// Get the context
			Context context = ECContext.getContext();
			
			// Create an exchange center client stub
			OrganizationInformation organizationInformation
				= (OrganizationInformation) context.getProperty("organization-information");
			Authentication authentication = null;
			try {
				authentication
					= (Authentication) context.getProperty("authentication");
			}
			catch (Exception e) {
				// do nothing
			}
			
			
			// Create an EC client and initialize it with the user provided info.
			TmddECClient tmddECClient 
				= new TmddECClient (organizationInformation,
									authentication,
									returnAddresssUrlName);

			// Go through all the owner center clients in the context and establish 
			// subscriptions to the EC.
			List<TmddOCClient> ocs
				= (List<TmddOCClient>) context.getProperty("ocs");
			
			// Ensure the collection is a list
			assert (ocs != null && ocs instanceof List<?>);
			
			// Loop through the owner center clients
			for (TmddOCClient tmddOC : ocs){
			    // Initiate the subscriptions defined in *ecserver.properties.
				tmddOC.initiateSubscriptions(tmddECClient);
			}
		}
		catch (Exception e) {
			// blow it off.
			e.printStackTrace();
			System.err.println(CreateSubscriptions.class + ".main(): "+e.getMessage());
		}
	}
	
}
