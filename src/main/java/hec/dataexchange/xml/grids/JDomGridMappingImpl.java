package hec.dataexchange.xml.grids;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Mapping backed by a grid-mapping element.
 */
public class JDomGridMappingImpl extends AbstractJDomMapping {

	/*
	 * Constructor for use when the JDOM Element already exists.
	 */
	public JDomGridMappingImpl(Element mappingElement) {
		super(mappingElement);
	}

	/*
	 * Constructor for use when the JDOM Element does not yet exist.
	 */
	public JDomGridMappingImpl() {
		this(new Element("grid-mapping"));
	}

	/*
	 * Constructor for use when data is available as another Mapping object.
	 * Used for converting between XML and JDOM.
	 */
	public JDomGridMappingImpl(Mapping mapping) throws DataExchangeXmlException {
		// Copies another Mapping via its XML string; parse errors raise DataExchangeXmlException.
		this(JDomAccessor.buildElement(mapping.toXmlString()));
	}

}
