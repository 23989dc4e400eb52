/*
 * Creates a resource under a fresh group, then checks three things. localize turns a group/key
 * JSON label into the stored value. An update is seen by the next localize call. After the delete,
 * the given fallback is returned instead.
 */
package com.ibm.ioc.i18n;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;

import java.security.Principal;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** i18n: resources stored per group/locale/key and used to localize labels, through the cache. */
public class ResourceDataServiceTest {

	private static final Principal ADMIN = () -> "admin";

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void labelsAreLocalizedFromStoredResources() throws Exception {
		ResourceDataService ds = ResourceDataService.singleton();
		// nanoTime makes the group unique, so rows left by earlier runs cannot answer the label.
		String group = "G" + System.nanoTime();
		Resource r = new Resource();
		r.group = group;
		r.locale = "default";
		r.key = "greeting";
		r.value = "Hello";
		Resource created = (Resource) ds.create(ULocale.ENGLISH, ADMIN, null, r);
		assertTrue(created.id > 0);

		String label = "{\"group\":\"" + group + "\",\"key\":\"greeting\"}";
		// The resource is stored under locale "default", yet it still resolves for an English
		// request.
		assertEquals("Hello", ds.localize(ULocale.ENGLISH, ADMIN, null, label));

		created.value = "Hi";
		ds.update(ULocale.ENGLISH, ADMIN, null, created);
		assertEquals("Hi", ds.localize(ULocale.ENGLISH, ADMIN, null, label));

		// The delete is keyed by group and key rather than by the created id.
		ds.delete(ULocale.ENGLISH, ADMIN, null, group, "greeting");
		assertEquals("fallback", ds.localize(ULocale.ENGLISH, ADMIN, null, label, "fallback"));
	}
}
