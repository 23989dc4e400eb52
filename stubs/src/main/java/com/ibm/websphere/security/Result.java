// Stand-in for the application server's user registry search result
// (com.ibm.websphere.security.Result).
package com.ibm.websphere.security;

import java.util.List;

public class Result {
	private List<String> list;

	public Result(List<String> list) {
		this.list = list;
	}

	public List<String> getList() {
		return list;
	}
}
