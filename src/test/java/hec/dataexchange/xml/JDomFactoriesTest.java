/*
 * Checks the factories that turn element names into implementation classes. The tables map each
 * store type to its store class, and each pair of store type and mapping type to its mapped-data
 * class. The loaded fixture must come back with the expected class for every store, set, mapping
 * set and mapping side. New stores, sets, mappings and mapped data made through the configuration
 * must have those same classes, also when read back. Unknown type names and unknown elements are
 * expected to give null or be skipped.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.xml.datastore.JDomDssFileImpl;
import hec.dataexchange.xml.datastore.JDomDssFileManagerImpl;
import hec.dataexchange.xml.datastore.JDomDssLocalGridsImpl;
import hec.dataexchange.xml.datastore.JDomDssRemoteGridsImpl;
import hec.dataexchange.xml.datastore.JDomFileManagerImpl;
import hec.dataexchange.xml.datastore.JDomFileSystemImpl;
import hec.dataexchange.xml.datastore.JDomModelPluginImpl;
import hec.dataexchange.xml.datastore.JDomOracleImpl;
import hec.dataexchange.xml.file.JDomFileDataExchangeSetImpl;
import hec.dataexchange.xml.file.JDomFileImpl;
import hec.dataexchange.xml.file.JDomFileMappingImpl;
import hec.dataexchange.xml.grids.JDomCwmsGridsImpl;
import hec.dataexchange.xml.grids.JDomDssGridsImpl;
import hec.dataexchange.xml.grids.JDomGridDataExchangeSetImpl;
import hec.dataexchange.xml.grids.JDomGridMappingImpl;
import hec.dataexchange.xml.grids.JDomModelPluginGridsImpl;
import hec.dataexchange.xml.rating.JDomCwmsRatingImpl;
import hec.dataexchange.xml.rating.JDomDssRatingImpl;
import hec.dataexchange.xml.rating.JDomRatingDataExchangeSetImpl;
import hec.dataexchange.xml.rating.JDomRatingMappingImpl;
import hec.dataexchange.xml.timeseries.JDomCwmsTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomDataExchangeSetImpl;
import hec.dataexchange.xml.timeseries.JDomDssTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomModelPluginTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomTSDataExchangeSetImpl;
import hec.dataexchange.xml.timeseries.JDomTsMappingImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

class JDomFactoriesTest {
	/**
	 * Each store type name paired with the class that newDataStore is expected to return for it.
	 */
	private static final Map<String, Class<?>> STORES = Map.of(
			"dssfile", JDomDssFileImpl.class,
			"dssfilemanager", JDomDssFileManagerImpl.class,
			"oracle", JDomOracleImpl.class,
			"dss-local-grids", JDomDssLocalGridsImpl.class,
			"dss-remote-grids", JDomDssRemoteGridsImpl.class,
			"model-plugin", JDomModelPluginImpl.class,
			"filesystem", JDomFileSystemImpl.class,
			"filemanager", JDomFileManagerImpl.class);

	/**
	 * Keys are "storeType mappingType". The TreeMap gives a fixed iteration order, so failures
	 * appear in the same sequence on every run.
	 */
	private static final Map<String, Class<?>> MAPPED_DATA = new TreeMap<>(Map.ofEntries(
			Map.entry("dssfile ts-mapping", JDomDssTimeSeriesImpl.class),
			Map.entry("dssfile grid-mapping", JDomDssGridsImpl.class),
			Map.entry("dssfile rating-mapping", JDomDssRatingImpl.class),
			Map.entry("dssfilemanager ts-mapping", JDomDssTimeSeriesImpl.class),
			Map.entry("dssfilemanager grid-mapping", JDomDssGridsImpl.class),
			Map.entry("dssfilemanager rating-mapping", JDomDssRatingImpl.class),
			Map.entry("oracle ts-mapping", JDomCwmsTimeSeriesImpl.class),
			Map.entry("oracle grid-mapping", JDomCwmsGridsImpl.class),
			Map.entry("oracle rating-mapping", JDomCwmsRatingImpl.class),
			Map.entry("dss-local-grids grid-mapping", JDomDssGridsImpl.class),
			Map.entry("dss-remote-grids grid-mapping", JDomDssGridsImpl.class),
			Map.entry("model-plugin ts-mapping", JDomModelPluginTimeSeriesImpl.class),
			Map.entry("model-plugin grid-mapping", JDomModelPluginGridsImpl.class),
			Map.entry("filesystem file-mapping", JDomFileImpl.class),
			Map.entry("filemanager file-mapping", JDomFileImpl.class)));

	@Test
	void loadedConfigurationGivesEachKindAsItsClass() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();

		Map<String, String> stores = new TreeMap<>();
		// Describes each store by class name plus URL, or by database name for the file stores,
		// keyed by id.
		config.getDataStoreMap().forEach((id, store) -> stores.put(id, describe(store)));
		assertEquals(new TreeMap<>(Map.of(
				"dss1", "JDomDssFileImpl /data/a.dss",
				"dss2", "JDomDssFileImpl /data/c.dss",
				"dssfm", "JDomDssFileManagerImpl //fmhost:7000/DssFileManager",
				"db1", "JDomOracleImpl //dbhost:1521:ORCL",
				"spare", "JDomOracleImpl //sparehost:1521:SPARE",
				"lg", "JDomDssLocalGridsImpl /grids",
				"rg", "JDomDssRemoteGridsImpl /rgrids",
				"mp", "JDomModelPluginImpl run.dss",
				"fs", "JDomFileSystemImpl filesystem",
				"fm", "JDomFileManagerImpl filemanager")), stores);

		List<String> sets = new ArrayList<>();
		// Records each set as class, id and mapping-set class, then one line per mapping with both
		// sides. The expected list therefore also fixes the order in which getDataExchangeSetList
		// returns the sets.
		for (DataExchangeSet set : config.getDataExchangeSetList()) {
			MappingSet mappingSet = set.getMappingSet();
			sets.add(set.getClass().getSimpleName() + " " + set.getId() + " "
					+ mappingSet.getClass().getSimpleName());
			for (int i = 0; i < mappingSet.size(); i++) {
				Mapping mapping = mappingSet.get(i);
				sets.add(mapping.getClass().getSimpleName() + " "
						+ TestConfigurations.describe(mapping.getMappedDataA()) + " | "
						+ TestConfigurations.describe(mapping.getMappedDataB()));
			}
		}
		// Both ts-dataexchange-set and the plain dataexchange-set kind are expected to use
		// JDomTSMappingSetImpl for their mappings.
		assertEquals(List.of(
				"JDomTSDataExchangeSetImpl flows JDomTSMappingSetImpl",
				"JDomTsMappingImpl JDomDssTimeSeriesImpl dss1 /A/KEYS/FLOW//1HOUR/OBS/"
						+ " | JDomCwmsTimeSeriesImpl db1 Keys.Flow.Inst.1Hour.0.raw",
				"JDomDataExchangeSetImpl forecast JDomTSMappingSetImpl",
				"JDomTsMappingImpl JDomModelPluginTimeSeriesImpl mp r1, ras, alt, Keys, Flow"
						+ " | JDomDssTimeSeriesImpl dssfm /A/KEYS/FLOW//1HOUR/FCST/",
				"JDomGridDataExchangeSetImpl precip JDomGridMappingSetImpl",
				"JDomGridMappingImpl JDomDssGridsImpl lg /SHG/BASIN/PRECIP///NEXRAD/"
						+ " | JDomCwmsGridsImpl db1 Basin.Precip",
				"JDomGridMappingImpl JDomModelPluginGridsImpl mp r1, hms, alt, Basin, Precip"
						+ " | JDomDssGridsImpl rg /SHG/BASIN/TEMP///MODEL/",
				"JDomRatingDataExchangeSetImpl ratings JDomRatingMappingSetImpl",
				"JDomRatingMappingImpl JDomDssRatingImpl dss1 /A/KEYS/STAGE-FLOW///USGS/"
						+ " | JDomCwmsRatingImpl db1 Keys.Stage;Flow.USGS",
				"JDomFileDataExchangeSetImpl files JDomFileMappingSetImpl",
				"JDomFileMappingImpl JDomFileImpl fs /in/report.txt | JDomFileImpl fm /out/report.txt"),
				sets);
	}

	@Test
	void newStoresAndTheirMappedDataComeFromTheFactories() throws Exception {
		// Starts from an empty configuration so that only the stores created below exist.
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		for (Map.Entry<String, Class<?>> store : STORES.entrySet()) {
			// The "-id" suffix keeps each id distinct from its type name, so the read-back below
			// really looks the store up by id.
			DataStore created = config.newDataStore(store.getKey(), store.getKey() + "-id");
			assertInstanceOf(store.getValue(), created);
			// Reading the store back by id must produce the same class, so the factory also
			// applies when parsing existing elements.
			assertInstanceOf(store.getValue(), config.getDataStore(store.getKey() + "-id"));
		}
		for (Map.Entry<String, Class<?>> pair : MAPPED_DATA.entrySet()) {
			// Splits the key into its store type and mapping type; the stores were all created in
			// the loop above.
			String[] storeAndMapping = pair.getKey().split(" ");
			DataStore store = config.getDataStore(storeAndMapping[0] + "-id");
			MappedData mappedData = store.newMappedData(storeAndMapping[1]);
			assertInstanceOf(pair.getValue(), mappedData, pair.getKey());
			// New mapped data is expected to carry the id of the store that created it.
			assertEquals(store.getId(), mappedData.getDataStoreId());
		}
	}

	@Test
	void newSetsAndTheirMappingsComeFromTheFactories() throws Exception {
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		Map<String, List<Class<?>>> kinds = Map.of(
				"ts-dataexchange-set", List.of(JDomTSDataExchangeSetImpl.class, JDomTsMappingImpl.class),
				"dataexchange-set", List.of(JDomDataExchangeSetImpl.class, JDomTsMappingImpl.class),
				"grid-dataexchange-set", List.of(JDomGridDataExchangeSetImpl.class, JDomGridMappingImpl.class),
				"rating-dataexchange-set", List.of(JDomRatingDataExchangeSetImpl.class, JDomRatingMappingImpl.class),
				"file-dataexchange-set", List.of(JDomFileDataExchangeSetImpl.class, JDomFileMappingImpl.class));
		for (Map.Entry<String, List<Class<?>>> kind : kinds.entrySet()) {
			// The set id is the kind name, so every kind lands in SWT without an id clash.
			DataExchangeSet set = config.newDataExchangeSet("SWT", kind.getKey(), kind.getKey());
			assertInstanceOf(kind.getValue().get(0), set);
			Mapping mapping = ((AbstractJDomMappingSet) set.getMappingSet()).newMapping();
			assertInstanceOf(kind.getValue().get(1), mapping);
			// Reading the set back and taking its first mapping must give the same mapping class
			// as newMapping returned.
			assertInstanceOf(kind.getValue().get(1), config.getDataExchangeSet("SWT", kind.getKey())
					.getMappingSet().get(0));
		}
	}

	@Test
	void unknownPathsTypesAndElementsGiveNull() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// Unknown store and set types give null, as does a mapping type that the dss1 store does
		// not offer.
		assertNull(config.newDataStore("sybase", "x"));
		assertNull(config.newDataExchangeSet("SWT", "x", "location-dataexchange-set"));
		assertNull(config.getDataStore("dss1").newMappedData("file-mapping"));

		// A datastore element with an unknown child and an empty datastore element are both added.
		// The map is still expected to hold the fixture's ten stores, so both are skipped.
		Element unknownStore = new Element("datastore").addContent(new Element("sybase").setAttribute("id", "x"));
		config.getElement().addContent(unknownStore);
		config.getElement().addContent(new Element("datastore"));
		assertEquals(10, config.getDataStoreMap().size());

		Element mapping = config.getDataExchangeSet("SWT", "flows").getMappingSet().get(0).getElement();
		// Inserting at content index 0 puts the unknown element first. Side A is then expected to
		// read as null instead of moving on to the next known element.
		mapping.addContent(0, new Element("sybase-timeseries"));
		assertNull(config.getDataExchangeSet("SWT", "flows").getMappingSet().get(0).getMappedDataA());
	}

	/**
	 * File system and file manager stores are described by database name; every other store is
	 * described by the URL from AbstractJDomDataStore.
	 */
	private static String describe(DataStore store) {
		boolean noUrl = store instanceof JDomFileSystemImpl || store instanceof JDomFileManagerImpl;
		return store.getClass().getSimpleName() + " "
				+ (noUrl ? store.getDatabaseName() : ((AbstractJDomDataStore) store).getUrl());
	}
}
