/*
 * Builds an install tree with two product folders, points IOC_INSTALL_ROOT at one of them, and
 * checks what the swtag, cmptag and fxtag data services read from the tag files. Both tests depend
 * on the folders written once before them.
 */
package com.ibm.ioc.about;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.IData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** about: software and component tags read from the inventory files under IOC_INSTALL_ROOT. */
public class AboutDataServicesTest {

	@BeforeClass
	public static void inventory() throws Exception {
		Path root = Files.createTempDirectory("ioc-install");
		Path ioc = Files.createDirectories(root.resolve("ioc/properties/version"));
		Path app = Files.createDirectories(root.resolve("app/properties/version"));
		Files.writeString(ioc.resolve("ioc.swtag"), "<SWTag><ProductName>Sample Suite</ProductName>"
				+ "<ProductVersion>1.6.0.2</ProductVersion><BuildLevel>b42</BuildLevel></SWTag>");
		Files.writeString(app.resolve("maps.cmptag"), "<CMPTag><ComponentName>Maps</ComponentName>"
				+ "<ComponentVersion>2.1</ComponentVersion><SWDFMIDX>X1</SWDFMIDX></CMPTag>");
		Files.writeString(app.resolve("fp1.fxtag"), "<FXTag><FixName>Suite fix pack</FixName><FixID>FP1</FixID></FXTag>");
		Files.writeString(app.resolve("fp2.fxtag"), "<FXTag><FixName>Suite fix pack</FixName><FixID>FP2</FixID></FXTag>");
		// The root names only the ioc folder, yet the component and fxtag files live in the
		// sibling app folder, and the tests expect them to be found as well.
		System.setProperty("IOC_INSTALL_ROOT", root.resolve("ioc").toString());
	}

	@Test
	public void tagsOfAllInstalledFolders() throws Exception {
		List<IData> software = SwtagDataService.singleton().get(ULocale.ENGLISH, () -> "admin", null);
		assertEquals(1, software.size());
		Swtag sw = (Swtag) software.get(0);
		assertEquals("Sample Suite", sw.productName);
		assertEquals("b42", sw.buildLevel);

		List<IData> components = CmptagDataService.singleton().get(ULocale.ENGLISH, () -> "admin", null);
		assertEquals(1, components.size());
		// The SWDFMIDX element of maps.cmptag is read into the field swgfmidx.
		assertEquals("X1", ((Cmptag) components.get(0)).swgfmidx);
	}

	@Test
	public void fixesOfTheSameNameAreAllListed() throws Exception {
		// Both fxtag files share one FixName, yet both are listed; each is then fetched by its
		// FixID.
		assertEquals(2, FxtagDataService.singleton().get(ULocale.ENGLISH, () -> "admin", null).size());
		assertEquals("FP1", ((Fxtag) FxtagDataService.singleton().get(ULocale.ENGLISH, () -> "admin", null, "FP1")).fixId);
		assertEquals("FP2", ((Fxtag) FxtagDataService.singleton().get(ULocale.ENGLISH, () -> "admin", null, "FP2")).fixId);
	}
}
