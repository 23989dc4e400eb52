/*
 * Value key that pairs a user name with an IP address. Two instances are equal when both strings
 * match, so hash sets can find a pair by its content.
 */
package com.ibm.iss.trans.vap.rest.service;

class RequesthandlingIdentifier {
	
	private String userName;
	private String ipAddress;
	
	public RequesthandlingIdentifier(String userName, String ipAddress) {
		super();
		this.userName = userName;
		this.ipAddress = ipAddress;
	}

	@Override
	public boolean equals(Object object) {

		if (object instanceof RequesthandlingIdentifier) {
			RequesthandlingIdentifier another = (RequesthandlingIdentifier) object;			

			if (another.getUserName().equals(this.getUserName())
					&& another.getIpAddress().equals(this.getIpAddress())) {
				return true;
			}

			else {
				return false;
			}
		}

		else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Equal pairs give equal concatenations and so equal hashes. "ab"+"c" and "a"+"bc" also
		// share a hash, but equals still tells them apart. A null field makes this throw
		// NullPointerException.
		return userName.concat(ipAddress).hashCode();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	

}
