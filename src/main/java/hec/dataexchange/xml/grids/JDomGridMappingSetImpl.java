package hec.dataexchange.xml.grids;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

/**
 * Mapping set backed by a grid-mapping-set element.
 */
public class JDomGridMappingSetImpl extends AbstractJDomMappingSet {

	/*
	 * Constructor for use when the JDOM Element does not yet exist.
	 */
	public JDomGridMappingSetImpl() {
		this(new Element("grid-mapping-set"));
	}

	/*
	 * Constructor for use when the JDOM Element already exists.
	 */
	public JDomGridMappingSetImpl(Element mappingSetElement) {
		super(mappingSetElement);
	}

	/*
	 * Constructor for use when data is available as a MappingSet. Used for
	 * converting between XML and JDOM.
	 */
	public JDomGridMappingSetImpl(MappingSet set)
			throws DataExchangeXmlException {
		// Builds an independent element from the set's XML form.
		this(JDomAccessor.buildElement(set.toXmlString()));
	}

	public String getMappingType() {
		// Child mapping element name; must match the root used by JDomGridMappingImpl.
		return "grid-mapping";
	}
}
