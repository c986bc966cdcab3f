/*
 * Specializes the shared mapping behavior for rating-mapping elements. A mapping can wrap an
 * existing element, start empty, or be rebuilt from another mapping's XML.
 */
package hec.dataexchange.xml.rating;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomRatingMappingImpl extends AbstractJDomMapping 
{

	/**
	 * @param mappingElement
	 */
	public JDomRatingMappingImpl(Element mappingElement) {
		super(mappingElement);
	}
	
	public JDomRatingMappingImpl() {
		this(new Element("rating-mapping"));
	}

	public JDomRatingMappingImpl(Mapping mapping) throws DataExchangeXmlException {
		// The copy's content comes from parsing the source's serialized XML text, and a parse
		// failure surfaces as DataExchangeXmlException.
		this(JDomAccessor.buildElement(mapping.toXmlString()));
	}
}
