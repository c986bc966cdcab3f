/*
 * Specializes the shared mapping-set behavior for rating-mapping-set elements and names
 * rating-mapping as the type of its member mappings.
 */
package hec.dataexchange.xml.rating;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomRatingMappingSetImpl extends AbstractJDomMappingSet 
{

	/**
	 * @param mappingSetElement
	 */
	public JDomRatingMappingSetImpl(Element mappingSetElement) 
	{
		super(mappingSetElement);
	}

	public JDomRatingMappingSetImpl()
	{
		this(new Element("rating-mapping-set"));
	}

	public JDomRatingMappingSetImpl(MappingSet mappingSet) throws DataExchangeXmlException {
		// Rebuilds the set from the other set's serialized XML text, which may throw
		// DataExchangeXmlException.
		this(JDomAccessor.buildElement(mappingSet.toXmlString()));
	}

	@Override
	public String getMappingType() {
		return "rating-mapping";
	}
}
