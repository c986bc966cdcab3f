package hec.dataexchange.xml.file;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Mapping set backed by a file-mapping-set element.
 */
public class JDomFileMappingSetImpl extends AbstractJDomMappingSet {

	/*
	 * Constructor for use when the JDOM Element does not yet exist.
	 */
	public JDomFileMappingSetImpl() {
		this(new Element("file-mapping-set"));
	}

	/*
	 * Constructor for use when the JDOM Element already exists.
	 */
	public JDomFileMappingSetImpl(Element mappingSetElement) {
		super(mappingSetElement);
	}

	/*
	 * Constructor for use when data is available as a MappingSet. Used for
	 * converting between XML and JDOM.
	 */
	public JDomFileMappingSetImpl(MappingSet set) throws DataExchangeXmlException {
		// Rebuilds the set from its XML form, so the result is a separate element tree from the
		// source set.
		this(JDomAccessor.buildElement(set.toXmlString()));
	}

	public String getMappingType() {
		// Child mapping element name; must match the root used by JDomFileMappingImpl.
		return "file-mapping";
	}
}
