/*
 * Checks that a second setDataLocations call replaces the first call's locations rather than
 * adding to them, so two locations followed by one leave a count of one.
 */
package hec.dataexchange.xml.f;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelPluginTimeSeriesDataTest {
	@Test
	void dataLocationsAreReplacedWhenSetAgain() {
		ModelPluginTimeSeriesData timeSeries = new ModelPluginTimeSeriesData();
		timeSeries.setDataLocations(new String[] {"ras", "ras"}, new String[] {"alt", "alt"},
				new String[] {"Keys", "Oologah"}, new String[] {"Flow", "Flow"});
		timeSeries.setDataLocations(new String[] {"hms"}, new String[] {"alt"}, new String[] {"Basin"},
				new String[] {"Precip"});
		assertEquals(1, timeSeries.getDatalocactionCount());
	}
}
