package com.ibm.iss.trans.tmddload;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * <code>HostnameVerifier</code> interface implementation used by this module to 
 * obtain TMDD data over SSL.
 */
class HostNameVerifier
implements HostnameVerifier {
	
// ********************
// Instance variables *************************************************************************
// ********************
	
	/** the expected host name */      
	private String hostName;

	/** the default verifier in place before this one replaces it */
	private HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

// ************
// Constructors ********************************************************************************
// ************
 
	/**
	 * Construct an instance of the class.
	 * @param hostName the user specified host name.
	 */
	protected HostNameVerifier(String hostName){
		assert (hostName != null);
		
		if (TMDDFileLoader.verbose)
			System.err.println("HostNameVerifier.HostNameVerifier()[hostname]: "+hostName);
		this.hostName = hostName;
	}

// **********
// Methods ***********************************************************************************
// **********

    /**
     * Accepts the host only if it equals the user specified host name and the
     * platform default verifier accepts the session certificate for it.
     */
	@Override
	public boolean verify (String hostName, SSLSession session) {
		if (TMDDFileLoader.verbose)
			System.err.println("HostNameVerifieri.verify()[hostname]: "+hostName);
		if (this.hostName.equals(hostName)
				&& this.platformVerifier.verify(hostName, session))
			return true;
		return false;
	}

}
