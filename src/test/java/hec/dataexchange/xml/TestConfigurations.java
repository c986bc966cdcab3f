package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;

import java.io.InputStream;
import java.util.Map;

import org.jdom.input.SAXBuilder;

/**
 * Loads the test configuration, which holds one of each kind of store, set and mapped data.
 */
final class TestConfigurations {
	private TestConfigurations() {
	}

	static JDomDataExchangeConfigurationImpl load() throws Exception {
		// The file is read from the root of the test classpath. The stream is closed once the
		// document is built.
		try (InputStream in = TestConfigurations.class.getResourceAsStream("/configuration.xml")) {
			return new JDomDataExchangeConfigurationImpl(new SAXBuilder().build(in));
		}
	}

	/**
	 * The reference to a store of the map, as the store gives it.
	 */
	static DataStoreRef ref(Map<String, DataStore> stores, String storeId) {
		// The cast assumes each store in the map is an AbstractJDomDataStore. Another kind throws
		// ClassCastException, and an unknown id a NullPointerException.
		return ((AbstractJDomDataStore) stores.get(storeId)).getDataStoreRef();
	}

	/**
	 * The class of mapped data, its store and its data id.
	 */
	static String describe(MappedData mappedData) {
		return mappedData.getClass().getSimpleName() + " " + mappedData.getDataStoreId() + " "
				+ mappedData.getDataId();
	}
}
