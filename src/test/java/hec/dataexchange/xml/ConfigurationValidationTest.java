/*
 * Checks that configurations pass schema validation once ensureValidity has run. One test builds
 * every store, set and mapping kind through the library API; another adds children out of order,
 * so validate fails with DataExchangeXmlException until ensureValidity is called. A third shows
 * that an element unknown to the schema fails validation unless the NoDxXsdValidation system
 * property is set.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertThrows;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.data.MaxInterpolateImpl;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.datastore.JDomDssFileImpl;
import hec.dataexchange.xml.datastore.JDomNetworkDataStoreImpl;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

class ConfigurationValidationTest {
	/**
	 * Each store is created with its type name as its id, so the rows of SETS can find their
	 * stores by type name.
	 */
	private static final List<String> STORES = List.of("dssfile", "dssfilemanager", "oracle",
			"dss-local-grids", "dss-remote-grids", "model-plugin", "filesystem", "filemanager");

	/** Each set kind with its store A, store B and mapping type. */
	private static final List<List<String>> SETS = List.of(
			List.of("ts-dataexchange-set", "dssfile", "oracle", "ts-mapping"),
			List.of("dataexchange-set", "model-plugin", "dssfilemanager", "ts-mapping"),
			List.of("grid-dataexchange-set", "dss-local-grids", "model-plugin", "grid-mapping"),
			List.of("rating-dataexchange-set", "dssfile", "oracle", "rating-mapping"),
			List.of("file-dataexchange-set", "filesystem", "filemanager", "file-mapping"));

	@Test
	void configurationBuiltThroughTheLibraryIsValid() throws Exception {
		// Starts from the built-in empty DATAEXCHANGE configuration rather than the fixture.
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		((JDomOfficeImpl) config.newOffice("SWT")).setName("Tulsa");
		for (String type : STORES) {
			DataStore store = config.newDataStore(type, type);
			// Only network stores take a host and port; every store gets a description.
			if (store instanceof JDomNetworkDataStoreImpl) {
				((JDomNetworkDataStoreImpl) store).setHost("localhost");
				((JDomNetworkDataStoreImpl) store).setPort(7000);
			}
			((AbstractJDomDataStore) store).setDescription("the " + type + " store");
		}
		Map<String, DataStore> stores = config.getDataStoreMap();
		// Each row's kind name serves as both the set id and the set type, with one mapping built
		// from that row's store pair.
		for (List<String> kind : SETS) {
			AbstractJDomDataExchangeSet set = (AbstractJDomDataExchangeSet) config.newDataExchangeSet(
					"SWT", kind.get(0), kind.get(0));
			set.setDescription(kind.get(0));
			set.setDataStoreRefA(stores, TestConfigurations.ref(stores, kind.get(1)));
			set.setDataStoreRefB(stores, TestConfigurations.ref(stores, kind.get(2)));
			// newMapping adds an empty mapping to the set. Each side is then made by its store's
			// factory for the row's mapping type.
			Mapping mapping = ((AbstractJDomMappingSet) set.getMappingSet()).newMapping();
			mapping.setMappedDataA(stores.get(kind.get(1)).newMappedData(kind.get(3)));
			mapping.setMappedDataB(stores.get(kind.get(2)).newMappedData(kind.get(3)));
			((AbstractJDomMapping) mapping).setExchangeData(true);
			set.setEnsemble("e1");
			set.setOverrideVersion("rev");
			set.setOverrideTimeZone(TimeZone.getTimeZone("UTC"));
			MaxInterpolateImpl maxInterpolate = new MaxInterpolateImpl();
			maxInterpolate.setValue(3);
			maxInterpolate.setType(MaxInterpolate.InterpolateType.intervals);
			set.setMaxInterpolate(maxInterpolate);
			set.setSortOrder(2);
			set.setExchangeData(true);
			set.setLastUpdate(new Timestamp(0));
			((JDomTimeWindowImpl) set.newTimeWindow()).setStart("2026-12-12T00:00:00Z");
		}
		// The configuration-level time window sits outside any set and spans one hour, from 0 to
		// 3600000 ms.
		JDomTimeWindowImpl window = (JDomTimeWindowImpl) config.newTimeWindow();
		window.setStartTime(0);
		window.setEndTime(3600000);
		// The post-exchange email action gives the built configuration a post-exchange part as
		// well.
		JDomEmailImpl email = (JDomEmailImpl) ((JDomPostExchangeImpl) config.getPostExchange())
				.newAction("email", "notify");
		email.setTo(List.of("a@localhost", "b@localhost"));
		email.setSubject("exchanged");
		email.setFrom("dx@localhost");

		// ensureValidity must run first; validate then checks the document against the schema.
		config.ensureValidity();
		config.validate();
	}

	@Test
	void childrenOutOfOrderAreInvalidUntilEnsureValidity() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// Giving the store a description before its path produces children in an order the test
		// expects validate to reject.
		JDomDssFileImpl dss = (JDomDssFileImpl) config.newDataStore("dssfile", "dss3");
		dss.setDescription("described before its path");
		dss.setDssFilePath("/data/d.dss");
		assertThrows(DataExchangeXmlException.class, config::validate);
		config.ensureValidity();
		config.validate();

		Map<String, DataStore> stores = config.getDataStoreMap();
		AbstractJDomDataExchangeSet set = (AbstractJDomDataExchangeSet) config.newDataExchangeSet(
				"SWT", "windowFirst", "ts-dataexchange-set");
		// Creating the time window before the store refs is a second out-of-order case.
		JDomTimeWindowImpl window = (JDomTimeWindowImpl) set.newTimeWindow();
		window.setStartTime(0);
		window.setEndTime(3600000);
		set.setDataStoreRefA(stores, TestConfigurations.ref(stores, "dss1"));
		set.setDataStoreRefB(stores, TestConfigurations.ref(stores, "db1"));
		assertThrows(DataExchangeXmlException.class, config::validate);
		config.ensureValidity();
		config.validate();
	}

	@Test
	void elementTheSchemaDoesNotKnowIsInvalidUnlessValidationIsOff() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		config.validate();
		// pre-exchange is added as a new child, and the test expects the schema to reject it.
		config.getElement().addContent(new Element("pre-exchange"));
		assertThrows(DataExchangeXmlException.class, config::validate);

		// setProperty returns the previous value. The finally block restores that value, or clears
		// the property if there was none, so later tests validate normally.
		String before = System.setProperty("NoDxXsdValidation", "true");
		try {
			config.validate();
		} finally {
			if (before == null) {
				System.clearProperty("NoDxXsdValidation");
			} else {
				System.setProperty("NoDxXsdValidation", before);
			}
		}
	}
}
