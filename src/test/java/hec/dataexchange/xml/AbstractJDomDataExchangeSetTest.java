/*
 * Exercises AbstractJDomDataExchangeSet on the flows set of the shared fixture. setDataStoreRefA
 * and setDataStoreRefB rewrite the mapped data of the set's mapping, and the result depends on
 * which store the new ref points at. Each test calls load() first, so edits from one case never
 * carry into the next. Further cases check max-interpolate parsing, the sort order, last-update
 * and time-zone fallbacks, and the realtime flag.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.data.MaxInterpolateImpl;

import java.sql.Timestamp;
import java.util.Map;
import java.util.TimeZone;

import org.jdom.Element;

import org.junit.jupiter.api.Test;

class AbstractJDomDataExchangeSetTest {
	private JDomDataExchangeConfigurationImpl config;
	private Map<String, DataStore> stores;
	private AbstractJDomDataExchangeSet flows;

	/**
	 * Reloads the whole fixture and refreshes all three fields together. mapping() reads config,
	 * so a stale config would hide the edits made through flows.
	 */
	private void load() throws Exception {
		config = TestConfigurations.load();
		stores = config.getDataStoreMap();
		flows = (AbstractJDomDataExchangeSet) config.getDataExchangeSet("SWT", "flows");
	}

	@Test
	void storeOfTheSameDatabaseRetargetsTheMappedData() throws Exception {
		load();
		// The factory test shows that spare and db1 are both JDomOracleImpl stores. Side B is
		// therefore expected to keep its data id and only take spare as its store id, while side A
		// stays untouched.
		flows.setDataStoreRefB(stores, ref("spare"));

		assertEquals("spare", flows.getDataStoreRefB().getId());
		assertEquals("JDomCwmsTimeSeriesImpl spare Keys.Flow.Inst.1Hour.0.raw", sideB());
		assertEquals("JDomDssTimeSeriesImpl dss1 /A/KEYS/FLOW//1HOUR/OBS/", sideA());
	}

	@Test
	void storeOfTheOtherSidesDatabaseCopiesTheOtherSidesMappedData() throws Exception {
		load();
		// dss2 is a DSS file store like side A's dss1, so side B is expected to get a copy of side
		// A's pathname under dss2.
		flows.setDataStoreRefB(stores, ref("dss2"));
		assertEquals("JDomDssTimeSeriesImpl dss2 /A/KEYS/FLOW//1HOUR/OBS/", sideB());

		// Reloading undoes the side B change; retargeting side A to spare then mirrors side B's
		// data id under spare.
		load();
		flows.setDataStoreRefA(stores, ref("spare"));
		assertEquals("spare", flows.getDataStoreRefA().getId());
		assertEquals("JDomCwmsTimeSeriesImpl spare Keys.Flow.Inst.1Hour.0.raw", sideA());
	}

	@Test
	void storeOfAnotherDatabaseGetsFreshMappedData() throws Exception {
		load();
		// mp matches neither side's store kind, so side B gets a new model-plugin mapped data with
		// no data id, which describe prints as null.
		flows.setDataStoreRefB(stores, ref("mp"));

		assertEquals("JDomModelPluginTimeSeriesImpl mp null", sideB());
	}

	@Test
	void maxInterpolateNeedsANumberAndKeepsOnlyKnownUnits() throws Exception {
		load();
		// The fixture's flows set has no max-interpolate element.
		assertNull(flows.getMaxInterpolate());
		MaxInterpolateImpl maxInterpolate = new MaxInterpolateImpl();
		maxInterpolate.setValue(30);
		maxInterpolate.setType(MaxInterpolate.InterpolateType.minutes);
		flows.setMaxInterpolate(maxInterpolate);
		assertEquals(30, flows.getMaxInterpolate().getValue());
		assertEquals(MaxInterpolate.InterpolateType.minutes, flows.getMaxInterpolate().getType());

		// Editing the JDOM element directly shows that getMaxInterpolate parses the element on
		// each call rather than returning the object that was set.
		Element element = flows.getElement().getChild("max-interpolate");
		// hours is not an accepted unit: the value still reads 30, but the type comes back null.
		element.setAttribute("units", "hours");
		assertEquals(30, flows.getMaxInterpolate().getValue());
		assertNull(flows.getMaxInterpolate().getType());
		// Text that is not a number makes the whole max-interpolate unreadable, so the getter
		// returns null.
		element.setText("thirty");
		assertNull(flows.getMaxInterpolate());
		// Setting null is expected to detach the max-interpolate element from the set.
		flows.setMaxInterpolate(null);
		assertNull(element.getParent());
	}

	@Test
	void setPropertiesFallBackWhenMissingOrUnreadable() throws Exception {
		load();
		assertNull(flows.getOverrideTimeZone());
		flows.setOverrideTimeZone(TimeZone.getTimeZone("America/Chicago"));
		assertEquals("America/Chicago", flows.getOverrideTimeZone().getID());

		// A missing sort-order reads as 0, and so does a value that cannot be parsed.
		assertEquals(0, flows.getSortOrder());
		flows.getElement().setAttribute("sort-order", "first");
		assertEquals(0, flows.getSortOrder());
		// The sort order is a double, so 2.5 is expected to round-trip exactly.
		flows.setSortOrder(2.5);
		assertEquals(2.5, flows.getSortOrder());

		assertNull(flows.getLastUpdate());
		Timestamp lastUpdate = new Timestamp(1765555200123L);
		// Timestamp.equals compares both the millisecond time and the nanos, so the stored form
		// must keep sub-second precision for this to pass.
		flows.setLastUpdate(lastUpdate);
		assertEquals(lastUpdate, flows.getLastUpdate());

		assertFalse(flows.isRealtime());
		// isRealtime is not stored on its own: it is expected to turn true once a realtime source
		// id is present.
		flows.setRealtimeSourceId("gages");
		assertTrue(flows.isRealtime());
	}

	/**
	 * Resolves a DataStoreRef for storeId against the current store map through the shared helper.
	 */
	private DataStoreRef ref(String storeId) {
		return TestConfigurations.ref(stores, storeId);
	}

	private String sideA() throws Exception {
		return TestConfigurations.describe(mapping().getMappedDataA());
	}

	private String sideB() throws Exception {
		return TestConfigurations.describe(mapping().getMappedDataB());
	}

	/**
	 * Fetches the set again from config instead of using flows, so the assertions see the first
	 * mapping as the configuration now holds it.
	 */
	private Mapping mapping() {
		return config.getDataExchangeSet("SWT", "flows").getMappingSet().get(0);
	}
}
