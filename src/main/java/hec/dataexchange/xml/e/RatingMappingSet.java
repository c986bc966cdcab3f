/*
 * Wraps a "rating-mapping-set" element, with the list handling inherited from the parent class. It
 * names "rating-mapping" as its child mapping type. It can be built from another mapping set by
 * turning that set's XML text into an element.
 */
package hec.dataexchange.xml.e;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class RatingMappingSet extends AbstractJDomMappingSet {

	//Force default constructor.
	public RatingMappingSet() {
		this(new Element("rating-mapping-set"));
	}

	public RatingMappingSet(Element e) {
		super(e);
	}

	public RatingMappingSet(MappingSet d) throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(d.toXmlString()));
	}

	@Override
	public String getMappingType() {
		// The parent uses this name for the mapping elements it reads and creates.
		return "rating-mapping";
	}
}
