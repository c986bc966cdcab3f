/*
 * Specializes the shared mapping behavior for ts-mapping elements. A mapping can be created empty,
 * around an existing element, or from another mapping's XML.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomTsMappingImpl extends AbstractJDomMapping 
{

	public JDomTsMappingImpl() 
	{
		// Calls the superclass directly with a new ts-mapping element, which gives the same result
		// as delegating to the element constructor.
		super(new Element("ts-mapping"));
	}

	/**
	 * @param mappingElement
	 */
	public JDomTsMappingImpl(Element mappingElement) {
		super(mappingElement);
	}

	public JDomTsMappingImpl(Mapping mapping) throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(mapping.toXmlString()));
	}
}
