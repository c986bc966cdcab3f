/*
 * Exercises JDomDataExchangeConfigurationImpl against the shared fixture, with a fresh
 * configuration loaded in each test. Offices and sets are looked up without regard to case, and
 * new ids must be unique. Stores and sets can be copied, renamed and deleted, and each failed
 * lookup or id clash raises its own exception type. Copies of a whole configuration or of a single
 * set must be equal and share a hash code, yet change independently of the source.
 */
package hec.dataexchange.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.Office;
import hec.dataexchange.services.exception.DataExchangeCopyException;
import hec.dataexchange.services.exception.DataExchangeDeleteException;
import hec.dataexchange.services.exception.DataExchangeRenameException;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.datastore.JDomDssFileImpl;

import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class JDomDataExchangeConfigurationImplTest {
	@Test
	void officesAreFoundIgnoringCaseAndKeptUnique() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// getOffice matches ids without regard to case, and newOffice refuses an id that differs
		// from an existing one only by case.
		config.newOffice("MVP");
		assertEquals("MVP", config.getOffice("mvp").getId());
		assertThrows(DataExchangeXmlException.class, () -> config.newOffice("swt"));
		assertNull(config.getOffice("NWO"));

		// setOfficeList replaces all offices with the given ones. The id written afterwards onto
		// the element of the first office shows up on the next getOfficeList call.
		config.setOfficeList(List.of(new JDomOfficeImpl(), config.getOffice("LRD")));
		config.getOfficeList().get(0).getElement().setAttribute("id", "NWO");
		assertEquals(List.of("NWO", "LRD"), config.getOfficeList().stream().map(Office::getId).toList());
	}

	@Test
	void copiedStoreIsIndependentOfItsSource() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// Copying duplicates the store's settings; changing the copy's path must leave dss1
		// unchanged.
		config.copyDataStore("dss1", "dss1-copy");
		JDomDssFileImpl copy = (JDomDssFileImpl) config.getDataStore("dss1-copy");
		assertEquals("/data/a.dss", copy.getDssFilePath());
		copy.setDssFilePath("/data/copy.dss");
		assertEquals("/data/a.dss", ((JDomDssFileImpl) config.getDataStore("dss1")).getDssFilePath());

		// Copying fails when the source id is unknown or the target id is already taken.
		assertThrows(DataExchangeCopyException.class, () -> config.copyDataStore("none", "x"));
		assertThrows(DataExchangeCopyException.class, () -> config.copyDataStore("dss1", "db1"));
	}

	@Test
	void renamedStoreIsFollowedByTheRefsAndMappedDataOfItsSets() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// Renaming db1 must also update the store refs and mapped data of every set that used it,
		// in both offices.
		config.renameDataStore("db1", "cwms");

		assertFalse(config.containsDataStore("db1"));
		DataExchangeSet flows = config.getDataExchangeSet("SWT", "flows");
		assertEquals("cwms", flows.getDataStoreRefB().getId());
		assertEquals("cwms", flows.getMappingSet().get(0).getMappedDataB().getDataStoreId());
		assertEquals("cwms", config.getDataExchangeSet("LRD", "ratings").getDataStoreRefB().getId());

		assertThrows(DataExchangeRenameException.class, () -> config.renameDataStore("none", "x"));
		// Renaming fails when the source is unknown or the new id already exists.
		assertThrows(DataExchangeRenameException.class, () -> config.renameDataStore("dss1", "cwms"));
	}

	@Test
	void storeIsDeletedOnlyWhenNoSetRefersToIt() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// rg appears in precip's mapped data yet still counts as an orphan, so only the sets'
		// store refs decide whether a store is referenced.
		assertEquals(new TreeSet<>(List.of("dss2", "rg", "spare")),
				new TreeSet<>(config.getOrphanDataStoreMap().keySet()));

		assertThrows(DataExchangeDeleteException.class, () -> config.deleteDataStore("db1"));
		// A new set without refs does not refer to spare, so spare stays deletable; the upper-case
		// id still finds it.
		config.newDataExchangeSet("SWT", "unreferenced", "ts-dataexchange-set");
		config.deleteDataStore("SPARE");
		assertFalse(config.containsDataStore("spare"));
		// Deleting a store that is already gone raises DataExchangeDeleteException.
		assertThrows(DataExchangeDeleteException.class, () -> config.deleteDataStore("spare"));
	}

	@Test
	void setsAreFoundByOfficeAndIdIgnoringCase() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		assertEquals("flows", config.getDataExchangeSet("swt", "FLOWS").getId());
		// A null office matches only sets that have no office, so it does not find flows.
		assertNull(config.getDataExchangeSet(null, "flows"));
		assertNull(config.getDataExchangeSet("LRD", "flows"));

		// A set created with a null office can be found again by null office and an id in any
		// case.
		DataExchangeSet noOffice = config.newDataExchangeSet(null, "local", "ts-dataexchange-set");
		assertSame(noOffice.getElement(), config.getDataExchangeSet(null, "LOCAL").getElement());
		// The id clash is caught case-insensitively within the office, even for a different set
		// kind.
		assertThrows(DataExchangeXmlException.class,
				() -> config.newDataExchangeSet("SWT", "Flows", "grid-dataexchange-set"));
	}

	@Test
	void copiedRenamedAndDeletedSets() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// Copying a set to another office keeps its mappings and their data ids.
		config.copyDataExchangeSet("SWT", "flows", "LRD", "flows");
		DataExchangeSet copy = config.getDataExchangeSet("LRD", "flows");
		assertEquals("Keys.Flow.Inst.1Hour.0.raw", copy.getMappingSet().get(0).getMappedDataB().getDataId());
		assertThrows(DataExchangeCopyException.class,
				() -> config.copyDataExchangeSet("SWT", "none", "LRD", "x"));
		// Copying fails when the source set is unknown or the target id is taken in the target
		// office.
		assertThrows(DataExchangeCopyException.class,
				() -> config.copyDataExchangeSet("SWT", "flows", "SWT", "precip"));

		// Renaming can move a set to another office and give it a new id at the same time.
		config.renameDataExchangeSet("LRD", "flows", "MVP", "flows2");
		assertTrue(config.containsDataExchangeSet("MVP", "flows2"));
		assertFalse(config.containsDataExchangeSet("LRD", "flows"));
		assertThrows(DataExchangeRenameException.class,
				() -> config.renameDataExchangeSet("LRD", "none", "LRD", "x"));
		assertThrows(DataExchangeRenameException.class,
				() -> config.renameDataExchangeSet("MVP", "flows2", "SWT", "flows"));

		// Deleting matches office and id without regard to case, and only the MVP set is removed.
		config.deleteDataExchangeSet("mvp", "FLOWS2");
		assertFalse(config.containsDataExchangeSet("MVP", "flows2"));
		assertTrue(config.containsDataExchangeSet("SWT", "flows"));
		assertThrows(DataExchangeDeleteException.class, () -> config.deleteDataExchangeSet("MVP", "flows2"));
	}

	@Test
	void setListReplacesTheSetsOfEveryKind() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		List<DataExchangeSet> sets = config.getDataExchangeSetList();
		// Index 4 is files and index 0 is flows. The new list must replace the sets of every kind,
		// keeping only these two in the order given.
		config.setDataExchangeSetList(List.of(sets.get(4), sets.get(0)));

		assertEquals(List.of("flows", "files"),
				config.getDataExchangeSetList().stream().map(DataExchangeSet::getId).toList());
	}

	@Test
	void copyIsEqualButIndependent() throws Exception {
		JDomDataExchangeConfigurationImpl config = TestConfigurations.load();
		// The copy is expected to equal the source and share its hash code until one of them
		// changes.
		JDomDataExchangeConfigurationImpl copy = (JDomDataExchangeConfigurationImpl) config.copy();
		assertEquals(config, copy);
		assertEquals(config.hashCode(), copy.hashCode());

		copy.deleteDataExchangeSet("SWT", "flows");
		assertTrue(config.containsDataExchangeSet("SWT", "flows"));
		assertNotEquals(config, copy);

		DataExchangeSet set = config.getDataExchangeSet("SWT", "precip");
		DataExchangeSet setCopy = (DataExchangeSet) set.copy();
		assertEquals(set, setCopy);
		assertEquals(set.hashCode(), setCopy.hashCode());
		// Changing the office of the set's copy breaks equality while the source keeps SWT.
		setCopy.setOfficeId("LRD");
		assertNotEquals(set, setCopy);
		assertEquals("SWT", set.getOfficeId());
	}
}
