package hec.dataexchange.xml.file;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Mapping backed by a file-mapping element; all behaviour comes from AbstractJDomMapping.
 */
public class JDomFileMappingImpl extends AbstractJDomMapping {

	/*
	 * Constructor for use when the JDOM Element already exists.
	 */
	public JDomFileMappingImpl(Element mappingElement) {
		super(mappingElement);
	}

	/*
	 * Constructor for use when the JDOM Element does not yet exist.
	 */
	public JDomFileMappingImpl() {
		this(new Element("file-mapping"));
	}

	/*
	 * Constructor for use when data is available as another Mapping object.
	 * Used for converting between XML and JDOM.
	 */
	public JDomFileMappingImpl(Mapping mapping) throws DataExchangeXmlException {
		// Copies another Mapping by serializing it to XML and parsing that back into a new
		// element; a parse failure surfaces as DataExchangeXmlException.
		this(JDomAccessor.buildElement(mapping.toXmlString()));
	}

}
