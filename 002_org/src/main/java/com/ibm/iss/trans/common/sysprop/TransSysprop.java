/*
 * A Sysprop whose name reads without its subject prefix, resolved through the shared cache.
 */
package com.ibm.iss.trans.common.sysprop;

import com.ibm.ioc.sysprop.Sysprop;

public class TransSysprop extends Sysprop{

	private static final long serialVersionUID = 1L;

	
	@Override
	public String getName(){
		return TransSyspropCache.singleton().getName(this);
	}
	
	
}
