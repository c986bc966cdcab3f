/*
 * Builds data stores from a table keyed by database name, overriding two steps of
 * AbstractJDomFactory. An existing datastore element is identified by the name of its first child,
 * and a new store starts as a bare datastore element whatever the database. For example,
 * dataexchange/datastore/oracle gives a JDomOracleImpl on an empty datastore element.
 */
package hec.dataexchange.xml;

import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.factories.DataStoreFactory;
import hec.dataexchange.xml.datastore.JDomDssFileImpl;
import hec.dataexchange.xml.datastore.JDomDssFileManagerImpl;
import hec.dataexchange.xml.datastore.JDomDssLocalGridsImpl;
import hec.dataexchange.xml.datastore.JDomDssRemoteGridsImpl;
import hec.dataexchange.xml.datastore.JDomFileManagerImpl;
import hec.dataexchange.xml.datastore.JDomFileSystemImpl;
import hec.dataexchange.xml.datastore.JDomModelPluginImpl;
import hec.dataexchange.xml.datastore.JDomOracleImpl;

import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Data stores by the name of their database, under "dataexchange/datastore/". A datastore element
 * is known by its database child, the first child element.
 */
public class JDomDataStoreFactory extends AbstractJDomFactory<DataStore>
		implements DataStoreFactory {
	public JDomDataStoreFactory() {
		super("dataexchange/datastore/", Map.of(
				"dssfile", JDomDssFileImpl::new,
				"dssfilemanager", JDomDssFileManagerImpl::new,
				"oracle", JDomOracleImpl::new,
				"dss-local-grids", JDomDssLocalGridsImpl::new,
				"dss-remote-grids", JDomDssRemoteGridsImpl::new,
				"model-plugin", JDomModelPluginImpl::new,
				"filesystem", JDomFileSystemImpl::new,
				"filemanager", JDomFileManagerImpl::new));
	}

	@Override
	protected String nameOf(Element element) {
		// Only the first child is read, so the database element must come before any other child.
		// A datastore with no child elements yields null, so this factory gives no answer for it.
		List<Element> children = element.getChildren();
		return children.isEmpty() ? null : children.get(0).getName();
	}

	@Override
	protected Element newElement(String name) {
		// The name is ignored because the table lookup has already chosen the class; the factory
		// itself adds no database child here.
		return new Element("datastore");
	}
}
