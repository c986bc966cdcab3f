package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AbstractJDomDataExchangeSetTest {
	private JDomDataExchangeConfigurationImpl config;
	private Map<String, DataStore> stores;
	private AbstractJDomDataExchangeSet flows;

	private void load() throws Exception {
		config = TestConfigurations.load();
		stores = config.getDataStoreMap();
		flows = (AbstractJDomDataExchangeSet) config.getDataExchangeSet("SWT", "flows");
	}

	@Test
	void storeOfTheSameDatabaseRetargetsTheMappedData() throws Exception {
		load();
		flows.setDataStoreRefB(stores, ref("spare"));

		assertEquals("spare", flows.getDataStoreRefB().getId());
		assertEquals("JDomCwmsTimeSeriesImpl spare Keys.Flow.Inst.1Hour.0.raw", sideB());
		assertEquals("JDomDssTimeSeriesImpl dss1 /A/KEYS/FLOW//1HOUR/OBS/", sideA());
	}

	@Test
	void storeOfTheOtherSidesDatabaseCopiesTheOtherSidesMappedData() throws Exception {
		load();
		flows.setDataStoreRefB(stores, ref("dss2"));
		assertEquals("JDomDssTimeSeriesImpl dss2 /A/KEYS/FLOW//1HOUR/OBS/", sideB());

		load();
		flows.setDataStoreRefA(stores, ref("spare"));
		assertEquals("spare", flows.getDataStoreRefA().getId());
		assertEquals("JDomCwmsTimeSeriesImpl spare Keys.Flow.Inst.1Hour.0.raw", sideA());
	}

	@Test
	void storeOfAnotherDatabaseGetsFreshMappedData() throws Exception {
		load();
		flows.setDataStoreRefB(stores, ref("mp"));

		assertEquals("JDomModelPluginTimeSeriesImpl mp null", sideB());
	}

	private DataStoreRef ref(String storeId) {
		return ((AbstractJDomDataStore) stores.get(storeId)).getDataStoreRef();
	}

	private String sideA() throws Exception {
		return TestConfigurations.describe(mapping().getMappedDataA());
	}

	private String sideB() throws Exception {
		return TestConfigurations.describe(mapping().getMappedDataB());
	}

	private Mapping mapping() {
		return config.getDataExchangeSet("SWT", "flows").getMappingSet().get(0);
	}
}
