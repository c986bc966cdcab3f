/*
 * Wraps a "rating-mapping" element and relies on the parent class for all mapping behavior. It can
 * start empty, from an existing element, or from another mapping.
 */
package hec.dataexchange.xml.e;

import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMapping;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class RatingMapping extends AbstractJDomMapping {

	public RatingMapping(Element e) {
		super(e);
	}

	public RatingMapping() {
		this(new Element("rating-mapping"));
	}

	public RatingMapping(Mapping dataIf)
			throws DataExchangeXmlException {
		// Converts the given mapping to XML text and parses that text into the element this object
		// wraps.
		this(JDomAccessor.buildElement(dataIf.toXmlString()));
	}
}
