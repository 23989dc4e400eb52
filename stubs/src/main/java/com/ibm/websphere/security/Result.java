// Stand-in for the application server's user registry search result
// (com.ibm.websphere.security.Result).
package com.ibm.websphere.security;

import java.util.List;

public class Result {
	private List<String> list;
	private boolean hasMore;

	public Result(List<String> list, boolean hasMore) {
		this.list = list;
		this.hasMore = hasMore;
	}

	public List<String> getList() {
		return list;
	}

	public boolean hasMore() {
		return hasMore;
	}
}
