/*
 * Runs the library end to end from the command line. Without arguments it builds a configuration
 * in code, puts its children in schema order, validates it and prints the XML. With a file path it
 * parses the file with JDOM, validates it and prints its offices, stores, sets and mappings.
 * Objects are created through the configuration and then cast to their JDOM classes to set fields.
 * Any exception ends the run with its message on standard error and exit status 1.
 */
package hec.dataexchange.xml.example;

import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.Office;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomDataExchangeSet;
import hec.dataexchange.xml.AbstractJDomDataStore;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.Configuration;
import hec.dataexchange.xml.JDomDataExchangeConfigurationImpl;
import hec.dataexchange.xml.JDomEmailImpl;
import hec.dataexchange.xml.JDomPostExchangeImpl;
import hec.dataexchange.xml.JDomTimeWindowImpl;
import hec.dataexchange.xml.datastore.JDomDssFileImpl;
import hec.dataexchange.xml.datastore.JDomOracleImpl;
import hec.dataexchange.xml.timeseries.JDomCwmsTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomDssTimeSeriesImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.jdom.input.SAXBuilder;

/**
 * Example: with no argument, builds a configuration, validates it and prints its XML; with a file
 * argument, loads and validates that configuration and lists what it holds.
 */
public class DataExchangeExample {
	public static void main(String[] args) {
		try {
			if (args.length == 0) {
				JDomDataExchangeConfigurationImpl config = build();
				// Children added in code are not in schema order, so ensureValidity must run
				// before validate or the check could fail on order alone.
				config.ensureValidity();
				config.validate();
				System.out.print(config.toXmlString());
			} else {
				// A loaded file is validated without ensureValidity, so it must already be in
				// schema order.
				JDomDataExchangeConfigurationImpl config = new JDomDataExchangeConfigurationImpl(
						new SAXBuilder().build(new File(args[0])));
				config.validate();
				list(config);
			}
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			System.exit(1);
		}
	}

	static JDomDataExchangeConfigurationImpl build() throws DataExchangeXmlException {
		JDomDataExchangeConfigurationImpl config =
				new JDomDataExchangeConfigurationImpl(Configuration.DATAEXCHANGE);
		config.newOffice("SWT");
		// The cast expects newDataStore to return the JDOM class for dssfile; any other class
		// throws ClassCastException, which main catches.
		JDomDssFileImpl dss = (JDomDssFileImpl) config.newDataStore("dssfile", "local-dss");
		dss.setDssFilePath("/data/flows.dss");
		JDomOracleImpl oracle = (JDomOracleImpl) config.newDataStore("oracle", "cwms");
		oracle.setHost("localhost");
		oracle.setSid("CWMS");

		// The map is read after both stores are added, so it holds them when it is passed to
		// setDataStoreRefA and setDataStoreRefB.
		Map<String, DataStore> stores = config.getDataStoreMap();
		AbstractJDomDataExchangeSet set = (AbstractJDomDataExchangeSet) config.newDataExchangeSet(
				"SWT", "flows", "ts-dataexchange-set");
		set.setDataStoreRefA(stores, dss.getDataStoreRef());
		set.setDataStoreRefB(stores, oracle.getDataStoreRef());
		AbstractJDomMappingSet mappings = (AbstractJDomMappingSet) set.getMappingSet();
		// Each location adds one mapping; for Keys, side A gets /ARKANSAS/KEYS/FLOW//1HOUR/OBS/
		// and side B gets Keys.Flow.Inst.1Hour.0.raw.
		for (String location : List.of("Keys", "Oologah")) {
			Mapping mapping = mappings.newMapping();
			// These casts expect dssfile and oracle stores to give a DSS and a CWMS time series
			// for ts-mapping, matching the pairs in JDomMappedDataFactory.
			JDomDssTimeSeriesImpl a = (JDomDssTimeSeriesImpl) dss.newMappedData("ts-mapping");
			a.setPathname("/ARKANSAS/" + location.toUpperCase() + "/FLOW//1HOUR/OBS/");
			JDomCwmsTimeSeriesImpl b = (JDomCwmsTimeSeriesImpl) oracle.newMappedData("ts-mapping");
			b.setCwmsTimeSeriesId(location + ".Flow.Inst.1Hour.0.raw");
			mapping.setMappedDataA(a);
			mapping.setMappedDataB(b);
		}

		JDomTimeWindowImpl window = (JDomTimeWindowImpl) config.newTimeWindow();
		// Both times are ISO 8601 in UTC, and they span 24 hours.
		window.setStart("2026-12-12T00:00:00Z");
		window.setEnd("2026-12-13T00:00:00Z");
		// The first argument names the action type, and the result is cast to JDomEmailImpl so the
		// recipients and subject can be set.
		JDomEmailImpl email = (JDomEmailImpl) ((JDomPostExchangeImpl) config.getPostExchange())
				.newAction("email", "Tell the operators");
		email.setTo(List.of("operators@localhost"));
		email.setSubject("Flows exchanged");
		return config;
	}

	/**
	 * Only reads the configuration, printing one line per office, store and set, with each set's
	 * mappings indented beneath it.
	 */
	static void list(JDomDataExchangeConfigurationImpl config) throws DataExchangeXmlException {
		for (Office office : config.getOfficeList()) {
			System.out.println("office " + office.getId());
		}
		for (DataStore store : config.getDataStoreMap().values()) {
			System.out.println("store " + store.getId() + " " + store.getDatabaseName() + " "
					+ url((AbstractJDomDataStore) store));
		}
		for (DataExchangeSet set : config.getDataExchangeSetList()) {
			System.out.println("set " + set.getOfficeId() + "." + set.getId() + " "
					+ id(set.getDataStoreRefA()) + " <-> " + id(set.getDataStoreRefB()));
			MappingSet mappings = set.getMappingSet();
			for (int i = 0; i < mappings.size(); i++) {
				Mapping mapping = mappings.get(i);
				System.out.println("  " + dataId(mapping.getMappedDataA()) + " <-> "
						+ dataId(mapping.getMappedDataB()));
			}
		}
	}

	private static String id(DataStoreRef ref) {
		return ref == null ? "-" : ref.getId();
	}

	private static String dataId(MappedData data) {
		// A mapping missing one side prints - for it, so the listing continues.
		return data == null ? "-" : data.getDataId();
	}

	private static String url(AbstractJDomDataStore store) {
		// A store whose getUrl throws UnsupportedOperationException prints (no URL) instead of
		// ending the listing.
		try {
			return store.getUrl();
		} catch (UnsupportedOperationException e) {
			return "(no URL)";
		}
	}
}
