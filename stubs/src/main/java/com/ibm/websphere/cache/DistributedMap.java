// Stand-in for the application server's com.ibm.websphere.cache.DistributedMap (a cache instance
// bound in JNDI). Here a DistributedMap is a map; Local is the in-process instance to bind.
package com.ibm.websphere.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("rawtypes")
public interface DistributedMap extends Map {

	/** An in-process DistributedMap, bound in JNDI where the code looks one up. */
	@SuppressWarnings("unchecked")
	class Local extends ConcurrentHashMap implements DistributedMap {
		private static final long serialVersionUID = 1L;
	}
}
