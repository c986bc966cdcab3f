/*
 * Exercises AbstractJDomMappingSet and AbstractJDomMapping against the shared fixture. The list
 * operations are get, add, set and remove, with tests for indices outside the list. Other cases
 * cover looking up mapped data by store id, when a mapping counts as valid, moving mapped data
 * from one store to another, and Java serialization of a mapping set. Mappings are told apart by
 * the ensemble attribute on their elements.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.xml.grids.JDomGridMappingImpl;
import hec.dataexchange.xml.timeseries.JDomDssTimeSeriesImpl;
import hec.dataexchange.xml.timeseries.JDomTsMappingImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractJDomMappingSetTest {
	@Test
	void mappingsAreAddedReplacedAndRemoved() throws Exception {
		// The fixture's precip set holds two grid mappings. Writing ensembles m0 and m1 onto their
		// elements lets later checks tell them apart.
		AbstractJDomMappingSet precip = (AbstractJDomMappingSet) TestConfigurations.load()
				.getDataExchangeSet("SWT", "precip").getMappingSet();
		precip.get(0).getElement().setAttribute("ensemble", "m0");
		precip.get(1).getElement().setAttribute("ensemble", "m1");
		// Indices past the end and negative indices are both expected to give null rather than
		// throw.
		assertNull(precip.get(2));
		assertNull(precip.get(-1));

		precip.add(mapping("m2"));
		// set replaces the mapping in place and returns the one it displaced, here m0.
		assertEquals("m0", ensemble(precip.set(0, mapping("m3"))));
		// An index beyond the end returns null, yet the mapping is still appended. The expected
		// order after this call is m3, m1, m2, m4.
		assertNull(precip.set(10, mapping("m4")));
		assertEquals(List.of("m3", "m1", "m2", "m4"), ensembles(precip));

		assertEquals("m1", ensemble(precip.remove(1)));
		// After remove(1) the list is m3, m2, m4. Removing {2, 0} returns the mappings in the
		// order the indices were given, so m4 and then m3, which leaves only m2.
		Mapping[] removed = precip.remove(new int[] {2, 0});
		assertEquals(List.of("m4", "m3"), Arrays.stream(removed).map(AbstractJDomMappingSetTest::ensemble).toList());
		assertEquals(List.of("m2"), ensembles(precip));
	}

	@Test
	void mappedDataIsFoundByStoreAndIsValidOnlyWithBothSides() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		AbstractJDomMapping flows =
				(AbstractJDomMapping) config.getDataExchangeSet("SWT", "flows").getMappingSet().get(0);
		// The lookup matches db1 although it is given as DB1. spare is used by neither side of
		// this mapping, so it gives null.
		assertEquals("Keys.Flow.Inst.1Hour.0.raw", flows.getMappedData("DB1").getDataId());
		assertNull(flows.getMappedData("spare"));
		assertTrue(flows.isValid());

		JDomTsMappingImpl halfMapped = new JDomTsMappingImpl();
		JDomDssTimeSeriesImpl pathname = new JDomDssTimeSeriesImpl();
		pathname.setPathname("/A/B/FLOW//1HOUR/F/");
		halfMapped.setMappedDataA(pathname);
		// A mapping with only side A set is invalid.
		assertFalse(halfMapped.isValid());
		halfMapped.setMappedDataB(new JDomDssTimeSeriesImpl());
		// Adding a side B with no pathname still leaves the mapping invalid, so an empty side does
		// not count.
		assertFalse(halfMapped.isValid());
	}

	@Test
	void updateDataStoreMovesTheMappedDataOfTheOldStore() throws Exception {
		AbstractJDomMappingSet precip = (AbstractJDomMappingSet) TestConfigurations.load()
				.getDataExchangeSet("SWT", "precip").getMappingSet();
		// Mapped data on store LG (fixture id lg, so case is ignored) moves to lg2. Sides on db1
		// and mp are expected to stay where they were.
		precip.updateDataStore("LG", "lg2");

		assertEquals("lg2", precip.get(0).getMappedDataA().getDataStoreId());
		assertEquals("db1", precip.get(0).getMappedDataB().getDataStoreId());
		assertEquals("mp", precip.get(1).getMappedDataA().getDataStoreId());
	}

	@Test
	void mappingSetKeepsItsMappingsThroughSerialization() throws Exception {
		MappingSet flows = TestConfigurations.load().getDataExchangeSet("SWT", "flows").getMappingSet();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Round-trips the mapping set through Java serialization. The copy must come back with its
		// mapped data still readable.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(flows);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			MappingSet read = (MappingSet) in.readObject();
			assertEquals("Keys.Flow.Inst.1Hour.0.raw", read.get(0).getMappedDataB().getDataId());
		}
	}

	/**
	 * Builds a detached grid mapping marked only by its ensemble, which is enough for the
	 * list-order checks.
	 */
	private static Mapping mapping(String ensemble) {
		JDomGridMappingImpl mapping = new JDomGridMappingImpl();
		mapping.setEnsemble(ensemble);
		return mapping;
	}

	private static String ensemble(Mapping mapping) {
		return ((AbstractJDomMapping) mapping).getEnsemble();
	}

	/**
	 * Reads every index through get from 0 to size-1, so get is also covered across the whole
	 * list.
	 */
	private static List<String> ensembles(AbstractJDomMappingSet mappingSet) {
		List<String> ensembles = new ArrayList<>();
		for (int i = 0; i < mappingSet.size(); i++) {
			ensembles.add(ensemble(mappingSet.get(i)));
		}
		return ensembles;
	}
}
