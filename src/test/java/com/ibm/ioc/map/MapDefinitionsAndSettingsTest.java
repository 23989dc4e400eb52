/*
 * Stores map definitions and map settings through their data service singletons and reads them
 * back by the id each create returns. Definition names carry System.nanoTime(), so each run
 * creates separate definitions. The update test shows that an update is all or nothing: when
 * inserting the alternate layer fails, the centre and tile-grid changes made in the same update
 * are not kept either. Map settings get a positive id and a namespace that is fresh for each run.
 */
package com.ibm.ioc.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ioc.map.definitions.AlternateDefinition;
import com.ibm.ioc.map.definitions.ESRIDefinition;
import com.ibm.ioc.map.definitions.MapDefinition;
import com.ibm.ioc.map.definitions.MapDefinitionDataService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** map: a base map definition with an alternate layer (IOC.MAPDEFINITIONS, ALTERNATEDEF) and map settings kept as JSON in a sysprop. */
public class MapDefinitionsAndSettingsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestEnv.bindJndi();
	}

	@Test
	public void storesADefinitionWithItsAlternateLayer() throws Exception {
		MapDefinition md = new MapDefinition();
		// The nanoTime suffix makes each run's definition distinct from those of earlier runs.
		md.name = "Streets " + System.nanoTime();
		md.group = "IOC";
		// The map type is stored as the enum constant's name.
		md.mapType = MapDefinition.MAP_TYPE.OSM.toString();
		md.url = "http://localhost/tiles/{z}/{x}/{y}.png";
		md.lat = "40.7";
		md.lon = "-74.0";
		md.defaultZoom = 12;
		AlternateDefinition alt = new AlternateDefinition();
		alt.mapType = "satellite";
		alt.url = "http://localhost/sat/{z}/{x}/{y}.png";
		alt.zoomLevels = 18;
		md.alternateDefinition = new ArrayList<AlternateDefinition>();
		md.alternateDefinition.add(alt);
		// create returns the stored definition with its generated id, which the read below uses.
		MapDefinition created = (MapDefinition) MapDefinitionDataService.singleton().create(null, null, null, md);

		MapDefinition read = (MapDefinition) MapDefinitionDataService.singleton().get(null, null, null, created.getId());
		assertEquals(md.name, read.name);
		assertEquals(12, read.defaultZoom);
		// Exactly one alternate layer must come back, with the same map type.
		assertEquals(1, read.getAlternateDefinition().size());
		assertEquals("satellite", read.getAlternateDefinition().get(0).getMapType());
	}

	@Test
	public void anXyzDefinitionKeepsItsTileGrid() throws Exception {
		MapDefinition md = new MapDefinition();
		md.name = "Tiles " + System.nanoTime();
		md.mapType = MapDefinition.MAP_TYPE.XYZ.toString();
		md.url = "http://localhost/xyz/{z}/{x}/{y}.png";
		// An XYZ definition keeps its tile size in the ESRI definition object, and the read
		// expects "256" back.
		md.esriDefinition = new ESRIDefinition();
		md.esriDefinition.tilesize = "256";
		MapDefinition created = (MapDefinition) MapDefinitionDataService.singleton().create(null, null, null, md);

		MapDefinition read = (MapDefinition) MapDefinitionDataService.singleton().get(null, null, null, created.getId());
		assertEquals("256", read.getEsriDefinition().getTilesize());
	}

	@Test
	public void anUpdateWhoseAlternateLayerFailsLeavesTheTileGridAsItWas() throws Exception {
		MapDefinition md = new MapDefinition();
		md.name = "Parcels " + System.nanoTime();
		md.mapType = MapDefinition.MAP_TYPE.ESRI.toString();
		md.url = "http://localhost/arcgis/rest/services/Parcels/MapServer";
		md.lat = "40.7";
		md.esriDefinition = new ESRIDefinition();
		md.esriDefinition.tilesize = "256";
		// The created definition starts with lat "40.7" and tile size "256". The reads after the
		// failed update must still see exactly these values.
		MapDefinition created = (MapDefinition) MapDefinitionDataService.singleton().create(null, null, null, md);

		// a new tile size and centre, with an alternate layer whose projection is longer than its column takes
		created.lat = "41.0";
		created.esriDefinition.tilesize = "512";
		AlternateDefinition alt = new AlternateDefinition();
		alt.mapType = "imagery";
		alt.projection = "PROJCS[\"WGS 84 / Pseudo-Mercator\",GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\"]],PROJECTION[\"Mercator_1SP\"]]";
		created.alternateDefinition = new ArrayList<AlternateDefinition>();
		created.alternateDefinition.add(alt);
		try {
			// The update must throw InternalServerErrorException; reaching fail means the
			// alternate layer was stored.
			MapDefinitionDataService.singleton().update(null, null, null, created);
			fail("the alternate layer was stored");
		} catch (com.ibm.ioc.rest.InternalServerErrorException expected) {
			// the alternate layer does not fit
		}

		// the definition and its tile grid are as they were before the update
		MapDefinition read = (MapDefinition) MapDefinitionDataService.singleton().get(null, null, null, created.getId());
		// Both the old lat and the old tile size remain, so none of the writes made earlier in the
		// same update were kept.
		assertEquals("40.7", read.lat);
		assertEquals("256", read.getEsriDefinition().getTilesize());
		// Either null or an empty list is accepted as "no alternate layers".
		assertTrue(read.getAlternateDefinition() == null || read.getAlternateDefinition().isEmpty());
	}

	@Test
	public void mapSettingsRoundTripThroughTheirSysprop() throws Exception {
		Set<BaseMap> maps = new HashSet<BaseMap>();
		BaseMap osm = new BaseMap();
		osm.setName("Streets");
		osm.setMapType(BaseMap.MAP_TYPE.OSM);
		osm.setUrl("http://localhost/tiles");
		maps.add(osm);
		// A namespace unique to this run, which the read must return unchanged.
		String ns = "test" + System.nanoTime();
		// The location carries latitude, longitude and zoom 11, and the read checks the zoom.
		MapSettings settings = new MapSettings(maps, new Location("40.7", "-74.0", 11), ns);
		MapSettings created = (MapSettings) MapSettingsService.singleton().create(null, null, null, settings);
		assertTrue(created.getId() > 0);

		MapSettings read = (MapSettings) MapSettingsService.singleton().get(null, null, null, created.getId());
		assertEquals(ns, read.getNamespace());
		assertEquals(11, read.getLocation().getZoom());
		// The set holds a single base map, so iterator().next() returns it.
		assertEquals("http://localhost/tiles", read.getBaseMaps().iterator().next().getUrl());
	}
}
