/*
 * Stores images through ImageDataSourceService, then reads them back with a key object that holds
 * only the data source id, object id and file name. The tests check that the description, the
 * object id and the bytes are unchanged. File names carry nanoTime so repeated runs don't find
 * earlier rows. An image without a file name must be refused.
 */
package com.ibm.ioc.image;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.image.datasource.ImageDataSource;
import com.ibm.ioc.image.datasource.ImageDataSourceService;
import com.ibm.ioc.rest.BadRequestException;

import java.math.BigInteger;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** image: an image attached to a data source item, stored and found again by its data source, item and file name. */
public class ImageDataSourceServiceTest {

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void imageIsStoredAndFoundByItsKey() throws Exception {
		ImageDataSource image = new ImageDataSource();
		image.dataSourceId = 7;
		image.objectId = BigInteger.valueOf(42);
		image.fileName = "pump-" + System.nanoTime() + ".png";
		image.description = "pump 3";
		// These bytes are compared byte for byte after reading back.
		image.image = new byte[] { (byte) 0x89, 'P', 'N', 'G' };
		ImageDataSourceService.singleton().create(ULocale.ENGLISH, () -> "u", null, image);

		ImageDataSource key = new ImageDataSource();
		key.dataSourceId = 7;
		key.objectId = BigInteger.valueOf(42);
		key.fileName = image.fileName;
		// Takes the first match, which the unique file name should make the only one.
		ImageDataSource read = (ImageDataSource) ImageDataSourceService.singleton().get(ULocale.ENGLISH, () -> "u", null, key).get(0);
		assertEquals("pump 3", read.description);
		assertEquals(BigInteger.valueOf(42), read.objectId);
		assertArrayEquals(image.image, read.image);
	}

	@Test
	public void anObjectIdBeyondTheIntRangeIsKeptWhole() throws Exception {
		// 7000000042 exceeds Integer.MAX_VALUE (2147483647), so the value survives only if it is
		// never narrowed to an int.
		BigInteger objectId = BigInteger.valueOf(7000000042L);
		ImageDataSource image = new ImageDataSource();
		image.dataSourceId = 7;
		image.objectId = objectId;
		image.fileName = "valve-" + System.nanoTime() + ".png";
		image.image = new byte[] { 1 };
		ImageDataSourceService.singleton().create(ULocale.ENGLISH, () -> "u", null, image);

		ImageDataSource key = new ImageDataSource();
		key.dataSourceId = 7;
		key.objectId = objectId;
		key.fileName = image.fileName;
		ImageDataSource read = (ImageDataSource) ImageDataSourceService.singleton().get(ULocale.ENGLISH, () -> "u", null, key).get(0);
		assertEquals(objectId, read.objectId);
	}

	@Test(expected = BadRequestException.class)
	public void anImageNeedsAFileName() throws Exception {
		ImageDataSource image = new ImageDataSource();
		image.objectId = BigInteger.ONE;
		// Only the object id is set, so create must throw BadRequestException for the missing file
		// name.
		ImageDataSourceService.singleton().create(ULocale.ENGLISH, () -> "u", null, image);
	}
}
