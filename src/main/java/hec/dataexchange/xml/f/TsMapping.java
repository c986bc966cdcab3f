/*
 * Wraps a "ts-mapping" element and relies on the parent class for all mapping behavior. It can
 * start empty, from an existing element, or from another mapping.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class TsMapping extends AbstractJDomMapping {

	//Force default constructor.
	public TsMapping() {
		this(new Element("ts-mapping"));
	}
	
	public TsMapping(Element e) {
		super(e);
	}
	
	public TsMapping(Mapping dataIf)
			throws DataExchangeXmlException {
		// Turns the given mapping into XML text and parses that text into the element this object
		// wraps.
		this(JDomAccessor.buildElement(dataIf.toXmlString()));
	}
}
