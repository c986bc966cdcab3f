/*
 * Tests how a model plugin time series reads its data id and its data locations. A comma-separated
 * id of five parts is valid and gives its parts back. A record path is kept whole as the id but is
 * invalid and has no run id. Locations passed in parallel arrays are counted as given but read
 * back without repeats, and a later set replaces them.
 */
package hec.dataexchange.xml.timeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JDomModelPluginTimeSeriesImplTest {
	@Test
	void dataIdSplitsIntoItsFiveIdsOrFallsBackToTheRecord() {
		JDomModelPluginTimeSeriesImpl timeSeries = new JDomModelPluginTimeSeriesImpl();
		timeSeries.setDataId("r1, ras, alt, Keys, Flow");
		assertTrue(timeSeries.isValid());
		assertEquals("Keys", timeSeries.getLocationId());
		assertEquals("r1, ras, alt, Keys, Flow", timeSeries.getDataId());

		JDomModelPluginTimeSeriesImpl record = new JDomModelPluginTimeSeriesImpl();
		record.setDataId("/A/KEYS/FLOW//1HOUR/F/");
		assertFalse(record.isValid());
		assertNull(record.getRunId());
		assertEquals("/A/KEYS/FLOW//1HOUR/F/", record.getDataId());
	}

	@Test
	void dataLocationsSkipDuplicatesAndAreReplacedWhenSetAgain() {
		JDomModelPluginTimeSeriesImpl timeSeries = new JDomModelPluginTimeSeriesImpl();
		timeSeries.setDataId("r1, ras, alt, Keys, Flow");
		timeSeries.setDataLocations(new String[] {"ras", "ras", "ras"}, new String[] {"alt", "alt", "alt"},
				new String[] {"Keys", "Keys", "Oologah"}, new String[] {"Flow", "Flow", "Flow"});
		// Setting locations clears the run id that setDataId had given.
		assertNull(timeSeries.getRunId());
		assertEquals(3, timeSeries.getDatalocactionCount());

		List<String> plugins = new ArrayList<>();
		List<String> alternatives = new ArrayList<>();
		List<String> locations = new ArrayList<>();
		List<String> parameters = new ArrayList<>();
		timeSeries.getDataLocations(plugins, alternatives, locations, parameters);
		// The count is three, yet the repeated ras, alt, Keys, Flow entry comes back once, so each
		// returned list holds two entries.
		assertEquals(List.of("Keys", "Oologah"), locations);
		assertEquals(List.of("ras", "ras"), plugins);

		timeSeries.setDataLocations(new String[] {"hms"}, new String[] {"alt"}, new String[] {"Basin"},
				new String[] {"Precip"});
		assertEquals(1, timeSeries.getDatalocactionCount());
	}
}
