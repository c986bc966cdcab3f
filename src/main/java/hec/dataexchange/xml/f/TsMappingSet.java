/*
 * Wraps a "ts-mapping-set" element whose list handling comes from the parent class. It names
 * "ts-mapping" as the child mapping type. It can be built from another mapping set by parsing that
 * set's XML text into an element.
 */
package hec.dataexchange.xml.f;

import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.exception.DataExchangeXmlException;
import hec.dataexchange.xml.AbstractJDomMappingSet;
import hec.dataexchange.xml.JDomAccessor;

import org.jdom.Element;

public class TsMappingSet extends AbstractJDomMappingSet {

	//Force default constructor.
	public TsMappingSet() {
		this(new Element("ts-mapping-set"));
	}

	public TsMappingSet(Element e) {
		super(e);
	}

	public TsMappingSet(MappingSet d) throws DataExchangeXmlException {
		this(JDomAccessor.buildElement(d.toXmlString()));
	}

	@Override
	public String getMappingType() {
		// The parent uses this name for the mapping elements it reads and creates.
		return "ts-mapping";
	}

}
