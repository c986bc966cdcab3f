/*
 * Specializes the shared mapping-set behavior for ts-mapping-set elements and names ts-mapping as
 * the type of its member mappings.
 */
package hec.dataexchange.xml.timeseries;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class JDomTSMappingSetImpl extends AbstractJDomMappingSet 
{

	/**
	 * @param mappingSetElement
	 */
	public JDomTSMappingSetImpl(Element mappingSetElement) 
	{
		super(mappingSetElement);
	}

	public JDomTSMappingSetImpl()
	{
		this(new Element("ts-mapping-set"));
	}

	public JDomTSMappingSetImpl(MappingSet mappingSet) throws DataExchangeXmlException {
		// Rebuilds from the other set's XML text rather than from its element, and parse errors
		// propagate as DataExchangeXmlException.
		this(JDomAccessor.buildElement(mappingSet.toXmlString()));
	}

	@Override
	public String getMappingType() {
		return "ts-mapping";
	}
}
