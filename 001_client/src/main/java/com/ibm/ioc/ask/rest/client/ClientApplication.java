package com.ibm.ioc.ask.rest.client;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * The JAX-RS application of the REST client: carries the providers (the JSON provider) that the
 * client is configured with.
 */
public class ClientApplication extends Application {

	private Set<Object> singletons = new HashSet<Object>();

	@Override
	public Set<Object> getSingletons() {
		return singletons;
	}

	public void setSingletons(Set<Object> singletons) {
		this.singletons = singletons;
	}
}
