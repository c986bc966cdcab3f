/*
 * Tests two data stores: ensureValidity on a DSS file store must put filepath before description,
 * whatever order they were set in.
 */
package hec.dataexchange.xml.a;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

class DataStoreCopiesTest {
	@Test
	void dssFileEnsureValidityPutsThePathBeforeTheDescription() {
		DssFileDataStore store = new DssFileDataStore();
		store.setDescription("described before its path");
		store.setDssFilePath("/data/d.dss");
		store.ensureValidity();

		List<Element> children = store.getElement().getChild("dssfile").getChildren();
		assertEquals(List.of("filepath", "description"), children.stream().map(Element::getName).toList());
	}

	@Test
	void fileManagerReadFromAnElementMakesMappedDataOfItsKind() {
		Element fileManager = new Element("filemanager").setAttribute("id", "fm");
		// The filemanager element is wrapped in a datastore element, and new mapped data from the
		// resulting store takes the filemanager id as its store id.
		FileManagerDataStore store = new FileManagerDataStore(new Element("datastore").addContent(fileManager));

		assertEquals("fm", store.newMappedData("file-mapping").getDataStoreId());
	}
}
